/*
 * Links one value of a parent field to the CustomFields shown for it; both are readable only
 * through getters.
 */
package obvalin.model;

import java.util.List;

/**
 * The fields a conditional custom field shows while its value is this one.
 */
public class ChildItem {

    private String value;
    private List<CustomField> items;

    public String getValue() {
        return value;
    }

    public List<CustomField> getItems() {
        return items;
    }
}
