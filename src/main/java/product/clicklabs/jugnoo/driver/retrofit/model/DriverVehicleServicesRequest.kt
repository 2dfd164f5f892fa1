/*
 * Request body that sends the vehicle_services list together with the fields inherited from
 * HomeUtil.DefaultParams.
 */
package product.clicklabs.jugnoo.driver.retrofit.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import product.clicklabs.jugnoo.driver.HomeUtil

class DriverVehicleServicesRequest (

        @Expose
        @SerializedName("vehicle_services")
        var vehicleServices: ArrayList<VehicleServices>?

) : HomeUtil.DefaultParams()
