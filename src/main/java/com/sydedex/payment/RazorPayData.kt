/*
 * Carries the fields of a Razorpay payment order as one Serializable value, where each annotated
 * property is mapped to a snake_case JSON key by Gson.
 */
package com.sydedex.payment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class RazorPayData(
    @SerializedName("order_id") @Expose var orderId :String? = null,

    @SerializedName("reference_id") @Expose var referenceId :String? = null,

    @SerializedName("phone_no") @Expose var phoneNo: String? = null,

    @SerializedName("user_email") @Expose var userEmail: String? = null,

    @SerializedName("description") @Expose var description: String? = null,

    @SerializedName("auth_order_id") @Expose var authOrderId : String? = null,

    var amount: Double = 0.0,

    @SerializedName("currency") @Expose var currency: String? = null,

    @SerializedName("name") @Expose var name: String? = null
) : Serializable
