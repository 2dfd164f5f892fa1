/*
 * Holds one task image with its id, its action state and a history entry built from it.
 */
package obvalin.model;

import obvalin.appdata.Constants;

/**
 * An image the agent added to a task, with its caption.
 */
public class AddImageItem {

    private String id = "", image, caption;
    /**
     * Starts as NONE, so getEvent returns null only after setEvent(null).
     */
    private Constants.ActionEvent event = Constants.ActionEvent.NONE;

    public AddImageItem(String id, String image) {
        this.id = id;
        this.image = image;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getCaption() {
        return caption;
    }

    public TaskHistory toTaskHistory() {
        // The entry carries the image as its content, not the caption.
        return new TaskHistory(id, "image_added", image);
    }

    public Constants.ActionEvent getEvent() {
        return event;
    }

    public void setEvent(Constants.ActionEvent event) {
        this.event = event;
    }
}
