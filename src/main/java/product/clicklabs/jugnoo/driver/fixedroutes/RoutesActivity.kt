/*
 * Shows the driver the fixed routes returned by the server for their current location and opens
 * the route screen for the one they pick. `routesApi` fetches the list each time the activity
 * resumes and again when the route screen returns RESULT_OK for request code 1012. Each response
 * is read twice: the typed `RoutesData` supplies the route list, while the raw body is parsed as
 * JSON for the flag and server message. `SplashNewActivity.checkIfTrivialAPIErrors` sees the JSON
 * first, before this screen branches on the flag to show an alert, an empty-state text or the
 * list.
 */
package product.clicklabs.jugnoo.driver.fixedroutes

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlin.text.Charsets

import org.json.JSONObject

import product.clicklabs.jugnoo.driver.Data
import product.clicklabs.jugnoo.driver.HomeActivity
import product.clicklabs.jugnoo.driver.HomeUtil
import product.clicklabs.jugnoo.driver.JSONParser
import product.clicklabs.jugnoo.driver.SplashNewActivity
import product.clicklabs.jugnoo.driver.datastructure.ApiResponseFlags
import product.clicklabs.jugnoo.driver.fixedroutes.adapter.RoutesOptionAdapter
import product.clicklabs.jugnoo.driver.retrofit.RestClient
import product.clicklabs.jugnoo.driver.retrofit.model.fixedroutes.Routes
import product.clicklabs.jugnoo.driver.retrofit.model.fixedroutes.RoutesData
import product.clicklabs.jugnoo.driver.retrofit.model.fixedroutes.ShuttleRideStatus
import product.clicklabs.jugnoo.driver.utils.ASSL
import product.clicklabs.jugnoo.driver.utils.AppStatus
import product.clicklabs.jugnoo.driver.utils.BaseFragmentActivity
import product.clicklabs.jugnoo.driver.utils.DialogPopup
import product.clicklabs.jugnoo.driver.utils.Fonts

import production.pickupbarbodas.driver.R

import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response
import retrofit.mime.TypedByteArray

