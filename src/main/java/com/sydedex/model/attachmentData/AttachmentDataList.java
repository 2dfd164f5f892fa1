/*
 * Gson target for one shared file as get_attachments lists it. Every field is a string, and a
 * missing key leaves it null.
 */
package com.sydedex.model.attachmentData;

import com.google.gson.annotations.SerializedName;

/**
 * A file shared in a conversation: its kind ("image", "video", "file", ...), its addresses, its
 * message id and its name.
 */
public class AttachmentDataList {

    @SerializedName("document_type")
    private String document_type;
    /**
     * thumbnailUrl, imageUrl, muid and fileName line up with Image's constructor arguments, which
     * leaves only the date to come from elsewhere.
     */
    @SerializedName("thumbnail_url")
    private String thumbnailUrl;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("url")
    private String url;
    @SerializedName("muid")
    private String muid;
    @SerializedName("file_name")
    private String fileName;

    public String getDocument_type() {
        return document_type;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getMuid() {
        return muid;
    }

    public String getFileName() {
        return fileName;
    }
}
