/*
 * Computes the great-circle distance between two map points with the haversine formula, treating
 * the earth as a sphere of mean radius.
 */
package product.clicklabs.jugnoo.driver.utils;

import com.google.android.gms.maps.model.LatLng;

/**
 * Distances on the map.
 */
public class MapUtils {

    /** Mean radius of the earth in metres. */
    public static final double EARTH_RADIUS_METERS = 6371009.0;

    /** The great-circle distance between two points, in metres. */
    public static double distance(LatLng from, LatLng to) {
        double lat1 = Math.toRadians(from.latitude);
        double lat2 = Math.toRadians(to.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(to.longitude - from.longitude);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        // Clamping to 1 keeps asin defined when rounding pushes sqrt(a) just past 1 for nearly
        // opposite points; two identical points give 0.
        return 2 * EARTH_RADIUS_METERS * Math.asin(Math.min(1.0, Math.sqrt(a)));
    }
}
