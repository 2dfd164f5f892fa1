/*
 * Holds the notification state and tray clean-up that the SDK uses alongside the app's push
 * service; this class is not itself a service.
 */
package obvalin.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * The SDK's side of the app's push service: the app's one FirebaseMessagingService hands the
 * SDK's pushes to ObvalinNotificationConfig, which puts them in the tray under id 0, and its push
 * token to Dependencies.saveDeviceToken.
 */
public class MyFirebaseMessagingService {

    /**
     * The push service's channel and manager, which ObvalinNotificationConfig makes and keeps, dropped
     * when the agent picks another tone (RingtoneAdapter).
     */
    public static NotificationChannel notificationChannel;
    public static NotificationManager notificationManager;

    /**
     * Takes the SDK's notification out of the tray, as a screen of the SDK opens or the agent
     * logs out.
     */
    public static void clearNotification(Context context) {
        // Only the notification with id 0 and no tag is removed; the app's other notifications
        // stay.
        NotificationManagerCompat.from(context).cancel(0);
    }
}
