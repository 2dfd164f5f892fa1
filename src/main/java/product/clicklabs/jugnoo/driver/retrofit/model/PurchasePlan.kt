package product.clicklabs.jugnoo.driver.retrofit.model

import com.google.gson.annotations.SerializedName

import product.clicklabs.jugnoo.driver.ui.models.FeedCommonResponse

/**
 * The answer to a plan purchase: the plan bought, for how many days, and the wallet balance left.
 */
class PurchasePlan(
    @SerializedName("subscription_id") var subscriptionId: Int = 0,
    @SerializedName("valid_days") var validDays: Int = 0,
    @SerializedName("wallet_balance") var walletBalance: Double = 0.0
) : FeedCommonResponse()
