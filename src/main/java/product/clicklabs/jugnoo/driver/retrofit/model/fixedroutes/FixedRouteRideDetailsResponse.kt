/*
 * Wraps the ride details from the JSON "data" key on top of the fields inherited from
 * FeedCommonResponse.
 */
package product.clicklabs.jugnoo.driver.retrofit.model.fixedroutes

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

import product.clicklabs.jugnoo.driver.ui.models.FeedCommonResponse

class FixedRouteRideDetailsResponse : FeedCommonResponse(), Serializable {

    /**
     * Null if "data" is missing.
     */
    @Expose
    @SerializedName("data")
    var rideDetails: FixedRouteRideDetails? = null
        private set
}
