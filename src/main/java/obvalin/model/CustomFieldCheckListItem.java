/*
 * One check-list line, whose tick state is stored as text and read as a boolean.
 */
package obvalin.model;

/**
 * One line of a check-list custom field; check is "true" when ticked.
 */
public class CustomFieldCheckListItem {

    private String value, check;

    public String getValue() {
        return value;
    }

    public boolean getCheck() {
        // parseBoolean ignores case and gives false for null or any other text, so "TRUE" is
        // ticked and "1" is not.
        return Boolean.parseBoolean(check);
    }

    public void setCheck(String check) {
        this.check = check;
    }
}
