/*
 * Response model that adds an operator_token string to FeedCommonResponseKotlin; the token stays
 * null when the key is absent.
 */
package product.clicklabs.jugnoo.driver.retrofit.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import product.clicklabs.jugnoo.driver.ui.models.FeedCommonResponseKotlin

class GetOperatorTokenResponse : FeedCommonResponseKotlin() {

    @Expose
    @SerializedName("operator_token")
    var operatorToken: String? = null

}