class RoutesActivity : BaseFragmentActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_routes)
        ASSL(this, findViewById<ConstraintLayout>(R.id.clRoutes), 1134, 720, false)
        setToolbar()
    }

    /**
     * Sends back-button clicks to `onClick`, and sets the title text and font on the title view
     * inside `topRl`.
     */
    private fun setToolbar() {
        findViewById<ImageView>(R.id.backBtn).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.topRl).findViewById<AppCompatTextView>(R.id.title).text = getString(R.string.routes_screen_tv_title_routes)
        findViewById<RelativeLayout>(R.id.topRl)
            .findViewById<AppCompatTextView>(R.id.title).typeface = Fonts.mavenMedium(this)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.backBtn -> {
                finish()
            }
        }
    }

    /**
     * Builds a new layout manager and adapter on every call, so each reload replaces the previous
     * list rather than appending to it.
     */
    private fun setRecyclerView(routeList: ArrayList<Routes>) {
        findViewById<RecyclerView>(R.id.rvRoutes).visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.rvRoutes).layoutManager = LinearLayoutManager(this)
        val adapter = RoutesOptionAdapter(object : RoutesOptionAdapter.RouteSelectListener {
            override fun onRouteSelected(route: Routes) {
                // Opens the route with `ShuttleRideStatus.ACCEPTED` and a false flag. Request code
                // 1012 must match the check in `onActivityResult`, or a successful return will not
                // reload the list from there.
                startActivityForResult(
                    FixedRouteHomeActivity.callingIntent(
                        this@RoutesActivity,
                        route,
                        ShuttleRideStatus.ACCEPTED.type, false
                    ), 1012
                )
            }
        })
        findViewById<RecyclerView>(R.id.rvRoutes).adapter = adapter
        adapter.setList(routeList)
    }

    /**
     * Fetching here loads the list when the screen first appears and refreshes it whenever the
     * activity comes back to the foreground. Android calls `onActivityResult` before `onResume`,
     * so a successful return from the route screen reaches `routesApi` through both.
     */
    override fun onResume() {
        super.onResume()
        routesApi()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reload the routes when the fixed route screen finishes successfully
        if (resultCode == RESULT_OK && requestCode == 1012) {
            routesApi()
        }
    }

    /**
     * When offline, only an alert is shown and no request is made. Otherwise a loading dialog
     * stays up until the success or failure callback dismisses it.
     */
    private fun routesApi() {
        if (AppStatus.getInstance(this).isOnline(this)) {
            DialogPopup.showLoadingDialog(this, "")
            val params = HashMap<String, String>()
            params["access_token"] = Data.userData.accessToken
            // Position comes from `HomeActivity.myLocation` and is sent as plain decimal strings
            // alongside the access token and the default params.
            params["latitude"] =
                HomeActivity.myLocation.latitude.toString()
            params["longitude"] =
                HomeActivity.myLocation.longitude.toString()
            HomeUtil.putDefaultParams(params)
            RestClient.getApiServices().getRoutes(params, object : Callback<RoutesData> {
                override fun success(routesResponse: RoutesData, response: Response) {
                    DialogPopup.dismissLoadingDialog()
                    try {
                        // Decodes the raw response bytes as UTF-8 so the flag and message can be
                        // read from JSON. If the body is not a `TypedByteArray`, the cast throws
                        // and control goes to the catch block below.
                        val jsonString = String(
                            (response.body as TypedByteArray).bytes, Charsets.UTF_8
                        )
                        val jObj = JSONObject(jsonString)
                        // Defaults to ACTION_COMPLETE, so a response without a "flag" key is
                        // treated as success and its routes are shown.
                        var flag = ApiResponseFlags.ACTION_COMPLETE.getOrdinal()
                        if (jObj.has("flag")) {
                            flag = jObj.getInt("flag")
                        }
                        val message = JSONParser.getServerMessage(jObj)
                        // When this check returns true, this callback does nothing further with
                        // the response.
                        if (!SplashNewActivity.checkIfTrivialAPIErrors(
                                this@RoutesActivity,
                                jObj, flag, null
                            )
                        ) {
                            when (flag) {
                                ApiResponseFlags.ACTION_FAILED.getOrdinal() -> {
                                    DialogPopup.alertPopup(this@RoutesActivity, "", message)
                                }
                                ApiResponseFlags.ACTION_COMPLETE.getOrdinal() -> {
                                    // A null or empty list shows the no-routes text and hides the
                                    // list, so routes from an earlier load disappear if a reload
                                    // returns none. The heading is hidden in both branches.
                                    if (!routesResponse.routes.isNullOrEmpty()) {
                                        findViewById<AppCompatTextView>(R.id.tvNoRoutes).visibility =
                                            View.GONE
                                        findViewById<AppCompatTextView>(R.id.tvRoutesHeading).visibility =
                                            View.GONE
                                        setRecyclerView(routesResponse.routes as ArrayList<Routes>)
                                    } else {
                                        findViewById<AppCompatTextView>(R.id.tvNoRoutes).visibility =
                                            View.VISIBLE
                                        findViewById<AppCompatTextView>(R.id.tvRoutesHeading).visibility =
                                            View.GONE
                                        findViewById<RecyclerView>(R.id.rvRoutes).visibility =
                                            View.GONE
                                    }
                                }
                                else -> {
                                    // Any flag other than the two handled above shows the server
                                    // message, the same way ACTION_FAILED does.
                                    DialogPopup.alertPopup(this@RoutesActivity, "", message)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Any exception while parsing or updating views ends in the same generic
                        // connection alert used for network failures.
                        e.printStackTrace()
                        DialogPopup.alertPopup(
                            this@RoutesActivity,
                            "",
                            "Connection lost. Please try again later."
                        )
                        DialogPopup.dismissLoadingDialog()
                    }
                }

                // Called for network and HTTP errors. The loading dialog is dismissed before the
                // alert so the two do not overlap.
                override fun failure(error: RetrofitError) {
                    DialogPopup.dismissLoadingDialog()
                    DialogPopup.alertPopup(
                        this@RoutesActivity,
                        "",
                        "Connection lost. Please try again later."
                    )
                }
            })
        } else {
            DialogPopup.alertPopup(
                this,
                "",
                "Check your internet connection."
            )
        }
    }
}
