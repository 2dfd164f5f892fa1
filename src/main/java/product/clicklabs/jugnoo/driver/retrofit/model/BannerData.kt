package product.clicklabs.jugnoo.driver.retrofit.model

import com.google.gson.annotations.SerializedName

/**
 * One banner of the home and offers carousel.
 */
class BannerData(
    @SerializedName("type") var type: Int?,
    @SerializedName("deep_link") var deepLink: Int?,
    @SerializedName("video_url") var videoUrl: String?,
    @SerializedName("image") var image: String?,
    @SerializedName("background_image") var backgroundImage: String?,
    @SerializedName("background_color") var backgroundColor: String?,
    @SerializedName("text_color") var textColor: String?,
    @SerializedName("title") var title: String?,
    @SerializedName("description") var description: String?,
    @SerializedName("deep_link_text") var deepLinkText: String?,
    @SerializedName("end_on") var endOn: String?,
    @SerializedName("start_from") var startFrom: String?,
    @SerializedName("num_rides") var numRides: Int = 0,
    @SerializedName("total_num_rides") var totalNumRides: Int = 0
)
