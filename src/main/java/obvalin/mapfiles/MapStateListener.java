/*
 * Combines the fragment's touch events with the map's camera callbacks into four abstract events.
 * The constructor takes over the fragment's touch listener and the map's camera move-started and
 * idle listeners, so any other listener set there replaces these or is replaced by them.
 * mapSettled flips only in unsettle and in the two settle checks, so onMapUnsettled and
 * onMapSettled alternate and never repeat.
 */
package obvalin.mapfiles;

import android.app.Activity;

import com.google.android.gms.maps.GoogleMap;

/**
 * Follows a map through a drag: touched, released, then moving (unsettled) until the camera stops
 * with no finger on it (settled).
 */
public abstract class MapStateListener {

    /**
     * Starts settled, so the first touch or camera move reports onMapUnsettled once.
     */
    private boolean mapTouched, mapSettled = true;
    private boolean cameraMoving;

    public MapStateListener(GoogleMap map, TouchableMapFragment touchableMapFragment, Activity activity) {
        touchableMapFragment.setTouchListener(new TouchableMapFragment.OnTouchListener() {
            @Override
            public void onTouch() {
                mapTouched = true;
                onMapTouched();
                unsettle();
            }

            @Override
            public void onRelease() {
                mapTouched = false;
                onMapReleased();
                // If the camera is still moving after release, as in a fling, the idle callback
                // below settles it instead.
                if (!cameraMoving && !mapSettled) {
                    mapSettled = true;
                    onMapSettled();
                }
            }
        });
        map.setOnCameraMoveStartedListener(reason -> {
            cameraMoving = true;
            unsettle();
        });
        map.setOnCameraIdleListener(() -> {
            cameraMoving = false;
            // A camera that stops under a finger stays unsettled until the release above.
            if (!mapTouched && !mapSettled) {
                mapSettled = true;
                onMapSettled();
            }
        });
    }

    private void unsettle() {
        if (mapSettled) {
            mapSettled = false;
            onMapUnsettled();
        }
    }

    public abstract void onMapTouched();

    public abstract void onMapReleased();

    public abstract void onMapUnsettled();

    public abstract void onMapSettled();
}
