/*
 * Gson target for one message entry of get_messages or send_message. Each field maps the JSON key
 * named in its SerializedName, and a missing key leaves 0 or null.
 */
package com.sydedex.model;

import com.google.gson.annotations.SerializedName;

/**
 * A message of a conversation, with its sender; an attachment's text is empty and names its file.
 */
public class Message {

    /**
     * Same numbering as FuguPutUserDetailsResponse.Data.getUser_id, so the two can be compared to
     * find the user's own messages.
     */
    @SerializedName("user_id")
    private long userId;
    @SerializedName("full_name")
    private String fullName;
    @SerializedName("message")
    private String message;
    @SerializedName("file_name")
    private String fileName;
    @SerializedName("date_time")
    private String dateTime;

    public long getUserId() {
        return userId;
    }

    public String getFullName() {
        return fullName;
    }

    public String getMessage() {
        return message;
    }

    public String getFileName() {
        return fileName;
    }

    public String getDateTime() {
        return dateTime;
    }
}
