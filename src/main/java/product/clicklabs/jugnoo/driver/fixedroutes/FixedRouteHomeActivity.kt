/*
 * Keeps two pieces of journey state, the status sent to the server and the index of the next stop,
 * and saves both when the screen is recreated. Arriving posts the stop; on success the index moves
 * on, the status turns to started and the riders dialog opens with the returned riders. Every
 * rider action posts a status update for that rider, and each reply replaces the riders held and
 * redraws the dialog if it is still open. A stop-id map built at start gives stop names to the
 * dialogs.
 */
package product.clicklabs.jugnoo.driver.fixedroutes

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import java.util.HashMap
import java.util.Locale
import product.clicklabs.jugnoo.driver.Data
import product.clicklabs.jugnoo.driver.HomeActivity
import product.clicklabs.jugnoo.driver.R
import product.clicklabs.jugnoo.driver.datastructure.UserData
import product.clicklabs.jugnoo.driver.fixedroutes.adapter.StopsInfoWindowAdapter
import product.clicklabs.jugnoo.driver.fixedroutes.dialog.FixedRouteOffboardCustomerDialog
import product.clicklabs.jugnoo.driver.fixedroutes.dialog.FixedRouteRateCustomerDialog
import product.clicklabs.jugnoo.driver.retrofit.model.fixedroutes.Riders
import product.clicklabs.jugnoo.driver.retrofit.model.fixedroutes.RidersData
import product.clicklabs.jugnoo.driver.retrofit.model.fixedroutes.Routes
import product.clicklabs.jugnoo.driver.retrofit.model.fixedroutes.ShuttleRideStatus
import product.clicklabs.jugnoo.driver.retrofit.model.fixedroutes.Stops
import product.clicklabs.jugnoo.driver.shuttle_route_details.fragments.RouteStopsDetail
import product.clicklabs.jugnoo.driver.ui.api.APICommonCallback
import product.clicklabs.jugnoo.driver.ui.api.ApiCommon
import product.clicklabs.jugnoo.driver.ui.api.ApiName
import product.clicklabs.jugnoo.driver.utils.BaseFragmentActivity
import product.clicklabs.jugnoo.driver.utils.DialogPopup

/**
 * Runs a fixed route's journey: the stops on a map, and the next stop to reach. On arriving there
 * the stop's riders show (RidersListDialog): a rider boards after the OTP check (ShuttleOTPActivity)
 * or is refused, and leaves after the fare is confirmed (FixedRouteOffboardCustomerDialog) and is
 * then rated (FixedRouteRateCustomerDialog). After the last stop the journey ends, and the routes
 * screen is told (RESULT_OK). "Stops" shows the route's stops (RouteStopsDetail).
 */
