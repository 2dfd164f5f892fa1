/*
 * Shows the invoice of a completed ride as HTML in a WebView. The HTML comes from an Extras
 * parcelable stored in the intent under its class name. Both the on-screen back control and the
 * system back key go to HomeActivity through performBackAction.
 */
package obvalin.activities

import android.os.Bundle
import android.view.View
import android.webkit.WebView

import kotlinx.android.synthetic.main.activity_tkn_ride_completed_web_view.*

import obvalin.agent.sdk.R
import obvalin.appdata.Dependencies
import obvalin.appdata.Restring
import obvalin.model.Extras
import obvalin.model.FleetInfo
import obvalin.structure.BaseActivity
import obvalin.utility.Transition
import obvalin.utility.Utils

class RideCompletedWebView : BaseActivity(), View.OnClickListener {
    /**
     * Kept as a field so onClick can match the clicked view's id against it.
     */
    private val iBack = R.id.llBack

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tkn_ride_completed_web_view)
        val webViewInVoice = findViewById<WebView>(R.id.webViewInvoice)
        webViewInVoice.settings.javaScriptEnabled = true
        // Both non-null assertions make the activity throw if it starts without extras or without
        // the Extras parcelable.
        val extras = intent.extras!!
        val reqData = extras.getParcelable<Extras>(Extras::class.java.name)!!
        tvTitle.text = Restring.getString(this, R.string.ride_completed)
        // The HTML string is loaded directly with a null base URL, declared as text/html in UTF-8.
        webViewInVoice.loadDataWithBaseURL(null, reqData.invoice_html, "text/html", "utf-8", null)
        Utils.setOnClickListener(this, findViewById(iBack))
    }

    override fun onClick(view: View) {
        when (view.id) {
            iBack -> performBackAction()
        }
    }

    private fun performBackAction() {
        val bundle = Bundle()
        // HomeActivity receives the FleetInfo from Dependencies in a bundle keyed by that class's
        // name.
        bundle.putParcelable(FleetInfo::class.java.name, Dependencies.getFleetInfo(this))
        Transition.transit(this, HomeActivity::class.java, true, bundle)
    }

    override fun onBackPressed() {
        performBackAction()
    }
}
