/*
 * Coupon list response that adds the coupons array to the fields inherited from
 * FeedCommonResponse.
 */
package product.clicklabs.jugnoo.driver.retrofit.model

import com.google.gson.annotations.SerializedName

import product.clicklabs.jugnoo.driver.ui.models.FeedCommonResponse

class CouponData (@SerializedName("coupons")  var coupons: ArrayList<Coupons>?) : FeedCommonResponse()
