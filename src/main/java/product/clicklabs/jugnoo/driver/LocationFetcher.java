/*
 * Registers itself with the platform LocationManager for the providers that its priority selects.
 * On connect it first hands over the newest last known fix. Each fix, live or last known, goes
 * through onLocationChanged, which writes it to settings and then calls the LocationUpdate.
 * connect and destroy share the connected flag under the object's lock, so pairs of calls start
 * and stop registration once.
 */
package product.clicklabs.jugnoo.driver;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import product.clicklabs.jugnoo.driver.utils.Log;
import product.clicklabs.jugnoo.driver.utils.Prefs;

/**
 * Asks the platform for the device's position every interval and hands each fix to a
 * {@link LocationUpdate}; the last fix is also kept in settings for screens that start without
 * one. Priority: {@link #PRIORITY_HIGH_ACCURACY} uses GPS and network, {@link #PRIORITY_BALANCED}
 * the network only, {@link #PRIORITY_PASSIVE} only fixes other apps ask for.
 */
public class LocationFetcher implements LocationListener {

    /**
     * The constants are ordered so providers() can choose providers with >= and <= tests.
     */
    public static final int PRIORITY_PASSIVE = 0;
    public static final int PRIORITY_BALANCED = 1;
    public static final int PRIORITY_HIGH_ACCURACY = 2;

    private static final String TAG = "LocationFetcher";
    private static final String KEY_LATITUDE = "saved_latitude";
    private static final String KEY_LONGITUDE = "saved_longitude";

    private final Context context;
    private final LocationUpdate locationUpdate;
    private final long intervalMillis;
    private final int priority;
    /**
     * Set only after every registration has succeeded, and cleared by destroy.
     */
    private boolean connected = false;

    public LocationFetcher(Context context, LocationUpdate locationUpdate, long intervalMillis, int priority) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.locationUpdate = locationUpdate;
        this.intervalMillis = intervalMillis;
        this.priority = priority;
    }

    /**
     * Priority 2 (or higher) gives [gps, network], 1 gives [network], and 0 (or lower) gives
     * [passive]. retainAll then drops providers the device lacks, which can leave the list empty.
     */
    private List<String> providers(LocationManager manager) {
        List<String> wanted = new ArrayList<>();
        if (priority >= PRIORITY_HIGH_ACCURACY) {
            wanted.add(LocationManager.GPS_PROVIDER);
        }
        if (priority >= PRIORITY_BALANCED) {
            wanted.add(LocationManager.NETWORK_PROVIDER);
        }
        if (priority <= PRIORITY_PASSIVE) {
            wanted.add(LocationManager.PASSIVE_PROVIDER);
        }
        List<String> present = manager.getAllProviders();
        wanted.retainAll(present);
        return wanted;
    }

    /**
     * Starts the updates, first handing over the best last known fix; does nothing without the
     * location permission or when already started.
     */
    @SuppressLint("MissingPermission")
    public synchronized void connect() {
        // Repeated calls return at once, so the listener is never registered twice.
        if (connected) {
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        try {
            Location best = null;
            for (String provider : providers(manager)) {
                // A minimum distance of 0 means fixes arrive on time alone; the main looper makes
                // every callback run on the main thread.
                manager.requestLocationUpdates(provider, intervalMillis, 0f, this, Looper.getMainLooper());
                Location last = manager.getLastKnownLocation(provider);
                // The newest fix across providers wins: a gps fix with time 1000 and a network fix
                // with time 3000 give the network fix.
                if (last != null && (best == null || last.getTime() > best.getTime())) {
                    best = last;
                }
            }
            // Marked connected even when no provider was left to register.
            connected = true;
            if (best != null) {
                // The last known fix goes through the same path as a live one, so it is saved and
                // passed on.
                onLocationChanged(best);
            }
        } catch (SecurityException e) {
            // connected stays false here, so a later connect, after permission is granted, tries
            // again.
            Log.e(TAG, "no location permission: " + e.getMessage());
        }
    }

    /** Stops the updates. */
    public synchronized void destroy() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            manager.removeUpdates(this);
        }
        // Resetting the flag lets a later connect register again.
        connected = false;
    }

    @Override
    public void onLocationChanged(Location location) {
        if (location == null) {
            return;
        }
        // Saved before the callback, so a listener reading getSavedLatFromSP already sees this
        // fix.
        saveLatLngToSP(context, location.getLatitude(), location.getLongitude());
        if (locationUpdate != null) {
            // The priority passed on is the fetcher's configured one, not the provider that
            // produced the fix.
            locationUpdate.onLocationChanged(location, priority);
        }
    }

    /**
     * The LocationListener interface requires these; provider status changes are ignored.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    public static void saveLatLngToSP(Context context, double latitude, double longitude) {
        // Doubles are stored as text and read back with parseDouble.
        Prefs.with(context).save(KEY_LATITUDE, String.valueOf(latitude));
        Prefs.with(context).save(KEY_LONGITUDE, String.valueOf(longitude));
    }

    /** The latitude of the last fix kept, 0 when none. */
    public static double getSavedLatFromSP(Context context) {
        return readDouble(context, KEY_LATITUDE);
    }

    /** The longitude of the last fix kept, 0 when none. */
    public static double getSavedLngFromSP(Context context) {
        return readDouble(context, KEY_LONGITUDE);
    }

    private static double readDouble(Context context, String key) {
        try {
            // Nothing saved gives "0", and therefore 0.0, and unreadable text also gives 0. So 0,
            // 0 cannot be told apart from a real fix at 0, 0.
            return Double.parseDouble(Prefs.with(context).getString(key, "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
