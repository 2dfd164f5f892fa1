/*
 * Holds the text of one choice, readable only through getValue.
 */
package obvalin.model;

/**
 * One choice of a drop-down custom field.
 */
public class CustomFieldDropDownItem {

    private String value;

    public String getValue() {
        return value;
    }
}
