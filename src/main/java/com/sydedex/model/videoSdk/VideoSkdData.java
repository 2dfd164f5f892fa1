/*
 * Gson target for video_sdk_token, with the token and the meeting id nested in data.
 */
package com.sydedex.model.videoSdk;

import com.google.gson.annotations.SerializedName;
import com.sydedex.retrofit.CommonResponse;

/**
 * The chat server's answer for a meeting: the token to join it and, for a meet link, its id.
 */
public class VideoSkdData extends CommonResponse {

    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Static nested so that Gson can create it directly; meetingId stays null when the answer has
     * no meetingId key.
     */
    public static class Data {
        @SerializedName("token")
        private String token;
        @SerializedName("meetingId")
        private String meetingId;

        public String getToken() {
            return token;
        }

        public String getMeetingId() {
            return meetingId;
        }
    }
}
