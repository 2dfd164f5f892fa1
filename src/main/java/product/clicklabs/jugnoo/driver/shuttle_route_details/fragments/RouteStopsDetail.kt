/*
 * Shows the stops of one journey, taken from a list of routes, both as a vertical list inside a
 * bottom sheet and as markers and a path on a map behind it. Fragment arguments carry the routes
 * and a journey id. onViewCreated picks that journey's stops and fills the list adapter, while
 * onCreateView asks for the map asynchronously and onMapReady styles it and draws the route. The
 * path is fetched with ApiGoogleDirectionWaypoints, and when that finishes the polyline is added
 * and the bottom sheet is set up. From then on, sheet state changes re-fit the camera around the
 * markers and polyline. Fields such as stops, the markers and polyLineRoute carry state between
 * these steps, and nothing is drawn if stops is still null when the map becomes ready.
 */
package product.clicklabs.jugnoo.driver.shuttle_route_details.fragments

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.io.Serializable
import kotlinx.android.synthetic.main.fragment_route_stops_detail.view.*
import product.clicklabs.jugnoo.driver.LocationFetcher
import product.clicklabs.jugnoo.driver.R
import product.clicklabs.jugnoo.driver.apis.ApiGoogleDirectionWaypoints
import product.clicklabs.jugnoo.driver.retrofit.model.fixedroutes.Routes
import product.clicklabs.jugnoo.driver.retrofit.model.fixedroutes.Stops
import product.clicklabs.jugnoo.driver.shuttle_route_details.adapters.ImageRouteSatusAdapter
import product.clicklabs.jugnoo.driver.utils.CustomMapMarkerCreator
import product.clicklabs.jugnoo.driver.utils.DialogPopup
import product.clicklabs.jugnoo.driver.utils.Fonts
import product.clicklabs.jugnoo.driver.utils.Utils

class RouteStopsDetail : Fragment(),OnMapReadyCallback {
    /**
     * Set in onAttach only when the host context implements RouteStopsInteractionListener, and
     * left null otherwise.
     */
    private var listener: RouteStopsInteractionListener? = null
    private var rvRouteDetails: RecyclerView? = null
    private lateinit var rootView: View
    /**
     * The full route list from the arguments; stops below keeps only the entry whose journeyId
     * matches.
     */
    private var routeData: List<Routes>? = null
    /**
     * Stays null when no route matches the journey id. In that case the adapter setup and all map
     * drawing are skipped.
     */
    private var stops: List<Stops>? = null
    private var pickupStopId: Int = 0
    private var journeyId: Int = 0
    private var imageRouteSatusAdapter: ImageRouteSatusAdapter? = null
    private var textViewTitle: TextView? = null

    private var imageViewBack: ImageView? = null


    /* Map */
    var map: GoogleMap? = null

    /* GoogleMap components */
    private val stopMarkers: ArrayList<Marker?> by lazy { ArrayList<Marker?>() }
    /**
     * Drawn over the first stop by drawMarkers and used with endPointMarker as the outer corners
     * of the camera bounds.
     */
    private var startPointMarker: Marker? = null
    private var endPointMarker: Marker? = null
    /**
     * Also decides the path in drawRouteOnMap: once it is non-null, the route is not fetched again
     * and only marker visibility and the sheet are re-applied.
     */
    private var polyLineRoute: Polyline? = null

    /**
     * Duration of each camera animation, in milliseconds.
     */
    private val mapAnimateTimeMS = 500

