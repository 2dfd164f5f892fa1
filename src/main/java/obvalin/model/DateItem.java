/*
 * Built through the create factories; there are no setters, so a day cannot change once made.
 */
package obvalin.model;

/**
 * A day of the calendar: day of the month, month (from 0) and year; a day shown only to fill the
 * grid has just its day.
 */
public class DateItem {

    private int day, month, year;

    public static DateItem create(int day) {
        // Month and year are left at 0, so they mean nothing for a filler day.
        return create(day, 0, 0);
    }

    public static DateItem create(int day, int month, int year) {
        DateItem dateItem = new DateItem();
        dateItem.day = day;
        dateItem.month = month;
        dateItem.year = year;
        return dateItem;
    }

    public int getDay() {
        return day;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }
}
