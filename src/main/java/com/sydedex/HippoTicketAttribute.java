/*
 * Holds the name, email, subject, description, tags and attachments of a ticket, with only
 * getters, filled in through the nested Builder. Callers chain Builder setters in any order, then
 * call build; any field never set stays null.
 */
package com.sydedex;

import com.sydedex.model.Attachment;

import java.util.ArrayList;

public class HippoTicketAttribute {

    private String tName;
    private String tEmail;
    private String tSubject;
    private String tDescription;
    private ArrayList<String> tTags;
    private ArrayList<Attachment> tAttachments;

    public String getName(){
        return tName;
    }

    public String getEmail(){
        return tEmail;
    }

    public String getSubject(){
        return tSubject;
    }

    public String getDescription(){
        return tDescription;
    }

    public ArrayList<String> getTags() {
        return tTags;
    }

    public ArrayList<Attachment> getAttachments(){
        return tAttachments;
    }

    /**
     * Takes each value straight from the builder, so both lists are the same instances the caller
     * passed in.
     */
    private HippoTicketAttribute(Builder builder) {
        tName = builder.tName;
        tEmail = builder.tEmail;
        tSubject = builder.tSubject;
        tDescription = builder.tDescription;
        tTags = builder.tTags;
        tAttachments = builder.tAttachments;
    }

    /**
     * Each setter stores its argument, null included, and returns this for chaining; calling a
     * setter again replaces the earlier value.
     */
    public static class Builder{

        private String tName;
        private String tEmail;
        private String tSubject;
        private String tDescription;
        private ArrayList<String> tTags;
        private ArrayList<Attachment> tAttachments;

        public Builder setName(String name) {
            this.tName = name;
            return this;
        }

        public Builder setEmail(String email) {
            this.tEmail = email;
            return this;
        }

        public Builder setSubject(String subject){
            this.tSubject = subject;
            return this;
        }

        public Builder setDescription(String description){
            this.tDescription = description;
            return this;
        }

        public Builder setTags(ArrayList<String> tags){
            this.tTags = tags;
            return this;
        }

        public Builder setAttachments(ArrayList<Attachment> attachments){
            this.tAttachments = attachments;
            return this;
        }


        /**
         * Each call yields a new object holding the builder's current values, so one builder can
         * produce several.
         */
        public HippoTicketAttribute build(){return new HippoTicketAttribute(this);}
    }
}
