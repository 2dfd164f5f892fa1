/*
 * Adapts the app's location fetcher to the SDK. It reorders the constructor arguments and connects
 * at once, so fixes start as soon as the object exists.
 */
package obvalin.location;

import android.app.Activity;

import product.clicklabs.jugnoo.driver.LocationUpdate;

/**
 * The SDK's name for the app's location fetcher: fixes for a screen every interval milliseconds
 * at most, from the moment it is made until destroy; mode 2 takes them from GPS and network. The
 * caller holds the location permission.
 */
public class LocationFetcher extends product.clicklabs.jugnoo.driver.LocationFetcher {

    public LocationFetcher(Activity activity, long interval, int mode, OnLocationChangedListener listener) {
        super(activity, listener, interval, mode);
        connect();
    }

    /**
     * Adds nothing to LocationUpdate; it gives the SDK its own type name.
     */
    public interface OnLocationChangedListener extends LocationUpdate {
    }
}
