/*
 * Every method builds a new SimpleDateFormat, in English unless a locale is passed, so no
 * formatter is shared between calls. Reading goes through parse, which turns any exception into
 * null. The day-text helpers go through toCalendar, so null or malformed input gives null, or 0
 * for millis. Server times are read in the device's zone, except in getLocalDateInMillis, which
 * reads UTC.
 */
package obvalin.utility;

import android.content.Context;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import obvalin.model.DateItem;

/**
 * Dates as the SDK passes them around: a day with its time is "yyyy-MM-dd hh:mm aa" (today's date,
 * week starts), server times are "yyyy-MM-dd HH:mm:ss". Months are numbered from 0 as in
 * Calendar. Text that cannot be read gives null.
 */
public class DateUtils {

    private static final String DAY_TIME = "yyyy-MM-dd hh:mm aa";
    private static final String SERVER_TIME = "yyyy-MM-dd HH:mm:ss";
    private static DateUtils dateUtils;

    /**
     * Created on first use; later calls return the same object.
     */
    public static DateUtils getInstance() {
        if (dateUtils == null) {
            dateUtils = new DateUtils();
        }
        return dateUtils;
    }

    /**
     * Now, as "yyyy-MM-dd hh:mm aa", e.g. "2024-05-08 03:15 PM".
     */
    public String getTodaysDate() {
        return getTodaysDate(DAY_TIME);
    }

    public String getTodaysDate(String pattern) {
        // English keeps the AM/PM marker and month names the same on every device.
        return getTodaysDate(pattern, Locale.ENGLISH);
    }

    public String getTodaysDate(String pattern, Locale locale) {
        return getFormattedDate(new Date(), pattern, locale);
    }

    public String getFormattedDate(Date date, String pattern) {
        return getFormattedDate(date, pattern, Locale.ENGLISH);
    }

    public String getFormattedDate(Date date, String pattern, Locale locale) {
        return new SimpleDateFormat(pattern, locale).format(date);
    }

    /**
     * A server time "yyyy-MM-dd HH:mm:ss" read in the device's time zone.
     */
    public Date getDate(String date, Context context) {
        return parse(date, SERVER_TIME, TimeZone.getDefault());
    }

    /**
     * A server time "yyyy-MM-dd HH:mm:ss" shown in another pattern.
     */
    public String parseDateAs(String date, String outPattern, Locale locale, Context context) {
        return parseDateAs(date, SERVER_TIME, outPattern, locale);
    }

    public String parseDateAs(String date, String inPattern, String outPattern) {
        return parseDateAs(date, inPattern, outPattern, Locale.ENGLISH);
    }

    public String parseDateAs(String date, String inPattern, String outPattern, Locale locale) {
        Date parsed = parse(date, inPattern, TimeZone.getDefault());
        // Unreadable input gives null rather than a formatted string.
        return parsed == null ? null : getFormattedDate(parsed, outPattern, locale);
    }

    /**
     * A UTC server time ("yyyy-MM-dd HH:mm:ss", or with a 'T' and fractions) moved by the time
     * zone's offset in minutes, so that it shows as the wall-clock time of that zone.
     */
    public Date convertTimeIntoTimezone(String utcDateTime, long offsetInMinutes, Context context) {
        // Fewer than 19 characters cannot hold "yyyy-MM-dd HH:mm:ss".
        if (utcDateTime == null || utcDateTime.length() < 19) {
            return null;
        }
        // Keeps only the first 19 characters and swaps the 'T' for a space, so
        // "2024-05-08T10:00:00.000Z" is read as "2024-05-08 10:00:00" in the device zone. An
        // offset of 330 then adds 19,800,000 ms.
        Date date = parse(utcDateTime.substring(0, 19).replace('T', ' '), SERVER_TIME, TimeZone.getDefault());
        return date == null ? null : new Date(date.getTime() + offsetInMinutes * 60000L);
    }

