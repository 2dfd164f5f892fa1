/*
 * A ride request mapped from JSON by Gson using snake_case keys, plus helpers that turn its fields
 * into display text for a given Context. newInstance parses the JSON and records when the parse
 * happened in startTime. Two requests count as equal when their pickupId matches. The list helpers
 * build bullet lines joined by newlines, with no trailing newline.
 */
package product.clicklabs.jugnoo.driver.scheduleride.model

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.ArrayList
import org.json.JSONArray
import product.clicklabs.jugnoo.driver.HomeActivity
import product.clicklabs.jugnoo.driver.R
import product.clicklabs.jugnoo.driver.retrofit.model.VehicleServices

class ScheduleRideRequest(
        @SerializedName("pickup_id")
        var pickupId: Long?,
        @SerializedName("pickup_address")
        var pickupAddress: String?,
        @SerializedName("pickup_latitude")
        var pickupLatitude: Double?,
        @SerializedName("pickup_longitude")
        var pickupLongitude: Double?,
        @SerializedName("drop_address")
        var dropAddress: String?,
        @SerializedName("drop_latitude")
        var dropLatitude: Double?,
        @SerializedName("drop_longitude")
        var dropLongitude: Double?,
        @SerializedName("pickup_time")
        var pickupTime: String?,
        @SerializedName("return_time")
        var returnTime: String?,
        @SerializedName("timeout_limit")
        var timeoutLimit: Double?,
        @SerializedName("multiple_destinations")
        var multipleDestinations: ArrayList<MultipleDestination>?,
        @SerializedName("vehicle_services")
        var vehicleServices: String?,
        @SerializedName("ride_type")
        var rideType: Int?,
        @SerializedName("driver_fare_estimate")
        var driverFareEstimate: Double? = 0.0,
        @SerializedName("estimated_distance")
        var estimatedDistance: Double? = 0.0
) {

    /**
     * Not a constructor property, so Gson never fills it. Only newInstance sets it, to epoch
     * milliseconds at parse time; requests built any other way keep null.
     */
    var startTime: Long? = null

    companion object {
        fun newInstance(string: String, gson: Gson): ScheduleRideRequest {
            val request = gson.fromJson<ScheduleRideRequest>(string, ScheduleRideRequest::class.java)
            request.startTime = System.currentTimeMillis()
            return request
        }
    }

    /**
     * All other fields are ignored, so requests with the same pickupId are equal even when their
     * details differ. Two requests whose pickupId is null are also equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is ScheduleRideRequest &&
                other.pickupId == this.pickupId
    }

    /**
     * Gives one line per destination: the bullet string, two spaces, then the address. For
     * destinations A and B the result is "<bullet>  A\n<bullet>  B". A null or empty list returns
     * "".
     */
    fun getMultipleDestinationsString(context: Context): String {
        val builder = StringBuilder()
        if (multipleDestinations != null && multipleDestinations!!.size > 0) {
            for (destination: MultipleDestination in this.multipleDestinations!!) {
                if (builder.isNotEmpty()) {
                    builder.append("\n")
                }
                builder.append(context.getString(R.string.bullet_spaces))
                        .append("  ").append(destination.chosenAddress)
            }
        }
        return builder.toString()
    }

    /**
     * vehicleServices holds the text of a JSON array of service ids. Each id is matched against
     * vehicleServicesList, so lines follow the array's order. An id that matches no entry adds
     * nothing. A null list or empty text returns "". Text that is not a valid array makes
     * JSONArray throw JSONException, and a non-numeric element is read as 0 by optInt.
     */
    fun getVehicleServicesString(context: Context, vehicleServicesList: ArrayList<VehicleServices>?): String {
        val builder = StringBuilder()
        if (vehicleServicesList != null) {
            if (!TextUtils.isEmpty(this.vehicleServices)) {
                val array = JSONArray(this.vehicleServices)
                // When the array has length 0 this range is 0..-1, which is empty, so the loop
                // does not run.
                for (i in 0 .. array.length() - 1) {
                    val servicesId = array.optInt(i)

                    for (services in vehicleServicesList) {
                        if (services.id == servicesId) {
                            if (builder.isNotEmpty()) {
                                builder.append("\n")
                            }
                            builder.append(context.getString(R.string.bullet_spaces))
                                    .append("  ").append(services.name)

                        }
                    }

                }
            }

        }
        return builder.toString()
    }

    /**
     * Compares rideType with each RideType's kOrdinal. Any other non-null value falls to the
     * on-demand label, while a null rideType returns "".
     */
    fun getRideTypeName(context: Context): String {
        if (this.rideType != null) {
            return when {
                this.rideType == HomeActivity.RideType.OUTSTATION.kOrdinal -> {
                    context.getString(R.string.scheduled_rides_screen_tv_outstation)
                }
                this.rideType == HomeActivity.RideType.AIRPORT.kOrdinal -> {
                    context.getString(R.string.scheduled_rides_screen_tv_airport_ride)
                }
                this.rideType == HomeActivity.RideType.RENTAL.kOrdinal -> {
                    context.getString(R.string.scheduled_rides_screen_tv_rental)
                }
                else -> {
                    context.getString(R.string.scheduled_rides_screen_tv_ondemand)
                }
            }
        }
        return ""
    }

    class MultipleDestination(
            @SerializedName("chosen_address") @Expose val chosenAddress: String?,
            @SerializedName("latitude") @Expose val latitude: Double?,
            @SerializedName("longitude") @Expose val longitude: Double?)
}
