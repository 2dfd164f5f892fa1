package product.clicklabs.jugnoo.driver.datastructure

import com.google.android.gms.maps.model.LatLng
import product.clicklabs.jugnoo.driver.utils.Utils

/**
 * A ride request or engaged customer as the driver holds it, built from a request push. Flags
 * that come as 0/1 codes stay Int; reverseBid and bidPlaced are also read as Booleans.
 */
class CustomerInfo(
    val engagementId: Int,
    val preferredPaymentMode: Int,
    val userId: Int,
    /** Where the request is: the push's latitude/longitude. */
    val requestlLatLng: LatLng,
    /** Local time ("yyyy-MM-dd HH:mm:ss") when the request stops waiting for the driver. */
    val endTime: String,
    val address: String,
    val referenceId: Int,
    val fareFactor: Double,
    @Volatile var status: Int,
    val isPooled: Int,
    val isDelivery: Int,
    val isGoodsDelivery: Int,
    val totalDeliveries: Int,
    val customerToPay: Double,
    val name: String,
    val dryDistance: Double,
    deliveryFare: Double,
    /** Where the customer was when requesting: the push's current_latitude/current_longitude. */
    val currentLatLng: LatLng,
    val estimatedDriverFare: String,
    /** The drop points of a delivery, in order. */
    val deliveryAddress: ArrayList<String>,
    val estimatedDist: Double,
    val currencyUnit: String,
    reverseBid: Int,
    bidPlaced: Int,
    var bidValue: Double,
    val initialBidValue: Double,
    val estimatedTripDistance: Double,
    val pickupTime: String,
    /** The rental package text ("2 hours 15 mins | Max 40 km | $50"), empty for other rides. */
    val rentalInfo: String,
    val incrementPercent: Double,
    val stepSize: Int,
    val pickupAddress: String,
    val dropAddress: String,
    /** Local time the request started, "yyyy-MM-dd HH:mm:ss". */
    val startTime: String,
    val bidCreatedAt: String,
    val multiDestCount: Int,
    /** The requested vehicle services joined by ", ", or null when none were asked. */
    val services: String?,
    val rideType: Int,
    val customerNotes: String,
    val vendorMessage: String,
    val totalRides: String,
    val rating: String,
    val returnTrip: Int,
    val vehicleTypeName: String,
    val isPerfectRide: Int,
    val showDriverExtraFare: Int,
    val estimatedDriverBaseFare: String,
    val estimatedDriverExtraFare: String,
    val estimatedDriverTripDistance: String
) {

    /** The cash to collect on a delivery, as text: "0" when there is none. */
    val cashOnDelivery: String = Utils.getDecimalFormat().format(deliveryFare)

    /** A reverse-bid request asks the driver to name a fare. */
    val isReverseBid: Boolean = reverseBid == 1

    /** Whether the driver has already placed a bid on this request. */
    @Volatile
    var isBidPlaced: Boolean = bidPlaced == 1
}
