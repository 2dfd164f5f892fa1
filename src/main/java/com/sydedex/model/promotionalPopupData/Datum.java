/*
 * Gson target for one promotion page. channelId is a boxed Long, so a page without channel_id
 * reads as null rather than 0.
 */
package com.sydedex.model.promotionalPopupData;

import com.google.gson.annotations.SerializedName;

/**
 * One page of a promotion, from the conversation it was sent in.
 */
public class Datum {

    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    /**
     * The buttons and the image sit one level down, in custom_attributes.
     */
    @SerializedName("custom_attributes")
    private CustomAttributes customAttributes;
    @SerializedName("channel_id")
    private Long channelId;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public CustomAttributes getCustomAttributes() {
        return customAttributes;
    }

    public Long getChannelId() {
        return channelId;
    }
}
