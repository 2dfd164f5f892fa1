/*
 * Gson target for one conversation entry. Each field is filled from the JSON key in its
 * SerializedName and stays at its default (0 or null) when that key is missing.
 */
package com.sydedex.model;

import com.google.gson.annotations.SerializedName;

/**
 * A conversation of the user: its name and its last message.
 */
public class Channel {

    @SerializedName("channel_id")
    private long channelId;
    @SerializedName("label")
    private String label;
    @SerializedName("message")
    private String message;
    @SerializedName("date_time")
    private String dateTime;

    public long getChannelId() {
        return channelId;
    }

    public String getLabel() {
        return label;
    }

    public String getMessage() {
        return message;
    }

    public String getDateTime() {
        return dateTime;
    }
}
