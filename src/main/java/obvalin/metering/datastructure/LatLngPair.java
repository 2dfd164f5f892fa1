/*
 * A value type for one hop whose equality covers both ends and the length, so it works as a key in
 * hash-based collections.
 */
package obvalin.metering.datastructure;

import com.google.android.gms.maps.model.LatLng;

import java.util.Objects;

/**
 * A hop of the path and its length in metres; two hops between the same points are equal, so a
 * hop is counted once.
 */
public class LatLngPair {

    private final LatLng source, destination;
    private final double distance;

    public LatLngPair(LatLng source, LatLng destination, double distance) {
        this.source = source;
        this.destination = destination;
        this.distance = distance;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof LatLngPair)) {
            return false;
        }
        LatLngPair pair = (LatLngPair) other;
        // Ends are compared with LatLng.equals and the distance exactly with ==, so lengths that
        // differ by any fraction make different hops, and A to B is not equal to B to A.
        return source.equals(pair.source) && destination.equals(pair.destination) && distance == pair.distance;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal pairs always share a hash.
        return Objects.hash(source, destination, distance);
    }
}
