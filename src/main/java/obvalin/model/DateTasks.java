/*
 * Holds only the day's date text, readable through its getter.
 */
package obvalin.model;

/**
 * A day of the month with tasks, as the server lists them, "yyyy-MM-dd".
 */
public class DateTasks {

    private String date;

    public String getDate() {
        return date;
    }
}
