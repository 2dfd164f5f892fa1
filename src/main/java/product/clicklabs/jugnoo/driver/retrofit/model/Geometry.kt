/*
 * Gson wrapper holding one nested location object under the location key.
 */
package product.clicklabs.jugnoo.driver.retrofit.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Geometry {

    @Expose
    @SerializedName("location")
    var location: Location? = null

}
