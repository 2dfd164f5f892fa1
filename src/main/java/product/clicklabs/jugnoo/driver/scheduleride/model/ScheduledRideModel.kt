/*
 * Holds one scheduled ride, filled by Gson from the JSON keys named in each @SerializedName, and
 * turns its raw fields into text for display. Multiple destinations and vehicle services arrive as
 * JSON array strings and are parsed again on every call rather than cached. The vehicle services
 * text also needs a caller-supplied list of VehicleServices to turn ids into names. The ride type
 * label comes from matching the stored int against HomeActivity.RideType ordinals.
 */
package product.clicklabs.jugnoo.driver.scheduleride.model

import android.content.Context
import com.google.gson.annotations.SerializedName
import java.util.ArrayList
import org.json.JSONArray
import product.clicklabs.jugnoo.driver.HomeActivity
import product.clicklabs.jugnoo.driver.R
import product.clicklabs.jugnoo.driver.retrofit.model.VehicleServices

/**
 * Every property is a nullable var. Only the fare estimate and the estimated distance have
 * defaults (0.0), used when Kotlin code omits them.
 */
class ScheduledRideModel (
        // Common attribute
    @SerializedName("pickup_id")
        var pickupId: Long?,
    @SerializedName("user_id")
        var userId: Long?,
    @SerializedName("pool_fare_id")
        var poolFareId: Long?,
    @SerializedName("latitude")
        var pickupLatitude: Double?,
    @SerializedName("longitude")
        var pickupLongitude: Double?,
    @SerializedName("op_drop_latitude")
        var dropLatitude: Double?,
    @SerializedName("op_drop_longitude")
        var dropLongitude: Double?,
    @SerializedName("preferred_payment_mode")
        var preferredPaymentMode: Int?,
    @SerializedName("pickup_location_address")
        var pickupLocationAddress: String?,
    @SerializedName("drop_location_address")
        var dropLocationAddress: String?,
    @SerializedName("pickup_time")
        var pickupTime: String?,
    @SerializedName("return_time")
        var returnTime: String?,
    @SerializedName("multiple_destinations")
        var multipleDestinations: String?,
    @SerializedName("vehicle_services")
        var vehicleServices: String?,
    @SerializedName("user_name")
        var userName: String?,
    @SerializedName("driver_fare_estimate")
        var driverFareEstimate: Double? = 0.0,
    @SerializedName("estimated_distance")
        var estimatedDistance: Double? = 0.0,
    @SerializedName("region_name")
        var regionName: String?,
    @SerializedName("ride_type")
        var rideType: Int?,
        // Airport Ride
    @SerializedName("flight_number")
        var flightNumber:String?
){
        /**
         * Method to return multiple destinations as string
         * @return String
         */
        fun getMultipleDestinationsString(context: Context): String {
                val stringBuilder = StringBuilder()

                // A null or empty string skips parsing and returns an empty string.
                if (multipleDestinations.isNullOrEmpty().not()){

                        // A malformed JSON string makes this constructor throw JSONException,
                        // which is not caught here and reaches the caller.
                        val jsonArray = JSONArray(multipleDestinations)
                        for (i in 0..(jsonArray.length() - 1)){
                                // A newline goes only between entries, so two destinations give
                                // "<bullet>  A\n<bullet>  B" with no trailing newline.
                                if (stringBuilder.isNotEmpty()) stringBuilder.append("\n")
                                stringBuilder.append(context.getString(R.string.bullet_spaces))
                                stringBuilder.append("  ")
                                val jsonObject = jsonArray.optJSONObject(i)
                                // optString gives an empty string when an element has no
                                // "chosen_address" key, so that line shows only the bullet.
                                stringBuilder.append(jsonObject.optString("chosen_address"))
                        }
                }

                return stringBuilder.toString()
        }

        /**
         * Method to return vehicle services as string
         * @return String
         */
        fun getVehicleServicesString(context: Context, vehicleServicesList: ArrayList<VehicleServices>?): String {
                val stringBuilder = StringBuilder()

                // Without the lookup list or the id string, the result is an empty string.
                if (vehicleServicesList != null && vehicleServices.isNullOrEmpty().not()){

                        val jsonArray = JSONArray(vehicleServices)
                        for (j in 0..(jsonArray.length() - 1)){
                                // optInt returns 0 for an entry that is not a number, so that
                                // entry only matches a service whose id is 0.
                                val vehicleServiceId = jsonArray.optInt(j)

                                // Each id scans the whole list, and every match is appended.
                                // Output order follows the JSON array, so ids [3,1] list service 3
                                // before service 1, and a repeated id gives a repeated line.
                                for (k in vehicleServicesList.indices){

                                        val vehicleServiceObj = vehicleServicesList[k]

                                        if (vehicleServiceObj.id != null && vehicleServiceObj.id ==  vehicleServiceId){
                                                if (stringBuilder.isNotEmpty()) stringBuilder.append("\n")
                                                stringBuilder.append(context.getString(R.string.bullet_spaces))
                                                stringBuilder.append("  ")
                                                stringBuilder.append(vehicleServiceObj.name)
                                        }
                                }
                        }
                }

                return stringBuilder.toString()
        }

        /**
         * Method to return the ride type
         * @return String
         */
        fun getRideTypeName(context: Context): String {
                // A null ride type gives an empty string. Any int that matches none of the three
                // ordinals, including unknown values, gets the on-demand label.
                return when(rideType){
                        HomeActivity.RideType.OUTSTATION.kOrdinal -> context.getString(R.string.scheduled_rides_screen_tv_outstation)
                        HomeActivity.RideType.AIRPORT.kOrdinal -> context.getString(R.string.scheduled_rides_screen_tv_airport_ride)
                        HomeActivity.RideType.RENTAL.kOrdinal -> context.getString(R.string.scheduled_rides_screen_tv_rental)
                        null -> ""
                        else -> context.getString(R.string.scheduled_rides_screen_tv_ondemand)
                }
        }
}
