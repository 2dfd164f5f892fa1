/*
 * Gson model of one geofenced charge, whose pAmount values TollDataResponse sums per category.
 */
package product.clicklabs.jugnoo.driver.retrofit.model

import com.google.gson.annotations.SerializedName

data class chargesData(
    @SerializedName("geofence_id")
    var pGeoFenceId: String = "",
    @SerializedName("name")
    var pGeoFenceName: String = "",
    @SerializedName("amount")
    var pAmount: Double = 0.0
)
