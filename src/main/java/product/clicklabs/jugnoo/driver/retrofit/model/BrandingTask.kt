package product.clicklabs.jugnoo.driver.retrofit.model

import com.google.gson.annotations.SerializedName

import product.clicklabs.jugnoo.driver.ui.models.FeedCommonResponse

/**
 * One page of the driver's branding history and the number of tasks in all pages.
 */
class BrandingTask(
    @SerializedName("data") var data: ArrayList<BrandingTaskData>?,
    @SerializedName("total_count") var totalCount: Int = 0
) : FeedCommonResponse()
