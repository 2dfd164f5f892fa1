/*
 * Handles Firebase push messages meant for this SDK: it recognises them, acts on each by its
 * numeric flag, and shows it as an Android system notification or inside the running app.
 * handleObvalinPushNotification runs resolvePushNotification, which parses the JSON "message"
 * entry into an AppNotification and runs flag-specific actions. It then routes by app status to
 * resolveNotificationAction (background or unknown) or analyseNotification (foreground); both can
 * end in sendNotification. The notification manager and channel are static fields shared with
 * MyFirebaseMessagingService, and afterwards, when UDP is enabled, the message is acknowledged
 * over UDP.
 */
package obvalin.sdk;

import static obvalin.fcm.MyFirebaseMessagingService.notificationChannel;
import static obvalin.fcm.MyFirebaseMessagingService.notificationManager;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import org.json.JSONObject;

import obvalin.activities.FreeLancerTaskActivity;
import obvalin.activities.HomeActivity;
import obvalin.activities.LauncherActivity;
import obvalin.activities.VerificationActivity;
import obvalin.agent.sdk.R;
import obvalin.appdata.AppManager;
import obvalin.appdata.Constants;
import obvalin.appdata.Dependencies;
import obvalin.appdata.Keys;
import obvalin.dialog.TaskNotificationDialog;
import obvalin.model.AppNotification;
import obvalin.utility.Log;
import obvalin.utility.Utils;

/**
 * A single lazily created instance carries the icon settings, so setSmallIcon and setLargeIcon
 * apply to every notification sent afterwards.
 */
public class ObvalinNotificationConfig {

    private static final String TAG = "ObvalinNotificationConfig";
    private static ObvalinNotificationConfig obvalinNotificationConfig = null;
    private int largeIcon;
    private int smallIcon;

    public static ObvalinNotificationConfig getInstance() {

        if (obvalinNotificationConfig == null)
            obvalinNotificationConfig = new ObvalinNotificationConfig();

        return obvalinNotificationConfig;
    }

    /**
     * Parses the "message" data entry as JSON into AppNotification; a push without that entry
     * returns false, and text that is not valid JSON will not return normally here.
     */
    public boolean isObvalinPushNotification(RemoteMessage remoteMessage) {

        if (remoteMessage != null) {
            String message = remoteMessage.getData().get("message");
            final Gson gson = new Gson();
            AppNotification appNotification = gson.fromJson(message, AppNotification.class);
            return appNotification != null && appNotification.isFromObvalin();
        }
        return false;
    }

