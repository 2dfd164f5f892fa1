package product.clicklabs.jugnoo.driver.retrofit.model

import com.google.gson.annotations.SerializedName

import product.clicklabs.jugnoo.driver.ui.models.FeedCommonResponse

/**
 * The banners offered to the driver on the earn-more screen.
 */
class InfoTileResponse(@SerializedName("banners") var banners: ArrayList<BannerData> = ArrayList()) : FeedCommonResponse()
