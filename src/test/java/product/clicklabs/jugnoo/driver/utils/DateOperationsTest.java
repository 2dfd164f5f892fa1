/*
 * Checks DateOperations' conversions between server time strings, local time and milliseconds,
 * with the JVM default zone pinned to one fixed zone for each test and restored afterwards. Fixed
 * inputs give exact expected strings and epoch values, while the clock-based test compares several
 * readings of now within a few seconds of each other.
 */
package product.clicklabs.jugnoo.driver.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class DateOperationsTest {

    /**
     * TimeZone.setDefault changes the whole JVM, so the old zone is kept here and restored after
     * each test to avoid affecting other tests.
     */
    private TimeZone saved;

    @Before
    public void setUp() {
        saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata")); // UTC+05:30, no daylight saving
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(saved);
    }

    @Test
    public void utcTimesBecomeLocalInEveryServerForm() {
        // 10:00 UTC plus 5:30 gives 15:30 local; in the ISO form with T and Z, 19:30 rolls past
        // midnight to 01:00 the next day.
        assertEquals("2024-03-01 15:30:00", DateOperations.utcToLocal("2024-03-01 10:00:00"));
        assertEquals("2024-03-02 01:00:00", DateOperations.utcToLocal("2024-03-01T19:30:00.000Z"));
        assertEquals("2024-03-01 15:30:00", DateOperations.utcToLocalWithTZFallback("2024-03-01T10:00:00Z"));
        // Null gives an empty string, and an unparseable input comes back unchanged.
        assertEquals("", DateOperations.utcToLocalWithTZFallback(null));
        assertEquals("not a time", DateOperations.utcToLocal("not a time"));
    }

    @Test
    public void differencesAreCountedOnLocalTimes() {
        // 10:01:30 minus 10:00:00 is 90 s, or 90000 ms; swapping the arguments gives the negative.
        assertEquals(90_000L, DateOperations.getTimeDifference("2024-03-01 10:01:30", "2024-03-01 10:00:00"));
        assertEquals(-90_000L, DateOperations.getTimeDifference("2024-03-01 10:00:00", "2024-03-01 10:01:30"));
        // 10:00 local in Kolkata is 04:30 UTC
        assertEquals(1709267400000L, DateOperations.getMilliseconds("2024-03-01 10:00:00"));
        // An unparseable string gives 0, and diffTwoTime is a plain 1400 minus 1000.
        assertEquals(0L, DateOperations.getMilliseconds("garbage"));
        assertEquals(400L, DateOperations.diffTwoTime(1400L, 1000L));
    }

    @Test
    public void nowAndDelayAgreeWithTheClock() {
        // Truncated to whole seconds because the time strings carry no milliseconds; otherwise now
        // could read a little below before.
        long before = System.currentTimeMillis() / 1000 * 1000;
        long now = DateOperations.getMilliseconds(DateOperations.getCurrentTime());
        long utcNow = DateOperations.getMilliseconds(DateOperations.utcToLocal(DateOperations.getCurrentTimeInUTC()));
        long later = DateOperations.getMilliseconds(DateOperations.getDelayMillisAfterCurrentTime(120_000L));
        assertTrue(now >= before && now - before < 5000);
        // Reading now as UTC and converting it to local must agree with local now within 5 s.
        assertTrue(Math.abs(utcNow - now) < 5000);
        // A 120 s delay must land between 115 and 125 s after now, leaving room for time spent
        // during the calls.
        assertTrue(later - now >= 115_000 && later - now <= 125_000);
    }

    @Test
    public void daysBetweenServerDates() {
        // Midnight to midnight thirty days apart gives 30.
        assertEquals(30L, DateOperations.diffTwoDays("2024-03-31 00:00:00", "2024-03-01 00:00:00"));
        Date tenDaysBefore = new Date(DateOperations.getMilliseconds(DateOperations.utcToLocal("2024-03-21 00:00:00")));
        assertEquals(10L, DateOperations.diffTwoDays("2024-03-31 00:00:00", tenDaysBefore));
        // A null first argument gives 0 rather than throwing.
        assertEquals(0L, DateOperations.diffTwoDays(null, tenDaysBefore));
    }

    @Test
    public void displayFormats() {
        // 15:30 shows as 03:30 PM in 12-hour form, and the small form drops the year.
        assertEquals("01 Mar 2024, 03:30 PM", DateOperations.convertDateViaFormat("2024-03-01 15:30:00"));
        assertEquals("01 Mar, 03:30 PM", DateOperations.convertDateSmallViaFormat("2024-03-01 15:30:00"));
        // 10:00 UTC is converted to 15:30 local before formatting.
        assertEquals("01 Mar 2024, 03:30 PM", DateOperations.utcToLocalTime("2024-03-01 10:00:00"));
        assertEquals("03:30 PM", DateOperations.getUTCTimeInLocalTimeStamp("2024-03-01 10:00:00", false));
        // A bare time with no date part converts the same way.
        assertEquals("03:30 PM", DateOperations.getUTCTimeInLocalTimeStamp("10:00:00", false));
    }
}
