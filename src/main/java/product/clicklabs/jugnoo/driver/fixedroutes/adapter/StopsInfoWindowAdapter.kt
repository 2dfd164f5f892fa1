/*
 * Supplies map info windows chosen by marker title: "marker_driver" shows a your-location label,
 * "marker_stop_no_eta" shows the matching stop's name, and any other title shows the stop's pickup
 * time, a pickup, drop or stop label, and its name. Stops are found by parsing the marker snippet
 * as an integer and matching it against stopOrderId in the list passed to updateStopsList. Two
 * views are inflated once and reused for every marker, so each render overwrites their text. Both
 * map callbacks return the same rendered view.
 */
package product.clicklabs.jugnoo.driver.fixedroutes.adapter

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import product.clicklabs.jugnoo.driver.R
import product.clicklabs.jugnoo.driver.retrofit.model.fixedroutes.Stops
import product.clicklabs.jugnoo.driver.utils.Fonts

class StopsInfoWindowAdapter(val activity: Activity) : GoogleMap.InfoWindowAdapter {
    /**
     * Reused for every stop marker; when no stop matches, its fields keep the text from the
     * previously rendered marker.
     */
    private val markerView: View
    /**
     * Shared by the driver branch, the no-ETA branch and the null-marker fallback.
     */
    private val driverMarkerView: View
    /**
     * Null until updateStopsList is called, in which case no stop lookup finds a match.
     */
    private var stops: ArrayList<Stops>? = null

    init {
        markerView = activity.layoutInflater.inflate(R.layout.info_window_stop_address, null)
        driverMarkerView = activity.layoutInflater.inflate(R.layout.info_window_normal_white, null)
    }

    /**
     * Only stores the list; it is used by later render calls.
     */
    fun updateStopsList(stops: ArrayList<Stops>?) {
        this.stops = stops
    }

    /**
     * Because this always returns a view, the map uses it as the whole window rather than falling
     * back to getInfoContents.
     */
    override fun getInfoWindow(marker: Marker): View {
        return render(marker)
    }

    override fun getInfoContents(marker: Marker): View {
        return render(marker)
    }

    fun render(marker: Marker?): View {
        if (marker != null) {
            // Titles are compared exactly and case-sensitively; a null title matches none of the
            // checks and ends in the last branch.
            if (marker.title.equals("marker_driver", ignoreCase = false)) {
                val tvTitle = driverMarkerView.findViewById<View>(R.id.tvTitle) as TextView
                tvTitle.setTypeface(Fonts.mavenRegular(tvTitle.context))
                val tvSnippet = driverMarkerView.findViewById<View>(R.id.tvSnippet) as TextView
                tvSnippet.setTypeface(Fonts.mavenMedium(tvSnippet.context))
                tvTitle.text = tvTitle.context.getString(R.string.shuttle_home_screen_tv_your_location)
                // Cleared because this view is shared with the no-ETA branch and would otherwise
                // show stale text.
                tvSnippet.text = ""
                return driverMarkerView
            }else if (marker.title.equals("marker_stop_no_eta", ignoreCase = false)) {
                val tvTitle = driverMarkerView.findViewById<View>(R.id.tvTitle) as TextView
                tvTitle.setTypeface(Fonts.mavenRegular(tvTitle.context))
                val tvSnippet = driverMarkerView.findViewById<View>(R.id.tvSnippet) as TextView
                // The location label stays as the title when no stop matches the snippet.
                tvTitle.text = tvTitle.context.getString(R.string.shuttle_home_screen_tv_your_location)
                tvSnippet.text = ""
                // For example, a snippet of "3" selects the first stop whose stopOrderId is 3.
                val stop = stops?.firstOrNull {
                    (it.stopOrderId == marker.snippet?.toInt())
                }
                if (stop != null)
                    tvTitle.text = stop.stopName

                return driverMarkerView
            } else {

                val tvEta = markerView.findViewById<View>(R.id.tvEta) as TextView
                tvEta.setTypeface(Fonts.mavenRegular(tvEta.context))

                val tvTitle = markerView.findViewById<View>(R.id.tvTitle) as TextView
                tvTitle.setTypeface(Fonts.mavenRegular(tvTitle.context))

                val tvSnippet = markerView.findViewById<View>(R.id.tvSnippet) as TextView
                tvSnippet.setTypeface(Fonts.mavenMedium(tvSnippet.context))
                val stop = stops?.firstOrNull {
                    (it.stopOrderId == marker.snippet?.toInt())
                }

                if (stop != null) {
                    // A missing pickup time is shown as an empty string.
                    tvEta.text = stop.pickupTime ?: ""
                    // "marker_pickup" and "marker_drop" get their own labels, and every other
                    // title gets the generic stop label.
                    tvTitle.text = if (marker.title.equals("marker_pickup", ignoreCase = false)) {
                        tvTitle.context.getString(R.string.shuttle_home_screen_iw_tv_pickup_point)
                    } else if (marker.title.equals("marker_drop", ignoreCase = false)) {
                        tvTitle.context.getString(R.string.shuttle_home_screen_tv_drop_point)
                    } else {
                        tvTitle.context.getString(R.string.shuttle_home_screen_tv_stop)
                    }
                    tvSnippet.text = stop.stopName
                }
                return markerView
            }

        }
        // A null marker gets the driver view with whatever text it last held.
        return driverMarkerView
    }

}
