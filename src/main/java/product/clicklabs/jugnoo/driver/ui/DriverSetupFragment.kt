/*
 * Shows a single centred text, built in code rather than from a layout, asking for documents.
 * newInstance stores the access token in the fragment's arguments, which survive recreation.
 */
package product.clicklabs.jugnoo.driver.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import product.clicklabs.jugnoo.driver.R

/**
 * The driver setup of the wider program (documents to upload), in its plainest form: what it asks
 * for. It holds the access token the login gave, for its calls.
 */
class DriverSetupFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val textView = TextView(inflater.context)
        // A fixed id lets this view be found, and its state saved, by that id.
        textView.id = R.id.textViewDriverSetup
        textView.gravity = Gravity.CENTER
        textView.setText(R.string.driver_setup_screen_tv_upload_documents)
        return textView
    }

    companion object {
        const val KEY_ACCESS_TOKEN = "access_token"

        /**
         * Create the fragment through newInstance, not the bare constructor, so the token is under
         * KEY_ACCESS_TOKEN in its arguments.
         */
        fun newInstance(accessToken: String) = DriverSetupFragment().apply {
            arguments = Bundle().apply { putString(KEY_ACCESS_TOKEN, accessToken) }
        }
    }
}
