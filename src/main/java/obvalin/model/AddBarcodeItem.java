/*
 * Reuses the note's history entry, with its id and text, and changes only its type.
 */
package obvalin.model;

/**
 * A barcode the agent adds to a task: a note whose text is the code.
 */
public class AddBarcodeItem extends AddNoteItem {

    @Override
    public TaskHistory toTaskHistory() {
        TaskHistory taskHistory = super.toTaskHistory();
        taskHistory.setType("barcode_added");
        return taskHistory;
    }
}
