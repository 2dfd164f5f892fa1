/*
 * Builds and shows a four-button contact dialog. One button dials the phone number directly, two
 * start an in-app audio or video call through HippoConfig, and one only closes the dialog.
 * showCallDialog fills the generic show method with localized strings and supplies an anonymous
 * Callback. show inflates the layout, hides empty text views, and wires each button to dismiss the
 * dialog before calling the matching Callback method.
 */
package product.clicklabs.jugnoo.driver.home

import android.app.Activity
import android.app.Dialog
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import com.sydedex.HippoConfig
import product.clicklabs.jugnoo.driver.HippoCallStub
import product.clicklabs.jugnoo.driver.R
import product.clicklabs.jugnoo.driver.datastructure.UserData
import product.clicklabs.jugnoo.driver.utils.Fonts
import product.clicklabs.jugnoo.driver.utils.Utils

object HippoCallDialog {
    /**
     * The phone number is both the positive button's label and the number it dials. The dialog is
     * always cancellable by back press or an outside touch.
     */
    fun showCallDialog(activity: Activity, userData: UserData, name: String, phoneNumber: String, image: String, userIdentifier: String) {
		show(activity, activity.getString(R.string.contact_user_format, name), activity.getString(R.string.carrier_charges_may_apply), activity.getString(R.string.or_call_anonymously), phoneNumber,
				activity.getString(R.string.voice), activity.getString(R.string.video), activity.getString(R.string.cancel),
			true, object : Callback {
			override fun onPositiveClick() {
				Utils.openCallIntent(activity, phoneNumber)
			}

			override fun onNeutralClick() {
				// The literal strings "audio" and "video" are passed unchanged to HippoConfig as
				// the call type.
				initiateHippoCall("audio")

			}

			override fun onNeutral2Click() {
				initiateHippoCall("video")
			}

			override fun onNegativeClick() {

			}

			// Sends a one-element list holding only the other party's userIdentifier. The call key
			// joins a fixed prefix, this driver's identifier and the other party's identifier, so
			// identifiers "D12" and "U7" give "pickupbarbados_D12_U7".
			private fun initiateHippoCall(callType: String) {
				val mobileNo = userIdentifier
				val list = ArrayList<String>()
				list.add(mobileNo)
				// The activity is registered as the call listener before startCall, so call events
				// from this call reach it.
				HippoCallStub.setCallBackListener(activity)
				HippoConfig.getInstance().startCall(activity, callType, "pickupbarbados_" + userData.getUserIdentifier() + "_" + mobileNo,
					userData.getUserIdentifier(), name, list, if (TextUtils.isEmpty(image)) "" else image, userData.userName, userData.userImage)
			}
		})

    }


    /**
     * Has one method per dialog button; each button click calls exactly one of these after the
     * dialog is dismissed.
     */
    interface Callback {
        fun onPositiveClick()
        fun onNeutralClick()
        fun onNeutral2Click()
        fun onNegativeClick()
    }


    /**
     * A null or empty title or message hides its view. A null or empty button text keeps the label
     * from the layout. cancellable controls both back-press and outside-touch dismissal, and a
     * null callback makes every button only close the dialog.
     */
    fun show(activity: Activity, title: String?, message: String?, message2: String?,
             positiveText: String?, neutralText: String?, neutralText2: String?, negativeText: String?,
             cancellable: Boolean, callback: Callback?){

        // A missing view, a failed cast or a null window throws; the catch block only prints the
        // trace, so nothing is shown.
        try {
            // The translucent, no-title theme combined with a 0.6 dim makes only the area behind
            // the dialog darken.
            val dialog = Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar)
            dialog.window!!.setWindowAnimations(R.style.Animations_LoadingDialogFade)
            dialog.setContentView(R.layout.dialog_hippo_call)
            dialog.window!!.setDimAmount(0.6f)
            dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            dialog.setCancelable(cancellable)
            dialog.setCanceledOnTouchOutside(cancellable)

            val tvTitle = dialog.findViewById<View>(R.id.tvTitle) as TextView
            tvTitle.typeface = Fonts.mavenMedium(activity)
            tvTitle.text = title
            tvTitle.visibility = if (TextUtils.isEmpty(title)) View.GONE else View.VISIBLE

            val tvMessage = dialog.findViewById<View>(R.id.tvMessage) as TextView
            tvMessage.typeface = Fonts.mavenRegular(activity)
            tvMessage.text = message
            tvMessage.visibility = if (TextUtils.isEmpty(message)) View.GONE else View.VISIBLE

            val tvMessage2 = dialog.findViewById<View>(R.id.tvMessage2) as TextView
            tvMessage2.typeface = Fonts.mavenRegular(activity)
            tvMessage2.text = message2
            tvMessage2.visibility = if (TextUtils.isEmpty(message2)) View.GONE else View.VISIBLE

            val positive = dialog.findViewById<View>(R.id.bPositive) as Button
            positive.typeface = Fonts.mavenMedium(activity)
            if (!TextUtils.isEmpty(positiveText)) {
                positive.text = positiveText!!
            }

            // The dialog is dismissed before the callback runs, so a callback that opens a dialer
            // or a call screen does not leave this dialog on top.
            positive.setOnClickListener {
                dialog.dismiss()
                callback?.onPositiveClick()
            }

            val neutral = dialog.findViewById<View>(R.id.bNeutral) as Button
            neutral.typeface = Fonts.mavenMedium(activity)
            if (!TextUtils.isEmpty(neutralText)) {
                neutral.text = neutralText!!
            }
            neutral.setOnClickListener {
                dialog.dismiss()
                callback?.onNeutralClick()
            }


            val neutral2 = dialog.findViewById<View>(R.id.bNeutral2) as Button
            neutral2.typeface = Fonts.mavenMedium(activity)
            if (!TextUtils.isEmpty(neutralText2)) {
                neutral2.text = neutralText2!!
            }
            neutral2.setOnClickListener {
                dialog.dismiss()
                callback?.onNeutral2Click()
            }


            val negative = dialog.findViewById<View>(R.id.bNegative) as Button
            negative.typeface = Fonts.mavenMedium(activity)
            if (!TextUtils.isEmpty(negativeText)) {
                negative.text = negativeText!!
            }
            negative.setOnClickListener {
                dialog.dismiss()
                callback?.onNegativeClick()
            }

            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}
