/*
 * Keeps one shared instance and offers two entry points. Each writes a new settings set through
 * Dependencies before any SDK screen opens, because the SDK's screens read their settings from
 * there. The phone overload checks the sign-in state and the stored FleetInfo first. When either
 * is missing it falls back to the plain entry, so saveAttributes runs exactly once on either path.
 */
package obvalin.sdk;

import android.app.Activity;
import android.content.Intent;

import obvalin.activities.CreateTaskActivity;
import obvalin.activities.LauncherActivity;
import obvalin.agent.sdk.R;
import obvalin.appdata.AppManager;
import obvalin.appdata.Dependencies;
import obvalin.model.FleetInfo;

/**
 * The host app's way into the SDK: it saves the SDK's settings (ObvalinConfigAttributes) where
 * Dependencies reads them, then opens the agent's start (LauncherActivity), or the creation of a
 * task for a customer's phone. The host hears requestCode when the SDK closes.
 */
public class ObvalinAgentConfig {

    private static ObvalinAgentConfig obvalinAgentConfig;

    /**
     * Created on the first call; every later call returns the same object.
     */
    public static ObvalinAgentConfig getInstance() {
        if (obvalinAgentConfig == null) {
            obvalinAgentConfig = new ObvalinAgentConfig();
        }
        return obvalinAgentConfig;
    }

    public void triggerToObvalin(Activity activity, int requestCode) {
        saveAttributes(activity);
        // The host's own request code is passed straight through, so the host's onActivityResult
        // matches it when the SDK finishes.
        activity.startActivityForResult(new Intent(activity, LauncherActivity.class), requestCode);
    }

    /**
     * Opens the task creation (CreateTaskActivity) with the phone under the extra it reads, once an
     * agent is signed in, with the agent's FleetInfo; before that, the agent's start, as above.
     */
    public void triggerToObvalin(Activity activity, String customerPhone, int requestCode) {
        // Read before the check so that a signed-in agent with no stored FleetInfo also takes the
        // plain entry.
        FleetInfo fleetInfo = AppManager.getInstance().getFleetInfo(activity);
        if (!AppManager.getInstance().isLoggedIn(activity) || fleetInfo == null) {
            // The customer phone is dropped on this path; the plain entry saves the settings
            // itself.
            triggerToObvalin(activity, requestCode);
            return;
        }
        // Saved only here, after the check, because the fallback above already saves them.
        saveAttributes(activity);
        activity.startActivityForResult(new Intent(activity, CreateTaskActivity.class)
                .putExtra("customer_phone", customerPhone).putExtra(FleetInfo.class.getName(), fleetInfo), requestCode);
    }

    /**
     * The app's push token (the SDK's pushes come with it), the template of the tasks the host
     * creates, and the authority of the app's file provider for the camera's photos; no location
     * is captured, so the SDK fetches its own.
     */
    private void saveAttributes(Activity activity) {
        // A new set is built on every entry, so each launch carries the push token the app holds
        // at that moment.
        Dependencies.saveSDKAgentData(activity, new ObvalinConfigAttributes.Builder()
                .setDeviceToken(Dependencies.getDeviceToken(activity))
                .setTemplate(activity.getString(R.string.obvalin_task_template))
                .setProvider(activity.getPackageName() + ".obvalin.files")
                .setCaptureUserData(new CaptureUserData(0))
                .build());
    }
}
