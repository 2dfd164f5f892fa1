/*
 * Shows a dialog in which the driver confirms letting a rider off at a stop on a fixed route.
 * newInstance packs a Stops, a Riders and an engagement status into the fragment arguments.
 * onViewCreated reads them back and then fills the views from them. The host activity receives
 * cancel and confirm events through Callback, and it also supplies the map of stops used for the
 * pickup and drop rows. Without a Callback host, the cancel controls still dismiss the dialog, but
 * confirm does nothing and the stop rows stay as inflated.
 */
package product.clicklabs.jugnoo.driver.fixedroutes.dialog

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.squareup.picasso.CircleTransform
import com.squareup.picasso.Picasso
import product.clicklabs.jugnoo.driver.Data
import product.clicklabs.jugnoo.driver.R
import product.clicklabs.jugnoo.driver.databinding.DialogFixedRouteOffboardCustomerBinding
import product.clicklabs.jugnoo.driver.datastructure.UserData
import product.clicklabs.jugnoo.driver.retrofit.model.fixedroutes.Riders
import product.clicklabs.jugnoo.driver.retrofit.model.fixedroutes.Stops
import product.clicklabs.jugnoo.driver.utils.Fonts
import product.clicklabs.jugnoo.driver.utils.Utils
import product.clicklabs.jugnoo.driver.utils.gradientText
import java.util.HashMap

class FixedRouteOffboardCustomerDialog: DialogFragment() {

    private val TAG = "FixedRouteOffboardCustomerDialog"

    companion object {
        /**
         * The bundle keys must match the ones read in parseArguments. Stops and Riders are stored
         * with putSerializable, so both types must be Serializable.
         */
        fun newInstance(stop: Stops, rider: Riders, engagementStatus: Int): FixedRouteOffboardCustomerDialog {
            val fragment = FixedRouteOffboardCustomerDialog()

            val bundle = Bundle().apply {
                putSerializable("stop", stop)
                putSerializable("rider", rider)
                putInt("engagement_status", engagementStatus)
            }
            fragment.arguments = bundle

            return fragment
        }
    }

    interface Callback {
        fun onOffboardCustomerDialogDismiss()
        fun onOffboardCustomerConfirmation(stop: Stops, rider: Riders, engagementStatus: Int)
        /**
         * The map is keyed by stop id, and setViews looks up the rider's pickupStopId and
         * dropStopId in it.
         */
        fun getMapOfStops(): HashMap<Int, Stops>?
        fun getUserData(): UserData?
    }

    /**
     * It is set in onAttach only when the host context implements Callback; otherwise it stays
     * null and every call through it is skipped.
     */
    private var callback: Callback? = null
    private var binding: DialogFixedRouteOffboardCustomerBinding? = null

