/*
 * Gson response wrapper with two nullable lists: scheduled rides under "data" and car rental
 * pickup/delivery rides under "car_rental_data". It adds these to the fields inherited from
 * FeedCommonResponseKotlin.
 */
package product.clicklabs.jugnoo.driver.scheduleride.model

import com.google.gson.annotations.SerializedName
import java.util.ArrayList
import product.clicklabs.jugnoo.driver.p2prental.model.CRPickupDeliveryRide
import product.clicklabs.jugnoo.driver.ui.models.FeedCommonResponseKotlin

class ScheduledRidesResponse(@SerializedName("data") var scheduledRideModels: ArrayList<ScheduledRideModel>?,
                             @SerializedName("car_rental_data") var crPickupDeliveryRides: ArrayList<CRPickupDeliveryRide>?): FeedCommonResponseKotlin() {

}
