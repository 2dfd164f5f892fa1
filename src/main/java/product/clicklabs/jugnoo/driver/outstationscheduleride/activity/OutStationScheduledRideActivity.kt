/*
 * Shows the driver's outstation scheduled rides in a list and lets the driver accept one. onCreate
 * sets up the toolbar and adapter, then loads the list from the server. Tapping the empty-state
 * text or pulling to refresh loads it again. A loaded list is kept in scheduleRideList and handed
 * to the adapter, and the empty-state text is shown whenever the adapter holds no items. Accepting
 * a ride sends its pickup id. On success the row is removed, and after the driver closes the
 * dialog the regular scheduled rides screen opens.
 */
package product.clicklabs.jugnoo.driver.outstationscheduleride.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import product.clicklabs.jugnoo.driver.Data
import product.clicklabs.jugnoo.driver.HomeUtil
import product.clicklabs.jugnoo.driver.JSONParser
import product.clicklabs.jugnoo.driver.R
import product.clicklabs.jugnoo.driver.datastructure.ApiResponseFlags
import product.clicklabs.jugnoo.driver.outstationscheduleride.adapter.OutStationScheduledRidesAdapter
import product.clicklabs.jugnoo.driver.scheduleride.activity.ScheduledRidesActivity
import product.clicklabs.jugnoo.driver.scheduleride.model.ScheduledRideModel
import product.clicklabs.jugnoo.driver.scheduleride.model.ScheduledRidesResponse
import product.clicklabs.jugnoo.driver.ui.api.APICommonCallbackKotlin
import product.clicklabs.jugnoo.driver.ui.api.ApiCommonKt
import product.clicklabs.jugnoo.driver.ui.api.ApiName
import product.clicklabs.jugnoo.driver.ui.models.FeedCommonResponseKotlin
import product.clicklabs.jugnoo.driver.utils.BaseFragmentActivity
import product.clicklabs.jugnoo.driver.utils.DialogPopup

/**
 * Scheduled Rides Activity Kotlin
 */


