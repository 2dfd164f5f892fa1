package product.clicklabs.jugnoo.driver.retrofit.model

import com.google.gson.annotations.SerializedName

import product.clicklabs.jugnoo.driver.ui.models.FeedCommonResponse

/**
 * One page of the driver's branding history, the number of tasks in all pages, and what branding
 * pays: another vehicle's branding (benefit) and the driver's own (self branding), with their texts.
 */
class BrandingTask(
    @SerializedName("data") var data: ArrayList<BrandingTaskData>?,
    @SerializedName("total_count") var totalCount: Int = 0,
    @SerializedName("benefit_amount") var benefitAmount: Double = 0.0,
    @SerializedName("benefit_text") var benefitText: String? = null,
    @SerializedName("self_branding_amount") var selfBrandingAmount: Double = 0.0,
    @SerializedName("self_branding_text") var selfBrandingText: String? = null
) : FeedCommonResponse()
