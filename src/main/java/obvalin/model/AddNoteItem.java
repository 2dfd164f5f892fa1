/*
 * Holds the text, the status message and the upload flag of one task note, and builds the history
 * entry shown for it.
 */
package obvalin.model;

/**
 * A note the agent adds to a task.
 */
public class AddNoteItem {

    /**
     * note starts as the empty string, so toTaskHistory passes null text only after setNote(null).
     */
    private String id, note = "", information;
    private boolean uploaded;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * What the row tells the agent, such as "Retry" after a failed save.
     */
    public void setInformation(String information) {
        this.information = information;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }

    public TaskHistory toTaskHistory() {
        // Subclasses call this and change only the type, as AddBarcodeItem does.
        return new TaskHistory(id, "text_added", note);
    }
}
