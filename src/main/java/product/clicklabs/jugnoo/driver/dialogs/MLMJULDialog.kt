/*
 * Shows a full-screen referral dialog with a message and an optional remote image, both passed in
 * as arguments. It offers a refer button that opens ShareActivity and a cancel button. newInstance
 * stores the values under "image" and "message". onViewCreated then sets fonts, fills the views
 * from those arguments and wires the buttons, in that order. Every helper finds its views through
 * requireView, so the helpers can only run once onCreateView has returned the inflated layout.
 */
package product.clicklabs.jugnoo.driver.dialogs

import android.app.Dialog
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import com.squareup.picasso.Picasso
import product.clicklabs.jugnoo.driver.R
import product.clicklabs.jugnoo.driver.ShareActivity
import product.clicklabs.jugnoo.driver.utils.Fonts

class MLMJULDialog : DialogFragment() {
    private lateinit var rootView: View

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE) //Removes title Bar
        return dialog
    }
    override fun onStart() {
        super.onStart()
        dialog?.apply {
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // Back presses and outside taps cannot close the dialog, so only the two buttons
            // below, both of which call dismiss, end it.
            setCancelable(false)
            window?.setBackgroundDrawableResource(R.color.black_translucent)  //Translucent Background around DialogFragment
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.dialog_mlm_jul,container,false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setFonts()
        setData()
        setClickListeners()
    }

    private fun setFonts() {
        requireView().findViewById<AppCompatTextView>(R.id.tvLabel).setTypeface(Fonts.mavenMedium(requireContext()), Typeface.BOLD)
        requireView().findViewById<AppCompatTextView>(R.id.tvCalloutFriends).setTypeface(Fonts.mavenMedium(requireContext()), Typeface.BOLD)
        requireView().findViewById<AppCompatTextView>(R.id.tvReferralMsg).typeface = Fonts.mavenMedium(requireContext())
        requireView().findViewById<AppCompatButton>(R.id.btnRefer).typeface = Fonts.mavenMedium(rootView.context)
        requireView().findViewById<AppCompatButton>(R.id.btnCancel).typeface = Fonts.mavenMedium(rootView.context)

    }

    private fun setData() {
        setLabelText()
        // requireArguments throws if the dialog was built without arguments instead of through
        // newInstance. A missing "message" key gives null, which leaves the text view empty.
        requireView().findViewById<AppCompatTextView>(R.id.tvReferralMsg).text = requireArguments().getString("message")
        val image = requireArguments().getString("image")
        // isEmpty is true for both null and "". In either case no load is started and the image
        // view keeps whatever its layout defines.
        if (!TextUtils.isEmpty(image)) {
            Picasso.get().load(image).into(requireView().findViewById<AppCompatImageView>(R.id.ivReinviteImage))
        }

    }

    private fun setLabelText() {
    }

    private fun setClickListeners() {
        requireView().findViewById<AppCompatButton>(R.id.btnCancel).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<AppCompatButton>(R.id.btnRefer).setOnClickListener {
            // Starts the share screen with the boolean extra for_jul_referral set to true, then
            // dismisses, so the dialog is gone when the user comes back.
            val intent = Intent(requireContext(), ShareActivity::class.java).putExtra("for_jul_referral", true)
            startActivity(intent)
            dismiss()
        }
    }
    companion object {
        @JvmStatic
        fun newInstance(imageUrl: String, message: String): MLMJULDialog =
            MLMJULDialog().apply {
                arguments = Bundle().apply {
                    putString("image", imageUrl)
                    putString("message", message)
                }
            }
    }
}
