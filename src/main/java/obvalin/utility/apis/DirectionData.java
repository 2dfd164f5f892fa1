/*
 * Holds the directions answer as read-only lists of paths, each with a distance and encoded
 * points.
 */
package obvalin.utility.apis;

import java.util.List;

/**
 * The directions service's answer: the paths between the points, the first being the best.
 */
public class DirectionData {

    public static class Data {

        private List<Path> paths;

        public List<Path> getPaths() {
            return paths;
        }
    }

    /**
     * A route: its length in metres and its points as an encoded polyline.
     */
    public static class Path {

        /**
         * Typed as Number, so the distance may arrive as a whole or a decimal value.
         */
        private Number distance;
        private String points;

        public Number getDistance() {
            return distance;
        }

        public String getPoints() {
            return points;
        }
    }
}
