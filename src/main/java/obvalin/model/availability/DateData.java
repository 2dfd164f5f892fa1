/*
 * Holds one date string that the constructor sets and getDate returns unchanged; nothing in the
 * class alters it afterwards.
 */
package obvalin.model.availability;

/**
 * A date heading of the schedule.
 */
public class DateData {

    private String date;

    public DateData(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }
}
