/*
 * Read-only column description. Its type string is what Body.getVal compares with "location", and
 * each of the two flags reads true only when stored as 1.
 */
package obvalin.model.subtask;

/**
 * A column of a table custom field; type is text, number, phone, location or status.
 */
public class Head {

    private String label, type;
    private int is_mandatory, is_editable;

    public String getLabel() {
        return label;
    }

    public String getType() {
        return type;
    }

    public boolean isMandatory() {
        return is_mandatory == 1;
    }

    public boolean isEditable() {
        return is_editable == 1;
    }
}