class FixedRouteHomeActivity : BaseFragmentActivity(), RidersListDialog.Callback,
    FixedRouteOffboardCustomerDialog.Callback, FixedRouteRateCustomerDialog.Callback {

    companion object {
        /**
         * Extra and saved-state keys; KEY_STATUS and KEY_NEXT_STOP also let a recreated screen
         * resume where it was.
         */
        private const val KEY_ROUTE = "route"
        private const val KEY_STATUS = "status"
        private const val KEY_OPEN_STOPS = "open_stops"
        private const val KEY_NEXT_STOP = "next_stop"
        /**
         * Request code that marks results coming back from the OTP screen in onActivityResult.
         */
        private const val REQUEST_OTP = 1013
        /**
         * Tag by which the off-boarding dialog is found again and dismissed once the server
         * accepts.
         */
        private const val TAG_OFFBOARD = "offboard"

        /** status is the journey's (ShuttleRideStatus); openStops shows the stops at once. */
        fun callingIntent(context: Context, route: Routes, status: Int, openStops: Boolean): Intent =
            Intent(context, FixedRouteHomeActivity::class.java)
                .putExtra(KEY_ROUTE, route as android.os.Parcelable)
                .putExtra(KEY_STATUS, status)
                .putExtra(KEY_OPEN_STOPS, openStops)
    }

    private lateinit var route: Routes
    private lateinit var stops: List<Stops>
    /**
     * Maps stop id to stop and is filled by setStopTimes; it gives the names of a rider's pickup
     * and drop stops.
     */
    private val hmStops = HashMap<Int, Stops>()
    /**
     * Sent with each arrival: ACCEPTED until the first arrival succeeds, STARTED after that.
     */
    private var journeyStatus = ShuttleRideStatus.ACCEPTED.type
    /** The stop to reach next; stops.size once the last one was reached. */
    private var nextStop = 0
    /**
     * The latest riders reply, from an arrival or a status update; refreshList redraws from it.
     */
    private var ridersData: RidersData? = null
    /**
     * Kept to check whether the riders dialog is still showing before it is redrawn.
     */
    private var ridersDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fixed_route_home)
        route = intent.getParcelableExtra(KEY_ROUTE)!!
        // Saved state wins over the intent, so a recreated screen keeps the status it had reached
        // rather than the one it was launched with.
        journeyStatus = savedInstanceState?.getInt(KEY_STATUS) ?: intent.getIntExtra(KEY_STATUS, journeyStatus)
        stops = route.stops
        // Runs first so that the stops carry their times and hmStops is filled before the map or
        // any dialog reads them.
        setStopTimes()
        // Resumes after the last stop the route says was reached: if that is the third stop (index
        // 2), nextStop is 3. When no stop matches, indexOfFirst gives -1 and the journey starts at
        // 0.
        nextStop = savedInstanceState?.getInt(KEY_NEXT_STOP) ?: (stops.indexOfFirst { it.stopId == route.lastArrivedStopId } + 1)
        findViewById<TextView>(R.id.title).text = route.route_name
        findViewById<Button>(R.id.btnStops).setOnClickListener { showStops() }
        findViewById<Button>(R.id.btnArrived).setOnClickListener { arrived() }
        showNextStop()
        (supportFragmentManager.findFragmentById(R.id.googleMap) as SupportMapFragment?)?.getMapAsync { map ->
            map.setInfoWindowAdapter(StopsInfoWindowAdapter(this).apply { updateStopsList(ArrayList(stops)) })
            // The first stop is titled as pickup, the last as drop and the rest as stops; with a
            // single stop, index 0 takes the pickup title. The snippet carries the stop's order
            // id.
            stops.forEachIndexed { i, stop ->
                val title = when (i) { 0 -> "marker_pickup"; stops.size - 1 -> "marker_drop"; else -> "marker_stop" }
                map.addMarker(MarkerOptions().position(LatLng(stop.stopLatitude, stop.stopLongitude))
                    .title(title).snippet(stop.stopOrderId.toString()))
            }
            // The driver's marker is placed once, from the location known when the map becomes
            // ready.
            HomeActivity.myLocation?.let {
                map.addMarker(MarkerOptions().position(LatLng(it.latitude, it.longitude)).title("marker_driver"))
            }
        }
        if (intent.getBooleanExtra(KEY_OPEN_STOPS, false)) {
            showStops()
        }
    }

    /**
     * Saves the two values that change during the journey; the route itself is read again from the
     * intent.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_STATUS, journeyStatus)
        outState.putInt(KEY_NEXT_STOP, nextStop)
    }

    /** Each stop's time: the journey's start plus the minutes to reach it ("HH:mm"), and with the date. */
    private fun setStopTimes() {
        // The start time falls back from pickupTime to time, then to midnight.
        val start = route.pickupTime ?: route.time ?: "00:00"
        // Minutes since midnight from "HH:mm": "08:30" gives 8*60+30 = 510. Only two minute digits
        // are read, so "08:30:00" also gives 510. An unreadable hour gives 0, and an unreadable
        // minute part counts as 0.
        val startMinutes = start.substringBefore(':').toIntOrNull()?.times(60)?.plus(start.substringAfter(':').take(2).toIntOrNull() ?: 0) ?: 0
        for (stop in stops) {
            // Wraps past midnight: a 23:30 start (1410) plus 60 minutes is 1470, and 1470 % 1440 =
            // 30, shown as "00:30".
            val minutes = (startMinutes + stop.timeToReach) % (24 * 60)
            stop.pickupTime = String.format(Locale.ENGLISH, "%02d:%02d", minutes / 60, minutes % 60)
            // With no journey date, the trim leaves just the time.
            stop.pickupDateTime = "${route.journeyDate ?: ""} ${stop.pickupTime}".trim()
            hmStops[stop.stopId] = stop
        }
    }

    private fun showNextStop() {
        val button = findViewById<Button>(R.id.btnArrived)
        // Past the last stop the same button ends the route; arrived() handles that case by
        // finishing.
        if (nextStop < stops.size) {
            findViewById<TextView>(R.id.tvActiveStop).text = getString(R.string.fixed_route_screen_tv_next_stop_format, stops[nextStop].stopName)
            button.text = getString(R.string.fixed_route_screen_btn_arrived)
        } else {
            findViewById<TextView>(R.id.tvActiveStop).setText(R.string.fixed_route_screen_tv_journey_done)
            button.text = getString(R.string.fixed_route_screen_btn_end_route)
        }
    }

    private fun showStops() {
        // Added over the map and put on the back stack, so Back removes the stops list and shows
        // the map again.
        supportFragmentManager.beginTransaction()
            .add(R.id.flRouteStops, RouteStopsDetail.newInstance(arrayListOf(route), route.journeyId))
            .addToBackStack(null).commit()
    }

    /**
     * The route, journey and stop ids shared by the arrival call and the rider status calls;
     * callers add their own keys to the returned map.
     */
    private fun journeyParams(stop: Stops) = hashMapOf(
        "route_id" to route.routeId.toString(),
        "journey_id" to route.journeyId.toString(),
        "stop_id" to stop.stopId.toString()
    )

    /** Tells the server the next stop is reached and shows its riders; past the last stop, ends. */
    private fun arrived() {
        // Once every stop is reached, this tap ends the journey: RESULT_OK goes to the caller and
        // no server call is made.
        if (nextStop >= stops.size) {
            setResult(Activity.RESULT_OK)
            finish()
            return
        }
        val stop = stops[nextStop]
        val params = journeyParams(stop)
        // Sends the status held before this arrival, so the first stop goes out as ACCEPTED.
        params["journey_status"] = journeyStatus.toString()
        ApiCommon<RidersData>(this).execute(params, ApiName.FIXED_ROUTE_ARRIVED_AT_STOP, object : APICommonCallback<RidersData>() {
            override fun onSuccess(t: RidersData, message: String?, flag: Int) {
                // Moves on only after the server replies; a failed call leaves the index and the
                // status unchanged, so the same stop can be tried again.
                journeyStatus = ShuttleRideStatus.STARTED.type
                nextStop++
                showNextStop()
                ridersData = t
                // The dialog gets the stop just reached, captured before the index moved; a
                // missing riders list shows as empty.
                ridersDialog = RidersListDialog.show(this@FixedRouteHomeActivity, this@FixedRouteHomeActivity,
                    t.riders ?: ArrayList(), stop, hmStops, t)
            }

            override fun onError(t: RidersData?, message: String?, flag: Int): Boolean = false
        })
    }

    /** The stop whose riders are showing: the one reached last. */
    private fun activeStop() = stops[nextStop - 1]

    /**
     * Posts one rider's new engagement status, with the OTP when boarding by code. The then block
     * runs only after a successful reply, once the list is redrawn.
     */
    private fun updateRideStatus(stop: Stops, rider: Riders, engagementStatus: Int, otp: String?, then: () -> Unit = {}) {
        val params = journeyParams(stop)
        params["engagement_id"] = rider.engagementId.toString()
        params["engagement_status"] = engagementStatus.toString()
        otp?.let { params["otp"] = it }
        ApiCommon<RidersData>(this).execute(params, ApiName.UPDATE_FIXED_ROUTE_RIDE_STATUS, object : APICommonCallback<RidersData>() {
            override fun onSuccess(t: RidersData, message: String?, flag: Int) {
                ridersData = t
                refreshList()
                then()
            }

            override fun onError(t: RidersData?, message: String?, flag: Int): Boolean = false
        })
    }

    override fun refreshList() {
        // Redraws only an open dialog. activeStop is valid here because the dialog opens only
        // after an arrival has moved nextStop to at least 1.
        if (ridersDialog?.isShowing == true) {
            RidersListDialog.updateList(ridersData?.riders ?: ArrayList(), activeStop(), hmStops, ridersData)
        }
    }

    override fun openScanQRVerification(stop: Stops, rider: Riders, engagementStatus: Int) {
        // the code on the rider's ticket is the ride's OTP
        openOTPVerification(stop, rider, engagementStatus)
    }

    override fun openOTPVerification(stop: Stops, rider: Riders, engagementStatus: Int) {
        // The OTP screen returns the stop, the rider, the engagement status and the entered OTP,
        // which onActivityResult reads back.
        startActivityForResult(ShuttleOTPActivity.createIntent(this, stop, rider, engagementStatus), REQUEST_OTP)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled OTP screen, or one that returns no data, leaves the rider's status
        // unchanged.
        if (requestCode == REQUEST_OTP && resultCode == Activity.RESULT_OK && data != null) {
            // The stop and rider come back as Serializable extras; a missing engagement status
            // defaults to STARTED.
            updateRideStatus(data.getSerializableExtra("stop") as Stops, data.getSerializableExtra("rider") as Riders,
                data.getIntExtra("engagement_status", ShuttleRideStatus.STARTED.type), data.getStringExtra("otp"))
        }
    }

    override fun onOffboardRiderClicked(stop: Stops, rider: Riders, engagementStatus: Int) {
        FixedRouteOffboardCustomerDialog.newInstance(stop, rider, engagementStatus).show(supportFragmentManager, TAG_OFFBOARD)
    }

    override fun onOffboardCustomerConfirmation(stop: Stops, rider: Riders, engagementStatus: Int) {
        // The fare dialog stays open until the update succeeds. It then closes, and the rating
        // dialog opens with the rider's pickup and drop stop names, null for ids not in hmStops.
        updateRideStatus(stop, rider, engagementStatus, null) {
            (supportFragmentManager.findFragmentByTag(TAG_OFFBOARD) as DialogFragment?)?.dismiss()
            FixedRouteRateCustomerDialog.newInstance(rider, hmStops[rider.pickupStopId]?.stopName, hmStops[rider.dropStopId]?.stopName)
                .show(supportFragmentManager, null)
        }
    }

    override fun onCancelRideClicked(stop: Stops, rider: Riders, engagementStatus: Int) {
        // The refusal is sent only after the driver confirms in the two-button popup.
        DialogPopup.alertPopupTwoButtonsWithListeners(this, getString(R.string.fixed_route_screen_alert_refuse_rider_format, rider.userName)) {
            updateRideStatus(stop, rider, engagementStatus, null)
        }
    }

    /**
     * Closing either dialog redraws the riders list from the last reply.
     */
    override fun onOffboardCustomerDialogDismiss() = refreshList()

    override fun onShuttleRateCustomerDialogDismiss() = refreshList()

    override fun getMapOfStops(): HashMap<Int, Stops> = hmStops

    override fun getUserData(): UserData? = Data.userData
}
