/*
 * Gson target for one button. Missing keys leave the strings null, but actionType becomes 0, which
 * is not 2 and so counts as the open-url kind.
 */
package com.sydedex.model.promotionalPopupData;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

/**
 * A promotion page's button: its label and colours ("#RRGGBB"), and what a press does: action
 * type 2 hands callback_data to the app, any other opens url.
 */
public class Button {

    @SerializedName("label")
    private String label;
    @SerializedName("text_color")
    private String textColor;
    @SerializedName("background_color")
    private String backgroundColor;
    @SerializedName("url")
    private String url;
    @SerializedName("action_type")
    private int actionType;
    /**
     * Kept as a raw JsonElement because its shape is not fixed: an object, an array or a plain
     * value all parse.
     */
    @SerializedName("callback_data")
    private JsonElement callback_data;

    public String getLabel() {
        return label;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getUrl() {
        return url;
    }

    public int getActionType() {
        return actionType;
    }

    /** As JSON: its text is what the app is handed. */
    public Object getCallback_data() {
        return callback_data;
    }
}
