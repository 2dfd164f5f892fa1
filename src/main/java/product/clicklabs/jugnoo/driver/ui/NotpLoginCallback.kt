/*
 * Handles the server's reply to a login request by reading the raw response body as UTF-8 text,
 * parsing it into a JSONObject and branching on its integer "flag". Error flags show an alert, a
 * customer login opens the customer-app popup, a successful login parses the login data and asks
 * the listener to go home, and a documents-pending reply saves the access token and opens driver
 * setup. The loading dialog passed in is dismissed on every path, and a parse error or network
 * failure ends in the connection-lost alert.
 */
package product.clicklabs.jugnoo.driver.ui

import android.app.Dialog

import org.json.JSONObject

import product.clicklabs.jugnoo.driver.Data
import product.clicklabs.jugnoo.driver.JSONParser
import product.clicklabs.jugnoo.driver.R
import product.clicklabs.jugnoo.driver.SplashNewActivity
import product.clicklabs.jugnoo.driver.datastructure.ApiResponseFlags
import product.clicklabs.jugnoo.driver.retrofit.model.RegisterScreenResponse
import product.clicklabs.jugnoo.driver.utils.DialogPopup
import product.clicklabs.jugnoo.driver.utils.Prefs

import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response
import retrofit.mime.TypedByteArray

/**
 * Handles the login response: shows alerts for error flags, goes to the home screen
 * on successful login, or opens the driver setup when documents must be uploaded.
 */
