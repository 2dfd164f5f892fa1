/*
 * Holds one geocoding result read by Gson: a comma-separated formatted address, a place id, typed
 * address components and result types. Each derived getter scans addressComponents and keeps the
 * longName of the last component carrying each wanted type. It then returns the first non-empty
 * candidate in a priority order that differs from getter to getter. When addressComponents is
 * empty, most getters instead split formatted_address on commas, either directly or through
 * getAddress. Nothing is cached, so every read recomputes from the deserialized fields.
 */
package product.clicklabs.jugnoo.driver.google

import android.text.TextUtils
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Results {
    /**
     * Source of the comma-split fallback that getters use when addressComponents is empty.
     */
    @SerializedName("formatted_address")
    var formatted_address: String? = null

    /**
     * The setter is private, so other code can read but not assign it; Gson writes the backing
     * field directly.
     */
    @SerializedName("place_id")
    var placeId: String? = null
        private set
    var placeName: String? = null

    /**
     * Defaults to an empty list, and emptiness is the test that sends the getters below to their
     * formatted_address fallback.
     */
    @SerializedName("address_components")
    var addressComponents: List<AddressComponent> = ArrayList()

    /**
     * Not read by any getter in this class.
     */
    @SerializedName("types")
    @Expose
    val types: List<String> = ArrayList()

    // Last four comma-separated parts of the address; when fewer exist, the nearest available part is repeated
    fun getAddress(): Array<String?> {
        // Split parts keep their surrounding spaces, so each caller trims the slot it picks.
        val address: Array<String?> =
            TextUtils.split(formatted_address, ",")
        // Fixed at four slots, so callers can index from the end without checking how many parts
        // the address had.
        var returnData = arrayOfNulls<String>(4)

        var len = address.size
        val addr4 = address[len - 1]
        returnData[3] = addr4
        // Each slot i ends up holding address[max(len - 4 + i, 0)]. For "A, B, C" (len 3) this
        // gives ["A", " A", " B", " C"]; for five parts "A,B,C,D,E" it gives [B, C, D, E].
        val addr3: String?
        val addr2: String?
        val addr1: String?

        if (len - 2 >= 0) {
            addr3 = address[len - 2]
            returnData[2] = addr3
        } else {
            addr3 = address[len - 1]
            returnData[2] = addr3
        }
        if (len - 3 >= 0) {
            addr2 = address[len - 3]
            returnData[1] = addr2
        } else if (len - 2 >= 0) {
            addr2 = address[len - 2]
            returnData[1] = addr2
        } else {
            addr2 = address[len - 1]
            returnData[1] = addr2
        }
        if (len - 4 >= 0) {
            addr1 = address[len - 4]
            returnData[0] = addr1
        } else if (len - 3 >= 0) {
            addr1 = address[len - 3]
            returnData[0] = addr1
        } else if (len - 2 >= 0) {
            addr1 = address[len - 2]
            returnData[0] = addr1
        } else {
            addr1 = address[len - 1]
            returnData[0] = addr1
        }
        // Elements are untrimmed substrings; when len is at least 1, no slot is null.
        return returnData
    }

    /**
     * Returns the first non-empty of sublocality_level_1, locality, district
     * (administrative_area_level_2) and state (administrative_area_level_1). Without components,
     * it returns slot 1 of getAddress: the third-from-last comma part, or the first part if there
     * are fewer.
     */
    fun getAddAddress(): String {
        var locality = ""
        // city starts empty and nothing assigns it before the check below, so the outer when
        // always enters its inner priority chain; it serves only as the result holder.
        var city = ""
        var state = ""
        var subLocality = ""
        var district = ""
        if (addressComponents.size > 0) {
            val len2 = addressComponents.size
            for (j in 0 until len2) {
                // Copies the component's types so membership can be tested. A later component with
                // the same type overwrites an earlier one, so the last match wins.
                val strValues = ArrayList<String>()
                val len3 = addressComponents[j].types.size
                for (k in 0 until len3) {
                    strValues.add(addressComponents[j].types[k])
                }
                // Matches only the exact type sublocality_level_1, whereas locality, city and
                // state look for sublocality.
                if (strValues.contains("sublocality_level_1")) {
                    subLocality = addressComponents[j].longName
                }
                if (strValues.contains("locality")) {
                    locality = addressComponents[j].longName
                }
                if (strValues.contains("administrative_area_level_2")) {
                    district = addressComponents[j].longName
                }
                if (strValues.contains("administrative_area_level_1")) {
                    state = addressComponents[j].longName
                }
            }
            when {
                TextUtils.isEmpty(city) -> when {
                    // Priority is the smallest area first. With sublocality "Koramangala" and
                    // locality "Bengaluru" both present, the sublocality is returned. If none
                    // match, the result is "".
                    !TextUtils.isEmpty(subLocality) -> city = subLocality
                    !TextUtils.isEmpty(locality) -> city = locality
                    !TextUtils.isEmpty(district) -> city = district
                    !TextUtils.isEmpty(state) -> city = state
                }
            }
            return city
        } else {
            val address = getAddress()
            // size - 3 is index 1 of the four-slot array. For "12 Main St, Ward 5, Town, Region",
            // it yields "Ward 5" after trimming.
            return address[address.size - 3]!!.trim { it <= ' ' }
        }
    }


    /**
     * Same lookup as getAddAddress, except that it matches type sublocality rather than
     * sublocality_level_1. The same priority and fallback apply.
     */
    val locality: String
        get() {
            var locality = ""
            var city = ""
            var state = ""
            var subLocality = ""
            var district = ""
            if (addressComponents.size > 0) {
                val len2 = addressComponents.size
                for (j in 0 until len2) {
                    val strValues = ArrayList<String>()
                    val len3 = addressComponents[j].types.size
                    for (k in 0 until len3) {
                        strValues.add(addressComponents[j].types[k])
                    }

                    if (strValues.contains("locality")) {
                        locality = addressComponents[j].longName
                    }
                    if (strValues.contains("sublocality")) {
                        subLocality = addressComponents[j].longName
                    }
                    if (strValues.contains("administrative_area_level_2")) {
                        district = addressComponents[j].longName
                    }
                    if (strValues.contains("administrative_area_level_1")) {
                        state = addressComponents[j].longName
                    }
                }
                when {
                    TextUtils.isEmpty(city) -> when {
                        !TextUtils.isEmpty(subLocality) -> city =
                            subLocality
                        !TextUtils.isEmpty(locality) -> city = locality
                        !TextUtils.isEmpty(district) -> city = district
                        !TextUtils.isEmpty(state) -> city = state
                    }
                }
                return city
            } else {
                val address = getAddress()
                return address[address.size - 3]!!.trim { it <= ' ' }
            }
        }
    /**
     * Takes the longName of the last postal_code component. It has no formatted_address fallback,
     * so with no components, or none of that type, it returns "".
     */
    val pin: String
        get() {
            var pin = ""
            if (addressComponents.size > 0) {
                val len2 = addressComponents.size
                for (j in 0 until len2) {
                    val strValues = ArrayList<String>()
                    val len3 = addressComponents[j].types.size
                    for (k in 0 until len3) {
                        strValues.add(addressComponents[j].types[k])
                    }
                    if (strValues.contains("postal_code")) {
                        pin = addressComponents[j].longName
                    }
                }
            }
            return pin
        }
    /**
     * Returns the first non-empty of locality, district and sublocality, and skips state.
     */
    val city: String
        get() {
            var locality = ""
            var city = ""
            var subLocality = ""
            var district = ""
            if (addressComponents.size > 0) {
                val len2 = addressComponents.size
                for (j in 0 until len2) {
                    val strValues = ArrayList<String>()
                    val len3 = addressComponents[j].types.size
                    for (k in 0 until len3) {
                        strValues.add(addressComponents[j].types[k])
                    }
                    if (strValues.contains("locality")) {
                        locality = addressComponents[j].longName
                    }
                    if (strValues.contains("sublocality")) {
                        subLocality = addressComponents[j].longName
                    }
                    if (strValues.contains("administrative_area_level_2")) {
                        district = addressComponents[j].longName
                    }
                }
                when {
                    // Unlike locality, city prefers locality over sublocality and puts district
                    // before sublocality. When none matches, it returns "" rather than falling
                    // back to the state.
                    !TextUtils.isEmpty(locality) -> city = locality
                    !TextUtils.isEmpty(district) -> city = district
                    !TextUtils.isEmpty(subLocality) -> city = subLocality
                }
                return city
            } else {
                val address = getAddress()
                // Used only when addressComponents is empty, with the same third-from-last comma
                // part as the other fallbacks.
                return address[address.size - 3]!!.trim { it <= ' ' }
            }
        }
    /**
     * Takes the last street_number component. It returns "" when components exist but none has
     * that type.
     */
    val streetNumber: String
        get() {
            var streetNo = ""
            if (addressComponents.size > 0) {
                val len2 = addressComponents.size
                for (j in 0 until len2) {
                    val strValues = ArrayList<String>()
                    val len3 = addressComponents[j].types.size
                    for (k in 0 until len3) {
                        strValues.add(addressComponents[j].types[k])
                    }
                    if (strValues.contains("street_number")) {
                        streetNo = addressComponents[j].longName
                    }
                }
                var addressData = ""
                if (!TextUtils.isEmpty(streetNo)) {
                    addressData = streetNo
                }
                return addressData
            } else {
                val address =
                    android.text.TextUtils.split(formatted_address, ",")
                // Without components, it returns the first comma part trimmed, e.g. "12 Main St,
                // Town" gives "12 Main St".
                return address[0].trim { it <= ' ' }
            }
        }
     /**
      * Takes the last component typed route. With no components, it returns the second comma part
      * trimmed, e.g. "12, Main St, Town" gives "Main St".
      */
     val route: String get() {
         var streetName = ""
         if (addressComponents.size > 0) {
             val len2 = addressComponents.size
             for (j in 0 until len2) {
                 val strValues = ArrayList<String>()
                 val len3 = addressComponents[j].types.size
                 for (k in 0 until len3) {
                     strValues.add(addressComponents[j].types[k])
                 }
                 if (strValues.contains("route")) {
                     streetName = addressComponents[j].longName
                 }
             }
             var addressData = ""
             if (!TextUtils.isEmpty(streetName)) {
                 addressData = streetName
             }
             return addressData
         } else {
             val address =
                 android.text.TextUtils.split(formatted_address, ",")
             return address[1].trim { it <= ' ' }
         }
    }

    /**
     * Returns the state (administrative_area_level_1); without one, the first non-empty of
     * locality, sublocality, district.
     */
    val state: String
        get() {
            var locality = ""
            var city = ""
            var state = ""
            var subLocality = ""
            var district = ""
            if (addressComponents.size > 0) {
                val len2 = addressComponents.size
                for (j in 0 until len2) {
                    val strValues = ArrayList<String>()
                    val len3 = addressComponents[j].types.size
                    for (k in 0 until len3) {
                        strValues.add(addressComponents[j].types[k])
                    }
                    if (strValues.contains("locality")) {
                        locality = addressComponents[j].longName
                    }
                    if (strValues.contains("sublocality")) {
                        subLocality = addressComponents[j].longName
                    }
                    if (strValues.contains("administrative_area_level_2")) {
                        district = addressComponents[j].longName
                    }
                    if (strValues.contains("administrative_area_level_1")) {
                        state = addressComponents[j].longName
                    }
                }
                when {
                    // The state component wins over every smaller area, which is the reverse of
                    // the locality priority.
                    !TextUtils.isEmpty(state) -> city = state
                    !TextUtils.isEmpty(locality) -> city = locality
                    !TextUtils.isEmpty(subLocality) -> city = subLocality
                    !TextUtils.isEmpty(district) -> city = district
                }
                return city
            } else {
                // With no components it cannot see a state name and returns the third-from-last
                // comma part, like locality and city.
                val address = getAddress()
                return address[address.size - 3]!!.trim { it <= ' ' }
            }
        }
    /**
     * Returns the last component typed country. Failing that, it returns the last component typed
     * political. With no components, it returns the final comma part, e.g. "A, B, C" gives "C".
     */
    val country: String
        get() {
            var result = ""
            var country = ""
            var state = ""
            if (addressComponents.size > 0) {
                val len2 = addressComponents.size
                for (j in 0 until len2) {
                    val strValues = ArrayList<String>()
                    val len3 = addressComponents[j].types.size
                    for (k in 0 until len3) {
                        strValues.add(addressComponents[j].types[k])
                    }
                    if (strValues.contains("country")) {
                        country = addressComponents[j].longName
                    }
                    // Any component tagged political overwrites this variable, whatever its level.
                    // So it holds the last political component, which need not be a state.
                    if (strValues.contains("political")) {
                        state = addressComponents[j].longName
                    }
                }
                when {
                    // country is checked first, so the political fallback matters only when no
                    // component carries the country type.
                    !TextUtils.isEmpty(country) -> result = country
                    !TextUtils.isEmpty(state) -> result = state
                }
                return result
            } else {
                val address = getAddress()
                return address[address.size - 1]!!.trim { it <= ' ' }
            }
        }
}
