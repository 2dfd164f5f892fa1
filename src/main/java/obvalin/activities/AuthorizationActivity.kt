/*
 * Shows an authorization document in a WebView and collects the user's SSN and electronic
 * signature, then submits them to insertCheckerFleet. The submission also sends the consent
 * checkbox state, which can only be changed once the page has finished loading. onCreate sets the
 * layout and then runs view setup, listeners and localized strings in that order. A successful
 * call sets checkerAuthorization to 1. A failed call shows an alert, and only after the user
 * responds sets checkerAuthorization to 0 and registration_status to 6. Both paths store the
 * updated fleet info in appManager, persist it through Dependencies and pass it to
 * LoginDataParser.
 */
package obvalin.activities

import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import kotlinx.android.synthetic.main.activity_obvalin_authorization.*
import obvalin.agent.sdk.R
import obvalin.appdata.Dependencies
import obvalin.appdata.LoginDataParser
import obvalin.appdata.Restring
import obvalin.dialog.AlertDialog
import obvalin.retrofit2.APIError
import obvalin.retrofit2.CommonParams
import obvalin.retrofit2.CommonResponse
import obvalin.retrofit2.RestClient
import obvalin.retrofit2.ResponseResolver
import obvalin.structure.BaseActivity
import obvalin.utility.Transition
import obvalin.utility.Utils

class AuthorizationActivity : BaseActivity() {

    /**
     * setContentView must run before the three setup calls, because every synthetic view reference
     * they use resolves against this layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_obvalin_authorization)

        initView()
        setListener()
        setStrings()
    }

    /**
     * Each text field uses the same Restring key for its floating label and its hint, so the two
     * always show the same wording.
     */
    private fun setStrings() {
        metSignature.setFloatingLabelText(Restring.getString(this, R.string.electronic_signature))
        metSignature.setHint(Restring.getString(this, R.string.electronic_signature))

        metSSN.setFloatingLabelText(Restring.getString(this, R.string.social_security_number))
        metSSN.setHint(Restring.getString(this, R.string.social_security_number))

        tvSSNLabel.text = Restring.getString(this, R.string.enter_your_social_security_number)
        tvSSNDescription.text = Restring.getString(this, R.string.ssn_details_description)
        tvSignatureLabel.text = Restring.getString(this, R.string.include_first_middle_name)
        tvDisclosureHeader.text = Restring.getString(this, R.string.authorization)
        cbAuthorization.text = Restring.getString(this, R.string.please_check_for_consumer_report)
        tvElectronicSignature.text = Restring.getString(this, R.string.electronic_signature)
        btnSubmit.text = Restring.getString(this, R.string.submit)
    }

    private fun setListener() {
        btnSubmit.setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Nothing is sent unless validate returns true, so an empty SSN or
                        // signature never reaches the network call.
                        if (validate())
                            submitAuthorization()
                    }
                }
        )

        llBack.setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Routing the on-screen back control through onBackPressed makes it behave
                        // the same as the system back key.
                        onBackPressed()
                    }
                }
        )

        tvLogout.setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        appManager.askUserToLogout(this@AuthorizationActivity)
                    }
                }
        )
    }

    /**
     * Replaces the default back behaviour with Transition.exit, with no super call.
     */
    override fun onBackPressed() {
        Transition.exit(this)
    }

    /**
     * Because of &&, the signature field is checked only after the SSN field passes, so at most
     * one of the two messages is handed to Utils.isEmpty per tap.
     */
    private fun validate() = !Utils.isEmpty(metSSN, Restring.getString(this, R.string.ssn_can_not_be_empty))
            && !Utils.isEmpty(metSignature, Restring.getString(this, R.string.electronic_signature_can_not_be_empty))

    private fun initView() {
        // The checkbox stays disabled until the document has finished loading
        cbAuthorization.isEnabled = false

        // LOAD_DEFAULT uses the WebView cache when valid and otherwise fetches from the network.
        webDocument.settings.cacheMode = WebSettings.LOAD_DEFAULT
        webDocument.settings.javaScriptEnabled = true
        // The third element of checkerDocumentUrl is the authorization document; the company name
        // is added as a query parameter.
        val documentUrl = appManager.fleetInfo.checkerDocumentUrl.third
        webDocument.loadUrl(documentUrl + "?company_name=" + appManager.fleetInfo.companyName)
        // The WebView stays hidden behind the progress loader until onPageFinished swaps them.
        webDocument.visibility = View.GONE
        pbWebLoader.visibility = View.VISIBLE
        webDocument.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                webDocument.visibility = View.VISIBLE
                pbWebLoader.visibility = View.GONE
                // The checkbox is enabled here, so the user can only give consent after the
                // document is shown.
                cbAuthorization.isEnabled = true
            }
        }
    }

    private fun submitAuthorization() {
        val commonParams = CommonParams.Builder()
        commonParams.add("access_token", Dependencies.getAccessToken(this))
        commonParams.add("signed_name", metSignature.text.toString())
        commonParams.add("ssn_number", metSSN.text.toString())
        // The checkbox state is sent as 1 when checked and 0 otherwise.
        commonParams.add("copy_requested", if(cbAuthorization.isChecked) 1 else 0)

        val apiInterface = RestClient.getApiInterface(this)
        apiInterface.insertCheckerFleet(commonParams.build().map)
            .enqueue(object : ResponseResolver<CommonResponse<*>>(this, true, false) {
                override fun success(commonResponse: CommonResponse<*>) {
                    // The fleet info is read, changed, written back to appManager and saved before
                    // LoginDataParser runs, so the next step sees checkerAuthorization as 1.
                    val fleetInfo = appManager.fleetInfo
                    fleetInfo.checkerAuthorization = 1
                    appManager.fleetInfo = fleetInfo
                    Dependencies.saveFleetInfo(this@AuthorizationActivity, fleetInfo)

                    LoginDataParser(this@AuthorizationActivity).enBundleAndPassData(fleetInfo)
                }

                // The fleet info is left unchanged until the user acts on the alert; only then is
                // the failure state applied.
                override fun failure(error: APIError<*>) {
                    AlertDialog.Builder(this@AuthorizationActivity)
                        .message(error.message)
                        .listener(object : AlertDialog.Listener{
                            override fun performPostAlertAction(purpose: Int, backpack: Bundle?) {
                                val fleetInfo = appManager.fleetInfo
                                fleetInfo.checkerAuthorization = 0
                                // registration_status is set to 6 together with clearing
                                // checkerAuthorization, then saved and passed on just like on
                                // success.
                                fleetInfo.registration_status = 6
                                appManager.fleetInfo = fleetInfo
                                Dependencies.saveFleetInfo(this@AuthorizationActivity, fleetInfo)

                                LoginDataParser(this@AuthorizationActivity).enBundleAndPassData(fleetInfo)
                            }
                        })
                        .build()
                        .show()
                }
            })
    }
}
