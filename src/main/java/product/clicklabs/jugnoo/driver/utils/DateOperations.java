/*
 * Converts between the server's UTC times, local times and display strings. Every public method
 * goes through the private parse, which tries a fixed list of patterns in a given zone, and
 * format, which builds a strict English formatter for one zone. Conversions that cannot read their
 * input mostly hand the input back unchanged, while the millisecond and day helpers return 0, so a
 * 0 result may mean unreadable input.
 */
package product.clicklabs.jugnoo.driver.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Date and time conversions. The server speaks UTC and the app keeps local times, both as
 * "yyyy-MM-dd HH:mm:ss"; the formats shown to the driver are built from those.
 */
public class DateOperations {

    public static final String FORMAT = "yyyy-MM-dd HH:mm:ss";

    /** Forms a server time may come in besides {@link #FORMAT}: ISO 8601 with or without millis, or a date alone. */
    private static final String[] SERVER_FORMATS = {
            FORMAT, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'",
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd"
    };

    /**
     * A new formatter is made per call because SimpleDateFormat keeps parse state and is not
     * thread-safe. It is non-lenient so out-of-range parts such as month 13 fail instead of
     * rolling over, and English so month names and AM/PM do not follow the device language.
     */
    private static SimpleDateFormat format(String pattern, TimeZone timeZone) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
        format.setTimeZone(timeZone);
        format.setLenient(false);
        return format;
    }

    private static TimeZone utc() {
        return TimeZone.getTimeZone("UTC");
    }

    /** Reads a time in any of the server's forms; a form without a zone is taken in the given zone. */
    private static Date parse(String time, TimeZone timeZone) throws ParseException {
        if (time == null) {
            throw new ParseException("no time", 0);
        }
        // Leading and trailing spaces are dropped before any pattern is tried.
        String trimmed = time.trim();
        // The first pattern that reads the text wins. DateFormat.parse may stop before the end of
        // the text, so the date-only pattern comes last; placed earlier, it would take just the
        // date of a full time and lose the clock part.
        for (String pattern : SERVER_FORMATS) {
            try {
                return format(pattern, timeZone).parse(trimmed);
            } catch (ParseException ignored) {
            }
        }
        throw new ParseException("unparseable time: " + time, 0);
    }

    /** The current time in UTC, "yyyy-MM-dd HH:mm:ss". */
    public static String getCurrentTimeInUTC() {
        return format(FORMAT, utc()).format(new Date());
    }

    /** The current local time, "yyyy-MM-dd HH:mm:ss". */
    public static String getCurrentTime() {
        return format(FORMAT, TimeZone.getDefault()).format(new Date());
    }

    /**
     * A UTC time (any server form) as local time, "yyyy-MM-dd HH:mm:ss"; text that is no time is
     * given back as it is.
     */
    public static String utcToLocal(String utcTime) {
        try {
            // Example: a time of 10:00:00 UTC comes out as 15:30:00 on the same day on a device in
            // UTC+05:30.
            return format(FORMAT, TimeZone.getDefault()).format(parse(utcTime, utc()));
        } catch (ParseException e) {
            return utcTime;
        }
    }

    /**
     * As {@link #utcToLocal}, for server times that may carry their own zone ("...Z", "+05:30"),
     * which is then used instead of UTC; null and empty give "".
     */
    public static String utcToLocalWithTZFallback(String utcTime) {
        // Null and empty are caught here; utcToLocal alone would hand null back as null.
        if (TextUtils.isEmpty(utcTime)) {
            return "";
        }
        return utcToLocal(utcTime);
    }

    /** A local time ("yyyy-MM-dd HH:mm:ss") as milliseconds since the epoch; 0 when unreadable. */
    public static long getMilliseconds(String localTime) {
        try {
            // The text is read in the device's current zone, so the result shifts if the zone
            // changed between saving the time and reading it.
            return parse(localTime, TimeZone.getDefault()).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** How much later time1 is than time2, in milliseconds (negative when earlier); both local. */
    public static long getTimeDifference(String time1, String time2) {
        return getMilliseconds(time1) - getMilliseconds(time2);
    }

    /** The local time the given delay from now will be, "yyyy-MM-dd HH:mm:ss". */
    public static String getDelayMillisAfterCurrentTime(long delayMillis) {
        return format(FORMAT, TimeZone.getDefault()).format(new Date(System.currentTimeMillis() + delayMillis));
    }

    /** How much later time1 is than time2, in milliseconds. */
    public static long diffTwoTime(long time1, long time2) {
        return time1 - time2;
    }

    /**
     * Whole days from the given date to the UTC time endOn (negative once it has passed); 0 when
     * endOn is missing or unreadable.
     */
    public static long diffTwoDays(String endOn, Date from) {
        try {
            // toDays truncates toward zero: 36 hours ahead gives 1, and 36 hours past gives -1.
            return TimeUnit.MILLISECONDS.toDays(parse(endOn, utc()).getTime() - from.getTime());
        } catch (ParseException e) {
            return 0;
        }
    }

    /** Whole days from the UTC time startFrom to the UTC time endOn; 0 when either is unreadable. */
    public static long diffTwoDays(String endOn, String startFrom) {
        try {
            return diffTwoDays(endOn, parse(startFrom, utc()));
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * A UTC time as the driver's local clock time, "hh:mm a", or with the date in front ("dd MMM,
     * hh:mm a") when showDate. A time of day alone ("HH:mm:ss") is taken as today's in UTC.
     */
    public static String getUTCTimeInLocalTimeStamp(String utcTime, boolean showDate) {
        if (TextUtils.isEmpty(utcTime)) {
            return "";
        }
        String time = utcTime.trim();
        // A bare clock time such as "18:45" gets ":00" added and today's UTC date put in front, so
        // it parses with FORMAT; in a UTC+05:30 zone it then shows as "12:15 AM".
        if (time.matches("\\d{1,2}:\\d{2}(:\\d{2})?")) {
            time = format("yyyy-MM-dd", utc()).format(new Date()) + " " + (time.length() <= 5 ? time + ":00" : time);
        }
        try {
            Date date = parse(time, utc());
            return format(showDate ? "dd MMM, hh:mm a" : "hh:mm a", TimeZone.getDefault()).format(date);
        } catch (ParseException e) {
            return utcTime;
        }
    }

    /** A UTC time as local date and time, "dd MMM yyyy, hh:mm a". */
    public static String utcToLocalTime(String utcTime) {
        try {
            return format("dd MMM yyyy, hh:mm a", TimeZone.getDefault()).format(parse(utcTime, utc()));
        } catch (ParseException e) {
            return utcTime;
        }
    }

    /** A local time ("yyyy-MM-dd HH:mm:ss") as "dd MMM yyyy, hh:mm a". */
    public static String convertDateViaFormat(String localTime) {
        return reformatLocal(localTime, "dd MMM yyyy, hh:mm a");
    }

    /** A local time ("yyyy-MM-dd HH:mm:ss") as "dd MMM, hh:mm a". */
    public static String convertDateSmallViaFormat(String localTime) {
        return reformatLocal(localTime, "dd MMM, hh:mm a");
    }

    private static String reformatLocal(String localTime, String pattern) {
        try {
            // Reading and writing both use the device zone, so only the layout changes, not the
            // clock time.
            return format(pattern, TimeZone.getDefault()).format(parse(localTime, TimeZone.getDefault()));
        } catch (ParseException e) {
            return localTime;
        }
    }
}
