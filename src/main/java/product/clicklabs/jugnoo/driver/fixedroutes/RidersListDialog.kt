/*
 * Builds a translucent dialog that lists riders whose pickup or drop stop matches the active stop,
 * and passes each rider action to the caller's Callback along with that stop and a
 * ShuttleRideStatus type. show creates the dialog, binds its views into this object's lateinit
 * fields, wires the adapter and tab labels, then hands off to updateList. updateList sets up the
 * two tab listeners and renders through checkAndSetData, which gets its rows from getListOfRiders
 * based on the shared isOnboardingList flag. All of this state lives in a singleton, so each show
 * replaces the views and callback of any earlier dialog, and updateList must not run before show
 * has bound the views.
 */
package product.clicklabs.jugnoo.driver.fixedroutes

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import product.clicklabs.jugnoo.driver.R
import product.clicklabs.jugnoo.driver.fixedroutes.adapter.RidersListAdapter
import product.clicklabs.jugnoo.driver.retrofit.model.fixedroutes.Riders
import product.clicklabs.jugnoo.driver.retrofit.model.fixedroutes.RidersData
import product.clicklabs.jugnoo.driver.retrofit.model.fixedroutes.ShuttleRideStatus
import product.clicklabs.jugnoo.driver.retrofit.model.fixedroutes.Stops

// Lists the riders to be on-boarded from or off-boarded at the active stop, switched by the tab selector.
object RidersListDialog {

    /**
     * Reassigned on every show; the back button's listener reads this field when clicked, so it
     * dismisses whichever dialog was shown most recently.
     */
    private var dialog: Dialog? = null
    lateinit var ivBack: AppCompatImageView
    lateinit var tvRides: AppCompatTextView
    lateinit var rvData: RecyclerView
    lateinit var tvNoData: AppCompatTextView
    lateinit var ridesAdapter: RidersListAdapter

    lateinit var callback: Callback
    lateinit var rbOnboarding: AppCompatRadioButton
    lateinit var rbOffboarding: AppCompatRadioButton
    /**
     * Shared tab state: true selects riders by pickupStopId, false by dropStopId. updateList
     * resets it to true on every call.
     */
    var isOnboardingList = true

    fun show(activity: Activity,
             callback: Callback,
             listOfAllRiders: ArrayList<Riders>,
             activeStop : Stops,
             hmAddresses: HashMap<Int, Stops>,
             riders: RidersData?): Dialog {
        dialog = Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar)

        dialog!!.window!!.attributes.windowAnimations = R.style.Animations_BottomInBottomOutSlow
        dialog!!.setContentView(R.layout.dialog_shuttle_riders)
        dialog!!.window!!.attributes.dimAmount = 0.6f
        dialog!!.window!!.attributes.gravity = Gravity.CENTER
        dialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog!!.setCancelable(true)
        // The back key still cancels the dialog, but taps outside it do not; ivBack is the other
        // way to close it.
        dialog!!.setCanceledOnTouchOutside(false)

        // Kept in the object because the adapter's handlers below call through
        // RidersListDialog.callback, so they reach the caller of the latest show.
        this.callback = callback
        // initialising views
        ivBack = dialog!!.findViewById(production.pickupbarbodas.driver.R.id.ivBack)
        tvRides = dialog!!.findViewById(R.id.dialog_fixed_tv_heading)
        rvData = dialog!!.findViewById(R.id.dialog_fixed_rv_rides)
        tvNoData = dialog!!.findViewById(R.id.dialog_fixed_tv_no_data)
        rbOnboarding = dialog!!.findViewById(R.id.dialog_fixed_rb_onboarding)
        rbOffboarding = dialog!!.findViewById(R.id.dialog_fixed_rb_offboarding)

        // Each handler passes the activeStop captured by this show call plus a status: scan and
        // OTP send STARTED, off-board sends ENDED and cancel sends REJECTED_BY_DRIVER.
        ridesAdapter = RidersListAdapter(activity, hmAddresses, object: RidersListAdapter.Callback {
            override fun onScanClick(rider: Riders) {
                // open scan qr verification
                RidersListDialog.callback.openScanQRVerification(activeStop, rider, ShuttleRideStatus.STARTED.type)
            }

            override fun onOffboardClick(rider: Riders) {
                RidersListDialog.callback.onOffboardRiderClicked(activeStop, rider, ShuttleRideStatus.ENDED.type)
            }

            override fun onOTPClick(rider: Riders) {
                // open otp verification
                RidersListDialog.callback.openOTPVerification(activeStop, rider, ShuttleRideStatus.STARTED.type)
            }

            override fun onCancelClick(rider: Riders) {
                // perform cancellation
                RidersListDialog.callback.onCancelRideClicked(activeStop, rider, ShuttleRideStatus.REJECTED_BY_DRIVER.type)
            }
        })

        rvData.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        rvData.adapter = ridesAdapter


        ivBack.setOnClickListener {
            dialog!!.dismiss()
        }

