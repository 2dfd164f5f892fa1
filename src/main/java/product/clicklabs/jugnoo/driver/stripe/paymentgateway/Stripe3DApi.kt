/*
 * Runs the three server requests behind adding a Stripe card with 3D Secure, and reports each
 * result through Stripe3dCallback. A caller can learn from fetchWalletData whether 3D cards are
 * enabled, fetch the setup client secret with getClientSecretFor3DCardFromServer, then send the
 * card and setup intent id with confirm3DCard. Nothing here enforces that order, and each method
 * stands alone. Every request first checks connectivity, can show a loading dialog that its
 * callbacks dismiss, and sends the signed-in user's access token. Offline state and request errors
 * show an alert on HomeActivity.activity.
 */
package product.clicklabs.jugnoo.driver.stripe.paymentgateway

import android.app.Activity
import android.content.Context

import com.stripe.android.model.Card

import product.clicklabs.jugnoo.driver.Data
import product.clicklabs.jugnoo.driver.HomeActivity
import product.clicklabs.jugnoo.driver.MyApplication
import product.clicklabs.jugnoo.driver.R
import product.clicklabs.jugnoo.driver.datastructure.ApiResponseFlags
import product.clicklabs.jugnoo.driver.stripe.model.StripeCardResponse
import product.clicklabs.jugnoo.driver.stripe.model.WalletModelResponse
import product.clicklabs.jugnoo.driver.ui.api.APICommonCallback
import product.clicklabs.jugnoo.driver.ui.api.APICommonCallbackKotlin
import product.clicklabs.jugnoo.driver.ui.api.ApiCommon
import product.clicklabs.jugnoo.driver.ui.api.ApiCommonKt
import product.clicklabs.jugnoo.driver.ui.api.ApiName
import product.clicklabs.jugnoo.driver.utils.DialogPopup

class Stripe3DApi(private var pContext: Context,private var pStripe3dCallback: Stripe3dCallback) {


    /**
     * The screen that owns this helper implements this interface. The first two methods fire only
     * when the reply flag is ACTION_COMPLETE, while stripe3DEnabled fires on any successful wallet
     * reply.
     */
    interface Stripe3dCallback {
        fun setClientIdFromServer(pClientID: String)
        fun confirm3DCardAdded(stripeCardResponse: StripeCardResponse, responseR: String, fl: Int)
        fun stripe3DEnabled(pIsStripe3DEnable: Boolean = false)
    }

    /*
    * API call for client_key
    * */
    fun getClientSecretFor3DCardFromServer(isProgressBarShow: Boolean = true) {
        if (MyApplication.getInstance().isOnline()) {
            if (isProgressBarShow) {
                // The dialog shows only when isProgressBarShow is true, but both callbacks below
                // dismiss it either way.
                DialogPopup.showLoadingDialog(pContext, pContext.resources.getString(R.string.progress_wheel_tv_loading))
            }
            val params = HashMap<String, String>()
            params["access_token"] = Data.userData.accessToken
            // pContext is cast to Activity here, so a helper built with a non-Activity context
            // throws ClassCastException at this call rather than at construction.
            ApiCommonKt<StripeDTO>(pContext as Activity, true, true, true).execute(params, ApiName.ADD_STRIPE_3D_CARD, object : APICommonCallbackKotlin<StripeDTO>() {
                override fun onSuccess(responseData: StripeDTO, message: String, flag: Int) {
                    DialogPopup.dismissLoadingDialog()
                    // If the flag is anything other than ACTION_COMPLETE, the call stops quietly
                    // after dismissing the dialog, with no client secret and no alert.
                    if (responseData.getFlag() == ApiResponseFlags.ACTION_COMPLETE.getOrdinal()) {
                        pStripe3dCallback.setClientIdFromServer(responseData.pClientKey)
                    }
                }

                override fun onError(responseData: StripeDTO, message: String, flag: Int): Boolean {
                    DialogPopup.dismissLoadingDialog()
                    // Any error reply shows the connectivity alert and returns true from onError.
                    retryDialog(HomeActivity.activity.resources.getString(R.string.alert_check_internet_message))
                    return true
                }
            })
        } else {
            retryDialog(HomeActivity.activity.resources.getString(R.string.alert_check_internet_message))

        }
    }

