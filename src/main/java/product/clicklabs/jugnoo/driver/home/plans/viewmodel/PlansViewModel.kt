/*
 * Wraps two backend calls, buying a subscription plan and fetching the wallet balance, behind
 * LiveData that the caller observes. Each public method creates its LiveData field only when it is
 * null, builds a parameter map, starts an ApiCommon request and returns that LiveData at once. The
 * success callback later sets the parsed response into it. Because the LiveData is reused,
 * repeated calls report to the same observers, and a failed request leaves its value as it was.
 */
package product.clicklabs.jugnoo.driver.home.plans.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.util.Locale
import product.clicklabs.jugnoo.driver.Data
import product.clicklabs.jugnoo.driver.JSONParser
import product.clicklabs.jugnoo.driver.retrofit.model.PlanInfo
import product.clicklabs.jugnoo.driver.retrofit.model.PurchasePlan
import product.clicklabs.jugnoo.driver.stripe.model.WalletModelResponse
import product.clicklabs.jugnoo.driver.ui.api.APICommonCallback
import product.clicklabs.jugnoo.driver.ui.api.ApiCommon
import product.clicklabs.jugnoo.driver.ui.api.ApiName

class PlansViewModel : ViewModel() {
    /**
     * Created on the first purchaseSubscription call and never cleared, so every later purchase
     * reports to the same observers.
     */
    private var purchaseSubscriptionLD: MutableLiveData<PurchasePlan>? = null
    private var fetchWalletBalanceLD: MutableLiveData<WalletModelResponse>? = null



    fun purchaseSubscription(
        activity: Activity,
        planInfo: PlanInfo?,
        paymentPref: Int
    ): MutableLiveData<PurchasePlan>? {
        // With no plan, nothing is sent and the caller gets null instead of LiveData.
        if (planInfo == null) {
            return null
        }
        if (null == this.purchaseSubscriptionLD) {
            this.purchaseSubscriptionLD = MutableLiveData()
        }

        val params = HashMap<String, String>()
        params["subscription_id"] = planInfo.subscriptionId.toString()
        params["payment_preference"] = paymentPref.toString()
        params["access_token"] = Data.userData.accessToken
        // At most one of account id or referral code is sent. A positive accountId wins, and the
        // referral code is used only when accountId is zero or less. With neither, only the three
        // base params go out.
        when {
            planInfo.accountId > 0 -> {
                params["account_id"] = planInfo.accountId.toString()
            }
            !planInfo.referralCode.isNullOrEmpty() -> {
                planInfo.referralCode?.let {
                    // Upper-cased with a fixed English locale so device locale case rules cannot
                    // change the code, e.g. "abc12" is sent as "ABC12".
                    params["referral_code"] = it.toUpperCase(Locale.ENGLISH)
                }
            }
        }

        ApiCommon<PurchasePlan>(activity)
            .execute(params, ApiName.PURCHASE_SUBSCRIPTION,
                object: APICommonCallback<PurchasePlan>() {
                    override fun onSuccess(
                        purchasePlan: PurchasePlan?,
                        message: String?,
                        flag: Int
                    ) {
                        // The non-null assertion holds because the field is set before the request
                        // and never reset. A null response body is set as null.
                        this@PlansViewModel.purchaseSubscriptionLD!!.value = purchasePlan
                    }

                    override fun onError(
                        purchasePlan: PurchasePlan?,
                        message: String?,
                        flag: Int
                    ): Boolean {
                        // Nothing is set on error, so observers get no update when the purchase
                        // fails.
                        return false
                    }
                })

        // Returned before the request completes, so the result arrives later through the observer.
        return this.purchaseSubscriptionLD
    }

    fun fetchWalletBalance(activity: Activity): MutableLiveData<WalletModelResponse>? {

        if (null == this.fetchWalletBalanceLD) {
            this.fetchWalletBalanceLD = MutableLiveData()
        }

        val params = HashMap<String, String>()
        // The token comes from JSONParser's stored token pair, while purchaseSubscription reads it
        // from Data.userData.
        params["access_token"] = JSONParser.getAccessTokenPair(activity).first
        ApiCommon<WalletModelResponse>(activity)
            .execute(params, ApiName.FETCH_WALLET,
                object : APICommonCallback<WalletModelResponse>() {
                    override fun onSuccess(
                        walletModelResponse: WalletModelResponse?,
                        message: String?,
                        flag: Int
                    ) {
                        fetchWalletBalanceLD!!.value = walletModelResponse
                    }

                    override fun onError(
                        walletModelResponse: WalletModelResponse?,
                        message: String?,
                        flag: Int
                    ): Boolean {
                        return false
                    }

                })

        return this.fetchWalletBalanceLD
    }
}
