/*
 * Adds a typed data field to CommonResponse; the call's declared type tells Gson what T is.
 */
package com.sydedex.model;

import com.google.gson.annotations.SerializedName;
import com.sydedex.retrofit.CommonResponse;

/**
 * An answer whose data is one value: a list of channels or messages, a sent message, a FAQ.
 */
public class DataResponse<T> extends CommonResponse {

    @SerializedName("data")
    private T data;

    public T getData() {
        return data;
    }
}
