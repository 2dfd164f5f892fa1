/*
 * Gson model of the reply to a vehicle services update: a flag, a message and the resulting
 * VehicleServices list, all nullable.
 */
package product.clicklabs.jugnoo.driver.retrofit.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UpdateVehicleServicesResponse {
    @SerializedName("flag")
    @Expose
    var flag: Int? = null

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("vehicle_services")
    @Expose
    var vehicleServices: ArrayList<VehicleServices>? = null
}