        // on-boarding with counts
        if (riders != null && riders.onboardCustomerCount > 0) {
            rbOnboarding.text = rbOnboarding.context.getString(R.string.shuttle_riders_screen_dialog_tv_onboarding) +
                    " (" + riders.onboardCustomerCount + ")"
        } else {
            rbOnboarding.setText(R.string.shuttle_riders_screen_dialog_tv_onboarding)
        }

        // off-boarding with counts
        if (riders != null && riders.offboardCustomerCount > 0) {
            rbOffboarding.text = rbOffboarding.context.getString(R.string.shuttle_riders_screen_dialog_tv_offboarding) +
                    " (" + riders.offboardCustomerCount + ")"
        } else {
            rbOffboarding.setText(R.string.shuttle_riders_screen_dialog_tv_offboarding)
        }

        updateList(listOfAllRiders, activeStop, hmAddresses, riders)

        dialog!!.show()
        return dialog!!
    }

    /**
     * Sets the radio buttons to match isOnboardingList, because tab changes triggered from code go
     * through this method too. It then shows either the filtered list or the no-data text and
     * returns the number of rows for the current tab.
     */
    private fun checkAndSetData(activeStopId: Int,
                                listOfAllRiders: ArrayList<Riders>,
                                hmAddresses: HashMap<Int, Stops>,
                                ridersItem: RidersData?): Int {
        if (isOnboardingList) {
            // On-board true
            rbOnboarding.isChecked = true
            rbOffboarding.isChecked = false
        } else {
            // Off-board true
            rbOnboarding.isChecked = false
            rbOffboarding.isChecked = true
        }


        val listData = getListOfRiders(activeStopId, listOfAllRiders)
        // When the result is empty the adapter is not updated, so it keeps its previous rows,
        // which stay hidden while rvData is GONE.
        if (listData.size > 0) {
            tvNoData.visibility = View.GONE
            rvData.visibility = View.VISIBLE
            ridesAdapter.setData(isOnboardingList, listData, hmAddresses)
        } else {
            tvNoData.visibility = View.VISIBLE
            rvData.visibility = View.GONE
        }

        // on-boarding with counts
        if (ridersItem != null && ridersItem.onboardCustomerCount > 0) {
            rbOnboarding.text = rbOnboarding.context.getString(R.string.shuttle_riders_screen_dialog_tv_onboarding) +
                    " (" + ridersItem.onboardCustomerCount + ")"
        } else {
            rbOnboarding.setText(R.string.shuttle_riders_screen_dialog_tv_onboarding)
        }

        // off-boarding with counts
        if (ridersItem != null && ridersItem.offboardCustomerCount > 0) {
            rbOffboarding.text = rbOffboarding.context.getString(R.string.shuttle_riders_screen_dialog_tv_offboarding) +
                    " (" + ridersItem.offboardCustomerCount + ")"
        } else {
            rbOffboarding.setText(R.string.shuttle_riders_screen_dialog_tv_offboarding)
        }
        return listData.size
    }


    /**
     * Can be called again on an open dialog with fresh data. It always starts on the on-boarding
     * tab and rebinds both tab listeners to the new arguments.
     */
    fun updateList(listOfAllRiders: ArrayList<Riders>,
                   activeStop : Stops,
                   hmAddresses: HashMap<Int, Stops>,
                   riders: RidersData?) {
        isOnboardingList = true
        // The tabs' listeners are set here, so they use the data this call last received.
        rbOnboarding.setOnClickListener {
            isOnboardingList = true
            checkAndSetData(activeStop.stopId, listOfAllRiders, hmAddresses, riders)
        }
        rbOffboarding.setOnClickListener {
            isOnboardingList = false
            checkAndSetData(activeStop.stopId, listOfAllRiders, hmAddresses, riders)
        }
        val ridersCount = checkAndSetData(activeStop.stopId, listOfAllRiders, hmAddresses, riders)
        // no riders to on-board here, switch to the off-boarding tab
        if (ridersCount == 0) {
            rbOffboarding.performClick()
        }
    }

    /**
     * Filters by the current value of isOnboardingList, keeping input order and any duplicates. It
     * returns a new list and leaves listOfAllRiders unchanged.
     */
    fun getListOfRiders(currentStopId: Int, listOfAllRiders: ArrayList<Riders>): ArrayList<Riders> {
        val listOfRiders = arrayListOf<Riders>()
        for (rider in listOfAllRiders) {
            if (isOnboardingList) {
                if (currentStopId == rider.pickupStopId) {
                    listOfRiders.add(rider)
                }
            } else {
                if (currentStopId == rider.dropStopId) {
                    listOfRiders.add(rider)
                }
            }

        }
        return listOfRiders
    }


    /**
     * Implemented by whoever calls show. Nothing in this object calls refreshList; the other four
     * methods are called from the adapter's handlers.
     */
    interface Callback {
        fun refreshList()
        fun openScanQRVerification(stop: Stops, rider: Riders, engagementStatus: Int)
        fun onOffboardRiderClicked(stop: Stops, rider: Riders, engagementStatus: Int)
        fun openOTPVerification(stop: Stops, rider: Riders, engagementStatus: Int)
        fun onCancelRideClicked(stop: Stops, rider: Riders, engagementStatus: Int)
    }
}
