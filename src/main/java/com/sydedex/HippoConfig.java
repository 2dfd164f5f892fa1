/*
 * Keeps the chat's settings in one process-wide object, which init must fill before anything else
 * runs. init stores the application context, the credentials and the user, re-attaches the process
 * lifecycle observer and posts the user's details. Later requests read the user id from that saved
 * answer. The show and call methods turn their arguments into intent extras for the chat screens
 * and the call service. A push goes through handlePush, which queues a delivery report with
 * WorkManager and posts a notification that opens ChannelsActivity. ChannelsActivity then calls
 * openedFromPush, which stores the session start, queues a seen report and shows any promotion.
 */
package com.sydedex;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.sydedex.activity.ChannelsActivity;
import com.sydedex.activity.SupportActivity;
import com.sydedex.calling.VideoCallModel;
import com.sydedex.calling.VideoSdkMeetingActivity;
import com.sydedex.calling.confcall.OngoingCallService;
import com.sydedex.database.CommonData;
import com.sydedex.dialog.PromotionalDialog;
import com.sydedex.model.AdvanceSpecInfoModel;
import com.sydedex.model.FuguPutUserDetailsResponse;
import com.sydedex.model.promotionalPopupData.PromotionData;
import com.sydedex.retrofit.APIError;
import com.sydedex.retrofit.CommonParams;
import com.sydedex.retrofit.ResponseResolver;
import com.sydedex.retrofit.RestClient;
import com.sydedex.service.AdvanceSpecService;
import com.sydedex.service.AppLifecycleListener;
import com.sydedex.service.NotificationWorkManager;
import com.sydedex.service.TokenService;
import com.sydedex.utils.HippoLog;
import com.sydedex.utils.UniqueIMEIID;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The chat SDK's entry. init gives it the app's chat credentials and user; then it opens the
 * conversations, the FAQ and calls, and takes the chat's pushes.
 */
public class HippoConfig {

    /** The SDK's log (HippoLog): on when the app is debuggable. */
    public static boolean DEBUG = false;
    /** The setting that names the chat server; without it, the resource hippo_default_server_url. */
    public static final String PREFS = "hippo_config", KEY_SERVER_URL = "server_url";

    /**
     * Made by the first getInstance. Each init refills this same object, so a second init
     * overwrites the first one's credentials and user.
     */
    private static HippoConfig instance;
    /** A reseller's credentials, for an app the chat knows through a reseller; this app has its own key. */
    private static String mResellerToken;
    private static String mReferenceId;

    /**
     * The application context from init. It is null until init runs, so getServerUrl and
     * showFAQSupport need init first.
     */
    private Context context;
    private String appKey;
    private String appType;
    private String versionName;
    private HippoUserData userData;
    private AppLifecycleListener lifecycleListener;

    /**
     * Synchronized so that two threads calling for the first time still make only one instance.
     */
    public static synchronized HippoConfig getInstance() {
        if (instance == null) {
            instance = new HippoConfig();
        }
        return instance;
    }

    /**
     * Keeps the app's chat credentials and user and tells the chat server who the user is: its
     * answer (CommonData.getUserDetails) names the user in every later call. Then the push token is
     * registered for the user (TokenService) when the app has push set up.
     */
    public static HippoConfig init(Context context, String appKey, String appType, String versionName,
                                   HippoUserData userData) {
        HippoConfig config = getInstance();
        // Takes the application context rather than the caller's, because this object outlives any
        // Activity that calls init.
        config.context = context.getApplicationContext();
        config.appKey = appKey;
        config.appType = appType;
        config.versionName = versionName;
        config.userData = userData;
        // Read from the manifest's debuggable flag on every init, so any value the app set before
        // init is replaced.
        DEBUG = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        // one listener of the process lifecycle, for the latest user
        if (config.lifecycleListener != null) {
            // Without this removal, a second init would leave two observers, and each would handle
            // every process lifecycle event.
            ProcessLifecycleOwner.get().getLifecycle().removeObserver(config.lifecycleListener);
        }
        config.lifecycleListener = new AppLifecycleListener(config.context);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(config.lifecycleListener);
        // Runs last because it reads every field set above. The request is asynchronous, so init
        // returns before the server answers.
        config.putUserDetails();
        return config;
    }

    private void putUserDetails() {
        CommonParams params = new CommonParams.Builder()
                .add("app_secret_key", appKey)
                .add("user_unique_key", userData.getUserUniqueKey())
                .add("full_name", userData.getFullName())
                .add("app_type", appType)
                .add("app_version", versionName)
                .add("device_type", 1)
                .add("device_id", UniqueIMEIID.getUniqueIMEIId(context))
                .add("device_details", CommonData.deviceDetails(context))
                .build();
        // The resolver's callbacks run when the server answers. On failure the error is only
        // logged: nothing is saved and the token service is not started.
        RestClient.getApiInterface().putUserDetails(params.getMap()).enqueue(new ResponseResolver<FuguPutUserDetailsResponse>() {
            @Override
            public void success(FuguPutUserDetailsResponse response) {
                CommonData.saveUserDetails(response);
                // getApps is empty when the app never set up Firebase. No push token can exist
                // then, so the channel and TokenService are skipped.
                if (!FirebaseApp.getApps(context).isEmpty()) {
                    // startForegroundService requires the service to post a notification, and from
                    // Android O that notification needs its channel to exist.
                    notificationChannel(context);
                    ContextCompat.startForegroundService(context, new Intent(context, TokenService.class));
                }
            }

            @Override
            public void failure(APIError error) {
                HippoLog.e("HippoConfig", "the chat does not know the user: " + error.getMessage());
            }
        });
    }

