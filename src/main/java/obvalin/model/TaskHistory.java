/*
 * Holds one history entry of a task. The public no-argument constructor and the setters fill it,
 * or the package-private constructor sets all three values at once.
 */
package obvalin.model;

/**
 * One entry of a task's history: a note, barcode or image added or deleted (type, e.g.
 * "text_added"), with its id and text; an id beginning "offline" was made offline.
 */
public class TaskHistory {

    private String id, type, description;

    public TaskHistory() {
    }

    /**
     * Package-private, so only classes in obvalin.model can build an entry with all three values
     * at once.
     */
    TaskHistory(String id, String type, String description) {
        this.id = id;
        this.type = type;
        this.description = description;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The note's or barcode's text, or the image's address.
     */
    public String getDescription() {
        return description;
    }
}
