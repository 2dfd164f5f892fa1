/*
 * Gson target that nests a page's button list and image; either is null, not empty, when its key
 * is missing.
 */
package com.sydedex.model.promotionalPopupData;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A promotion page's buttons and image.
 */
public class CustomAttributes {

    @SerializedName("buttons")
    private List<Button> buttons;
    @SerializedName("image")
    private PromoImage image;

    public List<Button> getButtons() {
        return buttons;
    }

    public PromoImage getImage() {
        return image;
    }
}
