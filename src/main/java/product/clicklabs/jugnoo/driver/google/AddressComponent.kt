/*
 * Gson fills both fields from JSON; the defaults leave an empty name and an empty list when a key
 * is absent.
 */
package product.clicklabs.jugnoo.driver.google

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One part of a geocoded address (its name and the kinds of place it names).
 */
class AddressComponent {

    @Expose
    @SerializedName("long_name")
    var longName: String = ""

    @Expose
    @SerializedName("types")
    var types: List<String> = ArrayList()
}
