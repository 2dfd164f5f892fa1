/*
 * Posts and clears the notification under one fixed id, so a second send replaces the first
 * instead of stacking, and cancel removes it whichever call posted it. On Android O and later the
 * channel is created before posting, because a notification sent to a missing channel is not shown
 * there.
 */
package obvalin.metering;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import obvalin.agent.sdk.R;
import obvalin.appdata.Codes;
import obvalin.appdata.Restring;

/**
 * The notification that tells the agent the way is not being measured while location is off; a
 * tap opens the location settings. A good fix takes it away.
 */
public class MeteringAlarmReceiver {

    /**
     * The channel id must not change, since the user's settings for the channel are stored under
     * it.
     */
    private static final String CHANNEL = "metering_channel";

    public static void sendNotification(Activity activity) {
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating an existing channel again is allowed; it keeps its importance and only its name
        // is updated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, Restring.getString(activity, R.string.app_notifcation),
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The request code is the notification id; FLAG_IMMUTABLE is needed for PendingIntents
        // from Android 12 on, and this intent carries nothing that must change.
        PendingIntent settings = PendingIntent.getActivity(activity, Codes.NotificationType.METERING_NOTIFICATION,
                new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
        manager.notify(Codes.NotificationType.METERING_NOTIFICATION, new NotificationCompat.Builder(activity, CHANNEL)
                .setSmallIcon(R.mipmap.ic_tkn_notif)
                .setContentTitle(Restring.getString(activity, R.string.app_name))
                .setContentText(Restring.getString(activity, R.string.tkn_turn_on_location))
                .setContentIntent(settings)
                .setAutoCancel(true)
                .build());
    }

    public static void cancelNotification(Context context) {
        // Uses the compat manager and a plain Context, so any component can clear the
        // notification, not only an Activity.
        NotificationManagerCompat.from(context).cancel(Codes.NotificationType.METERING_NOTIFICATION);
    }
}