    /*
    * API call for confirm Card for 3D secure
    * */
    fun confirm3DCard(token: Card?, pStripeIntentId: String?, isProgressBarShow: Boolean = true) {
        if (MyApplication.getInstance().isOnline()) {
            // Both a non-empty setup intent id and a card are required. If either is missing, the
            // alert shows and the method returns before building params, so the !! assertions
            // below cannot fail.
            if (!pStripeIntentId.isNullOrEmpty() && token != null) {
                if (isProgressBarShow) {
                    DialogPopup.showLoadingDialog(pContext, pContext.resources.getString(R.string.progress_wheel_tv_loading))
                }
            } else {
                retryDialog(HomeActivity.activity.resources.getString(R.string.alert_check_internet_message))
                return
            }
            val params = HashMap<String, String>()
            params["access_token"] = Data.userData.accessToken
            params["setup_intent_id"] = pStripeIntentId!!
            // Each card field is sent as text; for example, an expiry month of 7 is sent as "7".
            // The full number and CVC go alongside last_4.
            params["last_4"] = token!!.last4.toString()
            params["card_number"] = token.number.toString()
            params["name_on_card"] = token.name.toString()
            params["cvv"] = token.cvc.toString()
            params["brand"] = token.brand.toString()
            params["exp_month"] = token.expMonth.toString()
            params["exp_year"] = token.expYear.toString()
            // This method always sends is_delete as "0".
            params["is_delete"] = 0.toString()
            ApiCommonKt<StripeCardResponse>(pContext as Activity, true, true, true).execute(params, ApiName.CONFIRM_ADD_STRIPE_3D_CARD, object : APICommonCallbackKotlin<StripeCardResponse>() {
                override fun onSuccess(stripeCardResponse: StripeCardResponse, responseR: String, fl: Int) {
                    DialogPopup.dismissLoadingDialog()
                    // The raw message and flag from the callback are passed on with the parsed
                    // card response.
                    if (stripeCardResponse.getFlag() == ApiResponseFlags.ACTION_COMPLETE.getOrdinal()) {
                        pStripe3dCallback.confirm3DCardAdded(stripeCardResponse, responseR, fl)
                    }
                }

                override fun onError(stripeCardResponse: StripeCardResponse, responseR: String, fl: Int): Boolean {
                    DialogPopup.dismissLoadingDialog()
                    retryDialog(HomeActivity.activity.resources.getString(R.string.alert_check_internet_message))
                    return true
                }
            })
        } else {
            retryDialog(HomeActivity.activity.resources.getString(R.string.alert_check_internet_message))
        }
    }

    /**
     * Every failure path in this class ends here. The alert is built on HomeActivity.activity
     * rather than pContext, with an empty title and the connectivity string resource.
     */
    private fun retryDialog(message: String) {
        DialogPopup.alertPopup(HomeActivity.activity, "",
                HomeActivity.activity.getResources().getString(R.string.alert_check_internet_message))
    }

    /*
   * API call For Wallet
   * */

    fun fetchWalletData(isProgressBarShow: Boolean = true) {
        if (MyApplication.getInstance().isOnline()) {
            if (isProgressBarShow) {
                DialogPopup.showLoadingDialog(pContext, pContext.resources.getString(R.string.progress_wheel_tv_loading))
            }
            val params = HashMap<String, String>()
            params["access_token"] = Data.userData.accessToken
            // This call uses ApiCommon and APICommonCallback rather than the Kotlin variants. The
            // 3D flag is passed on without checking the reply flag.
            ApiCommon<WalletModelResponse>(pContext as Activity).execute(params, ApiName.FETCH_WALLET, object : APICommonCallback<WalletModelResponse>() {
                override fun onSuccess(walletModelResponse: WalletModelResponse, message: String?, faltu: Int) {
                    DialogPopup.dismissLoadingDialog()
                    pStripe3dCallback.stripe3DEnabled(walletModelResponse.is3DCardEnable())

                }

                override fun onError(walletModelResponse: WalletModelResponse?, message: String?, flag: Int): Boolean {
                    DialogPopup.dismissLoadingDialog()
                    // Unlike the other two requests, an error here shows no alert of its own; it
                    // only dismisses the dialog and returns false.
                    return false
                }

                // A click on the request's dialog calls onBackPressed on the hosting activity.
                override fun onDialogClick() {
                    (pContext as Activity).onBackPressed()
                }
            })
        } else {
            retryDialog(HomeActivity.activity.resources.getString(R.string.alert_check_internet_message))
        }
    }
}
