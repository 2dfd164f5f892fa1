package product.clicklabs.jugnoo.driver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The driver's profile screen of the wider program; only its date helper is used here.
 */
public class DriverProfileActivity {

	private static final String[] UTC_FORMATS = {"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"};

	/** Days from the UTC time (ISO or "yyyy-MM-dd HH:mm:ss") to now, with fractions; 0 when unreadable. */
	public static double dateDiffFromToday(String utcTime) {
		for (String pattern : UTC_FORMATS) {
			SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
			format.setTimeZone(TimeZone.getTimeZone("UTC"));
			try {
				Date date = format.parse(utcTime);
				return (System.currentTimeMillis() - date.getTime()) / 86400000d;
			} catch (ParseException | NullPointerException e) {
				// the next pattern
			}
		}
		return 0;
	}
}
