/*
 * Shows a disclosure document in a WebView and lets the user continue to AuthorizationActivity
 * only after ticking an acknowledgement checkbox. onCreate sets the layout, then initView fills
 * the labels through Restring, hides the WebView behind a progress loader and starts loading the
 * document. setListener then wires the buttons and checkbox. The checkbox starts disabled and is
 * enabled only in onPageFinished, when the page is shown, so it cannot be ticked before the
 * document appears.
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
import obvalin.appdata.Restring
import obvalin.structure.BaseActivity
import obvalin.utility.Transition
import obvalin.utility.Utils

class DisclosureActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tkn_disclosure)
        initView()
        setListener()
    }

    private fun setListener() {
        btnNext.setOnClickListener {

            if (cbDisclosure.isChecked) {
                Transition.startActivity(this, AuthorizationActivity::class.java)
            }else{
                // Tapping Next while unchecked tints the checkbox red and shows a snackbar asking
                // the user to acknowledge; no navigation happens.
                cbDisclosure.buttonTintList = ContextCompat.getColorStateList(this, R.color.red)
                Utils.snackBar(this,getString(R.string.please_acknowledge_to_proceed))
            }
        }
        llBack.setOnClickListener { onBackPressed() }
        tvLogout.setOnClickListener { appManager.askUserToLogout(this) }
        // Once the box is checked, its red warning tint is replaced by the normal button colour.
        // Unchecking does not bring the red back.
        cbDisclosure.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked){
                cbDisclosure.buttonTintList = ContextCompat.getColorStateList(this, R.color.app_button_normal_color)
            }
        }

    }

    /**
     * Back goes through Transition.exit instead of the default back behaviour.
     */
    override fun onBackPressed() {
        Transition.exit(this)
    }

    private fun initView(){
        tvDisclosureHeader.text = Restring.getString(this,R.string.disclosure)
        cbDisclosure.text = Restring.getString(this,R.string.i_achknowlodge_receipt_of_the_disclosure)
        btnNext.text = Restring.getString(this,R.string.next_text)
        tvLogout.text = Restring.getString(this,R.string.logout)
        // The checkbox stays disabled until the document has finished loading
        cbDisclosure.isEnabled = false
        webDocument?.settings?.let {
           // LOAD_DEFAULT serves the document from the WebView cache when valid, otherwise from the
           // network.
           it.cacheMode = (WebSettings.LOAD_DEFAULT)
           webDocument.settings.javaScriptEnabled = true
       }
       // The URL is the second value of checkerDocumentUrl with the fleet's company name added as
       // a company_name query parameter.
       webDocument.loadUrl(appManager.fleetInfo.checkerDocumentUrl.second+"?company_name="+appManager.fleetInfo.companyName)
       webDocument.visibility=View.GONE
       pbWebLoader.visibility= View.VISIBLE
       // The client is set after loadUrl is called; its onPageFinished swaps the loader for the
       // page and unlocks the checkbox.
       webDocument!!.webViewClient = object:WebViewClient(){
            override fun onPageFinished(view: WebView, url: String) {
                webDocument.visibility=View.VISIBLE
                pbWebLoader.visibility= View.GONE
                cbDisclosure.isEnabled = true
            }
        }
    }
}
