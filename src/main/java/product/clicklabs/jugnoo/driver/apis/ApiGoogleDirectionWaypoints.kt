/*
 * Each execute() starts its own thread for JungleApisImpl's fetch and posts the outcome to the
 * main looper, where every callback after onPre runs.
 */
package product.clicklabs.jugnoo.driver.apis

import android.os.Handler
import android.os.Looper
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolylineOptions
import java.util.ArrayList
import product.clicklabs.jugnoo.driver.directions.JungleApisImpl

/**
 * The driving path through a list of points (a route's stops), drawn as a polyline of the given
 * colour. execute() fetches it off the main thread and reports back on it: onPre, then the
 * polyline and the path's distance (metres) and time (minutes), then onFinish (also when no path
 * came).
 */
class ApiGoogleDirectionWaypoints(
    private val engagementId: Long,
    private val latLngs: ArrayList<LatLng>,
    private val color: Int,
    private val tag: String,
    private val callback: Callback
) {

    interface Callback {
        fun showPath(): Boolean
        fun onPre()
        fun polylineOptionGenerated(polylineOptions: PolylineOptions)
        fun distanceOfPath(distance: Double, time: String?)
        fun onFinish()
    }

    fun execute() {
        // With fewer than two points, or when showPath says no, only onFinish runs, and onPre is
        // never called.
        if (latLngs.size < 2 || !callback.showPath()) {
            callback.onFinish()
            return
        }
        callback.onPre()
        val main = Handler(Looper.getMainLooper())
        Thread {
            // The engagement id is sent along with the points as a request parameter.
            val params = hashMapOf("engagement_id" to engagementId.toString())
            val result = JungleApisImpl.getDirectionsPath(latLngs, tag, params)
            // Posting back keeps every callback on the main thread, where the polyline can be
            // drawn.
            main.post {
                if (result != null) {
                    callback.polylineOptionGenerated(PolylineOptions().addAll(result.latLngs).color(color).width(10f))
                    // The duration divided by 60 is cut, not rounded: 150 gives 2.5 and then "2".
                    callback.distanceOfPath(result.distance, (result.duration / 60).toInt().toString())
                }
                callback.onFinish()
            }
        }.start()
    }
}
