/*
 * Holds one picked image or document of a custom field. The pick location is fixed at
 * construction. The server address, caption and pending event are filled in later through setters.
 */
package obvalin.model;

import obvalin.appdata.Constants;

/**
 * An image or document of a custom field: imageUrl is where it was picked (a file or a URL),
 * serverUrl where it is once uploaded; a document's caption is "path&&name&&mime".
 */
public class ImageListItem {

    /**
     * Final, so the item always refers to the place it was picked from, even after it is uploaded.
     */
    private final String imageUrl;
    private String serverUrl, caption;
    /**
     * Starts as NONE, so an item that was never given an event reports NONE rather than null.
     */
    private Constants.ActionEvent event = Constants.ActionEvent.NONE;

    public ImageListItem(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public Constants.ActionEvent getEvent() {
        return event;
    }

    public void setEvent(Constants.ActionEvent event) {
        this.event = event;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    /**
     * Returns the whole caption text, the same value as getCaption, without splitting it at "&&".
     */
    public String getCaptionText() {
        return caption;
    }
}
