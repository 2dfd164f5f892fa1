/*
 * Only exposes dateDiffFromToday, which passes the current UTC time and the given time to
 * DateOperations.diffTwoDays and returns its result.
 */
package product.clicklabs.jugnoo.driver;

import product.clicklabs.jugnoo.driver.utils.DateOperations;

/**
 * The driver's profile screen of the wider program; only its date helper is used here.
 */
public class DriverProfileActivity {

	/** Whole days from the UTC time (any server form) to now; 0 when unreadable. */
	public static double dateDiffFromToday(String utcTime) {
		return DateOperations.diffTwoDays(DateOperations.getCurrentTimeInUTC(), utcTime);
	}
}
