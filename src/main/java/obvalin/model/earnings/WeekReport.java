/*
 * Read-only row of the week report. All three values are text, so no arithmetic happens on the
 * total here.
 */
package obvalin.model.earnings;

/**
 * A day of the week's earnings: its one-letter day, day of the month and total.
 */
public class WeekReport {

    private String day, date, total;

    public String getDay() {
        return day;
    }

    public String getDate() {
        return date;
    }

    public String getTotal() {
        return total;
    }
}