internal class NotpLoginCallback(
    private val fragment: LoginFragment,
    private val dialogLoading: Dialog?
) : Callback<RegisterScreenResponse> {

    override fun success(registerScreenResponse: RegisterScreenResponse?, response: Response?) {
        try {
            // The body is cast to TypedByteArray. A null response or any other body type throws
            // here, so the catch below shows the connection-lost alert.
            val responseStr = String((response?.getBody() as TypedByteArray).bytes, Charsets.UTF_8)
            var jObj = JSONObject(responseStr)
            // getInt throws when "flag" is missing, which also goes to the catch.
            val flag = jObj.getInt("flag")
            val errorMessage = JSONParser.getServerMessage(jObj)

            // When the shared check returns true, the response counts as handled there, and only
            // the loading dialog is dismissed.
            if (!SplashNewActivity.checkIfTrivialAPIErrors(
                    fragment.requireActivity(),
                    jObj,
                    flag, null
                )
            ) {
                // Each branch compares the flag with the ordinal of an ApiResponseFlags value, and
                // the first match wins.
                if (ApiResponseFlags.INCORRECT_PASSWORD.getOrdinal() == flag) {
                    DialogPopup.alertPopup(fragment.requireActivity(), "", errorMessage)
                } else if (ApiResponseFlags.CUSTOMER_LOGGING_IN.getOrdinal() == flag) {
                    SplashNewActivity.sendToCustomerAppPopup(
                        "Alert",
                        errorMessage,
                        fragment.requireActivity()
                    )
                } else if (ApiResponseFlags.AUTH_NOT_REGISTERED.getOrdinal() == flag) {
                    DialogPopup.alertPopup(fragment.requireActivity(), "", errorMessage)
                } else if (ApiResponseFlags.AUTH_LOGIN_FAILURE.getOrdinal() == flag) {
                    DialogPopup.alertPopup(fragment.requireActivity(), "", errorMessage)
                } else if (ApiResponseFlags.AUTH_VERIFICATION_REQUIRED.getOrdinal() == flag) {
                    // This branch ignores the server message and shows a local string telling the
                    // user the number is not verified.
                    DialogPopup.alertPopup(
                        fragment.requireActivity(), "",
                        fragment.getResources().getString(R.string.otp_screen_alert_no_not_verified)
                    )
                } else if (ApiResponseFlags.AUTH_LOGIN_SUCCESSFUL.getOrdinal() == flag) {
                    // A false result from the update check on the "login" object lets the reply be
                    // parsed as access-token login data from the full response string. After that,
                    // the listener is sent home if one is set.
                    if (!SplashNewActivity.checkIfUpdate(
                            jObj.getJSONObject("login"),
                            fragment.requireActivity()
                        )
                    ) {
                        val jSONParser = JSONParser()
                        jSONParser.parseAccessTokenLoginData(fragment.requireActivity(), responseStr)
                        if (fragment.mListener != null) {
                            fragment.mListener!!.goToHomeScreen()
                        }
                    }

                    if (!SplashNewActivity.checkIfUpdate(
                            jObj.getJSONObject("login"),
                            fragment.requireActivity()
                        )
                    ) {
                        // The fallback for a missing key comes from a boolean resource: false
                        // gives 0 and true gives 1. For example, with no "vehicle_model_enabled"
                        // in login and the resource true, 1 is saved.
                        val vehicleModelEnabled = jObj.getJSONObject("login").optInt(
                            "vehicle_model_enabled",
                            if (!fragment.getResources()
                                    .getBoolean(R.bool.vehicle_model_enabled)
                            ) 0 else 1
                        )
                        Prefs.with(fragment.requireActivity())
                            .save("vehicle_model_enabled", vehicleModelEnabled)
                        // "multiple_vehicles_enabled" falls back to 0 when login lacks it.
                        Data.setMultipleVehiclesEnabled(jObj.getJSONObject("login").optInt("multiple_vehicles_enabled", 0))
                    }
                } else if (ApiResponseFlags.UPLOAD_DOCCUMENT.getOrdinal() == flag) {
                    if (!SplashNewActivity.checkIfUpdate(
                            jObj.getJSONObject("login"),
                            fragment.requireActivity()
                        )
                    ) {
                        val vehicleModelEnabled = jObj.getJSONObject("login").optInt(
                            "vehicle_model_enabled",
                            if (!fragment.getResources()
                                    .getBoolean(R.bool.vehicle_model_enabled)
                            ) 0 else 1
                        )
                        Prefs.with(fragment.requireActivity())
                            .save("vehicle_model_enabled", vehicleModelEnabled)
                        Data.setMultipleVehiclesEnabled(jObj.getJSONObject("login").optInt("multiple_vehicles_enabled", 0))
                        // Date-of-birth input and gender filter settings fall back to integer
                        // resources when login lacks those keys.
                        if (jObj.has("login")) {
                            Prefs.with(fragment.requireActivity())
                                .save(
                                    "driver_dob_input",
                                    jObj.getJSONObject("login").optInt(
                                        "driver_dob_input",
                                        fragment.getResources().getInteger(R.integer.driver_dob_input)
                                    )
                                )
                            Prefs.with(fragment.context)
                                .save(
                                    "driver_gender_filter",
                                    jObj.getJSONObject("login").optInt(
                                        "driver_gender_filter",
                                        fragment.getResources().getInteger(R.integer.driver_gender_filter)
                                    )
                                )
                        }
                    }
                    // getString throws if "access_token" is absent. Driver setup is then skipped,
                    // and the connection-lost alert is shown instead.
                    val accessToken = jObj.getString("access_token")
                    val loginObj = jObj.optJSONObject("login")
                    if (loginObj != null) {
                        loginObj.optInt("req_inactive_drivers", 0)
                    }
                    // The token is stored before the setup screen opens, so setup starts with it
                    // already saved.
                    JSONParser.saveAccessToken(fragment.requireActivity(), accessToken)

                    // The cast fails if the hosting activity is not a DriverSplashActivity, and
                    // that failure is handled by the catch below.
                    val acti = fragment.parentActivity as DriverSplashActivity
                    acti.openDriverSetupFragment(accessToken)
                } else {
                    // Any flag not matched above shows the server's message as it is.
                    DialogPopup.alertPopup(fragment.requireActivity(), "", errorMessage)
                }
                dialogLoading?.dismiss()
            } else {
                dialogLoading?.dismiss()
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            // The alert has its own try because requireActivity throws when the fragment is no
            // longer attached.
            try {
                DialogPopup.alertPopup(
                    fragment.requireActivity(),
                    "",
                    fragment.getResources().getString(R.string.alert_connection_lost_message)
                )
            } catch (e: Exception) {
            }
        }
        // The dialog is dismissed again here so that it also closes after the exception path.
        try {
            dialogLoading?.dismiss()
        } catch (e: Exception) {
        }
    }

    /**
     * Retrofit calls this for network or conversion errors. The dialog is closed and the same
     * connection-lost alert is shown.
     */
    override fun failure(error: RetrofitError?) {
        dialogLoading?.dismiss()
        DialogPopup.alertPopup(
            fragment.requireActivity(),
            "",
            fragment.getResources().getString(R.string.alert_connection_lost_message)
        )
    }
}
