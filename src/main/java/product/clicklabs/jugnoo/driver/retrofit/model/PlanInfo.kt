/*
 * Gson fills a plan from the server's fields. isSelect has no SerializedName, so Gson matches it
 * by its field name and otherwise leaves it at 0. Parcelable lets a plan travel whole in an Intent
 * or Bundle.
 */
package product.clicklabs.jugnoo.driver.retrofit.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * A subscription plan the driver can buy (or has bought).
 */
class PlanInfo(
    @SerializedName("subscription_id") var subscriptionId: Int = 0,
    @SerializedName("title") var title: String? = null,
    @SerializedName("sub_title_custom") var subTitleCustom: String? = null,
    @SerializedName("num_of_days") var numOfDays: Int = 0,
    @SerializedName("amount") var amount: Double = 0.0,
    @SerializedName("account_id") var accountId: Int = 0,
    @SerializedName("referral_code") var referralCode: String? = null,
    var isSelect: Int = 0
) : Parcelable {

    /**
     * Reads the values in exactly the order writeToParcel writes them; changing one order without
     * the other shifts every later field into the wrong property.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt()
    )

    /**
     * Null strings may be written here and read back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(subscriptionId)
        parcel.writeString(title)
        parcel.writeString(subTitleCustom)
        parcel.writeInt(numOfDays)
        parcel.writeDouble(amount)
        parcel.writeInt(accountId)
        parcel.writeString(referralCode)
        parcel.writeInt(isSelect)
    }

    override fun describeContents(): Int = 0

    /**
     * The companion is named CREATOR because Android finds a Parcelable's creator through a static
     * field of that name.
     */
    companion object CREATOR : Parcelable.Creator<PlanInfo> {
        override fun createFromParcel(parcel: Parcel): PlanInfo = PlanInfo(parcel)

        override fun newArray(size: Int): Array<PlanInfo?> = arrayOfNulls(size)
    }
}
