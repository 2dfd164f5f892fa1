/*
 * Gson target for the image object, holding just its address from image_url.
 */
package com.sydedex.model.promotionalPopupData;

import com.google.gson.annotations.SerializedName;

/**
 * The image of a promotion page.
 */
public class PromoImage {

    @SerializedName("image_url")
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}
