/*
 * Maps the JSON key knowledgebase_enabled to an int with Gson and exposes it as a Boolean.
 */
package com.sydedex.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BusinessProperties {

    @Expose
    @SerializedName("knowledgebase_enabled")
    private int knowledgeBaseEnabled;

    /**
     * Only the value 1 gives true; 0, 2, or a missing key (which leaves 0) gives false.
     */
    public Boolean getKnowledgeBaseEnabled() {
        Boolean returnValue = false;
        try {
            if (knowledgeBaseEnabled == 1) {
                returnValue = true;
            }
        } catch (Exception e) {
        }
        return returnValue;
    }

    public void setKnowledgeBaseEnabled(int knowledgeBaseEnabled) {
        this.knowledgeBaseEnabled = knowledgeBaseEnabled;
    }

}
