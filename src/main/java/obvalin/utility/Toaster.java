/*
 * Prefixes a message with its outcome and toasts it on the activity that AppManager reports as
 * current. The toast is posted to the UI thread, so callers on any thread may use it.
 */
package obvalin.utility;

import android.app.Activity;
import android.widget.Toast;

import obvalin.appdata.AppManager;
import obvalin.appdata.Config;

/**
 * Short notes for developers on the screen in front, such as each request that succeeded or
 * failed; release builds show none.
 */
public class Toaster {

    public static void success(String message) {
        show("OK: " + message);
    }

    public static void error(String message) {
        show("Failed: " + message);
    }

    private static void show(String message) {
        final Activity activity = AppManager.getInstance().getActivity();
        // Also returns silently when no activity is current.
        if (Config.isRelease() || activity == null) {
            return;
        }
        activity.runOnUiThread(() -> Toast.makeText(activity, message, Toast.LENGTH_SHORT).show());
    }
}
