/*
 * Holds WhatsApp widget settings as a Gson-mapped bean with plain getters and setters: a title and
 * subtitle, a default message, a default user reply, a contact number and two enable flags. Each
 * field maps to the JSON key of the same name, and @Expose keeps it included when Gson is built
 * with excludeFieldsWithoutExposeAnnotation. Being Serializable lets instances pass through Java
 * serialization.
 */
package com.sydedex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WhatsappWidgetConfig implements Serializable {

    /**
     * A fixed id; changing it makes earlier serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = -8041910917919523807L;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("subTitle")
    private String subTitle;

    @Expose
    @SerializedName("defaultMessage")
    private String defaultMessage;

    @Expose
    @SerializedName("defaultUserReply")
    private String defaultUserReply;

    @Expose
    @SerializedName("whatsappContactNumber")
    private String whatsappContactNumber;

    /**
     * Primitive, so it reads false when the JSON leaves out this key.
     */
    @Expose
    @SerializedName("whatsappEnabled")
    private boolean whatsappEnabled;

    /**
     * Boxed and set to false so a missing key reads false; the setter accepts null, and after that
     * the getter returns null.
     */
    @Expose
    @SerializedName("whatsappEnabledForAll")
    private Boolean whatsappEnabledForAll = false;


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getDefaultMessage() {
        return defaultMessage;
    }

    public void setDefaultMessage(String defaultMessage) {
        this.defaultMessage = defaultMessage;
    }

    public String getDefaultUserReply() {
        return defaultUserReply;
    }

    public void setDefaultUserReply(String defaultUserReply) {
        this.defaultUserReply = defaultUserReply;
    }

    public String getWhatsappContactNumber() {
        return whatsappContactNumber;
    }

    public void setWhatsappContactNumber(String whatsappContactNumber) {
        this.whatsappContactNumber = whatsappContactNumber;
    }

    public boolean getWhatsappEnabled() {
        return whatsappEnabled;
    }

    public void setWhatsappEnabled(boolean whatsappEnabled) {
        this.whatsappEnabled = whatsappEnabled;
    }

    public Boolean getWhatsappEnabledForAll() {
        return whatsappEnabledForAll;
    }

    public void setWhatsappEnabledForAll(Boolean whatsappEnabledForAll) {
        this.whatsappEnabledForAll = whatsappEnabledForAll;
    }
}