class OutStationScheduledRideActivity : BaseFragmentActivity(), OutStationScheduledRidesAdapter.Callback {
    /**
     * Stays null when Data.userData was null at creation. The safe-call list updates are then
     * skipped and the empty-state text stays visible.
     */
    private var scheduledRidesAdapter: OutStationScheduledRidesAdapter? = null
    /**
     * Holds the last list received from the server. The accept flow passes it to the adapter, both
     * to remove a row and to reset the list.
     */
    var scheduleRideList: ArrayList<ScheduledRideModel>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_out_station_shedule_ride)
        setToolBar()
        scheduleRideList = ArrayList()
        setAdapter()
        // Hidden until the first load finishes, so the empty message does not appear before any
        // data has arrived.
        findViewById<TextView>(R.id.tvNoScheduledRides).visibility = View.GONE
        getScheduledRidesApi(false)
        // The empty-state text also serves as a retry control for a failed or empty load.
        findViewById<TextView>(R.id.tvNoScheduledRides).setOnClickListener {
            getScheduledRidesApi(false)
        }
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            getScheduledRidesApi(true)
        }
    }
    private fun setToolBar() {
        findViewById<ImageView>(R.id.backBtn).setOnClickListener { onBackPressed() }
        val screenTitle = intent.getStringExtra("screen_title")
        // Falls back to the active scheduled rides title when the launching intent carries no
        // "screen_title" extra.
        findViewById<TextView>(io.paperdb.R.id.title).text = screenTitle ?: getString(R.string.outstation_scheduled_ride_screen_tv_active_scheduled_rides)
    }

    private fun setAdapter() {
        findViewById<RecyclerView>(R.id.rvScheduledRides).layoutManager = LinearLayoutManager(this,
                RecyclerView.VERTICAL, false)
        // The adapter needs the user's currency, so it is created only when user data is present.
        if (Data.userData != null) {
            scheduledRidesAdapter = OutStationScheduledRidesAdapter(Data.userData.currency, this)
            findViewById<RecyclerView>(R.id.rvScheduledRides).adapter = scheduledRidesAdapter
        }
    }

    private fun getScheduledRidesApi(fromSwipe: Boolean) {
        try {
            val params = HashMap<String, String>()
            // Only the second flag depends on fromSwipe: it is false for a pull-to-refresh and
            // true for the initial load and retries. The params map is sent empty.
            val apiCommonKt = ApiCommonKt<ScheduledRidesResponse>(this@OutStationScheduledRideActivity, !fromSwipe, false, true, false, null, false)
            apiCommonKt.execute(params, ApiName.SHOW_OUTSTATION_DRIVER_SCHEDULES, object : APICommonCallbackKotlin<ScheduledRidesResponse>() {
                override fun onSuccess(scheduledRidesResponse: ScheduledRidesResponse?, message: String?, flag: Int) {
                    scheduledRidesResponse?.let {
                        // Any other flag shows the server message and leaves the list and the
                        // empty-state text as they were.
                        if (flag == ApiResponseFlags.ACTION_COMPLETE.kOrdinal) {
                            scheduleRideList = it.scheduledRideModels
                            scheduledRidesAdapter?.setList(it.scheduledRideModels)
                            // Runs after setList, so an empty list from the server makes the
                            // empty-state text visible.
                            setNoScheduledRidesText()
                        } else {
                            DialogPopup.alertPopup(this@OutStationScheduledRideActivity, "", message)
                        }
                    }
                }

                override fun onError(scheduledRidesResponse: ScheduledRidesResponse?, message: String?, flag: Int): Boolean {
                    // On a failed request the text reflects what the adapter already holds. On the
                    // first load that is nothing, so the retry text appears.
                    setNoScheduledRidesText()
                    return false
                }

                override fun onFinish() {
                    super.onFinish()
                    // Stops the refresh spinner after both success and error.
                    findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setNoScheduledRidesText() {
        findViewById<TextView>(R.id.tvNoScheduledRides).visibility = if (scheduledRidesAdapter != null && scheduledRidesAdapter!!.itemCount > 0) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }


    override fun onDeleteScheduleClick(position: Int, scheduledRideModel: ScheduledRideModel) {

    }

    override fun onScheduleRideRequestAcceptClick(position: Int, scheduledRideModel: ScheduledRideModel) {
        val params = HashMap<String, String>()
        params["access_token"] = JSONParser.getAccessTokenPair(this@OutStationScheduledRideActivity).first
        params["pickup_id"] = scheduledRideModel.pickupId.toString()
        HomeUtil.putDefaultParams(params)
        val apiCommonKt = ApiCommonKt<FeedCommonResponseKotlin>(this@OutStationScheduledRideActivity, true, false, false, false, null, false)
        apiCommonKt.execute(params, ApiName.ACCEPT_ACTIVE_SCHEDULE_RIDES, object : APICommonCallbackKotlin<FeedCommonResponseKotlin>() {
            override fun onSuccess(feedCommonResponseKotlin: FeedCommonResponseKotlin?, message: String?, flag: Int) {
                feedCommonResponseKotlin?.let {
                    if (flag == ApiResponseFlags.ACTION_COMPLETE.kOrdinal) {
                        // Removes the accepted row at its adapter position and passes the stored
                        // list along.
                        scheduledRidesAdapter!!.itemRemovedAt(position, scheduleRideList)
                        // The scheduled rides screen opens only after the driver closes the
                        // success dialog.
                        DialogPopup.alertPopupWithListener(this@OutStationScheduledRideActivity, "", message) {
                            startActivity(Intent(this@OutStationScheduledRideActivity, ScheduledRidesActivity::class.java))
                            overridePendingTransition(R.anim.right_in, R.anim.right_out)
                        }
                    } else {
                        // For any flag other than complete, closing the dialog resets the adapter
                        // to the stored list.
                        DialogPopup.alertPopupWithListener(this@OutStationScheduledRideActivity, "", message) { scheduledRidesAdapter?.setList(scheduleRideList) }
                    }
                }
            }

            override fun onError(feedCommonResponseKotlin: FeedCommonResponseKotlin?, message: String?, flag: Int): Boolean {
                // On an error only the message is shown and the list stays unchanged.
                DialogPopup.alertPopup(this@OutStationScheduledRideActivity, "", message)
                return false
            }
        })
    }
}
