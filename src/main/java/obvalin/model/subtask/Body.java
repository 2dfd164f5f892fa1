/*
 * One table cell that holds either text or a location, plus an editable flag and a position index
 * that callers set. getVal takes the column type from the matching Head, so a cell can only be
 * read correctly together with its column.
 */
package obvalin.model.subtask;

import obvalin.utility.Utils;

/**
 * A cell of a table custom field. A location cell keeps its place in loc, as the JSON of a
 * Location; every other cell keeps its text in val.
 */
public class Body {

    private String val, loc, updatedValue;
    private int is_editable, position;

    /**
     * The cell's value for its column type, "" when there is none.
     */
    public String getVal(String type) {
        // The match ignores case: getVal("LOCATION") returns loc, while getVal("text") or
        // getVal(null) returns val.
        return Utils.assign("location".equalsIgnoreCase(type) ? loc : val);
    }

    public void setVal(String val) {
        this.val = val;
    }

    public String getLoc() {
        return loc;
    }

    /**
     * Only a stored 1 is editable.
     */
    public boolean isEditable() {
        return is_editable == 1;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setUpdatedValue(String updatedValue) {
        this.updatedValue = updatedValue;
    }
}
