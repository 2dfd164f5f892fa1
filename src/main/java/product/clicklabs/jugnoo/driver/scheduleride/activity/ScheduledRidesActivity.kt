/*
 * Shows a driver's scheduled rides and car-rental pickup/delivery rides in a pager, with one or
 * two pages depending on which services are enabled in Data.userData. onCreate builds the pager
 * adapter once from checkForEnabledServices. onResume, swipe refreshes and successful actions all
 * call getScheduledRidesApi, whose response updateFragments pushes into the same cached fragment
 * instances. Fragment callbacks for delete, cancel, start and refresh come back here, usually ask
 * for confirmation, then call the matching endpoint. On success they either reload the lists or,
 * for a started ride, open the tracking screen.
 */
package product.clicklabs.jugnoo.driver.scheduleride.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout

import java.util.ArrayList
import java.util.HashMap

import product.clicklabs.jugnoo.driver.Data
import product.clicklabs.jugnoo.driver.R
import product.clicklabs.jugnoo.driver.datastructure.ApiResponseFlags
import product.clicklabs.jugnoo.driver.p2prental.activity.CRPickupDeliveryRideTrackingActivity
import product.clicklabs.jugnoo.driver.p2prental.fragment.CRPickupDeliveryRidesFragment
import product.clicklabs.jugnoo.driver.p2prental.model.CRPickupDeliveryRide
import product.clicklabs.jugnoo.driver.p2prental.model.CarRentalEngagementStatus
import product.clicklabs.jugnoo.driver.scheduleride.adapter.ScheduledRidesFragmentAdapter
import product.clicklabs.jugnoo.driver.scheduleride.fragment.ScheduledRidesFragment
import product.clicklabs.jugnoo.driver.scheduleride.model.ScheduledRideModel
import product.clicklabs.jugnoo.driver.scheduleride.model.ScheduledRidesResponse
import product.clicklabs.jugnoo.driver.ui.api.APICommonCallback
import product.clicklabs.jugnoo.driver.ui.api.APICommonCallbackKotlin
import product.clicklabs.jugnoo.driver.ui.api.ApiCommon
import product.clicklabs.jugnoo.driver.ui.api.ApiCommonKt
import product.clicklabs.jugnoo.driver.ui.api.ApiName
import product.clicklabs.jugnoo.driver.ui.models.FeedCommonResponse
import product.clicklabs.jugnoo.driver.ui.models.FeedCommonResponseKotlin
import product.clicklabs.jugnoo.driver.utils.BaseFragmentActivity
import product.clicklabs.jugnoo.driver.utils.DialogPopup

/**
 * Implements both fragment callbacks, so actions from either page are handled here and can share
 * the one list-loading call.
 */
