package kotlinx.android.synthetic.main.fragment_route_stops_detail.view

import android.view.View
import product.clicklabs.jugnoo.driver.R

/*
 * The views of layout fragment_route_stops_detail, as RouteStopsDetail's synthetic import names
 * them on its root view.
 */
val View.bsEnterDetails: View get() = findViewById(R.id.bsEnterDetails)
