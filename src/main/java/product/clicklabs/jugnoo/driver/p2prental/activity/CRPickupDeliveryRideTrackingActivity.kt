/*
 * Shows a car rental pickup or delivery ride on a map, draws a route from the driver's position to
 * the current destination, and lets the driver end the ride through an API call. The ride arrives
 * as a parcelable intent extra, and onCreate reads it, switches the driver location service into
 * fast mode and sets up the map and the ride text. LocationFetcher is connected in onResume and
 * destroyed in onPause, and its updates call showPickupDropPath once the driver has moved far
 * enough; that fetches directions off the main thread and redraws the polyline and camera. Because
 * the map loads asynchronously, isMapLoadComplete and callPickupDropPathAfterMapLoad hold back
 * path drawing until the map's loaded callback. When the engagement status equals DROP_STARTED,
 * the pickup and drop roles are swapped in the text, the markers and the route destination.
 */
package product.clicklabs.jugnoo.driver.p2prental.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import product.clicklabs.jugnoo.driver.Data
import product.clicklabs.jugnoo.driver.Database2
import product.clicklabs.jugnoo.driver.DriverLocationUpdateService
import product.clicklabs.jugnoo.driver.LocationFetcher
import product.clicklabs.jugnoo.driver.LocationUpdate
import product.clicklabs.jugnoo.driver.R
import product.clicklabs.jugnoo.driver.datastructure.ApiResponseFlags
import product.clicklabs.jugnoo.driver.directions.JungleApisImpl
import product.clicklabs.jugnoo.driver.p2prental.model.CRPickupDeliveryRide
import product.clicklabs.jugnoo.driver.p2prental.model.CarRentalEngagementStatus
import product.clicklabs.jugnoo.driver.ui.api.APICommonCallback
import product.clicklabs.jugnoo.driver.ui.api.ApiCommon
import product.clicklabs.jugnoo.driver.ui.api.ApiName
import product.clicklabs.jugnoo.driver.ui.models.FeedCommonResponse
import product.clicklabs.jugnoo.driver.utils.BaseFragmentActivity
import product.clicklabs.jugnoo.driver.utils.CustomMapMarkerCreator
import product.clicklabs.jugnoo.driver.utils.DateOperations
import product.clicklabs.jugnoo.driver.utils.DialogPopup
import product.clicklabs.jugnoo.driver.utils.MapLatLngBoundsCreator
import product.clicklabs.jugnoo.driver.utils.MapUtils
import product.clicklabs.jugnoo.driver.utils.Utils

/**
 * Full-screen tracking view for one ride, with the back button hidden and hardware back ignored,
 * so the screen closes itself through finish() after a successful end-ride response.
 */
class CRPickupDeliveryRideTrackingActivity : BaseFragmentActivity() {
    private var googleMap: GoogleMap? = null

    private var carRentalPickupMarker: Marker? = null
    private var carRentalDeliveryMarker: Marker? = null

    private var crPickupDeliveryRide: CRPickupDeliveryRide? = null

    private var polylineOptions: PolylineOptions? = null
    private var polyline: Polyline? = null

    /**
     * Set only by the map-loaded callback; setMapZoom and showPickupDropPath do nothing with the
     * map until it is true.
     */
    private var isMapLoadComplete: Boolean = false
    /**
     * Set when a path request arrives before the map has loaded, so the map-loaded callback can
     * replay it once with the latest currentLatLng.
     */
    private var callPickupDropPathAfterMapLoad: Boolean = false
    private var currentLatLng: LatLng? = null
    /**
     * Compared with MapUtils.distance between the last accepted fix and the new one, in whatever
     * unit that method returns.
     */
    private val MINIMUM_DISTANCE_THRESHOLD_FOR_PATH_UPDATE = 200.0

