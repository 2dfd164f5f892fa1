/*
 * Builds camera bounds for a set of points. When the points lie too close together, it enlarges
 * the box evenly about its centre until its diagonal reaches a given minimum, so fitting the map
 * to them never zooms in past that size.
 */
package product.clicklabs.jugnoo.driver.utils;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Map bounds that never zoom in too far.
 */
public class MapLatLngBoundsCreator {

    private static final double METERS_PER_DEGREE_LATITUDE = 111320.0;

    /**
     * The bounds of the builder's points, widened about their centre so that the corner-to-corner
     * distance is at least minDiagonalMeters; a single point gives a square of that diagonal.
     */
    public static LatLngBounds createBoundsWithMinDiagonal(LatLngBounds.Builder builder, double minDiagonalMeters) {
        LatLngBounds bounds = builder.build();
        double diagonal = MapUtils.distance(bounds.southwest, bounds.northeast);
        if (diagonal >= minDiagonalMeters) {
            return bounds;
        }
        LatLng center = bounds.getCenter();
        // half the diagonal, split evenly between north-south and east-west
        double halfSide = (minDiagonalMeters / 2.0) / Math.sqrt(2.0);
        double dLat = halfSide / METERS_PER_DEGREE_LATITUDE;
        // A degree of longitude shrinks with cos(latitude); the 0.01 floor keeps dLng finite near
        // the poles.
        double cosLat = Math.max(0.01, Math.cos(Math.toRadians(center.latitude)));
        double dLng = halfSide / (METERS_PER_DEGREE_LATITUDE * cosLat);
        return new LatLngBounds.Builder()
                .include(bounds.southwest)
                .include(bounds.northeast)
                .include(new LatLng(center.latitude - dLat, center.longitude - dLng))
                .include(new LatLng(center.latitude + dLat, center.longitude + dLng))
                .build();
    }
}
