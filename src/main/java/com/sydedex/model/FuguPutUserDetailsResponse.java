/*
 * Gson target for the put_user_details answer, with the user's two ids nested in data.
 */
package com.sydedex.model;

import com.google.gson.annotations.SerializedName;
import com.sydedex.retrofit.CommonResponse;

/**
 * The chat server's answer to the user's details: who the user is in the chat.
 */
public class FuguPutUserDetailsResponse extends CommonResponse {

    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Static so that Gson can build it without an outer instance; a missing user_id reads as 0 and
     * a missing en_user_id as null.
     */
    public static class Data {
        @SerializedName("en_user_id")
        private String en_user_id;
        @SerializedName("user_id")
        private long user_id;

        /** The user's id as every later call names it. */
        public String getEn_user_id() {
            return en_user_id;
        }

        /** The user's id as messages name their sender. */
        public long getUser_id() {
            return user_id;
        }
    }
}