    private var rider: Riders? = null
    private var stop: Stops? = null
    /**
     * These three stay null until parseArguments runs, and the confirm handler checks each of them
     * before forwarding.
     */
    private var engagementStatus: Int? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        when (context) {
            is Callback -> {
                callback = context
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.let { dialog ->
            dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            dialog.window?.setGravity(Gravity.CENTER)
            // A non-cancelable dialog also ignores the back key. In this code, the dialog is
            // closed only by the close icon and the cancel button.
            dialog.setCancelable(false) // stop dismiss on outside touch of dialog
            dialog.window?.setBackgroundDrawableResource(R.color.transparent)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The fade animation is set on the window here, after the dialog and its window exist.
        dialog?.window?.attributes?.windowAnimations = R.style.Animations_LoadingDialogFade
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate because setStyle has to be called before the dialog is
        // created.
        setStyle(STYLE_NORMAL, R.style.CustomDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater,R.layout.dialog_fixed_route_offboard_customer, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // parseArguments must run before setViews, since setViews reads the rider and stop fields
        // it fills.
        parseArguments()
        setViews()
    }

    private fun parseArguments() {
        arguments?.let {
            // getInt returns 0 for a missing key, so engagementStatus is non-null whenever
            // arguments exist. The casts give null for a missing stop or rider.
            stop = it.getSerializable("stop") as Stops?
            rider = it.getSerializable("rider") as Riders?
            engagementStatus = it.getInt("engagement_status")
        }
    }

    /**
     * setViews applies fonts first, then wires the buttons, then fills the rider-dependent
     * content. When rider is null, only fonts and click handlers are set.
     */
    private fun setViews() {
        binding?.apply {
            tvTakeFare.setTypeface(Fonts.mavenMedium(requireContext()), Typeface.BOLD)
            tvFareAmount.setTypeface(Fonts.mavenMedium(requireContext()), Typeface.BOLD)
            tvFareAmountValue.setTypeface(Fonts.mavenMedium(requireContext()), Typeface.BOLD)
            tvDropTime.typeface = Fonts.mavenMedium(requireContext())
            tvCustomerName.setTypeface(Fonts.mavenMedium(requireContext()), Typeface.BOLD)
            tvPickupTime.setTypeface(Fonts.mavenMedium(requireContext()), Typeface.BOLD)
            tvDropoffTime.setTypeface(Fonts.mavenMedium(requireContext()), Typeface.BOLD)
            tvPickup.typeface = Fonts.mavenMedium(requireContext())
            tvDropoff.typeface = Fonts.mavenMedium(requireContext())
            btnCancel.setTypeface(Fonts.mavenMedium(requireContext()), Typeface.BOLD)
            btnConfirm.setTypeface(Fonts.mavenMedium(requireContext()), Typeface.BOLD)

            // The gradient is applied after the text is set, so it styles the cancel label shown
            // here.
            btnCancel.setText(R.string.cancel)
            btnCancel.gradientText(R.color.button_start_color_newui, R.color.button_end_color_newui)
            ivCancel.setOnClickListener {
                dismiss()
                callback?.onOffboardCustomerDialogDismiss()
            }

            btnCancel.setOnClickListener {
                dismiss()
                callback?.onOffboardCustomerDialogDismiss()
            }

            // Confirm forwards only when stop, rider, status and callback are all present. Unlike
            // cancel, it does not dismiss the dialog itself.
            btnConfirm.setOnClickListener {
                stop?.let { stop ->
                    rider?.let { rider ->
                        engagementStatus?.let { engagementStatus ->
                            callback?.onOffboardCustomerConfirmation(stop, rider, engagementStatus)
                        }
                    }
                }
            }
            // A paymentPreference of exactly 1 selects the take-fare texts and hides the cash
            // rows. Any other value selects the prepaid texts and shows the cash rows.
            rider?.let { rider ->

                if(rider.paymentPreference == 1) {
                    tvTakeFare.setText(R.string.home_screen_dialog_tv_take_fare_from_customer)
                    tvFareAmount.setText(R.string.home_screen_dialog_tv_fare_amount)
                    tvCashFareAmout.visibility = View.GONE
                    tvCashFareValue.visibility = View.GONE
                } else {
                    tvTakeFare.setText(R.string.home_screen_dialog_tv_prepaid_customer)
                    tvFareAmount.setText(R.string.home_screen_dialog_tv_prepaid_amount_colon)
                    tvCashFareAmout.visibility = View.VISIBLE
                    tvCashFareValue.visibility = View.VISIBLE

                    // The cash value is always formatted from 0.0 in the rider's currency, so it
                    // never reflects rider.amount.
                    tvCashFareValue.text = Utils.formatCurrencyValue(Data.getCurrencyNullSafety(rider.currency), 0.0)
                }

                tvCustomerName.text = rider.userName
                val currency = Data.getCurrencyNullSafety(rider.currency)
                // The fare row shows rider.amount in both payment branches; only its label text
                // differs.
                tvFareAmountValue.text = Utils.formatCurrencyValue(currency, rider.amount)

                // The map must hold both the pickup and drop stop ids, because each lookup is
                // asserted non-null. A missing id throws instead of leaving the row blank.
                callback?.getMapOfStops()?.let { hashMap ->
                    tvDropTime.text = hashMap[rider.dropStopId]!!.pickupDateTime
                    tvPickupTime.text = hashMap[rider.pickupStopId]!!.pickupTime
                    tvPickup.text = hashMap[rider.pickupStopId]!!.stopName
                    // The drop-off time label uses the drop stop's pickupTime, while tvDropTime
                    // above uses the same stop's pickupDateTime.
                    tvDropoffTime.text = hashMap[rider.dropStopId]!!.pickupTime
                    tvDropoff.text = hashMap[rider.dropStopId]!!.stopName
                }

                // An empty or null image URL skips Picasso and shows the placeholder directly. For
                // a real URL, the same placeholder appears while loading and again if the load
                // fails.
                if(!TextUtils.isEmpty(rider.userImage)) {
                    Picasso.get().load(rider.userImage).transform(CircleTransform())
                        .placeholder(R.drawable.ic_profile_img_placeholder)
                        .error(R.drawable.ic_profile_img_placeholder)
                        .into(ivCustomerImage)
                } else
                    ivCustomerImage.setImageResource(R.drawable.ic_profile_img_placeholder)
            }
        }
    }

}