class ScheduledRidesActivity : BaseFragmentActivity(),
    ScheduledRidesFragment.Callback, CRPickupDeliveryRidesFragment.Callback {

    /**
     * Created on first use. The fragment list it receives is computed at that moment, so a later
     * change in enabled services does not alter the pages until the activity is recreated.
     */
    private var scheduledRidesFragmentAdapter: ScheduledRidesFragmentAdapter? = null
    /**
     * Cached so that the pager page and updateFragments refer to the same instance. It stays null
     * until initScheduledRidesFragment first runs.
     */
    private var scheduledRidesFragment: ScheduledRidesFragment? = null
    /**
     * Cached for the same reason as scheduledRidesFragment: the pager page and updateFragments
     * must reach one shared instance.
     */
    private var crPickupDeliveryRidesFragment: CRPickupDeliveryRidesFragment? = null

    companion object {
        /**
         * openTabPosition defaults to 0, the first page. When only one page exists, ViewPager
         * clamps a larger index to the last page, so passing 1 still shows that single page.
         */
        fun createIntent(context: Context, openTabPosition: Int = 0) = Intent(
            context,
            ScheduledRidesActivity::class.java
        ).putExtra(KEY_OPEN_TAB_POSITION, openTabPosition)

        /**
         * Read back in onCreate to pick the starting page.
         */
        const val KEY_OPEN_TAB_POSITION = "openTabPosition"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before adapter creation, because checkForEnabledServices calls findViewById on
        // the tab layout while the adapter is being built.
        setContentView(R.layout.activity_scheduled_rides)

        setToolBar()

        // Building the adapter also sets the tab layout's visibility as a side effect of
        // checkForEnabledServices.
        findViewById<ViewPager>(R.id.viewPager).adapter = initScheduledRidesFragmentAdapter()
        // Called after the adapter is set so the tabs are created from the adapter's pages.
        findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(findViewById<ViewPager>(R.id.viewPager))
        // Applied last, once the pages exist; a missing extra falls back to the first page.
        findViewById<ViewPager>(R.id.viewPager).currentItem = intent.getIntExtra(KEY_OPEN_TAB_POSITION, 0)

    }

    private fun setToolBar() {
        findViewById<ImageView>(R.id.backBtn).setOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.title).text = getString(R.string.scheduled_rides_screen_tv_scheduled_rides)
    }

    /**
     * Returns the single adapter instance and creates it only on the first call.
     */
    private fun initScheduledRidesFragmentAdapter(): ScheduledRidesFragmentAdapter {
        if (scheduledRidesFragmentAdapter == null) {
            scheduledRidesFragmentAdapter = ScheduledRidesFragmentAdapter(
                this,
                checkForEnabledServices(),
                supportFragmentManager
            )
        }
        return scheduledRidesFragmentAdapter!!
    }

    /**
     * Lazy accessor shared by checkForEnabledServices and updateFragments, so both work on one
     * fragment.
     */
    private fun initScheduledRidesFragment(): ScheduledRidesFragment {
        if (scheduledRidesFragment == null) {
            scheduledRidesFragment = ScheduledRidesFragment.newInstance()
        }
        return scheduledRidesFragment!!
    }

    /**
     * Lazy accessor with the same sharing rule as initScheduledRidesFragment.
     */
    private fun initCRPickupDeliveryRidesFragment(): CRPickupDeliveryRidesFragment {
        if (crPickupDeliveryRidesFragment == null) {
            crPickupDeliveryRidesFragment = CRPickupDeliveryRidesFragment.newInstance()
        }
        return crPickupDeliveryRidesFragment!!
    }

    /**
     * Loads both ride lists in one request. A null swipeRefreshLayout means a plain reload from
     * onResume, an action or a dialog, so the blocking loader is used instead of the swipe
     * spinner.
     */
    private fun getScheduledRidesApi(swipeRefreshLayout: SwipeRefreshLayout? = null) {
        try {
            val params = HashMap<String, String>()

            // Set before the request starts. Each exit path (success, error, or an exception while
            // building the call) turns it back off, so the spinner cannot stay stuck.
            swipeRefreshLayout?.isRefreshing = true

            // The full-screen loader is shown only when not triggered by a swipe refresh
            ApiCommonKt<ScheduledRidesResponse>(
                this@ScheduledRidesActivity,
                swipeRefreshLayout == null,
                showErrorMessage = true
            ).execute(
                params,
                ApiName.SHOW_DRIVER_SCHEDULES,
                object : APICommonCallbackKotlin<ScheduledRidesResponse>() {
                    override fun onSuccess(
                        t: ScheduledRidesResponse?,
                        message: String,
                        flag: Int
                    ) {
                        // Only ACTION_COMPLETE updates the lists. Any other flag shows the server
                        // message and leaves the pages as they were.
                        when (flag) {
                            ApiResponseFlags.ACTION_COMPLETE.kOrdinal -> {
                                updateFragments(t)
                            }
                            else -> {
                                DialogPopup.alertPopup(this@ScheduledRidesActivity, "", message)
                            }
                        }
                        swipeRefreshLayout?.isRefreshing = false
                    }

                    override fun onError(
                        t: ScheduledRidesResponse?,
                        message: String,
                        flag: Int
                    ): Boolean {
                        // Calls updateFragments with no response, so each fragment in use receives
                        // null lists.
                        updateFragments()
                        swipeRefreshLayout?.isRefreshing = false
                        return false
                    }

                })

        } catch (e: Exception) {
            // Catches only exceptions thrown while setting up the call, not failures reported
            // later through onError.
            e.printStackTrace()
            swipeRefreshLayout?.isRefreshing = false
        }
    }

    /**
     * The branch conditions match checkForEnabledServices, so only fragments that are actually in
     * the pager are updated. For example, auto enabled and car rental disabled updates just the
     * scheduled-rides fragment. When both flags are false, the else branch runs and both fragments
     * are updated.
     */
    private fun updateFragments(scheduledRidesResponse: ScheduledRidesResponse? = null) {
        when {
            Data.userData.isAnyAutoServiceEnabled and !Data.userData.isCarRentalEnabled -> {
                initScheduledRidesFragment().updateAdapter(scheduledRidesResponse?.scheduledRideModels)
            }
            !Data.userData.isAnyAutoServiceEnabled and Data.userData.isCarRentalEnabled -> {
                initCRPickupDeliveryRidesFragment().updateAdapter(scheduledRidesResponse?.crPickupDeliveryRides)
            }
            else -> {
                initScheduledRidesFragment().updateAdapter(scheduledRidesResponse?.scheduledRideModels)
                initCRPickupDeliveryRidesFragment().updateAdapter(scheduledRidesResponse?.crPickupDeliveryRides)
            }
        }
    }

    // Tabs are shown only when both services are enabled
    private fun checkForEnabledServices(): ArrayList<Fragment> {
        // The list order fixes the page indexes. Scheduled rides comes first, so
        // KEY_OPEN_TAB_POSITION 1 reaches the car-rental page only when both pages are present.
        // When neither service is enabled, the else branch also shows both pages.
        return when {
            Data.userData.isAnyAutoServiceEnabled and !Data.userData.isCarRentalEnabled -> {
                findViewById<TabLayout>(R.id.tabLayout).visibility = View.GONE
                arrayListOf(initScheduledRidesFragment())
            }
            !Data.userData.isAnyAutoServiceEnabled and Data.userData.isCarRentalEnabled -> {
                findViewById<TabLayout>(R.id.tabLayout).visibility = View.GONE
                arrayListOf(initCRPickupDeliveryRidesFragment())
            }
            else -> {
                findViewById<TabLayout>(R.id.tabLayout).visibility = View.VISIBLE
                arrayListOf(initScheduledRidesFragment(), initCRPickupDeliveryRidesFragment())
            }
        }
    }

    /**
     * Deletion runs only from the confirming button of the dialog; position is not used.
     */
    override fun onDeleteScheduleClick(position: Int, scheduledRideModel: ScheduledRideModel) {
        DialogPopup.alertPopupTwoButtonsWithListeners(
            this@ScheduledRidesActivity,
            getString(R.string.scheduled_rides_screen_alert_are_you_sure_you_want_to_delete_this_schedule),
            {
                // Passes the whole model because deleteScheduleApi needs its pickupId.
                deleteScheduleApi(scheduledRideModel)
            })
    }

    /**
     * Fetches on every resume, including a return from the tracking screen, so ride statuses shown
     * here are reloaded.
     */
    override fun onResume() {
        getScheduledRidesApi()
        super.onResume()
    }

    /**
     * Sends the schedule's pickup_id, with is_driver set to "1", and uses the blocking loader with
     * error messages enabled.
     */
    private fun deleteScheduleApi(scheduledRideModel: ScheduledRideModel) {
        val params = HashMap<String, String>()
        params["pickup_id"] = scheduledRideModel.pickupId.toString()
        params["is_driver"] = 1.toString()

        ApiCommonKt<FeedCommonResponseKotlin>(
            this@ScheduledRidesActivity,
            true,
            showErrorMessage = true
        ).execute(
            params,
            ApiName.REMOVE_PICKUP_SCHEDULE,
            object : APICommonCallbackKotlin<FeedCommonResponseKotlin>() {
                override fun onSuccess(
                    t: FeedCommonResponseKotlin?,
                    message: String,
                    flag: Int
                ) {
                    // A null response body shows nothing, even when a message was returned.
                    t?.let {
                        when (flag) {
                            ApiResponseFlags.ACTION_COMPLETE.kOrdinal -> {
                                DialogPopup.alertPopup(
                                    this@ScheduledRidesActivity,
                                    "",
                                    message
                                )
                                // Reloads the lists after the success popup is shown, so the
                                // deleted schedule disappears.
                                getScheduledRidesApi()
                            }
                            else -> {
                                DialogPopup.alertPopup(
                                    this@ScheduledRidesActivity,
                                    "",
                                    message
                                )
                            }
                        }
                    }
                }

                override fun onError(
                    t: FeedCommonResponseKotlin?,
                    message: String,
                    flag: Int
                ): Boolean {
                    return false
                }

            })
    }

    /**
     * Same reload as onResume, but with the swipe spinner in place of the blocking loader.
     */
    override fun onSwipeScheduledRidesRefresh(swipeRefreshLayout: SwipeRefreshLayout) {
        getScheduledRidesApi(swipeRefreshLayout)
    }

    override fun onCancelCRPickupDeliveryRideClick(
        position: Int,
        crPickupDeliveryRide: CRPickupDeliveryRide
    ) {
        // Cancellation is sent only after the user confirms in this dialog.
        DialogPopup.alertPopupTwoButtonsWithListeners(
            this@ScheduledRidesActivity,
            getString(R.string.scheduled_rides_screen_alert_are_you_sure_you_want_to_cancel_this_car_rental_pickup_delivery_ride),
            {
                cancelCRPickupDeliveryRideApi(crPickupDeliveryRide)
            })
    }

    override fun onStartCRPickupDeliveryRideClick(
        position: Int,
        crPickupDeliveryRide: CRPickupDeliveryRide
    ) {
        // Only PAID (waiting for pickup) and DROP_PENDING (waiting for drop) rides can be started
        // from this screen.
        if (crPickupDeliveryRide.engagementStatus == CarRentalEngagementStatus.PAID.pEngagementStatus
            || crPickupDeliveryRide.engagementStatus == CarRentalEngagementStatus.DROP_PENDING.pEngagementStatus
        ) {
            // The positive button starts the ride; the cancel button does nothing.
            DialogPopup.alertPopupTwoButtonsWithListeners(
                this@ScheduledRidesActivity,
                "",
                getString(R.string.scheduled_rides_screen_alert_please_reach_the_pickup_location_and_start_the_ride),
                getString(R.string.start_ride),
                getString(R.string.cancel),
                {
                    startCRPickupDeliveryRideApi(crPickupDeliveryRide)
                },
                { },
                false,
                false
            )
        } else {
            // RIDE_STARTED gets a "journey not completed" message. Every other status that cannot
            // be started gets the "wait for payment" message.
            val message =
                if (crPickupDeliveryRide.engagementStatus == CarRentalEngagementStatus.RIDE_STARTED.pEngagementStatus) {
                    getString(R.string.scheduled_rides_screen_alert_customer_journey_is_not_completed_yet_please_wait)
                } else {
                    getString(R.string.scheduled_rides_screen_alert_please_wait_for_customer_payment)
                }
            DialogPopup.alertPopupTwoButtonsWithListeners(
                this@ScheduledRidesActivity,
                "",
                message,
                getString(R.string.scheduled_rides_screen_tv_refresh),
                getString(R.string.cancel),
                {
                    // The refresh button reloads the lists so the driver can see whether the
                    // status has moved on to a startable one.
                    getScheduledRidesApi()
                },
                { },
                false,
                false
            )
        }
    }

    /**
     * Car-rental page refresh uses the same combined request as the scheduled-rides page.
     */
    override fun onSwipeCRPickupDeliveryRidesRefresh(swipeRefreshLayout: SwipeRefreshLayout) {
        getScheduledRidesApi(swipeRefreshLayout)
    }

    /**
     * Does nothing when Data.userData is null, since the access token comes from it.
     */
    private fun cancelCRPickupDeliveryRideApi(crPickupDeliveryRide: CRPickupDeliveryRide) {
        if (Data.userData == null) {
            return
        }
        val params = HashMap<String, String>()
        params["access_token"] = Data.userData.accessToken
        params["engagement_id"] = crPickupDeliveryRide.engagementId.toString()
        ApiCommon<FeedCommonResponse>(this@ScheduledRidesActivity).execute(
            params,
            ApiName.CR_CANCEL_RIDE,
            object : APICommonCallback<FeedCommonResponse>() {
                override fun onSuccess(
                    t: FeedCommonResponse,
                    message: String?,
                    flag: Int
                ) {
                    // The server message is shown for every flag, but the lists are reloaded only
                    // on ACTION_COMPLETE.
                    DialogPopup.alertPopup(this@ScheduledRidesActivity, "", message)
                    when (flag) {
                        ApiResponseFlags.ACTION_COMPLETE.kOrdinal -> {
                            getScheduledRidesApi()
                        }
                    }
                }

                override fun onError(
                    t: FeedCommonResponse,
                    message: String,
                    flag: Int
                ): Boolean {
                    return false
                }

            })
    }

    /**
     * Returns early when Data.userData is null, as cancelCRPickupDeliveryRideApi does.
     */
    private fun startCRPickupDeliveryRideApi(crPickupDeliveryRide: CRPickupDeliveryRide) {
        if (Data.userData == null) {
            return
        }
        val params = HashMap<String, String>()
        params["access_token"] = Data.userData.accessToken
        params["engagement_id"] = crPickupDeliveryRide.engagementId.toString()
        ApiCommon<FeedCommonResponse>(this@ScheduledRidesActivity).execute(
            params,
            ApiName.CR_START_RIDE,
            object : APICommonCallback<FeedCommonResponse>() {
                override fun onSuccess(
                    t: FeedCommonResponse,
                    message: String?,
                    flag: Int
                ) {
                    when (flag) {
                        ApiResponseFlags.ACTION_COMPLETE.kOrdinal -> {
                            // Further work waits until the user dismisses the success popup.
                            DialogPopup.alertPopupWithListener(
                                this@ScheduledRidesActivity,
                                "",
                                message
                            ) {
                                // Moves the local copy to its started status so the tracking
                                // screen receives it without a refetch: PAID becomes
                                // PICKUP_STARTED and DROP_PENDING becomes DROP_STARTED. Any other
                                // status is passed on unchanged.
                                if (crPickupDeliveryRide.engagementStatus == CarRentalEngagementStatus.PAID.pEngagementStatus) {
                                    crPickupDeliveryRide.engagementStatus =
                                        CarRentalEngagementStatus.PICKUP_STARTED.pEngagementStatus
                                } else if (crPickupDeliveryRide.engagementStatus == CarRentalEngagementStatus.DROP_PENDING.pEngagementStatus) {
                                    crPickupDeliveryRide.engagementStatus =
                                        CarRentalEngagementStatus.DROP_STARTED.pEngagementStatus
                                }
                                openCRPickupDeliveryRideTrackingActivity(crPickupDeliveryRide)
                            }
                        }
                        else -> {
                            // A failed start flag shows the message and leaves the ride's status
                            // untouched.
                            DialogPopup.alertPopup(this@ScheduledRidesActivity, "", message)
                        }
                    }
                }

                override fun onError(
                    t: FeedCommonResponse,
                    message: String,
                    flag: Int
                ): Boolean {
                    return false
                }

            })
    }

    /**
     * Hands the ride, with the status already updated by the caller, to the tracking screen's
     * intent factory.
     */
    private fun openCRPickupDeliveryRideTrackingActivity(crPickupDeliveryRide: CRPickupDeliveryRide) {
        startActivity(
            CRPickupDeliveryRideTrackingActivity.createIntent(
                this@ScheduledRidesActivity,
                crPickupDeliveryRide
            )
        )
    }
}
