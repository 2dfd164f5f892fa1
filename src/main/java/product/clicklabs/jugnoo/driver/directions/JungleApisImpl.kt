/*
 * Asks the driver server for a driving route and turns its JSON into points plus a length and a
 * time. getDirectionsPathSync adds the engagement id and an optional departure time, then hands
 * off to getDirectionsPath. That method fills in origin, destination, waypoints and source, adds
 * the app's default parameters, calls on the current thread and parses the body. Any failure in
 * the call or the parse is logged and yields null.
 */
package product.clicklabs.jugnoo.driver.directions

import com.google.android.gms.maps.model.LatLng
import java.nio.charset.StandardCharsets
import org.json.JSONObject
import product.clicklabs.jugnoo.driver.HomeUtil
import product.clicklabs.jugnoo.driver.retrofit.RestClient
import product.clicklabs.jugnoo.driver.utils.Log
import retrofit.mime.TypedByteArray

/**
 * The app's directions service (on the driver server): the driving path between points.
 */
object JungleApisImpl {

    private const val TAG = "JungleApisImpl"

    /** A path's points, its length in metres and its driving time in seconds. */
    class DirectionsResult(val latLngs: List<LatLng>, val distance: Double, val duration: Double)

    /**
     * The path of an engagement from where the driver is to where it goes; with trafficAware the
     * time is for leaving now. Runs on the calling thread; null when there is no answer.
     */
    fun getDirectionsPathSync(engagementId: Int, from: LatLng, to: LatLng, source: String, trafficAware: Boolean): DirectionsResult? {
        val params = hashMapOf("engagement_id" to engagementId.toString())
        if (trafficAware) {
            // The departure time is sent only when trafficAware is set; otherwise the request
            // carries none.
            params["departure_time"] = "now"
        }
        return getDirectionsPath(listOf(from, to), source, params)
    }

    /** The path through the points in order (the first is the origin, the last the destination). */
    fun getDirectionsPath(points: List<LatLng>, source: String, params: HashMap<String, String> = HashMap()): DirectionsResult? {
        // The caller's map is filled in place, so keys passed in are overwritten if they share
        // these names.
        params["origin"] = format(points.first())
        params["destination"] = format(points.last())
        // The middle points are joined by "|": for [A, B, C, D] this is "B|C". With only an origin
        // and a destination it is empty.
        params["waypoints"] = points.subList(1, points.size - 1).joinToString("|") { format(it) }
        params["source"] = source
        HomeUtil.putDefaultParams(params)
        return try {
            val response = RestClient.getApiServices().getDirections(params)
            // The body is read as raw bytes and decoded as UTF-8 before JSON parsing; a body of
            // another type fails the cast and ends in the catch below.
            val json = JSONObject(String((response.body as TypedByteArray).bytes, StandardCharsets.UTF_8))
            val path = json.getJSONArray("path")
            // Each entry of path gives one point from its latitude and longitude, in the server's
            // order.
            val latLngs = (0 until path.length()).map {
                LatLng(path.getJSONObject(it).getDouble("latitude"), path.getJSONObject(it).getDouble("longitude"))
            }
            DirectionsResult(latLngs, json.getDouble("distance"), json.getDouble("duration"))
        } catch (e: Exception) {
            Log.e(TAG, "no path: $e")
            null
        }
    }

    /**
     * Formats a point as "lat,lng" using each double's default string form, for example
     * "30.7,76.8".
     */
    private fun format(latLng: LatLng) = "${latLng.latitude},${latLng.longitude}"
}
