/*
 * Parses the 3D card setup reply, mapping client_secret onto pClientKey beside the shared response
 * flag.
 */
package product.clicklabs.jugnoo.driver.stripe.paymentgateway

import com.google.gson.annotations.SerializedName

import product.clicklabs.jugnoo.driver.ui.models.FeedCommonResponseKotlin

data class StripeDTO(
        @SerializedName("client_secret")
        var pClientKey: String
) : FeedCommonResponseKotlin()
