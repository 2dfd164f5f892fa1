/*
 * Holds one car-rental pickup or delivery ride as Gson reads it from the server's snake_case keys.
 * Every field is nullable and defaults to null. It is Parcelable, so it can travel in a Bundle or
 * an Intent.
 */
package product.clicklabs.jugnoo.driver.p2prental.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * A car-rental ride the driver takes the car to the customer for (pickup) and back (drop).
 */
class CRPickupDeliveryRide(
    @SerializedName("engagement_id") var engagementId: Int? = null,
    @SerializedName("engagement_status") var engagementStatus: Int? = null,
    @SerializedName("user_name") var userName: String? = null,
    @SerializedName("pickup_address") var pickupAddress: String? = null,
    @SerializedName("drop_address") var dropAddress: String? = null,
    @SerializedName("requested_start_time") var requestedStartTime: String? = null,
    @SerializedName("pickup_latitude") var pickupLatitude: Double? = null,
    @SerializedName("pickup_longitude") var pickupLongitude: Double? = null,
    @SerializedName("drop_latitude") var dropLatitude: Double? = null,
    @SerializedName("drop_longitude") var dropLongitude: Double? = null
) : Parcelable {

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field must change both places, or later fields read the wrong values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Double::class.java.classLoader) as Double?,
        parcel.readValue(Double::class.java.classLoader) as Double?,
        parcel.readValue(Double::class.java.classLoader) as Double?,
        parcel.readValue(Double::class.java.classLoader) as Double?
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The boxed numbers go through writeValue, so a null survives the round trip, which
        // writeInt or writeDouble could not carry. Strings use writeString, which also keeps null.
        parcel.writeValue(engagementId)
        parcel.writeValue(engagementStatus)
        parcel.writeString(userName)
        parcel.writeString(pickupAddress)
        parcel.writeString(dropAddress)
        parcel.writeString(requestedStartTime)
        parcel.writeValue(pickupLatitude)
        parcel.writeValue(pickupLongitude)
        parcel.writeValue(dropLatitude)
        parcel.writeValue(dropLongitude)
    }

    /**
     * The parcel holds no file descriptors, so there are no special contents to flag.
     */
    override fun describeContents(): Int = 0

    /**
     * The companion is named CREATOR so that Android finds it as the required static Parcelable
     * creator field.
     */
    companion object CREATOR : Parcelable.Creator<CRPickupDeliveryRide> {
        override fun createFromParcel(parcel: Parcel): CRPickupDeliveryRide = CRPickupDeliveryRide(parcel)

        override fun newArray(size: Int): Array<CRPickupDeliveryRide?> = arrayOfNulls(size)
    }
}
