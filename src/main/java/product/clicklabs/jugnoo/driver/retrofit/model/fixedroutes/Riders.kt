/*
 * Gson fills a fixed-route customer from the answer, and Serializable lets the whole object be put
 * into an Intent or Bundle. When the answer omits a field, numbers stay 0 and strings stay null.
 */
package product.clicklabs.jugnoo.driver.retrofit.model.fixedroutes

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * A customer of a fixed-route ride, with the stops where the customer boards and leaves.
 */
class Riders : Serializable {

  @Expose
  @SerializedName("engagement_id")
  var engagementId: Int = 0

  @Expose
  @SerializedName("user_id")
  var userId: Int = 0

  @Expose
  @SerializedName("user_name")
  var userName: String? = null

  @Expose
  @SerializedName("user_image")
  var userImage: String? = null

  @Expose
  @SerializedName("payment_preference")
  var paymentPreference: Int = 0

  @Expose
  @SerializedName("currency")
  var currency: String? = null

  /**
   * Amount is in the currency field above.
   */
  @Expose
  @SerializedName("amount")
  var amount: Double = 0.0

  @Expose
  @SerializedName("pickup_stop_id")
  var pickupStopId: Int = 0

  @Expose
  @SerializedName("drop_stop_id")
  var dropStopId: Int = 0
}
