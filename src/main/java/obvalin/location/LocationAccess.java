/*
 * Uses the Play services settings client to check a high-accuracy location request. When the check
 * fails in a way the user can fix, it starts that resolution dialog.
 */
package obvalin.location;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;

import obvalin.appdata.Codes;

/**
 * Asks the user to turn on precise location.
 */
public class LocationAccess {

    /**
     * Shows Play services' dialog to turn on precise location when the device's settings fall
     * short; its answer comes to the activity's onActivityResult under 502.
     */
    public static void showImproveAccuracyDialog(final Activity activity) {
        LocationSettingsRequest request = new LocationSettingsRequest.Builder()
                .addLocationRequest(LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY))
                .setAlwaysShow(true)
                .build();
        // Only failures are handled: when the settings already suffice, nothing happens and no
        // result comes back. Tying the listener to the activity drops it if the activity stops
        // first.
        LocationServices.getSettingsClient(activity).checkLocationSettings(request).addOnFailureListener(activity, e -> {
            // Failures the user cannot resolve from a dialog are ignored.
            if (e instanceof ResolvableApiException) {
                try {
                    ((ResolvableApiException) e).startResolutionForResult(activity, Codes.Request.LOCATION_ACCESS_REQUEST);
                } catch (IntentSender.SendIntentException sendIntentException) {
                    // A failed launch is only logged, and the activity then gets no result.
                    sendIntentException.printStackTrace();
                }
            }
        });
    }
}
