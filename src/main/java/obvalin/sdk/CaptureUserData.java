/*
 * Holds the single value the host app passes about the agent, read back through getLatitude.
 */
package obvalin.sdk;

/**
 * Data about the agent that the host app captured before opening the SDK; a latitude of 0 means
 * no location was captured, so the SDK fetches one itself.
 */
public class CaptureUserData {

    private double latitude;

    public CaptureUserData(double latitude) {
        this.latitude = latitude;
    }

    public double getLatitude() {
        return latitude;
    }
}
