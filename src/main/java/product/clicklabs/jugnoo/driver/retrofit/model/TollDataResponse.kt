/*
 * Gson model of a toll response carrying toll entries, destination toll data and four lists of
 * charges. Each charge list is totalled by one shared helper, and the four public getters differ
 * only in which list they pass to it.
 */
package product.clicklabs.jugnoo.driver.retrofit.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import product.clicklabs.jugnoo.driver.ui.models.FeedCommonResponse

class TollDataResponse(
    @Expose
    @SerializedName("data")
    var tollData: List<TollData>,

    @Expose
    @SerializedName("destination_toll_data")
    var destTollData: DestinationTollData,


    @Expose
    @SerializedName("congestion_data")
    var pCongestionData: ArrayList<chargesData> = ArrayList(),


    @Expose
    @SerializedName("custom_congestion_data")
    var pCustomCongestionData: ArrayList<chargesData> = ArrayList(),


    @Expose
    @SerializedName("parking_data")
    var pParkingData: ArrayList<chargesData> = ArrayList(),


    @Expose
    @SerializedName("airport_data")
    var pAirPortData: ArrayList<chargesData> = ArrayList()

) : FeedCommonResponse() {

    fun getTotalCongestionAmount(): Double {
        return getTotalAmount(pCongestionData)
    }
    fun getTotalCustomCongestionAmount(): Double {
        return getTotalAmount(pCustomCongestionData)
    }

    fun getTotalParkingAmount(): Double {
        return getTotalAmount(pParkingData)
    }

    fun getTotalAirportAmount(): Double {
        return getTotalAmount(pAirPortData)
    }
    /**
     * Returns 0.0 for a null or empty list, and otherwise the sum of each entry's pAmount, so
     * amounts 20.0 and 15.5 give 35.5. The null check matters because Gson can leave a field null
     * despite its non-null Kotlin type.
     */
    private fun getTotalAmount(  pdata: ArrayList<chargesData>?): Double {
        if (pdata.isNullOrEmpty()) {
            return 0.0
        }
        return pdata.sumByDouble { it.pAmount }
    }
}