    public void handleObvalinPushNotification(Context context, RemoteMessage remoteMessage) {
        // The Firebase-push flag is set before any processing, so it stays set even if the
        // handling below fails.
        AppManager.getInstance().setFirebasePush(true);
        // Both calls share one try, so an exception in resolvePushNotification, such as a missing
        // "message" entry leaving the parsed notification null, skips the UDP acknowledgement;
        // errors are only printed.
        try {
            resolvePushNotification(context, remoteMessage);
            informServerViaUDP(context, remoteMessage.getData().get("message"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // These lines run outside the try, so remoteMessage must not be null here.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
        }

        Log.e(TAG, "Received a GCM: " + remoteMessage.getData().get("message"));
    }

    /**
     * Sends an acknowledgement for the received push to the server over UDP.
     * @param context application context
     * @param message notification content
     */
    private void informServerViaUDP(Context context, String message) {

        if (!AppManager.getInstance().isUdpEnable(context))
            return;

        DatagramSocket clientSocket = null;
        try {

            // The payload wraps the received message under "data" with the device type, fleet id
            // and flag 1; if the message is not a JSON object, new JSONObject throws, the
            // exception is printed and nothing is sent.
            JSONObject json = new JSONObject();
            json.put("device_type", Dependencies.getDeviceType(context));
            json.put("fleet_id", Dependencies.getFleetId(context));
            json.put("flag", 1);
            json.put("data", new JSONObject(message));
            String messageToSend = json.toString();

            // A fresh socket is opened per acknowledgement and the packet is sent once; UDP gives
            // no delivery confirmation and no reply is read.
            clientSocket = new DatagramSocket();//Opens UDP socket
            InetAddress IPAddress = InetAddress.getByName("ack-relay.example");
            byte[] sendData = messageToSend.getBytes();
            DatagramPacket sendPacket = new DatagramPacket(sendData, sendData.length, IPAddress, 8015);
            clientSocket.send(sendPacket);

            Log.i("Message", "==" + messageToSend);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (clientSocket != null) {
                clientSocket.close();
            }
        }
    }

    private void resolvePushNotification(Context context, RemoteMessage remoteMessage) {

        String message = remoteMessage.getData().get("message");
        Log.e(TAG, "Message: " + message);
        final Gson gson = new Gson();
        AppNotification n = gson.fromJson(message, AppNotification.class);
        n.setArrived_at(Long.toString(System.currentTimeMillis()));
        int flag = n.getFlag();
        Log.e(TAG, "flag: " + flag);
        // Flags 9, 10, 14 and 26 end processing here; 15 and 25 run their action and then continue
        // to the saving and display steps below, as do all unlisted flags.
        switch (flag) {
            case 9:
                return;
            case 10:
                // The location service is restarted only when the user is logged in and
                // getActivityStillStatus is false.
                if(!Dependencies.getActivityStillStatus(context) && AppManager.getInstance().isLoggedIn(context))
                    AppManager.getInstance().restartLocationUpdateService(context);
                return;
            case 14:
                AppManager appManager = AppManager.getInstance();
                // The location mode from battery_usage is stored before the restart, so a
                // restarted service can use it.
                appManager.setLocationMode(context, n.getBattery_usage());
                if(!Dependencies.getActivityStillStatus(context) && AppManager.getInstance().isLoggedIn(context))
                    appManager.restartLocationUpdateService(context);
                return;
            case 15:
                // The update goes to VerificationActivity only when it is the current activity;
                // otherwise this flag just continues to the generic handling.
                if (AppManager.getInstance().getActivity() instanceof VerificationActivity) {
                    VerificationActivity verificationActivity = (VerificationActivity) AppManager.getInstance().getActivity();
                    verificationActivity.updateRegistrationStatus(n);
                }
                break;
            case 25:
                // Handle Freelancer App only
                if (AppManager.getInstance().getActivity() instanceof FreeLancerTaskActivity) {
                    ((FreeLancerTaskActivity) AppManager.getInstance().getActivity()).managePush(n);
                }
                break;
            case 26:
                // Handle Freelancer App only
                if (AppManager.getInstance().getActivity() instanceof FreeLancerTaskActivity) {
                    ((FreeLancerTaskActivity) AppManager.getInstance().getActivity()).managePush(n);
                }
                return;
        }
        Log.e(TAG, "not return: " + flag);
        // Only flags 2, 4 and 6 are written to the database, and the badge is refreshed only when
        // HomeActivity is current.
        if (flag == 2 || flag == 6 || flag == 4) {
                n.saveToDatabase(context);
                if (AppManager.getInstance().getActivity() instanceof HomeActivity) {
                    ((HomeActivity) AppManager.getInstance().getActivity()).manageNotificationBadge();
                }
        }

        // A null status is treated like the background case; a status other than the two handled
        // cases shows nothing.
        Constants.AppStatus isInForeground = AppManager.getInstance().getAppStatus();
        if (isInForeground == null) {
            resolveNotificationAction(context, n);
        } else {
            switch (isInForeground) {
                case IN_BACKGROUND:
                    resolveNotificationAction(context, n);
                    break;
                case IN_FOREGROUND:
                    analyseNotification(context, n);
                    break;
            }
        }
    }

    /**
     * @param context   application context
     * @param appNotification object containing data to be displayed in notification
     */
    private void analyseNotification(Context context, AppNotification appNotification) {

        AppManager appManager = AppManager.getInstance();
        // With LauncherActivity on screen the push becomes a system notification; any other
        // activity gets the in-app display, preceded by the ringtone except for flag 8.
        if (appManager.getActivity() instanceof LauncherActivity) {

            sendNotification(context, appNotification);

        } else {
            if (appNotification.getFlag() != 8) {
                ringtone(context);
            }
            appManager.showNotification(appNotification);
        }
    }

    /**
     * In the background, flag 7 plays the ringtone, posts the notification and marks the fleet
     * available only when is_available is 1; flag 8 is dropped; every other flag is posted.
     */
    private void resolveNotificationAction(Context context, AppNotification n) {
        switch (n.getFlag()) {
            case 7:
                ringtone(context);
                sendNotification(context, n);
                AppManager.getInstance().setFleetStatus(context, n.getIs_available() == 1);
                break;
            case 8:
                break;
            default:
                sendNotification(context, n);
        }
    }

    private void sendNotification(Context context, AppNotification notification) {

        // Flag 8 reaches here only from the foreground LauncherActivity path, since the background
        // path drops it; it posts nothing and only notifies the current activity, on the UI
        // thread, when it implements TaskNotificationDialog.Listener.
        if (notification.getFlag() == 8) {
            try {
                Activity activity = AppManager.getInstance().getActivity();
                if (activity instanceof TaskNotificationDialog.Listener) {
                    activity.runOnUiThread(() -> ((TaskNotificationDialog.Listener)activity).onTaskStatusChanged(notification.getFlag(), null));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        // Every flag except 1 is stored in shared preferences before the notification setting is
        // checked, so it is kept even with notifications off; flag 16 then also calls
        // resetNotification.
        if (notification.getFlag() != 1) {
            notification.saveToSharedPreferences(context);
        }

        if (notification.getFlag() == 16) {
            AppNotification.resetNotification(context);
        }

        // With the NOTIFICATIONS setting off, processing stops here: no home refresh and no system
        // notification.
        if (!AppManager.getInstance().getSetting(context, Keys.Setting.NOTIFICATIONS)) {
            return;
        }

        String message = Utils.assign(notification.getMessage(), context.getString(R.string.obvalin_notification));

        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        Intent intent = new Intent(context, LauncherActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        // Flags 1, 2, 4 and 6 also refresh home data; the source tag ends in the flag, so flag 6
        // gives "home_refresh_background_push_job_6".
        if (notification.getFlag() == 1 || notification.getFlag() == 2 || notification.getFlag() == 6 || notification.getFlag() == 4) {
            String source = "home_refresh_background_push_job_" + notification.getFlag();
            AppManager.getInstance().refreshHomeData(context, source);

        }
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Request code 0 with FLAG_UPDATE_CURRENT means every notification reuses one
        // PendingIntent opening LauncherActivity; a mutability flag is required when targeting
        // Android 12 or later.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

        // Android keeps a channel's sound and vibration once created, even if these settings change
        // later, so each chosen tone has a channel of its own.
        String channelId = "notification_channel" + Utils.assign(AppManager.getInstance().getNotificationTone(context));
        // Notification channels exist only from Android 8.0 (API 26); older versions rely on the
        // sound and vibration set on the builder below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is configured once, until the agent picks another tone (RingtoneAdapter
            // drops it).
            if (notificationChannel == null) {
                notificationChannel = new NotificationChannel(channelId, context.getString(R.string.app_notifcation), NotificationManager.IMPORTANCE_DEFAULT);
                // The pattern waits 0 ms, then vibrates 3000 ms when the vibration setting is 0,
                // otherwise 500 ms.
                notificationChannel.setVibrationPattern(new long[]{0, AppManager.getInstance().getNotificationVibration(context) == 0 ? 3000 : 500});
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                notificationChannel.setBypassDnd(true);
                notificationChannel.setShowBadge(true);
                notificationChannel.enableLights(true);
                String soundPath = AppManager.getInstance().getNotificationTone(context);
                // With no tone chosen, the bundled tkn_notification raw resource is used through
                // an android.resource URI.
                if (Utils.isEmpty(soundPath)) {
                    soundPath = ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + R.raw.tkn_notification;
                }
                notificationChannel.setSound(Uri.parse(soundPath), new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
            }

            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }

        // An icon value of 0 falls back to the SDK's own launcher and notification icons; the
        // title is always app_name, and the message shows both collapsed and expanded.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIcon == 0 ? R.mipmap.ic_tkn_launcher : largeIcon))
                .setSmallIcon(smallIcon == 0 ? R.mipmap.ic_tkn_notif : smallIcon)
                .setContentTitle(context.getString(R.string.app_name))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setContentText(message)
                .setChannelId(channelId);

        builder.setContentIntent(pendingIntent);

        // Mirrors the channel setting for pre-Android 8 devices: a setting of 0 gives one 3-second
        // vibration, anything else the system default.
        if (AppManager.getInstance().getNotificationVibration(context) == 0) {
            builder.setVibrate(new long[]{0, 3000});
        } else {
            builder.setDefaults(Notification.DEFAULT_VIBRATE);
        }

        String soundPath = AppManager.getInstance().getNotificationTone(context);
        builder.setSound(Uri.parse(Utils.isEmpty(soundPath) ? ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + R.raw.tkn_notification : soundPath));

        Notification n = builder.build();

        n.flags |= Notification.FLAG_AUTO_CANCEL;

        if (AppManager.getInstance().getSetting(context, Keys.Setting.REPEAT_NOTIFICATIONS)) {
            // With repeat enabled, FLAG_INSISTENT repeats the sound until the notification is
            // cancelled or opened.
            n.flags |= Notification.FLAG_INSISTENT;
        }
        n.defaults |= Notification.DEFAULT_LIGHTS;
        // The fixed id 0 makes each new notification replace the previous one instead of stacking.
        notificationManager.notify(0, n);
    }

    @SuppressWarnings("deprecation")
    private void ringtone(Context context) {

        try {
            // The work is posted to the main looper, so the no-argument Handler created inside the
            // task is also bound to the main thread.
            Handler mHandler = new Handler(Looper.getMainLooper());
            // Runs the following tasks as a Runnable object
            // on the main thread.

            mHandler.post(() -> {
                final Vibrator vibrator;
                try {
                    // Vibrate for 1000ms
                    vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                    if (vibrator != null) {
                        vibrator.vibrate(1000);
                    }
                    Log.v("Start play", "Play");
                    String soundPath = AppManager.getInstance().getNotificationTone(context);
                    // If MediaPlayer.create cannot open the tone it returns null, start() throws,
                    // and the inner catch only prints it.
                    final MediaPlayer mMediaPlayer = MediaPlayer.create(context, Uri.parse(Utils.isEmpty(soundPath) ? ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + R.raw.tkn_notification : soundPath));
                    mMediaPlayer.start();
                    Handler handler = new Handler();
                    // After 2000 ms the player is stopped and any vibration still running is
                    // cancelled.
                    handler.postDelayed(() -> {
                        mMediaPlayer.stop();
                        if (vibrator != null) {
                            vibrator.cancel();
                        }
                    }, 2000);
                    Log.v("Play", "Play");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A value of 0, the initial value, selects the SDK's default notification icon.
     */
    public void setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
    }

    /**
     * A value of 0, the initial value, selects the SDK's launcher icon, decoded to a bitmap for
     * each notification.
     */
    public void setLargeIcon(int largeIcon) {
        this.largeIcon = largeIcon;
    }

}
