/*
 * Holds an image URL and its caption text, both readable only through getters.
 */
package obvalin.model;

/**
 * The caption of one image of a custom field.
 */
public class Caption {

    private String image_url, caption_data;

    public String getImage_url() {
        return image_url;
    }

    public String getCaption_data() {
        return caption_data;
    }
}
