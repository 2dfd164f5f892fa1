/*
 * Feeds location fixes into GpsDistanceCalculator through a subclass that only fixes the
 * constructor arguments.
 */
package obvalin.metering;

import android.content.Context;

import product.clicklabs.jugnoo.driver.LocationFetcher;

/**
 * The meter's fixes: GPS and network every 5 seconds at most, each handed to
 * GpsDistanceCalculator's listener.
 */
class FusedLocationFetcherBackgroundHigh extends LocationFetcher {

    FusedLocationFetcherBackgroundHigh(Context context) {
        // The priority that comes with each fix is dropped; only the location reaches the shared
        // static listener.
        super(context, (location, priority) -> GpsDistanceCalculator.gpsLocationUpdate.onGPSLocationChanged(location),
                5000, PRIORITY_HIGH_ACCURACY);
    }
}
