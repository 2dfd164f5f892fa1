/*
 * head holds one Head per column and body holds the rows as BodyList; the getters return the
 * stored lists themselves.
 */
package obvalin.model.subtask;

import java.util.List;

import obvalin.model.BodyList;

/**
 * The value of a table custom field: its columns and rows.
 */
public class TableData {

    private List<Head> head;
    private List<BodyList> body;

    public List<Head> getHead() {
        return head;
    }

    public List<BodyList> getBody() {
        return body;
    }
}
