/*
 * Groups a fixed-route ride's customers, session and stop lists that Gson fills from JSON, and the
 * private setters keep them read-only to other code.
 */
package product.clicklabs.jugnoo.driver.retrofit.model.fixedroutes

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class FixedRouteRideDetails : Serializable {

    /**
     * Null when "customers" is absent from the JSON.
     */
    @SerializedName("customers")
    @Expose
    var riders: ArrayList<Riders>? = null
        private set

    @SerializedName("session")
    @Expose
    var session: FixedRouteSession? = null
        private set

    @SerializedName("stops")
    @Expose()
    var stops: ArrayList<Stops>? = null
        private set
}
