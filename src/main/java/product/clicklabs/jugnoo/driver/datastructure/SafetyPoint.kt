package product.clicklabs.jugnoo.driver.datastructure

import com.google.gson.annotations.SerializedName

/**
 * A safety check the driver ticks before going online; mandatory ones must be ticked.
 */
class SafetyPoint(
    @SerializedName("name") val name: String,
    @SerializedName("is_mandatory") val isMandatory: Boolean = false,
    var isSelected: Boolean = false
)
