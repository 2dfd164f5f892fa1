package obvalin.model;

import java.util.ArrayList;

import obvalin.model.subtask.Body;

/**
 * A row of a table custom field: its cells.
 */
public class BodyList extends ArrayList<Body> {
}