    /**
     * The epoch millis of a UTC time in the given pattern, or 0 when it cannot be read.
     */
    public long getLocalDateInMillis(String utcDate, String pattern) {
        Date date = parse(utcDate, pattern, TimeZone.getTimeZone("UTC"));
        // Failure also gives 0, which callers cannot tell apart from the epoch itself.
        return date == null ? 0 : date.getTime();
    }

    /**
     * The Monday that starts the week (Monday to Sunday) of a "yyyy-MM-dd hh:mm aa" day, at
     * midnight: "2024-05-12 03:15 PM", a Sunday, gives "2024-05-06 12:00 AM".
     */
    public String getMondayDate(String date) {
        Calendar calendar = toCalendar(date);
        if (calendar == null) {
            return null;
        }
        // Calendar numbers Sunday 1 to Saturday 7, so (d + 5) % 7 gives Monday 0, Saturday 5 and
        // Sunday 6. The Sunday example goes back six days.
        int daysSinceMonday = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        calendar.add(Calendar.DATE, -daysSinceMonday);
        // Seconds are already 0, because DAY_TIME carries none.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        return getFormattedDate(calendar.getTime(), DAY_TIME);
    }

    /**
     * The same day a week earlier.
     */
    public String getPreSevenDate(String date) {
        return addDays(date, -7);
    }

    /**
     * The same day a week later.
     */
    public String getPostSevenDate(String date) {
        return addDays(date, 7);
    }

    /**
     * The short name of the day's month in the app's language, e.g. "Jan".
     */
    public String getMonthByDate(String date) {
        Calendar calendar = toCalendar(date);
        return calendar == null ? null : getFormattedDate(calendar.getTime(), "MMM", Locale.getDefault());
    }

    public String getYearByDate(String date) {
        Calendar calendar = toCalendar(date);
        return calendar == null ? null : String.valueOf(calendar.get(Calendar.YEAR));
    }

    /**
     * The full name of a month (0 is January) in the app's language.
     */
    public String getMonthForInt(int month) {
        // A month outside the array's range throws.
        return new DateFormatSymbols(Locale.getDefault()).getMonths()[month];
    }

    public int getCurrentDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    public int getCurrentMonth() {
        return Calendar.getInstance().get(Calendar.MONTH);
    }

    public int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public int get(Calendar calendar, int field) {
        return calendar.get(field);
    }

    /**
     * The number of days of a month: (1, 2024) gives 29.
     */
    public int getDaysCount(int month, int year) {
        // The month is 0-based, as in Calendar.
        return new GregorianCalendar(year, month, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Every day of a month, first to last.
     */
    public ArrayList<DateItem> getAllDatesInMonth(int month, int year) {
        ArrayList<DateItem> dates = new ArrayList<>();
        // The day count is worked out again on each pass; days start at 1.
        for (int day = 1; day <= getDaysCount(month, year); day++) {
            dates.add(DateItem.create(day, month, year));
        }
        return dates;
    }

    private String addDays(String date, int days) {
        Calendar calendar = toCalendar(date);
        if (calendar == null) {
            return null;
        }
        // Calendar.add carries into the next month or year: "2024-12-28 09:00 AM" plus 7 gives
        // "2025-01-04 09:00 AM".
        calendar.add(Calendar.DATE, days);
        return getFormattedDate(calendar.getTime(), DAY_TIME);
    }

    private Calendar toCalendar(String dayTime) {
        Date date = parse(dayTime, DAY_TIME, TimeZone.getDefault());
        if (date == null) {
            return null;
        }
        // Calendar.getInstance uses the device zone, matching the zone toCalendar parses in.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    private Date parse(String date, String pattern, TimeZone timeZone) {
        try {
            // SimpleDateFormat is lenient by default, so out-of-range fields roll over, and parse
            // reads only a leading match, ignoring trailing text.
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
            format.setTimeZone(timeZone);
            return format.parse(date);
        } catch (Exception e) {
            // Also covers null input, so callers only ever see null.
            return null;
        }
    }
}
