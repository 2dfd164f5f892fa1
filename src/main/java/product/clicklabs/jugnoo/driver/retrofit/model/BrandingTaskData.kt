/*
 * Gson model for one branding task row. Every constructor parameter has a default, so JSON keys
 * that are missing keep those defaults.
 */
package product.clicklabs.jugnoo.driver.retrofit.model

import com.google.gson.annotations.SerializedName

/**
 * isSelfBranding is read from task_type as an Int code, not a boolean, and stays 3 when that key
 * is absent.
 */
class BrandingTaskData(@SerializedName("bd_driver_name")  var name: String? ="",
                       @SerializedName("bd_driver_vehicle_no")  var vehicleNo: String? ="",
                       @SerializedName("city_name")  var cityName: String? ="",
                       @SerializedName("created_at")  var lastUpdatedAt: String? ="",
                       @SerializedName("amount")  var amount: Double? = 0.0,
                       @SerializedName("is_active")  var status: Int? = 0,
                       @SerializedName("branding_quality")  var brandingQuality: Int = 2,
                       @SerializedName("task_type")  var isSelfBranding: Int = 3)
