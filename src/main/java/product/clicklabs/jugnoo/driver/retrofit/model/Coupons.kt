/*
 * Gson model for one coupon entry of CouponData. All parameters have defaults, so JSON keys that
 * are absent keep them.
 */
package product.clicklabs.jugnoo.driver.retrofit.model

import com.google.gson.annotations.SerializedName

class Coupons(@SerializedName("coupon_id")  var couponId:Int? = 0,
                       @SerializedName("title") var title: String? = "",
                       @SerializedName("subtitle") var subtitle: String? = "",
                       @SerializedName("description") var description: String? = "",
                       @SerializedName("account_id") var accountId: Int? =0,
                       @SerializedName("discount_percentage") var discountPercentage: Double? =0.0,
                       @SerializedName("discount_maximum") var discountMaximum: Double? = 0.0,
                       @SerializedName("expiry_date") var expiryDate: String ="",
                       var noOfUse :Int = 1)
