/*
 * Checks the text fallback in Utils and the week and month arithmetic in DateUtils. The default
 * locale is pinned to English so that month names and AM/PM markers compare as plain text. setUp
 * saves the current locale and tearDown restores it, so other tests keep theirs.
 */
package obvalin.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Locale;

import obvalin.model.DateItem;

public class UtilsDateUtilsTest {

    private Locale saved;

    @Before
    public void setUp() {
        saved = Locale.getDefault();
        // Formatting follows the default locale; without this, month names and AM/PM texts would
        // depend on the machine.
        Locale.setDefault(Locale.ENGLISH);
    }

    @After
    public void tearDown() {
        Locale.setDefault(saved);
    }

    @Test
    public void assignTakesTheFirstTextThatIsNotEmpty() {
        // A null or blank single argument gives an empty string.
        assertEquals("", Utils.assign(null));
        assertEquals("", Utils.assign("  "));
        assertEquals("a", Utils.assign("a", "b"));
        assertEquals("b", Utils.assign(null, "b"));
        assertEquals("b", Utils.assign(" ", "b"));
        // The text none counts as empty too, so the third argument wins here.
        assertEquals("fallback", Utils.assign("none", "none", "fallback"));
        assertEquals("fallback", Utils.assign("", "none", "fallback"));
        assertEquals("value", Utils.assign("value", "none", "fallback"));
    }

    @Test
    public void weeksStartOnMondayAndMoveBySevenDays() {
        DateUtils dateUtils = DateUtils.getInstance();
        // A Sunday afternoon maps back to the Monday six days before at midnight. A Monday late in
        // the evening stays on its own day, so weeks run Monday to Sunday.
        assertEquals("2024-05-06 12:00 AM", dateUtils.getMondayDate("2024-05-12 03:15 PM"));
        assertEquals("2024-05-13 12:00 AM", dateUtils.getMondayDate("2024-05-13 11:59 PM"));
        // Seven days forward crosses a year end, and seven days back crosses the end of a
        // leap-year February.
        assertEquals("2025-01-06 12:00 AM", dateUtils.getPostSevenDate("2024-12-30 12:00 AM"));
        assertEquals("2024-02-26 12:00 AM", dateUtils.getPreSevenDate("2024-03-04 12:00 AM"));
        // A text without its time part does not parse, and the result is null instead of an
        // exception.
        assertNull(dateUtils.getMondayDate("2024-05-12"));
    }

    @Test
    public void monthsAreNamedCountedAndListed() {
        DateUtils dateUtils = DateUtils.getInstance();
        assertEquals("Jan", dateUtils.getMonthByDate("2025-01-06 12:00 AM"));
        assertEquals("2025", dateUtils.getYearByDate("2025-01-06 12:00 AM"));
        // Months are zero-based: 0 is January and 1 is February, which has 29 days in a leap year
        // and 28 otherwise.
        assertEquals("January", dateUtils.getMonthForInt(0));
        assertEquals(29, dateUtils.getDaysCount(1, 2024));
        assertEquals(28, dateUtils.getDaysCount(1, 2023));
        ArrayList<DateItem> days = dateUtils.getAllDatesInMonth(1, 2024);
        assertEquals(29, days.size());
        // Index 28 is the last of the 29 days, and its month keeps the zero-based value 1.
        DateItem last = days.get(28);
        assertEquals(29, last.getDay());
        assertEquals(1, last.getMonth());
        assertEquals(2024, last.getYear());
    }
}
