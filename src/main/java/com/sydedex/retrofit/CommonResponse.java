/*
 * Gson fills both fields by their JSON names. A statusCode missing from the JSON stays 0, and
 * ResponseResolver then treats the answer as a failure.
 */
package com.sydedex.retrofit;

import com.google.gson.annotations.SerializedName;

/**
 * What every chat server answer holds: a status code (200 when the call did what it asked) and a
 * message. Answers with data extend it.
 */
public class CommonResponse {

    public static final int STATUS_OK = 200;

    @SerializedName("statusCode")
    private int statusCode;
    @SerializedName("message")
    private String message;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }
}
