/*
 * Holds one fixed-route session's fare, tax, route, vehicle and timing values as Gson reads them.
 * Every field is nullable and has a private setter, so other code only reads values that the JSON
 * supplied.
 */
package product.clicklabs.jugnoo.driver.retrofit.model.fixedroutes

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class FixedRouteSession : Serializable {

  @Expose
  @SerializedName("currency")
  var currency: String? = null
    private set

  /**
   * This boxed Double stays null when "driver_fare" is absent, rather than defaulting to 0.0, so
   * callers must check for null before doing arithmetic.
   */
  @Expose
  @SerializedName("driver_fare")
  var driverFare: Double? = null
    private set

  @Expose
  @SerializedName("end_time")
  var endTime: String? = null
    private set

  @Expose
  @SerializedName("journey_date")
  var journeyDate: String? = null
    private set

  @Expose
  @SerializedName("journey_id")
  var journeyId: Int? = null
    private set

  /**
   * Kept as a raw string, and no parsing happens here.
   */
  @Expose
  @SerializedName("metadata")
  var metadata: String? = null
    private set

  @Expose
  @SerializedName("route_id")
  var routeId: Int? = null
    private set

  @Expose
  @SerializedName("session_id")
  var sessionId: Int? = null
    private set

  @Expose
  @SerializedName("start_time")
  var startTime: String? = null
    private set

  @Expose
  @SerializedName("tax")
  var tax: Double? = null
    private set

  @Expose
  @SerializedName("time")
  var time: String? = null
    private set

  @Expose
  @SerializedName("vehicle_no")
  var vehicleNo: String? = null
    private set
}