    /**
     * Passed to LocationFetcher as its request interval, together with high-accuracy priority.
     */
    private val LOCATION_REQUEST_INTERVAL: Long = 30000
    /**
     * Lazy, so the listener declared below is already resolvable when the fetcher is first built
     * in onResume.
     */
    private val locationFetcher : LocationFetcher by lazy {
        LocationFetcher(this, locationUpdateListener, LOCATION_REQUEST_INTERVAL, LocationFetcher.PRIORITY_HIGH_ACCURACY)
    }

    private val locationUpdateListener : LocationUpdate by lazy {
        LocationUpdate { location, source ->
            val latLng = LatLng(location.latitude, location.longitude)
            // With no previous fix, the distance falls back to the threshold itself, so the first
            // fix always passes the >= check and draws a path. Later fixes are measured from the
            // last accepted point, not the last received one. For example, two moves of 150 each
            // add up to 300 from the accepted point, so the second move triggers a redraw.
            val distanceTravelled = currentLatLng?.let { MapUtils.distance(it, latLng) } ?: MINIMUM_DISTANCE_THRESHOLD_FOR_PATH_UPDATE
            if (distanceTravelled >= MINIMUM_DISTANCE_THRESHOLD_FOR_PATH_UPDATE) {
                currentLatLng = latLng
                currentLatLng?.let { showPickupDropPath(it) }
            }
        }
    }

    companion object {
        /**
         * Shared by createIntent and onCreate, so both sides must use this same key for the ride
         * parcelable.
         */
        const val KEY_CR_PICKUP_DELIVERY_RIDE: String = "CRPickupDeliveryRide"

        fun createIntent(
            context: Context,
            crPickupDeliveryRide: CRPickupDeliveryRide
        ): Intent {
            val intent =
                Intent(context, CRPickupDeliveryRideTrackingActivity::class.java).apply {
                    putExtra(KEY_CR_PICKUP_DELIVERY_RIDE, crPickupDeliveryRide)
                }
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cr_pickup_delivery_ride_tracking)

        setToolBar()
        setClickListeners()

        // May be null if the extra is missing, so every later use of the ride goes through a
        // null-safe let or an explicit null check.
        crPickupDeliveryRide = intent.getParcelableExtra(KEY_CR_PICKUP_DELIVERY_RIDE)
        // Turned back to "no" only in the end-ride success path, just before finish().
        updateDriverServiceFast("yes")

        setMap()
        setRideData()
    }

    override fun onResume() {
        super.onResume()

        locationFetcher.connect()
    }

    override fun onPause() {
        super.onPause()
        // Each pause tears the fetcher down, and the next onResume reconnects the same lazy
        // instance. The shared current ride in Data is also cleared on every pause, not only when
        // the screen closes.
        locationFetcher.destroy()

        Data.setCrPickupDeliveryRideCurrent(null)
    }

    private fun setToolBar() {
        findViewById<ImageView>(R.id.backBtn).visibility = View.INVISIBLE

        findViewById<TextView>(R.id.title).apply {
            text = getString(R.string.cr_pickup_delivery_screen_tv_car_rental_pickup_delivery)
        }
    }

    private fun setClickListeners() {
        findViewById<Button>(R.id.buttonMyLocation).setOnClickListener {
            // Animated fit over the driver position, both markers and the route points.
            setMapZoom(true)
        }

        findViewById<TextView>(R.id.tvEndRide).setOnClickListener {
            // Asks for confirmation first; only the positive button sends the end-ride request,
            // and cancel does nothing.
            DialogPopup.alertPopupTwoButtonsWithListeners(this, "",
                getString(R.string.cr_pickup_delivery_screen_alert_please_reach_the_drop_location_and_end_the_ride),
                getString(R.string.end_ride),
                getString(R.string.cancel),
                {
                    endCRPickupDeliveryRideApi(crPickupDeliveryRide)
                }, { }, false, false
            )
        }
    }

