/*
 * Gson target for get_attachments: the common response fields plus a list of entries, which is
 * null, not empty, when data is missing.
 */
package com.sydedex.model.attachmentData;

import com.google.gson.annotations.SerializedName;
import com.sydedex.retrofit.CommonResponse;

import java.util.ArrayList;

/**
 * A page of a conversation's shared files.
 */
public class AttachmentResponse extends CommonResponse {

    @SerializedName("data")
    private ArrayList<AttachmentDataList> data;

    public ArrayList<AttachmentDataList> getData() {
        return data;
    }
}