    /**
     * Replaced by the options generated by the directions request, which onFinish then adds to the
     * map.
     */
    var polylineOption: PolylineOptions = PolylineOptions()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }



    /**
     * init must run before setData, because setData dereferences rvRouteDetails with !!. Both back
     * icons call the activity's onBackPressed directly rather than going through listener.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        setData()
        rootView.findViewById<ImageView>(R.id.ic_back).setOnClickListener(){
            requireActivity().onBackPressed()
        }

        rootView.findViewById<ImageView>(R.id.imageViewBack).setOnClickListener(){
            requireActivity().onBackPressed()
        }


    }
    /**
     * Invoked once the route polyline is known, either from the directions callback or when
     * polyLineRoute already exists. The sheet opens half expanded.
     */
    private fun setUpBottomSheet() {
        val bottomSheetBehavior: BottomSheetBehavior<View> = BottomSheetBehavior.from(rootView.bsEnterDetails)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    // Only the fully expanded sheet shows the back arrow inside the sheet.
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        rootView.findViewById<ImageView>(R.id.imageViewBack).visibility=View.VISIBLE
                        rootView.bsEnterDetails.findViewById<TextView>(R.id.textViewTitle).text=getString(R.string.route_stop_detail_screen_tv_stop_details)
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        rootView.findViewById<ImageView>(R.id.imageViewBack).visibility=View.GONE
                        rootView.bsEnterDetails.findViewById<TextView>(R.id.textViewTitle).text=getString(R.string.route_stop_detail_screen_tv_show_stop_details)
                        // With zero bottom padding, the route is fitted to the whole map, leaving
                        // a border as tall as the top bar that still peeks from the bottom.
                        animateMapOnPolylineRoute(0,rootView.bsEnterDetails.findViewById<RelativeLayout>(R.id.topBar).height)
                    }
                    BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                        rootView.findViewById<ImageView>(R.id.imageViewBack).visibility=View.GONE
                        rootView.bsEnterDetails.findViewById<TextView>(R.id.textViewTitle).text=getString(R.string.route_stop_detail_screen_tv_stop_details)
                        // Pads the bottom of the map by 70% of the screen height so the route fits
                        // in the uncovered top part. For example, on a 2000 px tall screen the
                        // padding is 1400 px, leaving 600 px with a 50 px border.
                        animateMapOnPolylineRoute((resources.displayMetrics.heightPixels * 0.7).toInt(), 50)
                    }
                    else -> {
                        rootView.findViewById<ImageView>(R.id.imageViewBack).visibility=View.GONE
                        rootView.bsEnterDetails.findViewById<TextView>(R.id.textViewTitle).text=getString(R.string.route_stop_detail_screen_tv_stop_details)
                    }
                }
            }

            // Runs continuously while dragging and keeps the back arrow in step with the
            // behaviour's current state.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                if (bottomSheetBehavior.state == 3 ){
                    rootView.findViewById<ImageView>(R.id.imageViewBack).visibility=View.VISIBLE
                }else{
                    rootView.findViewById<ImageView>(R.id.imageViewBack).visibility=View.GONE
                }
                // a hidden sheet is brought back to its collapsed state
                if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_HIDDEN)
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }

        })
        // The top bar has no height until it has been laid out, so peekHeight is read on the first
        // global layout. The listener removes itself so this runs only once.
        rootView.bsEnterDetails.rootView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener  {
            override fun onGlobalLayout() {
                rootView.bsEnterDetails.rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                bottomSheetBehavior.peekHeight =  rootView.bsEnterDetails.findViewById<RelativeLayout>(R.id.topBar).height
            }
        })
        // Tapping the top bar cycles the sheet from expanded to half expanded, then collapsed,
        // then back to expanded. Taps while dragging or settling do nothing.
        rootView.bsEnterDetails.findViewById<RelativeLayout>(R.id.topBar).setOnClickListener {
            if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED){
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                rootView.bsEnterDetails.findViewById<TextView>(R.id.textViewTitle).text=getString(R.string.route_stop_detail_screen_tv_stop_details)
            }else if(bottomSheetBehavior.state == BottomSheetBehavior.STATE_HALF_EXPANDED){
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                rootView.bsEnterDetails.findViewById<TextView>(R.id.textViewTitle).text=getString(R.string.route_stop_detail_screen_tv_show_stop_details)
            }else if(bottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED){
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                rootView.bsEnterDetails.findViewById<TextView>(R.id.textViewTitle).text=getString(R.string.route_stop_detail_screen_tv_stop_details)
            }
        }
    }
    private fun init(){
        rvRouteDetails=rootView.findViewById(R.id.rvRouteDetails)
        rvRouteDetails!!.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        rvRouteDetails!!.itemAnimator = DefaultItemAnimator()
        textViewTitle = rootView.findViewById(production.pickupbarbodas.driver.R.id.textViewTitle)
        textViewTitle!!.setTypeface(Fonts.mavenMedium(requireContext()), Typeface.BOLD)
        imageViewBack = rootView.findViewById(production.pickupbarbodas.driver.R.id.imageViewBack)


    }
    /**
     * Reads the routes and journey id from the arguments. If several routes share the journey id,
     * the last one's stops are kept.
     */
    private fun setData(){
        if (arguments != null) {
            // Null when the key is absent, which ends setData before any stops are chosen.
            routeData = requireArguments().getSerializable(ARGCHECKPOINTDATA) as List<Routes>?
            journeyId = requireArguments().getInt(ARG_JOURENY_ID)
            if (routeData == null) return
            routeData?.let {
                for (route in it){
                    if (route.journeyId == journeyId){
                        this.stops=route.stops
                    }
                }
            }
            // If stops is still null, the !! throws, the exception is caught and printed, and the
            // list stays without an adapter.
            try {
                // The first call creates the adapter, and later calls push the new stops into the
                // existing one.
                if (rvRouteDetails!!.adapter == null) {
                    imageRouteSatusAdapter = ImageRouteSatusAdapter(context, stops!!)
                    rvRouteDetails!!.adapter = imageRouteSatusAdapter
                } else {
                    imageRouteSatusAdapter!!.setAndUpdateData(stops!!)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Needs both the chosen stops and the route list before drawing. It is called from onMapReady.
     */
    private fun setRouteDataOnMap(){
        if (stops == null) return
        routeData?.let {
            drawRouteOnMap()
        }
    }

    /**
     * Either re-shows the existing markers, or clears old map objects, draws the markers and
     * requests a path through every stop.
     */
    private fun drawRouteOnMap() {
        routeData?.let {
            if (polyLineRoute != null ) {
                startPointMarker?.isVisible = true
                endPointMarker?.isVisible = true
                setUpBottomSheet()
            } else {
                polyLineRoute?.remove()
                startPointMarker?.remove()
                endPointMarker?.remove()
                stopMarkers.forEach {
                    it?.remove()
                }
                // Stop coordinates in list order, passed as the waypoints of the directions
                // request.
                val latLngList: ArrayList<LatLng> = ArrayList()
                for (stop in stops!!) {
                    latLngList.add(LatLng(stop.stopLatitude, stop.stopLongitude))
                }

                // Markers are placed before the request so the stops are visible while the path
                // loads.
                drawMarkers(
                    getPickupStopLatLng(),
                    getDropStopLatLng()
                )

                // The onFinish callback below dismisses this dialog.
                DialogPopup.showLoadingDialog(requireContext(), "Loading route...")
                ApiGoogleDirectionWaypoints(0L,
                    latLngList,
                    resources.getColor(R.color.themeColor),
                    "fixed_routes",
                    object : ApiGoogleDirectionWaypoints.Callback {
                        // Returning true lets the API produce the path options handed to
                        // polylineOptionGenerated.
                        override fun showPath(): Boolean {
                            return true
                        }

                        override fun onPre() {}
                        override fun polylineOptionGenerated(polylineOptions: PolylineOptions) {
                            polylineOption.color(
                                ContextCompat.getColor(
                                    context ?: return,
                                    R.color.themeColor
                                )
                            )
                            // The generated options replace the field wholesale, so the color set
                            // just above does not carry into what onFinish draws.
                            polylineOption = polylineOptions
                        }

                        override fun distanceOfPath(distance: Double, time: String?) {}
                        // Removes any polyline already drawn, adds the generated one, closes the
                        // loading dialog and then sets up the sheet. The sheet's camera fitting
                        // relies on polyLineRoute being set here.
                        override fun onFinish() {
                            if (polylineOption != null) {
                                polyLineRoute?.remove()
                                polyLineRoute = map?.addPolyline(polylineOption)
                                DialogPopup.dismissLoadingDialog()
                                setUpBottomSheet()
                            }
                        }
                    }).execute()
                }
            }
        }

        /**
         * Builds a themed polyline 4 dp wide from the given points, with the pickup prepended and
         * the drop appended. This changes the caller's list in place before the polyline is stored
         * in polyLineRoute.
         */
        private fun drawRoute(
        routePolylineString: MutableList<LatLng>,
        pickupStopLatLng: LatLng,
        dropStopLatLng: LatLng
    ) {
        val polyline = PolylineOptions()
        polyline.color(ContextCompat.getColor(requireContext(), R.color.themeColor))
        routePolylineString.add(0, pickupStopLatLng)
        routePolylineString.add(dropStopLatLng)
        polyline.width(Utils.dpToPx(requireContext(), 4f).toFloat())
        polyline.addAll(routePolylineString)
        this.polyLineRoute = map?.addPolyline(polyline)
        setUpBottomSheet()
    }

    /**
     * Fits the camera to the start and end markers plus every polyline point. A missing marker
     * contributes LatLng(0.0, 0.0) to the bounds.
     */
    private fun animateMapOnPolylineRoute(mapPadding: Int, latLngBoundsPadding: Int) {
        val builder = LatLngBounds.Builder()
        builder.include(startPointMarker?.position?:LatLng(0.0,0.0))
        builder.include(endPointMarker?.position?:LatLng(0.0,0.0))
        for (point in polyLineRoute?.points?: emptyList()) {
            builder.include(point)
        }
        // Bottom padding moves the visible map area above the bottom sheet, and the bounds padding
        // then applies inside that area.
        map?.setPadding(0,0,0,mapPadding)
        map?.animateCamera(
            CameraUpdateFactory.newLatLngBounds(builder.build(), latLngBoundsPadding),
            mapAnimateTimeMS,
            null
        )
    }

    /**
     * Clears the stopMarkers list without removing those markers from the map; drawRouteOnMap
     * removes them beforehand. It then adds one centred marker per stop, followed by the start and
     * end markers.
     */
    private fun drawMarkers(pickupStopLatLng: LatLng, dropStopLatLng: LatLng) {
        stopMarkers.clear()
        for (stop in stops!!) {
            val latLng = getLatLongForMarkers(stop.stopLatitude, stop.stopLongitude)
            val markerOptions = MarkerOptions()
            markerOptions.title(stop.stopName)
            markerOptions.position(latLng)
            // Compared by stopId, so any stop with the same id as the first stop also gets the
            // orange icon. The first stop's marker also opens its info window.
            if(stop.stopId ==  stops!![0].stopId){
                markerOptions.icon(
                    BitmapDescriptorFactory.fromBitmap(
                        CustomMapMarkerCreator.createCustomMarkerBitmap(
                            requireActivity(),
                            null,
                            28f,
                            28f,
                            R.drawable.ic_map_ovel_orange

                        )
                    )
                )
                markerOptions.anchor(0.5f,0.5f)
                    val marker = map?.addMarker(markerOptions)
                    marker!!.showInfoWindow()
                    stopMarkers.add(marker)
            }else{
                markerOptions.icon(
                BitmapDescriptorFactory.fromBitmap(
                    CustomMapMarkerCreator.createCustomMarkerBitmap(
                        requireActivity(),
                        null,
                        28f,
                        28f,
                        R.drawable.ic_map_ovel_gray
                    )
                ))
                markerOptions.anchor(0.5f,0.5f)
                val marker = map?.addMarker(markerOptions)
                stopMarkers.add(marker)
            }
        }

        // Placed over the first stop with the orange drawable and the default anchor, and titled
        // with the first stop's name.
        val source = MarkerOptions()
        source.title(stops!![0].stopName)
        source.position(pickupStopLatLng)
        source.icon(
            BitmapDescriptorFactory.fromBitmap(
                CustomMapMarkerCreator.createCustomMarkerBitmap(
                    requireActivity(),
                    null,
                    30f,
                    30f,
                    R.drawable.ic_map_ovel_orange
                )
            )
        )

        val destination = MarkerOptions()

            destination.title(stops!![(stops!!.size - 1)].stopName)
            destination.position(dropStopLatLng)
            destination.icon(
                BitmapDescriptorFactory.fromBitmap(
                    CustomMapMarkerCreator.createCustomMarkerBitmap(
                        requireActivity(),
                        null,
                        20f,
                        32f,
                        R.drawable.ic_drop_new_grad
                    )
                )
            )
            // Anchors the bottom centre of the drop icon on the point, so the icon stands above
            // the last stop.
            destination.anchor(0.5f,1.0f)


        // Each addMarker result is null while map is null. animateMapOnPolylineRoute then falls
        // back to LatLng(0.0, 0.0).
        startPointMarker = map?.addMarker(source)
        endPointMarker = map?.addMarker(destination)
    }

    private fun getLatLongForMarkers(stopLatitude: Double, stopLongitude: Double): LatLng {
        return LatLng(stopLatitude, stopLongitude)
    }

    /**
     * Uses the first stop. This throws if stops is null or empty.
     */
    fun getPickupStopLatLng():LatLng{
        return LatLng(stops!!.get(0).stopLatitude,stops!!.get(0).stopLongitude)
    }

    /**
     * Uses the last stop. With a single stop, pickup and drop are the same point.
     */
    fun getDropStopLatLng():LatLng{
        return LatLng(stops!!.get(stops!!.size - 1).stopLatitude,stops!!.get(stops!!.size - 1).stopLongitude)
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_route_stops_detail, container, false)
        // The map is a child fragment of the inflated layout. If it is missing, the view is
        // returned without requesting the map, so onMapReady and all route drawing never run.
        val mapFragment: SupportMapFragment =
            childFragmentManager.findFragmentById(R.id.map112) as SupportMapFragment?
                ?: return rootView
        mapFragment.getMapAsync(this)
        return rootView
    }

    /**
     * Only keeps the host when it implements the interface; other hosts are ignored without an
     * error.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is RouteStopsInteractionListener) {
            listener = context
        }
    }

    /**
     * newInstance puts the routes into the arguments as a Serializable, so the list passed in must
     * be serializable. The journey id selects which route's stops are shown.
     */
    companion object {
        private const val ARGCHECKPOINTDATA = "routeData"
        private const val ARG_JOURENY_ID = "journey_id"
        @JvmStatic
        fun newInstance(routeData: List<Routes>, journeyId: Int) =
            RouteStopsDetail().apply {
                arguments = Bundle().apply {
                    // The cast throws ClassCastException if the given List implementation is not
                    // Serializable.
                    putSerializable(ARGCHECKPOINTDATA, routeData as Serializable)
                    putInt(ARG_JOURENY_ID, journeyId)
                }
            }
    }

    interface RouteStopsInteractionListener {
        fun performBackpressed()
    }

    /**
     * Stores the map, disables zoom controls, tilt and the my-location button, and starts at the
     * last saved location. After that it draws the route.
     */
    override fun onMapReady(p0: GoogleMap) {
        map = p0
        map?.let {

            it.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.map_style_json_new))

            it.uiSettings.isZoomControlsEnabled = false
            it.uiSettings.isTiltGesturesEnabled = false
            it.uiSettings.isMyLocationButtonEnabled = false
            it.mapType = GoogleMap.MAP_TYPE_NORMAL
            it.setTrafficEnabled(false)
            // Zoom 14 on the saved coordinates is only the starting view. The bottom sheet
            // callbacks re-fit the camera to the route when the sheet changes state.
            it.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(
                        LocationFetcher.getSavedLatFromSP(
                            requireContext()
                        ), LocationFetcher.getSavedLngFromSP(requireContext())
                    ), 14f
                )
            )
            // Drawing waits for the map because markers and polylines are added through map, and
            // stops must already be set by setData.
            setRouteDataOnMap()
        }
    }
}
