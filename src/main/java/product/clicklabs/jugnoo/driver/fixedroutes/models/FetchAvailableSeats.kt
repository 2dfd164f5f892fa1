/*
 * Gson-mapped response carrying the available seat count, fare per seat and operator id, extending
 * the common feed response and Parcelable so it can be put in a Bundle.
 */
package product.clicklabs.jugnoo.driver.fixedroutes.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import product.clicklabs.jugnoo.driver.ui.models.FeedCommonResponse

class FetchAvailableSeats(
    @SerializedName("available_seats_count")
    @Expose
    var availableSeatsCount: Int,

    @SerializedName("fare_per_seat")
    @Expose
    var farePerSeat: Double,
    @SerializedName("operator_id")
    @Expose
    var operatorId: Int
) : FeedCommonResponse(), Parcelable {
    /**
     * Reads int, double, int in the same order writeToParcel writes them. Changing the order or
     * the types on only one side would misread the fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(availableSeatsCount)
        parcel.writeDouble(farePerSeat)
        parcel.writeInt(operatorId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android uses this to rebuild instances from a Parcel, and newArray returns nulls for the
     * framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<FetchAvailableSeats> {
        override fun createFromParcel(parcel: Parcel): FetchAvailableSeats {
            return FetchAvailableSeats(parcel)
        }

        override fun newArray(size: Int): Array<FetchAvailableSeats?> {
            return arrayOfNulls(size)
        }
    }


}
