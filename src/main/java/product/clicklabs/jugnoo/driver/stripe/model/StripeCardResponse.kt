/*
 * Gson reads the cards array into Card objects, each with its id, last four digits, brand and
 * expiry month and year as strings; cards is null when absent.
 */
package product.clicklabs.jugnoo.driver.stripe.model

import com.google.gson.annotations.SerializedName

import product.clicklabs.jugnoo.driver.ui.models.FeedCommonResponseKotlin

/**
 * The driver's saved cards after one was added.
 */
class StripeCardResponse(@SerializedName("cards") var cards: ArrayList<Card>?) : FeedCommonResponseKotlin() {

    class Card(
        @SerializedName("card_id") var cardId: String?,
        @SerializedName("last_4") var last4: String?,
        @SerializedName("brand") var brand: String?,
        @SerializedName("exp_month") var expMonth: String?,
        @SerializedName("exp_year") var expYear: String?
    )
}
