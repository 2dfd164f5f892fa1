/*
 * Shows the background-check summary in a WebView, using the first element of checkerDocumentUrl,
 * and requires an acknowledgement before opening DisclosureActivity. Opening the screen logs a
 * Firebase event. The checkbox stays disabled until the page finishes loading. Tapping Next while
 * it is unchecked tints the checkbox red and shows a snackbar, and checking it restores the normal
 * tint.
 */
package obvalin.activities

import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import kotlinx.android.synthetic.main.activity_tkn_disclosure.*
import obvalin.agent.sdk.R
import obvalin.appdata.AppManager
import obvalin.appdata.Restring
import obvalin.utility.Log
import obvalin.utility.Transition
import obvalin.utility.Utils
import obvalin.structure.BaseActivity

class BackgroundCheckActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tkn_disclosure)

        // Because the event is logged in onCreate, it is logged again each time the activity is
        // recreated.
        AppManager.getInstance().logFirebaseEvent("open_checkr_authorization")
        initView()
        setListener()
    }

    private fun setListener() {
        btnNext.setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Next only moves forward while the checkbox is ticked; otherwise the user
                        // stays on this screen.
                        if (cbDisclosure.isChecked) {
                            Transition.startActivity(this@BackgroundCheckActivity, DisclosureActivity::class.java)
                        }
                        else {
                            // The red tint stays in place until the checkbox is checked, because
                            // only the change listener resets it.
                            cbDisclosure.buttonTintList = ContextCompat.getColorStateList(this@BackgroundCheckActivity, R.color.red)
                            Utils.snackBar(this@BackgroundCheckActivity, getString(R.string.please_acknowledge_to_proceed))
                        }
                    }
                }
        )
        tvLogout.setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        appManager.askUserToLogout(this@BackgroundCheckActivity)
                    }
                }
        )

        // The tint is reset only on checking; unchecking again does not turn it red until Next is
        // tapped.
        cbDisclosure.setOnCheckedChangeListener { _, isChecked ->
            if(isChecked) {
                cbDisclosure.buttonTintList = ContextCompat.getColorStateList(this@BackgroundCheckActivity, R.color.app_button_normal_color)
            }
        }
    }

    private fun initView() {
        tvDisclosureHeader.text = Restring.getString(this, R.string.background_check)
        cbDisclosure.text =  Restring.getString(this, R.string.i_achknowledge_receipt_of_the_summary)
        btnNext.text = Restring.getString(this, R.string.next_text)

        // The back control is hidden on this screen, so only Next and logout are available as
        // on-screen actions.
        llBack.visibility = View.GONE
        // The checkbox stays disabled until the document has finished loading
        cbDisclosure.isEnabled = false

        webDocument.settings.cacheMode = WebSettings.LOAD_DEFAULT
        webDocument.settings.javaScriptEnabled = true
        // The company name is added as a query parameter, as on the authorization screen.
        val documentUrl = appManager.fleetInfo.checkerDocumentUrl.first
        webDocument.loadUrl(documentUrl + "?company_name=" + appManager.fleetInfo.companyName)
        Log.e("Url", "Checkr Url :: " + webDocument.url)
        webDocument.visibility = View.GONE
        pbWebLoader.visibility = View.VISIBLE
        webDocument.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                webDocument.visibility = View.VISIBLE
                pbWebLoader.visibility = View.GONE
                // Enabling the checkbox only after the page has loaded means the acknowledgement
                // cannot be given before the summary is shown.
                cbDisclosure.isEnabled = true
            }
        }
    }
}
