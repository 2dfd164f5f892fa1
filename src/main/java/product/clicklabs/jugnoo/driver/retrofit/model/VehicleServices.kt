/*
 * Gson model of one vehicle service. Its service_type string drives a set of predicates, each
 * comparing it case-insensitively against one fixed value. The combined checks only OR two of
 * those predicates together.
 */
package product.clicklabs.jugnoo.driver.retrofit.model

import com.google.gson.annotations.SerializedName

class VehicleServices {
    @SerializedName("name")
    var name: String? = null

    @SerializedName("id")
    var id: Int? = null

    @SerializedName("service_type")
    var type: String? = null

    @SerializedName("service_id")
    var serviceId: Int? = null

    @SerializedName("vehicle_type")
    var vehicle_type: Int? = null

    /**
     * Unlike the other fields, this defaults to 0, but an explicit null in the JSON still
     * overwrites it.
     */
    @SerializedName("is_active")
    var isActive: Int? = 0


    /**
     * A null type makes every predicate false, so a service with no service_type matches no
     * category. For example, "ON_DEMAND" matches here because case is ignored.
     */
    fun isOnDemand(): Boolean {
        return type != null && type.equals("on_demand", ignoreCase = true)
    }

    /**
     * A single type string can equal only one value, so at most one of the two halves is true.
     */
    fun isRentalOrOutstation(): Boolean{
        return isRental() || isOutStation()
    }

    fun isRental(): Boolean {
        return type != null && type.equals("rental", ignoreCase = true)
    }

    fun isOutStation(): Boolean {
        return type != null && type.equals("out_station", ignoreCase = true)
    }
    fun isAirport(): Boolean {
        return type != null && type.equals("airport_taxi", ignoreCase = true)
    }
    fun isOutstationOrAirport(): Boolean{
        return isOutStation() || isAirport()
    }
    fun isShuttle(): Boolean {
        return type != null && type.equals("shuttle", ignoreCase = true)
    }
    fun isMarketPlace(): Boolean {
        return type != null && type.equals("marketplace", ignoreCase = true)
    }
    fun isDelivery(): Boolean {
        return type != null && type.equals("courier", ignoreCase = true)
    }
    fun isDeliveryCustomer(): Boolean {
        return type != null && type.equals("delivery_customer", ignoreCase = true)
    }

    fun isP2PRental(): Boolean{
        return type != null && type.equals("car_rental", ignoreCase = true)
    }
}