    private fun setMap() {
        // Reset before the async map request so that no path or zoom work runs against a map that
        // has not finished loading.
        isMapLoadComplete = false
        callPickupDropPathAfterMapLoad = false
        val mapFragment = supportFragmentManager.findFragmentById(R.id.googleMap) as SupportMapFragment

        mapFragment.getMapAsync {
            googleMap = it

            googleMap?.mapType = GoogleMap.MAP_TYPE_NORMAL
            enableMapMyLocation(googleMap)
            googleMap?.uiSettings?.isMyLocationButtonEnabled = false
            googleMap?.uiSettings?.isCompassEnabled = false

            try {
                // The initial camera uses the last accepted fix if there is one, otherwise the
                // global Data coordinates, at zoom 14. Any exception is swallowed, so the map
                // still continues to its loaded callback.
                val latLng = if (currentLatLng != null) currentLatLng else LatLng(Data.latitude, Data.longitude)
                if (latLng != null) {
                    googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14f))
                }
            } catch (e: Exception) {
            }

            // Markers need the loaded map, so they are added here; the zoom is applied without
            // animation, and only then is a deferred path drawn.
            googleMap?.setOnMapLoadedCallback {
                isMapLoadComplete = true

                addCarRentalPickupDeliveryMarker()
                setMapZoom(false)

                if (callPickupDropPathAfterMapLoad && currentLatLng != null) {
                    currentLatLng?.let { showPickupDropPath(it) }
                    callPickupDropPathAfterMapLoad = false
                }
            }
        }
    }

    /**
     * Builds a marker whose icon is a bitmap drawn from a drawable resource at the given pixel
     * size, with an empty title and snippet.
     */
    private fun getMarkerOptionsForResource(
        latLng: LatLng,
        @DrawableRes resource: Int,
        width: Int,
        height: Int,
        anchorU: Float,
        anchorV: Float,
        zIndex: Int
    ): MarkerOptions {
        val markerOptions = MarkerOptions()
        markerOptions.title("")
        markerOptions.snippet("")
        markerOptions.position(latLng)
        markerOptions.zIndex(zIndex.toFloat())
        // An anchor of (0.5, 1.0), as used by the callers, puts the bottom centre of the pin image
        // on the coordinate.
        markerOptions.anchor(anchorU, anchorV)
        val bitmap = CustomMapMarkerCreator.createCustomMarkerBitmap(
            this,
            width,
            height,
            resource
        )
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap))
        return markerOptions
    }

    /**
     * Stores the fast-update choice in the local database and then (re)starts the foreground
     * location service, which reads that setting.
     */
    private fun updateDriverServiceFast(choice: String) {
        Database2.getInstance(this).updateDriverServiceFast(choice)
        Utils.startForegroundService(this, DriverLocationUpdateService::class.java)
    }

    /**
     * The blue-dot layer is turned on only when fine location permission is already granted; this
     * method never asks for permission.
     */
    private fun enableMapMyLocation(googleMap: GoogleMap?) {
        if (googleMap != null && ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            googleMap.isMyLocationEnabled = true
        }
    }

    private fun setRideData() {
        crPickupDeliveryRide?.let {
            findViewById<TextView>(R.id.tvPickupId).text = getString(R.string.id) + ": " + it.engagementId

            // In DROP_STARTED the drop address fills the pickup slot and the pickup address fills
            // the drop slot. The time line shows requestedStartTime, converted from UTC to local,
            // in both branches.
            if (it.engagementStatus == CarRentalEngagementStatus.DROP_STARTED.pEngagementStatus) {
                findViewById<TextView>(R.id.tvPickupAddress).text = it.dropAddress
                findViewById<TextView>(R.id.tvDropAddress).text = it.pickupAddress

                findViewById<TextView>(R.id.tvPickupTime).text = getString(R.string.cr_pickup_delivery_screen_tv_pickup_time_format,
                    DateOperations.convertDateViaFormat(DateOperations.utcToLocalWithTZFallback(it.requestedStartTime)))
            } else {
                findViewById<TextView>(R.id.tvPickupAddress).text = it.pickupAddress
                findViewById<TextView>(R.id.tvDropAddress).text = it.dropAddress

                findViewById<TextView>(R.id.tvPickupTime).text = getString(R.string.cr_pickup_delivery_screen_tv_pickup_time_format,
                    DateOperations.convertDateViaFormat(DateOperations.utcToLocalWithTZFallback(it.requestedStartTime)))
            }
        }
    }

    private fun addCarRentalPickupDeliveryMarker() {
        crPickupDeliveryRide?.let {
            // The same swap as in setRideData: the start pin goes on the drop coordinates and the
            // end pin on the pickup coordinates. The coordinates must be non-null here, since !!
            // throws otherwise.
            if (it.engagementStatus == CarRentalEngagementStatus.DROP_STARTED.pEngagementStatus) {
                carRentalPickupMarker = googleMap?.addMarker(
                    getMarkerOptionsForResource(
                        LatLng(it.dropLatitude!!, it.dropLongitude!!),
                        R.drawable.pin_ball_start, Utils.dpToPx(this, 20.5f), Utils.dpToPx(this, 42f),
                        0.5f, 1.0f, 0
                    ))

                carRentalDeliveryMarker = googleMap?.addMarker(
                    getMarkerOptionsForResource(
                        LatLng(it.pickupLatitude!!, it.pickupLongitude!!),
                        R.drawable.pin_ball_end, Utils.dpToPx(this, 20.5f), Utils.dpToPx(this, 42f),
                        0.5f, 1.0f, 0
                    ))
            } else {
                carRentalPickupMarker = googleMap?.addMarker(
                    getMarkerOptionsForResource(
                        LatLng(it.pickupLatitude!!, it.pickupLongitude!!),
                        R.drawable.pin_ball_start, Utils.dpToPx(this, 20.5f), Utils.dpToPx(this, 42f),
                        0.5f, 1.0f, 0
                    ))

                carRentalDeliveryMarker = googleMap?.addMarker(
                    getMarkerOptionsForResource(
                        LatLng(it.dropLatitude!!, it.dropLongitude!!),
                        R.drawable.pin_ball_end, Utils.dpToPx(this, 20.5f), Utils.dpToPx(this, 42f),
                        0.5f, 1.0f, 0
                    ))
            }
        }
    }

    /**
     * Gathers every known point into one bounds and fits the camera to it with 30dp padding. It
     * does nothing before the map has loaded.
     */
    private fun setMapZoom(animate: Boolean) {
        if (googleMap != null && isMapLoadComplete) {
            val builder = LatLngBounds.Builder()

            currentLatLng?.let {
                builder.include(it)
            }

            carRentalPickupMarker?.let {
                builder.include(it.position)
            }

            carRentalDeliveryMarker?.let {
                builder.include(it.position)
            }

            // The route points come from the shared polylineOptions, so the fit also covers the
            // most recently drawn path.
            polylineOptions?.let {
                val points = it.points
                for (point in points) {
                    builder.include(point)
                }
            }

            // animate=true is used for the my-location button and route updates (500 ms), and
            // moveCamera is used for the first fit after the map loads.
            if (animate)
                googleMap?.animateCamera(
                    CameraUpdateFactory.newLatLngBounds(
                        MapLatLngBoundsCreator.createBoundsWithMinDiagonal(
                            builder,
                            1000.0
                        ),
                        Utils.dpToPx(this, 30.0f)
                    ),
                    500,
                    null
                )
            else
                googleMap?.moveCamera(
                    CameraUpdateFactory.newLatLngBounds(
                        MapLatLngBoundsCreator.createBoundsWithMinDiagonal(
                            builder,
                            1000.0
                        ),
                        Utils.dpToPx(this, 30.0f)
                    )
                )
        }
    }

    /**
     * When the map is not ready, the request only sets the replay flag; the point itself is not
     * stored here, because the listener has already saved it in currentLatLng.
     */
    private fun showPickupDropPath(currentLatLng: LatLng) {
        if (googleMap != null && isMapLoadComplete) {
            GlobalScope.launch(Dispatchers.Main) {
                crPickupDeliveryRide?.let {
                    // The destination follows the end pin: the pickup point in DROP_STARTED,
                    // otherwise the drop point.
                    val destLatLng = if (it.engagementStatus == CarRentalEngagementStatus.DROP_STARTED.pEngagementStatus)
                        LatLng(it.pickupLatitude!!, it.pickupLongitude!!)
                    else
                        LatLng(it.dropLatitude!!, it.dropLongitude!!)

                    // The synchronous directions call runs on the IO dispatcher, and the rest of
                    // the coroutine continues on Main for the map work. A null result leaves the
                    // existing polyline as it is.
                    val directionsResult = withContext(Dispatchers.IO) {
                        JungleApisImpl.getDirectionsPathSync(it.engagementId!!, currentLatLng, destLatLng,
                            "cr_tracking", true)
                    }
                    directionsResult?.let {
                        // The single shared PolylineOptions is emptied and refilled point by
                        // point. The old Polyline is removed before the new one is added, so only
                        // one route is shown at a time.
                        initPolylineOptions().points?.clear()
                        directionsResult.latLngs.forEach {
                            val polyLineOptions = initPolylineOptions()
                            polyLineOptions.add(it)
                        }
                        polyline?.remove()
                        polyline = googleMap?.addPolyline(initPolylineOptions())
                        setMapZoom(true)
                    }
                }
            }
        } else
            callPickupDropPathAfterMapLoad = true
    }

    /**
     * Returns silently when there is no logged-in user data or no ride. Otherwise it posts the
     * access token and engagement id to the end-ride endpoint.
     */
    private fun endCRPickupDeliveryRideApi(crPickupDeliveryRide: CRPickupDeliveryRide?) {
        val userData = Data.userData ?: return
        if (crPickupDeliveryRide == null) return

        val params = HashMap<String, String>()
        params["access_token"] = userData.accessToken
        params["engagement_id"] = crPickupDeliveryRide.engagementId.toString()

        ApiCommon<FeedCommonResponse>(this).execute(params, ApiName.CR_END_RIDE,
            object : APICommonCallback<FeedCommonResponse>() {
                override fun onSuccess(t: FeedCommonResponse?, message: String?, flag: Int) {
                    // Only ACTION_COMPLETE closes the screen, after the driver dismisses the
                    // message and the location service is switched out of fast mode. Any other
                    // flag just shows the server message and keeps the ride open.
                    if (flag == ApiResponseFlags.ACTION_COMPLETE.kOrdinal) {
                        DialogPopup.alertPopupWithListener(this@CRPickupDeliveryRideTrackingActivity, "", message, {
                            updateDriverServiceFast("no")
                            finish()
                        })
                    } else {
                        DialogPopup.alertPopup(this@CRPickupDeliveryRideTrackingActivity, "", message)
                    }
                }

                override fun onError(t: FeedCommonResponse, message: String?, flag: Int): Boolean {
                    return false
                }
            }
        )
    }

    /**
     * Creates the options on first use with a 3dp width, the light theme colour and non-geodesic
     * lines, and returns the same instance afterwards. Its point list is reused across redraws and
     * read by setMapZoom.
     */
    private fun initPolylineOptions() : PolylineOptions {
        if (polylineOptions == null) {
            polylineOptions = PolylineOptions().width(Utils.dpToPx(this, 3.0f).toFloat())
            polylineOptions?.color(ContextCompat.getColor(this, R.color.themeColorLight))
            polylineOptions?.geodesic(false)
        }
        return polylineOptions!!
    }

    override fun onBackPressed() {
        // Disable the device back button functionality
    }
}
