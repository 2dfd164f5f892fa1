/*
 * Gson walks the nested responses and request_response objects to reach the practice request's
 * engagement id.
 */
package product.clicklabs.jugnoo.driver.retrofit.model

import com.google.gson.annotations.SerializedName

/**
 * The driver tutorial: the practice request it shows (its engagement).
 */
class TourResponseModel(@SerializedName("responses") val responses: Responses) {
    class Responses(@SerializedName("request_response") val requestResponse: RequestResponse)
    class RequestResponse(@SerializedName("engagement_id") val engagementId: Int)
}