    public String getServerUrl() {
        // A missing preference falls back to the resource string. The resource is looked up on
        // every call, even when the preference is set.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getString(KEY_SERVER_URL, context.getString(R.string.hippo_default_server_url));
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppType() {
        return appType;
    }

    public String getVersionName() {
        return versionName;
    }

    public HippoUserData getUserData() {
        return userData;
    }

    public static String getmResellerToken() {
        return mResellerToken;
    }

    public static String getmReferenceId() {
        return mReferenceId;
    }

    /** The user's conversations, under the given title. */
    public void showConversations(Activity activity, String title) {
        // ChannelsActivity uses this extra as its toolbar title and falls back to its own string
        // when the extra is null.
        activity.startActivity(new Intent(activity, ChannelsActivity.class).putExtra("title", title));
    }

    /** The FAQ the attributes name. */
    public void showFAQSupport(HippoFAQAttributes attributes) {
        // FLAG_ACTIVITY_NEW_TASK is required because context is the application context, not an
        // Activity.
        context.startActivity(new Intent(context, SupportActivity.class)
                .putExtra("faq_name", attributes.getFaqName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Calls the other side ("audio" or "video") in the meeting of the channel key: the call screen
     * gets the call's model and fetches its meeting token, and the ongoing call shows until hang-up.
     */
    public void startCall(Activity activity, String callType, String channelKey, String userId, String name,
                          ArrayList<String> participants, String image, String userName, String userImage) {
        // Starts the ongoing-call service before the call screen opens, giving it the other side's
        // id and name.
        activity.startService(new Intent(activity, OngoingCallService.class).putExtra("userId", userId).putExtra("name", name));
        // The channel key becomes meetingId. The model holds the other side's name, the call type
        // and userName.
        activity.startActivity(new Intent(activity, VideoSdkMeetingActivity.class)
                .putExtra("videoCallModel", new VideoCallModel(name, callType, userName))
                .putExtra("token", "")
                .putExtra("meetingId", channelKey));
    }

    /**
     * A chat push that the app's messaging service received, as JSON: channel_id, title, message,
     * and for a promotion its pages (data). Its delivery is reported, and a notification opens the
     * conversations with it.
     */
    public void handlePush(Context context, JSONObject message) {
        // Queued before the notification is built, so the delivery report is sent even if the
        // notification code throws.
        reportPush(context, message.toString(), "isDelivered");
        // optInt gives 0 when channel_id is missing or not a number, so all such pushes share one
        // notification and one pending intent. A later push for the same id replaces the earlier
        // notification.
        int id = message.optInt("channel_id");
        Intent open = new Intent(context, ChannelsActivity.class).putExtra("push", message.toString())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The request code id gives each channel its own PendingIntent. FLAG_UPDATE_CURRENT puts
        // the latest push's extras into it, and FLAG_IMMUTABLE is required from Android 12.
        Notification notification = new NotificationCompat.Builder(context, notificationChannel(context))
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(message.optString("title", context.getString(R.string.app_name)))
                .setContentText(message.optString("message"))
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, id, open,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .build();
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, notification);
    }

    /**
     * The app was opened from a chat push: the push's session starts now (AppLifecycleListener
     * reports its length when the app goes to the background), the opening is reported, and a
     * promotion the push brings is shown.
     */
    public void openedFromPush(Activity activity, String messageJson) {
        // The current time in milliseconds, stored with the push JSON, marks when the session
        // started.
        CommonData.saveAdvanceSpecData(new AdvanceSpecInfoModel(System.currentTimeMillis(), messageJson));
        reportPush(activity, messageJson, "isSeenStatus");
        // Gson maps the push JSON onto PromotionData. A push without a data field leaves getData
        // null.
        PromotionData promotion = new Gson().fromJson(messageJson, PromotionData.class);
        // Null data and empty data both skip the dialog, so an ordinary chat push only opens the
        // conversations.
        if (promotion.getData() != null && !promotion.getData().isEmpty()) {
            PromotionalDialog.with(activity, promotion).show();
        }
    }

    private static void reportPush(Context context, String messageJson, String event) {
        // One one-time job per report. The event name goes in as a true boolean beside the JSON,
        // which marks whether the job reports delivery or opening.
        workManager(context).enqueue(new OneTimeWorkRequest.Builder(NotificationWorkManager.class)
                .setInputData(new Data.Builder().putString("messageJson", messageJson).putBoolean(event, true).build())
                .build());
    }

    /** WorkManager, started here on first use when its own start (a merged ContentProvider) has not run. */
    private static WorkManager workManager(Context context) {
        try {
            // getInstance throws IllegalStateException when WorkManager has not been initialised
            // yet.
            return WorkManager.getInstance(context);
        } catch (IllegalStateException notStarted) {
            // Initialises with the default configuration on the application context, then asks
            // again for the instance just made.
            WorkManager.initialize(context.getApplicationContext(), new Configuration.Builder().build());
            return WorkManager.getInstance(context);
        }
    }

    /** The channel of the chat's notifications, made when missing. */
    public static String notificationChannel(Context context) {
        // Channels exist only from Android O. Creating a channel that already exists keeps the
        // user's settings for it. Before O the id is still returned, and NotificationCompat
        // ignores it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel(AdvanceSpecService.CHANNEL_ONE_ID, context.getString(R.string.hippo_chat),
                            NotificationManager.IMPORTANCE_DEFAULT));
        }
        return AdvanceSpecService.CHANNEL_ONE_ID;
    }
}
