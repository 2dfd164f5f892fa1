/*
 * Shows a non-cancelable dialog in which the driver rates a fixed-route rider with stars and
 * optional text, then submits the rating to the rate-the-customer API. newInstance stores the
 * rider and trip addresses in the arguments bundle, and onViewCreated reads them back and fills
 * the views. The hosting context supplies the access token and gets the dismiss notice through
 * Callback, both after cancel and after a successful submit. A failed request leaves the dialog
 * open for another try.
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
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.squareup.picasso.CircleTransform
import com.squareup.picasso.Picasso
import product.clicklabs.jugnoo.driver.R
import product.clicklabs.jugnoo.driver.databinding.DialogShuttleFeedbackLayoutBinding
import product.clicklabs.jugnoo.driver.datastructure.UserData
import product.clicklabs.jugnoo.driver.retrofit.model.fixedroutes.Riders
import product.clicklabs.jugnoo.driver.ui.api.APICommonCallback
import product.clicklabs.jugnoo.driver.ui.api.ApiCommon
import product.clicklabs.jugnoo.driver.ui.api.ApiName
import product.clicklabs.jugnoo.driver.ui.models.FeedCommonResponse
import product.clicklabs.jugnoo.driver.utils.Fonts
import product.clicklabs.jugnoo.driver.utils.Utils
import java.io.Serializable

class FixedRouteRateCustomerDialog : DialogFragment() {
    private val TAG = FixedRouteRateCustomerDialog::class.java.simpleName

    private var callback: Callback? = null

    private var rider: Riders? = null

    private var binding : DialogShuttleFeedbackLayoutBinding? = null
    private var pickupAddress: String? = null
    private var dropAddress: String? = null

    /**
     * Implemented by the hosting context: getUserData provides the access token used for the
     * request, and the dismiss method is called after the dialog has closed itself.
     */
    interface Callback {
        fun onShuttleRateCustomerDialogDismiss()
        fun getUserData(): UserData?
    }

    companion object {
        /**
         * The bundle keys here must match those read back in parseArguments, because the fields
         * are restored from the arguments rather than set directly.
         */
        fun newInstance(rider: Riders?, pickupAddress:String?, dropAddress:String?): FixedRouteRateCustomerDialog {
            return FixedRouteRateCustomerDialog().apply {
                arguments = Bundle().apply {
                    putSerializable("rider", rider as Serializable)
                    putString("pickup_address", pickupAddress)
                    putString("drop_address", dropAddress)
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is only picked up from a host that implements it. Otherwise it stays null,
        // so cancel just dismisses and submit falls through to the retry error toast.
        if (context is Callback) {
            this.callback = context
        }
    }


    override fun onStart() {
        super.onStart()
        dialog?.apply {
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            window?.setGravity(Gravity.CENTER)
            // With cancelation off, back presses and outside taps do nothing, so the dialog closes
            // only through the cancel icon or a successful submit.
            setCancelable(false)
            window?.setBackgroundDrawableResource(R.color.transparent)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.attributes?.windowAnimations = R.style.Animations_LoadingDialogFade
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setStyle(STYLE_NORMAL, android.R.style.Theme_Dialog)
        // A window feature has to be requested before content is added, so this runs ahead of
        // inflating the layout.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_shuttle_feedback_layout, container, false)
        return binding?.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before setViews, which reads the rider and the two addresses for the header
        // text.
        parseArguments()
        setViews()
    }

    private fun parseArguments() {
        arguments?.apply {
            rider = getSerializable("rider") as Riders?
            pickupAddress = getString("pickup_address")
            dropAddress = getString("drop_address")
        }
    }

    private fun setViews() {
        binding?.apply {
            tvCustomerName.setTypeface(Fonts.mavenMedium(requireContext()), Typeface.BOLD)
            tvRateCustomer.setTypeface(Fonts.mavenMedium(requireContext()), Typeface.BOLD)
            tvCustomerTrip.typeface = Fonts.mavenMedium(requireContext())
            tvFeedbackText.setTypeface(Fonts.mavenMedium(requireContext()), Typeface.BOLD)
            etFeedbackText.typeface = Fonts.mavenMedium(requireContext())
            btnSubmit.setTypeface(Fonts.mavenMedium(requireContext()), Typeface.BOLD)
            ivCancel.setOnClickListener {
                dismiss()
                callback?.onShuttleRateCustomerDialogDismiss()
            }
            // Checks run in order: user data first, then rating, then rider. The float rating is
            // truncated, so 3.5 stars sends 3, and 0.5 stars becomes 0, which is rejected below.
            binding!!.btnSubmit.setOnClickListener {
                val givenRating = binding!!.ratingBar.rating.toInt()
                val feedback = binding!!.etFeedbackText.text.toString().trim()
                callback?.getUserData()?.apply {
                    // The labeled return exits the click handler, so no request is sent until at
                    // least one whole star is given.
                    if(givenRating <= 0) {
                        Utils.showToast(requireContext(), getString(R.string.shuttle_home_screen_alert_please_give_some_rating_to_rider))
                        return@setOnClickListener
                    }
                    rider?.apply {
                        rateCustomerAPI(accessToken, engagementId, userId, givenRating, feedback)
                    } ?: Utils.showToast(requireContext(), getString(R.string.alert_some_error_occurred_please_retry))
                } ?: Utils.showToast(requireContext(), getString(R.string.alert_some_error_occurred_please_retry))
            }
            // With no rider, the name, trip text and image are left as the layout defines them.
            rider?.apply {
                binding!!.tvCustomerName.text = userName
                binding!!.tvCustomerTrip.text = getString(R.string.shuttle_home_screen_dialog_tv_trip_from_to_format, pickupAddress, dropAddress )
                // A null or empty image URL skips the network load. Otherwise Picasso crops the
                // image to a circle and shows the placeholder while loading and on failure.
                if (!TextUtils.isEmpty(this.userImage)) {
                    Picasso.get().load(this.userImage)
                        .transform(CircleTransform())
                        .placeholder(R.drawable.ic_profile_img_placeholder)
                        .error(R.drawable.ic_profile_img_placeholder)
                        .into(binding!!.ivCustomerImageFeedback)
                } else {
                    binding!!.ivCustomerImageFeedback.setImageResource(R.drawable.ic_profile_img_placeholder)
                }
            }
        }


        }

    /**
     * Sends the rider's userId as customer_id and marks the request as fixed-route with a constant
     * 1. The feedback may be an empty string after trimming.
     */
    private fun rateCustomerAPI(
        accessToken: String,
        engagementId: Int,
        customerId: Int,
        givenRating: Int,
        feedback: String?
    ) {
        val params = HashMap<String, String?>().apply {
            put("access_token", accessToken)
            put("is_fixed_route", "1")
            put("engagement_id", engagementId.toString())
            put("customer_id", customerId.toString())
            put("customer_id", customerId.toString())
            put("given_rating", givenRating.toString())
            put("feedback", feedback)
        }
        ApiCommon<FeedCommonResponse>(requireActivity()).showLoader(true)
            .execute(params, ApiName.RATE_THE_CUSTOMER,
                object : APICommonCallback<FeedCommonResponse>() {
                    // Success closes the dialog and notifies the host, the same path the cancel
                    // icon takes.
                    override fun onSuccess(t: FeedCommonResponse?, message: String?, flag: Int) {
                        dismiss()
                        callback?.onShuttleRateCustomerDialogDismiss()
                    }

                    // Nothing here dismisses the dialog, so after a failure it stays open and the
                    // driver can submit again.
                    override fun onError(
                        t: FeedCommonResponse?,
                        message: String?,
                        flag: Int
                    ): Boolean {
                        return false
                    }

                })
    }
}
