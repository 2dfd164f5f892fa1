/*
 * Builds AlertDialogs for a map screen that cannot locate the agent, each with a listener that
 * acts once the button is tapped.
 */
package obvalin.mapfiles;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import obvalin.agent.sdk.R;
import obvalin.appdata.Restring;
import obvalin.dialog.AlertDialog;
import obvalin.location.LocationUtils;

/**
 * What a map screen says when it cannot find the agent.
 */
public class LocationDialogs {

    /**
     * Google Play services are missing or out of date, so the map cannot work.
     */
    public void showGooglePlayErrorAlert(Activity activity) {
        new AlertDialog.Builder(activity)
                .message(R.string.error_device_not_supported)
                .listener((purpose, extras) -> activity.finish())
                .build().show();
    }

    /**
     * With location turned off, offers the location settings.
     */
    public void showLocationSettingsAlert(Activity activity) {
        // Shown only when both GPS and network are off; with either one on, nothing appears.
        if (!LocationUtils.isGPSEnabled(activity) && !LocationUtils.isNetworkEnabled(activity)) {
            new AlertDialog.Builder(activity)
                    .message(Restring.getString(activity, R.string.tkn_turn_on_location))
                    .button(R.string.go_to_settings_text)
                    .listener((purpose, extras) -> activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                    .build().show();
        }
    }
}
