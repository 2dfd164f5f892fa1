/*
 * Keeps the agent's location in static fields and in Prefs. saveLocation updates the in-memory fix
 * from every Location. saveGoodLocation writes a non-mocked fix to Prefs as strings, which
 * getLastLatLng parses back and init copies into the fields. Call init before the first fix
 * arrives, because a later call replaces a fresh fix with the older stored one.
 */
package obvalin.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.maps.model.LatLng;

import obvalin.agent.sdk.BuildConfig;
import obvalin.utility.Prefs;

/**
 * The agent's location: the latest fix in LATITUDE and LONGITUDE (0 until one came), and the
 * latest fix that was not mocked, which is kept across runs.
 */
public class LocationUtils {

    public static double LATITUDE, LONGITUDE;
    /**
     * The last fix the distance meter accepted.
     */
    public static double LAST_FILTERED_LAT, LAST_FILTERED_LONG;

    /**
     * Starts the latest fix from the last good one kept.
     */
    public static void init(Context context) {
        LatLng latLng = getLastLatLng(context);
        if (latLng != null) {
            LATITUDE = latLng.latitude;
            LONGITUDE = latLng.longitude;
        }
    }

    /**
     * Returns the static field, so it is 0.0 until init found a stored fix or a fix arrived.
     */
    public static double getLATITUDE(Context context) {
        return LATITUDE;
    }

    public static double getLONGITUDE(Context context) {
        return LONGITUDE;
    }

    public static void saveLocation(Context context, Location location) {
        // Every fix is taken here, mocked or not; only saveGoodLocation filters out mocked fixes.
        LATITUDE = location.getLatitude();
        LONGITUDE = location.getLongitude();
    }

    /**
     * Keeps the fix as the last good one, unless it is mocked.
     */
    public static void saveGoodLocation(Context context, Location location) {
        if (!isMockLocation(context, location)) {
            // Stored as strings; String.valueOf and Double.parseDouble round-trip a double
            // exactly, so no precision is lost.
            Prefs.with(context).save("obvalin_good_latitude", String.valueOf(location.getLatitude()));
            Prefs.with(context).save("obvalin_good_longitude", String.valueOf(location.getLongitude()));
        }
    }

    /**
     * The last good fix, or null before there was one.
     */
    public static LatLng getLastLatLng(Context context) {
        String latitude = Prefs.with(context).getString("obvalin_good_latitude", null);
        String longitude = Prefs.with(context).getString("obvalin_good_longitude", null);
        // Both keys are needed; one without the other counts as no fix.
        return latitude == null || longitude == null ? null : new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
    }

    public static Location getLastLocation(Context context) {
        LatLng latLng = getLastLatLng(context);
        return latLng == null ? null : toLocation(latLng);
    }

    public static Location toLocation(LatLng latLng) {
        // Only latitude and longitude are set; time, accuracy and the other fields stay at their
        // defaults.
        Location location = new Location("");
        location.setLatitude(latLng.latitude);
        location.setLongitude(latLng.longitude);
        return location;
    }

    public static Location getLocationFromLatLng(LatLng latLng) {
        return toLocation(latLng);
    }

    public static boolean isGPSEnabled(Context context) {
        return isProviderEnabled(context, LocationManager.GPS_PROVIDER);
    }

    public static boolean isNetworkEnabled(Context context) {
        return isProviderEnabled(context, LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Whether a mock-location app made the fix; builds that allow mock locations take every fix
     * as real.
     */
    public static boolean isMockLocation(Context context, Location location) {
        // A null location counts as real here.
        return !BuildConfig.IS_MOCK_LOCATION_ALLOWED && location != null && location.isFromMockProvider();
    }

    private static boolean isProviderEnabled(Context context, String provider) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A missing LocationManager counts as the provider being off.
        return manager != null && manager.isProviderEnabled(provider);
    }
}
