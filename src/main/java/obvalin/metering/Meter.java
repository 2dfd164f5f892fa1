/*
 * A thin entry point: start and stop forward to the calculator from getInstance, so every Meter
 * controls that same calculator.
 */
package obvalin.metering;

import android.content.Context;

/**
 * Measures the way the agent goes while tracking is on: GpsDistanceCalculator takes the fixes,
 * adds up the distance and keeps the path for upload.
 */
public class Meter {

    private final Context context;

    public Meter(Context context) {
        // The application context keeps no Activity alive through the calculator.
        this.context = context.getApplicationContext();
    }

    public void start() {
        GpsDistanceCalculator.getInstance(context).start();
    }

    public void stop() {
        GpsDistanceCalculator.getInstance(context).stop();
    }
}
