/*
 * Holds app-wide state for the agent app in one lazily created instance: the last activity passed
 * to pause or resume, a cached current task, fleet info, job groups built from push notifications,
 * and the dialogs it shows. Most settings are read and written through Prefs keys, with defaults
 * taken from Keys.Setting where one is given. Activities call resume and pause so that later calls
 * have an activity for dialogs, snackbars, Realm writes and network requests. Pushes enter through
 * showNotification, which shows a dialog, merges pushed jobs into globalNewTaskData and opens
 * NewTaskActivity, or switches duty status. Fleet tracking starts or stops a Meter and
 * activity-recognition updates according to location mode, login state and duty status, and
 * session invalidation clears stored login state before leaving the screen.
 */
package obvalin.appdata;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.widget.EditText;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.google.android.gms.location.ActivityRecognition;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.location.DetectedActivity;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import obvalin.activities.HomeActivity;
import obvalin.activities.LauncherActivity;
import obvalin.activities.NewTaskActivity;
import obvalin.activities.TaskDetailsActivity;
import obvalin.activities.TaxiActivity;
import obvalin.agent.sdk.R;
import obvalin.database.NotificationOperations;
import obvalin.database.RealmOperations;
import obvalin.dialog.AlertDialog;
import obvalin.dialog.NotificationDialog;
import obvalin.dialog.OptionsDialog;
import obvalin.dialog.TaskNotificationDialog;
import obvalin.fcm.MyFirebaseMessagingService;
import obvalin.listener.AWSUploadListener;
import obvalin.listener.OtpListener;
import obvalin.location.LocationAccess;
import obvalin.location.LocationUtils;
import obvalin.metering.Meter;
import obvalin.metering.MeteringAlarmReceiver;
import obvalin.metering.utils.MapUtils;
import obvalin.model.AppNotification;
import obvalin.model.CustomField;
import obvalin.model.FleetInfo;
import obvalin.model.NewTask;
import obvalin.model.NewTaskData;
import obvalin.model.Task;
import obvalin.model.Translation;
import obvalin.receiver.UserActivityRecognitionReceiver;
import obvalin.retrofit2.APIError;
import obvalin.retrofit2.CommonParams;
import obvalin.retrofit2.CommonResponse;
import obvalin.retrofit2.ResponseResolver;
import obvalin.retrofit2.RestClient;
import obvalin.services.GeanieView;
import obvalin.utility.DateUtils;
import obvalin.utility.Log;
import obvalin.utility.NetworkUtils;
import obvalin.utility.Prefs;
import obvalin.utility.Utils;

public class AppManager {
    private static final String TAG = "AppManager";
    /**
     * The shared instance, created on the first getInstance call. getObvalinDataDir and the flag-1
     * branch of showNotification also read this field directly, so getInstance must have run
     * before them.
     */
    private static AppManager appManager;
    /**
     * The activity last passed to pause or resume, and null until one of them runs.
     * showNotification, showMockLocationDialog, changeTaskStatus, the no-argument Firebase getter
     * and the activity-recognition removal in stopFleetTracker all work through it.
     */
    private Activity activity;
    /**
     * Cached task that getCurrentTask returns only when its job id matches the one asked for; any
     * other id is read from Realm.
     */
    private Task currentTask;
    private boolean isFirebasePush = false;
    /**
     * Set true by resume and false by pause; getAppStatus reports it, and notifyStateChange shows
     * snackbars only while it is true.
     */
    private boolean isForeground;
    /**
     * Cached storage directory; getObvalinDataDir fills it on first use unless setObvalinDataDir
     * has already set it.
     */
    private static File obvalinDataDir;
    /**
     * Created on first use by startFleetTracker or stopFleetTracker and then reused, so start and
     * stop act on the same Meter.
     */
    private Meter meter;
    private AlertDialog dialogMockLocation;
    /**
     * Inclusive upper bound for the scan in getTaskStatus, so indices 0 through 13 are read and
     * TaskStatus needs at least 14 constants.
     */
    private static int TOTAL_TASKS_COUNT = 13;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * In-memory fleet info; the getFleetInfo methods fall back to Dependencies when this is null,
     * but updateTaskStatus reads the field directly.
     */
    private FleetInfo fleetInfo;
    /**
     * True while an auto-arrival status request is in flight; updateTaskStatus starts no new
     * auto-arrival while it is set, and both callbacks of changeTaskStatus clear it.
     */
    private static boolean isHitInProgress;
    /**
     * Pending jobs from flag-1 pushes, held as a list of groups where each inner list is the job
     * list of one push. setNewTaskData merges into it and showNewTaskActivity prunes expired
     * groups.
     */
    private NewTaskData globalNewTaskData;
    /**
     * One dialog instance reused for every notification, so showNotificationDialog can dismiss the
     * previous one before showing the next.
     */
    private NotificationDialog notificationDialog;

    /**
     * Kept so that repeated resumes do not stack time dialogs and so the dialog can be dismissed
     * once automatic time is turned on.
     */
    private AlertDialog timeDialogAlert;

    public AppManager() {
    }

    /**
     * Lazy creation without locking; every caller after the first gets the same instance.
     */
    public static AppManager getInstance() {
        if (appManager == null) {
            appManager = new AppManager();
        }
        return appManager;
    }

    /**
     * Maps a server job-status string, ignoring case, to the numeric value of the matching
     * TaskStatus constant and returns 0 when no name matches. The spelling "cancelled" is first
     * rewritten to the CANCELED constant name, so "Cancelled" yields CANCELED's value. A null
     * jobStatus throws at the first equalsIgnoreCase.
     */
    public static int getTaskStatus(Context activity, String jobStatus) {
        if (jobStatus.equalsIgnoreCase("cancelled")) {
            jobStatus = Constants.TaskStatus.CANCELED.name();
        }
        // Iterates by index over values(); the bound comes from TOTAL_TASKS_COUNT, not from the
        // enum's length.
        for (int i = 0; i <= TOTAL_TASKS_COUNT; i++) {
            if (Constants.TaskStatus.values()[i].name().equalsIgnoreCase(jobStatus)) {
                return Constants.TaskStatus.values()[i].value;
            }
        }
        return 0;
    }

    /**
     * The cached task wins only when its job id equals jobId ignoring case; otherwise the task
     * comes from Realm, which may yield a different object than the one cached.
     */
    public Task getCurrentTask(Context activity, String jobId) {
        if (currentTask != null && currentTask.getJob_id().equalsIgnoreCase(jobId)) {
            return currentTask;
        }
        return RealmOperations.getTaskViaId(activity, jobId);
    }

    /**
     * Stores the task in memory and writes it to Realm through the tracked activity, so resume or
     * pause must have set that activity first.
     */
    public void setCurrentTask(Task currentTask) {
        this.currentTask = currentTask;
        RealmOperations.updateTaskIfExist(activity, currentTask);
    }

    public boolean isFirebasePush() {
        return isFirebasePush;
    }

    public void setFirebasePush(boolean firebasePush) {
        isFirebasePush = firebasePush;
    }

    public ArrayList<Task> getRelatedTaskList(Context activity, Task currentTask) {
        return RealmOperations.getRelatedTask(activity, currentTask);
    }

    public boolean isTimeAutomatic(Context context) {

        // A missing AUTO_TIME setting reads as 0, which counts as manual time.
        int autoTime = Settings.Global.getInt(context.getContentResolver(), android.provider.Settings.Global.AUTO_TIME, 0);

        return autoTime == 1;
    }

    public boolean isLoggedIn(Context context) {
        return Prefs.with(context).getBoolean("login_status", false);
    }

    public void setLoggedIn(Context context, boolean isLoggedIn) {
        Prefs.with(context).save("login_status", isLoggedIn);
    }

    /**
     * The default is cast to boolean, so this works only for settings whose default value is a
     * Boolean.
     */
    public boolean getSetting(Context context, Keys.Setting setting) {
        return Prefs.with(context).getBoolean(setting.getKey(), (boolean) setting.getDefaultValue());
    }

    public void saveSetting(Context context, Keys.Setting setting, boolean value) {
        Prefs.with(context).save(setting.getKey(), value);
    }

    /**
     * Records the activity and marks the app as backgrounded. Tracking is stopped when the
     * location mode is foreground-only or the user is logged out, because in those cases nothing
     * should keep metering once no screen is visible.
     */
    public void pause(Activity activity) {
        this.activity = activity;
        isForeground = false;

        if (getLocationMode(activity) == Constants.LocationMode.FOREGROUND_MODE || !isLoggedIn(activity)) {
            stopFleetTracker(activity);
        }

        Log.e(TAG, activity.getClass().getSimpleName() + ": PAUSED");
    }

    public void resume(Activity activity) {
        this.activity = activity;
        // A visible screen stops the GeanieView service each time an activity resumes.
        activity.stopService(new Intent(activity, GeanieView.class));
        isForeground = true;
        Log.e(TAG, activity.getClass().getSimpleName() + ": RESUMED");

        // Applies the stored locale again on every resume, so a screen created before a language
        // change still gets the chosen language.
        setLanguage(activity, Dependencies.getStringLocale(activity));

        // LauncherActivity skips pending notifications and the time check; every other screen
        // handles both.
        if (!(activity instanceof LauncherActivity)) {
            checkForNotifications(activity);

            // The automatic-time dialog is shown only in release builds.
            if (Config.isRelease()) {
                buildTimeSettingsAlertDialog(activity);
            }
        }

        // Location prerequisites are checked only on the home, task details and taxi screens.
        boolean checkLocation = activity instanceof HomeActivity
                || activity instanceof TaskDetailsActivity
                || activity instanceof TaxiActivity;

        if (checkLocation) {
            validatePreRequisites(activity);
        }


        MyFirebaseMessagingService.clearNotification(activity);
    }

    /**
     * Returns false and shows the accuracy dialog when GPS is off while the location mode requires
     * it, or when both the GPS and network providers are off. For example, with a mode that does
     * not require GPS, GPS off and network on, it returns true and shows nothing.
     */
    public boolean validatePreRequisites(Activity activity) {
        boolean isGPSEnabled = LocationUtils.isGPSEnabled(activity);
        boolean isNetworkEnabled = LocationUtils.isNetworkEnabled(activity);
        boolean isGPSRequired = getLocationMode(activity).requireGps();

        boolean isAnyDialogVisible = (!isGPSEnabled && isGPSRequired) || (!isNetworkEnabled && !isGPSEnabled);
        if (isAnyDialogVisible) {
            LocationAccess.showImproveAccuracyDialog(activity);
            return false;
        }
        return true;
    }


    /**
     * Does nothing without an activity, on LauncherActivity, or while the dialog is already
     * showing, so repeated calls do not stack dialogs.
     */
    public void showMockLocationDialog() {
        if (activity == null || activity instanceof LauncherActivity) {
            return;
        }

        if (dialogMockLocation != null && dialogMockLocation.isShowing()) {
            return;
        }

        String message = Restring.getString(activity, R.string.fake_locations_text) + " " + Restring.getString(activity, R.string.app_name) + ". " +
                Restring.getString(activity, R.string.mock_locations_setting_path);

        dialogMockLocation = new AlertDialog.Builder(activity)
                .message(message)
                .button(R.string.go_to_settings_text)
                .listener(new AlertDialog.Listener() {
                    @Override
                    public void performPostAlertAction(int purpose, Bundle extras) {
                        try {
                            // Opens developer settings by action string; if no activity handles
                            // it, the exception message and the settings path text are shown in a
                            // snackbar instead.
                            activity.startActivity(new Intent("android.settings.APPLICATION_DEVELOPMENT_SETTINGS"));
                        } catch (Exception e) {
                            Utils.snackBar(activity, e.getMessage() + " " + Restring.getString(activity, R.string.mock_locations_setting_path), Codes.SnackBarType.ERROR);
                        }
                    }
                })
                .build();

        dialogMockLocation.show();
    }

    /**
     * Shows a dialog linking to date settings while automatic time is off and dismisses it once it
     * is on, so each resume brings the dialog in line with the current setting. Any exception is
     * caught and only printed.
     */
    private void buildTimeSettingsAlertDialog(final Activity activity) {
        try {
            boolean mIsAutoTimeDialogActive = !isTimeAutomatic(activity);

            if (mIsAutoTimeDialogActive) {

                // A new dialog is built only when none exists or the previous one is no longer
                // showing.
                if (timeDialogAlert == null || !timeDialogAlert.isShowing()) {
                    timeDialogAlert = new AlertDialog.Builder(activity)
                            .message(Restring.getString(activity, R.string.app_needs_network_time))
                            .button(Restring.getString(activity, R.string.go_to_settings_text))
                            .listener(new AlertDialog.Listener() {
                                @Override
                                public void performPostAlertAction(int purpose, Bundle extras) {
                                    activity.startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
                                }
                            }).build();
                    timeDialogAlert.show();
                }
            } else {
                if (timeDialogAlert != null && timeDialogAlert.isShowing()) {
                    timeDialogAlert.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows at most one pending notification stored in preferences and then resets it so the next
     * resume does not show it again. The reset runs even when parsing returned null.
     */
    private void checkForNotifications(Activity activity) {
        if (!AppNotification.isAvailableInPrefs(activity)) {
            return;
        }

        AppNotification notification = AppNotification.fromSharedPreferences(activity);
        if (notification != null) {
            showNotification(notification);
        }

        AppNotification.resetNotification(activity);
    }

    public Activity getActivity() {
        return activity;
    }

    public Constants.AppStatus getAppStatus() {
        return isForeground ? Constants.AppStatus.IN_FOREGROUND : Constants.AppStatus.IN_BACKGROUND;
    }


    /**
     * Synchronized and a no-op when not logged in. It first clears login data and empties the SDK
     * agent access token. An expired session then waits for the user to tap OK, and login_status
     * stays true until then; otherwise the logout runs at once.
     */
    public synchronized void invalidateSession(final Activity activity, boolean isSessionExpired) {
        if (!isLoggedIn(activity)) {
            return;
        }

        Dependencies.saveLoginData(activity, null);
        // Saves the agent data back with an empty access token, so only the token changes.
        if (Dependencies.getSDKAgentData(activity) != null) {
            Dependencies.getSDKAgentData(activity).saveAccessToken("");
            Dependencies.saveSDKAgentData(activity, Dependencies.getSDKAgentData(activity));
        }
        if (isSessionExpired) {
            showLogoutMessageToUser(activity);
        } else {
            performPreLogoutAction(activity, isSessionExpired);
            performLogoutAction(activity);
        }
    }

    /**
     * The logout steps run only from the OK button's listener, after the user has read the expiry
     * message.
     */
    private void showLogoutMessageToUser(final Activity activity) {
        new AlertDialog.Builder(activity)
                .message(R.string.please_re_login_session_expired)
                .button(R.string.ok_text)
                .listener((purpose, extras) -> {
                    performPreLogoutAction(activity, true);
                    performLogoutAction(activity);
                }).build().show();
    }

    /**
     * LauncherActivity is told the login failed with the invalid-token status code; any other
     * screen finishes with a slide animation.
     */
    private void performLogoutAction(Activity activity) {
        if (activity instanceof LauncherActivity) {
            ((LauncherActivity) activity).onLoginFailed(Codes.StatusCode.INVALID_ACCESS_TOKEN.getStatusCode());
        } else {
            activity.finish();
            activity.overridePendingTransition(R.anim.tkn_left_in, R.anim.tkn_right_out);
        }
    }

    /**
     * Clears login, token, fleet, filters, notifications and offline Realm data. setLoggedIn runs
     * first so that stopFleetTracker further down sees the user as logged out and also removes
     * activity-recognition updates.
     */
    private void performPreLogoutAction(final Activity activity, boolean isSessionExpired) {
        setLoggedIn(activity, false);
        Prefs.with(activity).save("is_session_expired", isSessionExpired);
        Prefs.with(activity).save("is_floating_tutorial_showed", false);
        Dependencies.saveDeviceType(activity, 0);
        Dependencies.setSignupEnable(activity, false);
        Dependencies.saveAccessToken(activity, "");
        Dependencies.saveLoginData(activity, null);
        Dependencies.saveFleetId(activity, null);
        Dependencies.setStripeConnectSkipped(activity, false);
        MyFirebaseMessagingService.clearNotification(activity);
        new NotificationOperations(activity).deleteAllNotifications();
        AppNotification.resetNotification(activity);
        // By now login_status is false, which meets the condition in stopFleetTracker for removing
        // activity-recognition updates.
        stopFleetTracker(activity);
        Dependencies.saveFilters(activity, null);
        Prefs.with(activity).save("hit_in_progress", false);
        Prefs.with(activity).save("path_summary_counts", 0);
        RealmOperations.clearOfflineData(activity);
    }

    /**
     * Stops tracking and returns in foreground-only mode or when logged out. Otherwise it starts
     * the Meter and records the start time. When no MeteringService is found running, it starts
     * the Meter again and registers activity recognition, so recognition is registered only in
     * that case.
     */
    private void startFleetTracker(Context context) {
        Log.e(TAG, "startFleetTracker");
        if (getLocationMode(context) == Constants.LocationMode.FOREGROUND_MODE || !isLoggedIn(context)) {
            stopFleetTracker(context);
            return;
        }

        if (meter == null) {
            meter = new Meter(context);
        }

        meter.start();
        Prefs.with(context).save("timestamp_battery_meter_started", System.currentTimeMillis());
        // The isLoggedIn check here is already guaranteed by the guard above, so only the service
        // check decides this branch.
        if (!isServiceRunning(context) && isLoggedIn(context)) {
            if (meter == null) {
                meter = new Meter(context);
            }

            meter.start();
            getInstance().initActivityRecognition(context);
            Prefs.with(context).save("timestamp_battery_meter_started", System.currentTimeMillis());
        }

    }

    /**
     * Stops the Meter, creating one first if needed so stop always has an instance, and cancels
     * the metering notification when an activity is known. Activity-recognition updates are
     * removed in foreground-only mode, off duty, or when logged out.
     */
    public void stopFleetTracker(Context context) {
        Log.e(TAG, "stopFleetTracker");
        if (meter == null) {
            meter = new Meter(context);
        }

        meter.stop();

        if (activity != null) {
            MeteringAlarmReceiver.cancelNotification(activity);
        }

        if (getLocationMode(context) == Constants.LocationMode.FOREGROUND_MODE
                || !getFleetStatus(context)
                || !isLoggedIn(context)) {
            // The PendingIntent uses request code 0 and the same receiver as
            // initActivityRecognition, so it matches that registration; it is built from the
            // tracked activity rather than from context.
            ActivityRecognition.getClient(activity).removeActivityUpdates(
                    PendingIntent.getBroadcast(activity, 0,
                            new Intent(activity, UserActivityRecognitionReceiver.class), PendingIntent.FLAG_MUTABLE));
        }


    }


    /**
     * Returns when no activity is tracked; otherwise handling runs on the UI thread and branches
     * on the notification flag. Flag 1 carries jobs and a timer, flag 7 carries an availability
     * value, flag 8 only notifies the listening screen, and any other flag shows the notification
     * dialog.
     */
    public void showNotification(final AppNotification notification) {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e(TAG, "GLOBAL TASK DATA :: " + new Gson().toJson(globalNewTaskData));
                switch (notification.getFlag()) {

                    // Java matches case labels wherever they appear, so this default placed first
                    // still handles only flags other than 1, 7 and 8.
                    default: {
                        showNotificationDialog(notification);

                        try {
                            Bundle bundle = new Bundle();
                            bundle.putParcelable(AppNotification.class.getName(), notification);
                            // Screens that implement TaskNotificationDialog.Listener receive the
                            // flag and the notification in a Bundle.
                            if (activity instanceof TaskNotificationDialog.Listener) {
                                ((TaskNotificationDialog.Listener) activity).onTaskStatusChanged(notification.getFlag(), bundle);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Compares the class's simple name, not its type; screens other than
                        // HomeActivity trigger a home-data refresh broadcast.
                        if (!activity.getClass().getSimpleName().equals("HomeActivity")) {
                            refreshHomeData(activity, "home_refresh_default_flag");
                        }
                    }
                    break;

                    case 1: {
                        // An accept_button value of 2 only shows the dialog and refreshes home
                        // data when HomeActivity is on screen; it does not touch
                        // globalNewTaskData.
                        if (notification.getAccept_button() == 2) {
                            showNotificationDialog(notification);
                            if (activity instanceof HomeActivity) {
                                refreshHomeData(activity, "home_refresh_push_job_assign_accept_button_2");
                            }
                        } else {
                            try {
                                if (notification.getJobs() != null && !notification.getJobs().isEmpty()) {

                                    // When pending groups exist, each pushed job gets just_now 1,
                                    // the push timer as time left and parent timer, the
                                    // accept-button value, vertical 1 for taxi pushes, a push time
                                    // and m. Jobs whose id is empty or "0" take the notification's
                                    // job id. The list is then merged by setNewTaskData.
                                    if (globalNewTaskData != null && Utils.hasData(globalNewTaskData.getNewTasks())) {
                                        for (NewTask task : notification.getJobs()) {
                                            task.setJust_now(1);
                                            task.setTime_left_in_seconds(notification.getTimer());
                                            task.setAccept_button(notification.getAccept_button());
                                            task.setVertical(notification.isTaxiTask() ? 1 : 0);
                                            task.setParentJobTimer(notification.getTimer());
                                            Log.e(TAG, "Task Timer : 1 :: " + notification.getTimer());
                                            if (Utils.isEmpty(task.getJob_id()) || task.getJob_id().equals("0"))
                                                task.setJob_id(notification.getJob_id());
                                            // The push timestamp is parsed with the pattern
                                            // "yyyy-MM-dd HH:mm:ss" into local milliseconds; a
                                            // non-zero push time keeps showNewTaskActivity from
                                            // counting this job's timer down.
                                            task.setPush_time(DateUtils.getInstance().getLocalDateInMillis(notification.getTimeStamp(), "yyyy-MM-dd HH:mm:ss"));
                                            task.setM(task.getM() == null ? notification.getM() : task.getM());
                                            // Appointment and mobile-workforce pushes carry their
                                            // times, address and customer on the notification, so
                                            // they are copied onto each job; a job that already
                                            // has a customer name keeps it.
                                            if (notification.getJob_type() == Constants.TaskType.APPOINTMENT || notification.getJob_type() == Constants.TaskType.MOBILE_WORKFORCE) {
                                                task.job_pickup_datetime = notification.getStart_time();
                                                task.job_delivery_datetime = notification.getEnd_time();
                                                task.job_address = Utils.assign(notification.getEnd_address(), Restring.getString(activity, R.string.no_address_specified));
                                                task.name = Utils.isEmpty(task.getCustomerName()) ? Utils.assign(notification.getCust_name()) : task.getCustomerName();
                                            }
                                        }
                                        setNewTaskData(globalNewTaskData, notification);
                                    } else {
                                        // With no pending groups, the same fields are set and a
                                        // new NewTaskData is created whose only group is this
                                        // push's job list.
                                        List<List<NewTask>> newTasksList = new ArrayList<>();
                                        for (NewTask task : notification.getJobs()) {
                                            task.setJust_now(1);
                                            task.setTime_left_in_seconds(notification.getTimer());
                                            task.setParentJobTimer(notification.getTimer());
                                            task.setAccept_button(notification.getAccept_button());
                                            task.setVertical(notification.isTaxiTask() ? 1 : 0);
                                            Log.e(TAG, "Task Timer : 2 :: " + notification.getTimer());
                                            task.setM(task.getM() == null ? notification.getM() : task.getM());
                                            task.setPush_time(DateUtils.getInstance().getLocalDateInMillis(notification.getTimeStamp(), "yyyy-MM-dd HH:mm:ss"));
                                            if (Utils.isEmpty(task.getJob_id()) || task.getJob_id().equals("0"))
                                                task.setJob_id(notification.getJob_id());
                                            if (notification.getJob_type() == Constants.TaskType.APPOINTMENT || notification.getJob_type() == Constants.TaskType.MOBILE_WORKFORCE) {
                                                task.job_pickup_datetime = notification.getStart_time();
                                                task.job_delivery_datetime = notification.getEnd_time();
                                                task.job_address = Utils.assign(notification.getEnd_address(), Restring.getString(activity, R.string.no_address_specified));
                                                task.name = Utils.isEmpty(task.getCustomerName()) ? Utils.assign(notification.getCust_name()) : task.getCustomerName();
                                            }
                                        }
                                        newTasksList.add(notification.getJobs());
                                        globalNewTaskData = new NewTaskData();
                                        globalNewTaskData.setNewTasks(newTasksList);
                                    }
                                } else {
                                    // A push without jobs clears all pending job groups.
                                    appManager.setGlobalNewTaskData(null);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // NewTaskActivity is told in place, TaxiActivity is left alone, and
                            // any other screen goes through showNewTaskActivity.
                            if (activity instanceof NewTaskActivity) {
                                ((TaskNotificationDialog.Listener) activity).onTaskStatusChanged(notification.getFlag(), null);
                            } else if (activity instanceof TaxiActivity) {
                                //Do Nothing
                            } else {
                                showNewTaskActivity();
                            }
                        }
                    }
                    break;
                    case 7:
                        // An is_available value of 1 means on duty; any other value means off
                        // duty.
                        boolean isAvailable = (notification.getIs_available() == 1);

                        // setFleetStatus may save off-duty when location permission is missing,
                        // but the HomeActivity toggle and the snackbar below use the pushed value.
                        setFleetStatus(activity, isAvailable);
                        if (activity != null && activity instanceof HomeActivity && !activity.isFinishing()) {
                            try {
                                ((HomeActivity) activity).setFleetStatus(isAvailable);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                        String status = Restring.getString(activity, isAvailable ? R.string.on_duty : R.string.off_duty);
                        // The snackbar joins the push message, run through Utils.assign with a
                        // fallback string, and the status-changed text followed by the on-duty or
                        // off-duty label.
                        Utils.snackBar(activity, Utils.assign(Utils.assign(notification.getMessage(), Restring.getString(activity, R.string.obvalin_notification)), Restring.getString(activity, R.string.your_status_was_changed_to_text) + status), Codes.SnackBarType.MESSAGE);
                        break;
                    case 8:
                        if (activity instanceof TaskNotificationDialog.Listener) {
                            ((TaskNotificationDialog.Listener) activity).onTaskStatusChanged(notification.getFlag(), null);
                        }
                        break;
                }

                // System notifications are cleared once the push has been handled in the app.
                MyFirebaseMessagingService.clearNotification(activity);
            }
        });


    }

    /**
     * Searches every group for a job whose id equals any pushed job's id, ignoring case. The first
     * match replaces that whole group with the pushed list and ends the search; without a match
     * the pushed list is inserted at index 0. Example: groups [[A],[B,C]] with push [C,D] become
     * [[A],[C,D]]; push [E] gives [[E],[A],[B,C]].
     */
    private void setNewTaskData(NewTaskData globalNewTaskData, AppNotification notification) {
        boolean isTaskFound = false;
        outer:
        for (int mainIndex = 0; mainIndex < globalNewTaskData.getNewTasks().size(); mainIndex++) {
            for (NewTask task : globalNewTaskData.getNewTasks().get(mainIndex)) {

                for (NewTask notificationTask : notification.getJobs()) {
                    if (task.getJob_id().equalsIgnoreCase(notificationTask.getJob_id())) {
                        globalNewTaskData.getNewTasks().set(mainIndex, notification.getJobs());
                        isTaskFound = true;
                        break outer;
                    }
                }

            }
        }
        if (!isTaskFound) {
            globalNewTaskData.getNewTasks().add(0, notification.getJobs());
        }

        Log.e(TAG, "IS TASK FOUND :: " + isTaskFound);
    }

    /**
     * Turning duty on needs both coarse and fine location; if either is missing, a snackbar is
     * shown and off-duty is saved instead, which needs context to be an Activity. The tracker is
     * then started or stopped to match the saved state.
     */
    public void setFleetStatus(Context context, boolean isOn) {
        if (isOn) {
            boolean isGranted = true;
            String[] permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
            for (String permission : permissions) {
                // The loop stops at the first denied permission, so isGranted ends true only when
                // both are granted.
                isGranted = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
                if (!isGranted)
                    break;
            }

            if (!isGranted) {
                Utils.snackBar((Activity) context, Restring.getString(context, R.string.please_grant_permission_location_text), Codes.SnackBarType.ERROR);
                isOn = false;
            }
        }
        Prefs.with(context).save("obvalin_fleet_online_status", isOn);

        if (isOn) {
            startFleetTracker(context);
        } else {
            stopFleetTracker(context);
        }


    }

    public boolean getFleetStatus(Context context) {
        // Defaults to on duty when nothing has been saved.
        return Prefs.with(context).getBoolean("obvalin_fleet_online_status", true);
    }

    public Constants.LocationMode getLocationMode(Context context) {
        // Mode 1 is used when no mode has been saved; LocationMode.getLocationMode turns the int
        // into the enum.
        int mode = Prefs.with(context).getInt("obvalin_location_mode", 1);
        return Constants.LocationMode.getLocationMode(mode);
    }

    public void setLocationMode(Context context, int mode) {
        Prefs.with(context).save("obvalin_location_mode", mode);
    }


    /**
     * Builds a message for a network or GPS change. Disabling GPS while the app is in the
     * foreground also posts the metering notification, and the snackbar appears only in the
     * foreground.
     */
    public void notifyStateChange(Constants.StateChange stateChange, boolean enabled) {

        String message = null;
        switch (stateChange) {

            case NETWORK_STATE_CHANGED:
                message = "Internet status: " + (enabled ? "Connected" : "Disconnected");
                break;
            case GPS_STATE_CHANGED:
                message = "Location settings changed: GPS " + (enabled ? "Enabled" : "Disabled");

                if (!enabled && activity != null && getAppStatus() == Constants.AppStatus.IN_FOREGROUND) {
                    MeteringAlarmReceiver.sendNotification(activity);
                }
                break;
        }

        if (activity != null && getAppStatus() == Constants.AppStatus.IN_FOREGROUND) {
            Utils.snackBar(activity, message, Codes.SnackBarType.MESSAGE);
        }

    }

    public void saveCredentials(Activity activity, String email) {
        Prefs.with(activity).save("obvalin_user_email", email);
    }

    /**
     * Prefills the saved email, or an empty string when none is saved, then lets
     * Utils.adjustCursor place the cursor.
     */
    public void loadCredentials(Activity activity, EditText etEmailId) {
        etEmailId.setText(Prefs.with(activity).getString("obvalin_user_email", ""));
        Utils.adjustCursor(etEmailId);
    }

    public void setNotificationTone(Context context, String tone) {
        Prefs.with(context).save(Keys.Setting.NOTIFICATIONS_TONE.getKey(), tone);
    }

    public void setNotificationToneName(Context context, String toneName) {
        Prefs.with(context).save(Keys.Setting.NOTIFICATIONS_TONE_NAME.getKey(), toneName);
    }

    public String getNotificationToneName(Context context) {
        Keys.Setting setting = Keys.Setting.NOTIFICATIONS_TONE_NAME;
        // The default is a string resource id from Keys.Setting, resolved through Restring.
        return Prefs.with(context).getString(setting.getKey(), Restring.getString(context, (Integer) setting.getDefaultValue()));
    }

    public String getNotificationTone(Context context) {
        Keys.Setting setting = Keys.Setting.NOTIFICATIONS_TONE;
        // Returns null when no tone has been chosen.
        return Prefs.with(context).getString(setting.getKey(), null);
    }

    public void setNotificationVibration(Context context, int vibrationLevel) {
        Prefs.with(context).save(Keys.Setting.NOTIFICATIONS_VIBRATION_LEVEL.getKey(), vibrationLevel);
    }

    public int getNotificationVibration(Context context) {
        Keys.Setting setting = Keys.Setting.NOTIFICATIONS_VIBRATION_LEVEL;
        return Prefs.with(context).getInt(setting.getKey(), (int) setting.getDefaultValue());
    }

    public boolean isPermissionGranted(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Always asks for storage access together with the given permission. From API 33 the storage
     * entry becomes the three READ_MEDIA permissions, and a request for WRITE_EXTERNAL_STORAGE
     * itself is dropped. Example: CAMERA on API 30 asks for [WRITE_EXTERNAL_STORAGE, CAMERA]; on
     * API 33 it asks for [READ_MEDIA_IMAGES, READ_MEDIA_VIDEO, READ_MEDIA_AUDIO, CAMERA].
     */
    public boolean askUserToGrantPermission(Activity activity, String permission, String message, int requestCode) {
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, permission};
        if (Build.VERSION.SDK_INT >= 33) {
            permissions = (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)
                    ? new String[]{Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_AUDIO}
                    : new String[]{Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_AUDIO,
                    permission});
        }
        return askUserToGrantPermission(activity, permissions, message, requestCode);
    }

    /**
     * Passes forceRequest false, so a permission that needs a rationale gets a snackbar instead of
     * the system prompt.
     */
    public boolean askUserToGrantPermission(Activity activity, String[] permissions, String rationale, int requestCode) {
        // The caller's rationale and request code are passed through, so permission results
        // arrive under the caller's request code.
        return getInstance().askUserToGrantPermission(activity, permissions, rationale, requestCode, false);
    }

    /**
     * Returns true only when every permission is already granted. Otherwise it checks the
     * rationale flag of the first missing permission: when none is needed or forceRequest is set,
     * the whole array is requested, with results arriving under requestCode; otherwise a snackbar
     * shows the rationale or a default text. Both paths return false.
     */
    public boolean askUserToGrantPermission(Activity activity, String[] permissions, String rationale, int requestCode, boolean forceRequest) {
        String nonGrantedPermission = null;

        for (String p : permissions) {
            if (!isPermissionGranted(activity, p)) {
                nonGrantedPermission = p;
                break;
            }
        }

        if (nonGrantedPermission == null) {
            return true;
        }

        boolean explanationRequired = ActivityCompat.shouldShowRequestPermissionRationale(activity, nonGrantedPermission);

        Log.e(TAG, "askUserToGrantPermission: explanationRequired(" + explanationRequired + "): " + nonGrantedPermission);

        if (!explanationRequired || forceRequest) {
            Log.e(TAG, "Request permissions");
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        } else {
            rationale = rationale == null ? Restring.getString(activity, R.string.please_grant_permission) : rationale;
            Utils.snackBar(activity, rationale, Codes.SnackBarType.ERROR);
        }


        return false;
    }





    /**
     * Saves the language code, sets it as the JVM default locale and updates the app resources'
     * configuration, so later resource lookups through this context use it.
     */
    public void setLanguage(Context context, String language) {
        Prefs.with(context).save(Keys.Setting.LANGUAGE.getKey(), language);
        Locale myLocale = new Locale(language);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        Resources resources = context.getResources();
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /**
     * Sets the locale before saving the translated strings through Restring.
     */
    public void setLanguageStrings(Context context, Translation translation, String locale) {
        setLanguage(context, locale);
        Restring.saveStrings(context, translation);
    }

    public String getLanguage(Context context) {
        return Prefs.with(context).getString(Keys.Setting.LANGUAGE.getKey(), (String) Keys.Setting.LANGUAGE.getDefaultValue());
    }

    /**
     * English is taken to be the LANGUAGE setting's default value, so the result is true only
     * while the stored language equals that default.
     */
    public boolean isEnglishLanguage(Context context) {
        String englishLanguage = (String) Keys.Setting.LANGUAGE.getDefaultValue();
        return getLanguage(context).equals(englishLanguage);
    }

    public void setNavigationApp(Context context, int navigationApp) {
        Prefs.with(context).save(Keys.Setting.NAVIGATION_APP.getKey(), navigationApp);
    }

    public int getNavigationApp(Context context) {
        return Prefs.with(context).getInt(Keys.Setting.NAVIGATION_APP.getKey(), (int) Keys.Setting.NAVIGATION_APP.getDefaultValue());
    }

    public int getMapStyleApp(Context context) {
        return Prefs.with(context).getInt(Keys.Setting.MAP_STYLE.getKey(), (int) Keys.Setting.MAP_STYLE.getDefaultValue());
    }

    public void setMapStyleApp(Context context, int mapStyle) {
        Prefs.with(context).save(Keys.Setting.MAP_STYLE.getKey(), mapStyle);
    }

    public boolean isRoutingEnabled(Context context) {
        return Prefs.with(context).getBoolean("is_routing_enabled", false);
    }

    public void setRouting(Context context, boolean isChecked) {
        Prefs.with(context).save("is_routing_enabled", isChecked);
    }

    public boolean isInVoicingModuleEnabled(Context context) {
        return Prefs.with(context).getBoolean("is_inVoice_enabled", false);
    }

    public void setInvoicingModule(Context context, boolean isInVoicingModuleEnabled) {
        Prefs.with(context).save("is_inVoice_enabled", isInVoicingModuleEnabled);
    }

    public boolean isCachingEnable(Context context) {
        return Prefs.with(context).getBoolean("is_caching_enabled", false);
    }

    public void setCaching(Context context, boolean isCachingEnable) {
        Prefs.with(context).save("is_caching_enabled", isCachingEnable);
    }

    /**
     * In foreground-only mode or when logged out, tracking is stopped. Otherwise, and only while
     * on duty, tracking restarts if both location permissions are granted; if not, a snackbar is
     * shown through the tracked activity. The online status is sent in either case.
     */
    public void restartLocationUpdateService(Context context) {

        if (getLocationMode(context) == Constants.LocationMode.FOREGROUND_MODE || !isLoggedIn(context)) {

            stopFleetTracker(context);
            return;
        }
        if (getFleetStatus(context)) {
            boolean isGranted = true;
            String[] permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
            for (String permission : permissions) {
                isGranted = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
                if (!isGranted)
                    break;
            }

            if (isGranted) {
                startFleetTracker(context);
                Log.i(TAG, "Service restart");
            } else {
                Utils.snackBar(activity, Restring.getString(activity, R.string.please_grant_permission_location_text), Codes.SnackBarType.ERROR);
            }
            sendOnlineStatus(context);
        }
    }

    /**
     * Skips the request while either stored coordinate is exactly 0.0. Otherwise it posts one
     * location entry with latitude and longitude as strings, battery level and a GPS flag of 1 or
     * 0. An invalid-access-token status stops tracking and expires the session when an activity is
     * tracked; failures are ignored.
     */
    private void sendOnlineStatus(final Context context) {
        JSONArray locationDataArr = null;
        try {

            if (LocationUtils.LATITUDE == 0.0 || LocationUtils.LONGITUDE == 0.0) {
                return;
            }

            locationDataArr = new JSONArray();
            JSONObject locObj = new JSONObject();
            locObj.put("lat", Double.toString(LocationUtils.LATITUDE));
            locObj.put("lng", Double.toString(LocationUtils.LONGITUDE));
            locObj.put("bat_lvl", Utils.getBatteryLevel(context));
            locObj.put("gps", LocationUtils.isGPSEnabled(context) ? 1 : 0);
            locObj.put("d_acc", 1);
            locationDataArr.put(locObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i(TAG, "locationDataArr" + locationDataArr.toString());
        CommonParams commonParams = new CommonParams.Builder()
                .add("access_token", Dependencies.getAccessToken(context))
                .add("location", locationDataArr)
                .add("fleet_id", Dependencies.getFleetId(context))
                .build();
        RestClient.getApiInterface(context).updateFleetLocation(commonParams.getMap()).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                try {
                    // A null response body throws inside the try and is only printed.
                    if (response.body().getStatus() == Codes.StatusCode.INVALID_ACCESS_TOKEN.getStatusCode()) {
                        AppManager manager = AppManager.getInstance();
                        if (manager != null) {
                            manager.stopFleetTracker(context);
                            Activity activity = manager.getActivity();
                            if (activity != null) {
                                manager.invalidateSession(activity, true);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
            }
        });
    }

    public boolean isCachingRequired(Context context) {
        // True only when caching is on and the device is offline.
        return isCachingEnable(context) && !NetworkUtils.isDeviceOnline(context);
    }

    public boolean isNetworkOrCacheEnable(Activity activity) {
        // Allows work when caching is on or the device is online, and shows a no-internet snackbar
        // when neither holds.
        boolean isEnable = isCachingEnable(activity) || NetworkUtils.isDeviceOnline(activity);
        if (!isEnable) {
            Utils.snackBar(activity, Restring.getString(activity, R.string.not_connected_to_internet_text), Codes.SnackBarType.ERROR);
        }
        return isEnable;

    }

    public boolean isCachingRequired(Context context, int statusCode) {
        // Reads the caching flag through the tracked activity, not a context argument, and needs
        // the status code to map to NETWORK_ERROR.
        return isCachingEnable(activity) && Codes.StatusCode.get(statusCode) == Codes.StatusCode.NETWORK_ERROR;
    }


    /**
     * Both getters share one FirebaseAnalytics field, so the context of the first call creates it;
     * this one uses the tracked activity.
     */
    private FirebaseAnalytics getFirebaseInstance() {
        if (mFirebaseAnalytics == null) {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        }
        return mFirebaseAnalytics;
    }

    private FirebaseAnalytics getFirebaseInstance(Context context) {
        if (mFirebaseAnalytics == null) {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        }
        return mFirebaseAnalytics;
    }

    public void logFirebaseEvent(String eventName) {
        // Events are logged only in release builds, and any exception from logging is printed
        // rather than thrown.
        if (Config.isRelease()) {
            Bundle params = new Bundle();
            try {
                getFirebaseInstance().logEvent(eventName, params);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public void logFirebaseEvent(Context context, String eventName) {
        if (Config.isRelease()) {
            Bundle params = new Bundle();
            try {
                getFirebaseInstance(context).logEvent(eventName, params);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void logFirebaseEvent(String eventName, Bundle bundle) {
        if (Config.isRelease()) {
            try {
                getFirebaseInstance().logEvent(eventName, bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public FleetInfo getFleetInfo() {
        // The in-memory value wins; otherwise fleet info is read from Dependencies through the
        // tracked activity.
        return fleetInfo == null ? Dependencies.getFleetInfo(getActivity()) : fleetInfo;
    }

    public void setFleetInfo(FleetInfo fleetInfo) {
        this.fleetInfo = fleetInfo;
    }

    public FleetInfo getFleetInfo(Context context) {
        return fleetInfo == null ? Dependencies.getFleetInfo(context) : fleetInfo;
    }

    /**
     * Returns the fleet's own name for a task, or the default task string when fleet info is null
     * or reading it throws.
     */
    public String callTaskas(Context context) {

        try {
            if (getFleetInfo() != null) {
                return getFleetInfo().getTaskName(context);

            } else {
                return Restring.getString(context, R.string.task);
            }

        } catch (Exception e) {
            return Restring.getString(context, R.string.task);
        }
    }

    public void dismissMockLocationDialog() {
        try {
            if (dialogMockLocation != null && dialogMockLocation.isShowing()) {
                dialogMockLocation.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public void setUdpMode(Context context, boolean isEnable) {
        Prefs.with(context).save("is_udp_enabled", isEnable);
    }

    public boolean isUdpEnable(Context context) {
        return Prefs.with(context).getBoolean("is_udp_enabled", false);
    }


    /**
     * Counts down pending job timers by the whole seconds since the last refresh, then refreshes
     * NewTaskActivity in place or opens it for a result. Only jobs with time left and a push time
     * of 0 are counted down; a group with any expired job is removed as a whole.
     */
    public void showNewTaskActivity() {

        if (activity != null) {
            // Integer division truncates, so under one second yields 0 and no timer is touched.
            long lastRefreshTimeInSeconds = (System.currentTimeMillis() - Dependencies.getLastRefreshTime(activity)) / 1000;
            if (lastRefreshTimeInSeconds > 0) {
                List<List<NewTask>> tasksToBeRemove = new ArrayList<>();

                if (globalNewTaskData != null && !Utils.isEmpty(globalNewTaskData.getNewTasks())) {

                    for (List<NewTask> newTasks : globalNewTaskData.getNewTasks()) {
                        for (NewTask newTask : newTasks) {

                            if (newTask.getTime_left_in_seconds() > 0 && newTask.getPush_time() == 0) {
                                // Example: 30 seconds left and a refresh 12 seconds ago leaves 18
                                // for both timers; a refresh 45 seconds ago gives -15 and marks
                                // the group for removal.
                                long newTime = (long) (newTask.getTime_left_in_seconds() - lastRefreshTimeInSeconds);
                                if (newTime > 0) {
                                    newTask.setTime_left_in_seconds(newTime);
                                    newTask.setParentJobTimer(newTime);
                                } else {
                                    tasksToBeRemove.add(newTasks);
                                }
                            }
                        }

                    }
                    // removeAll drops every marked group, including a group marked more than once
                    // for several expired jobs.
                    globalNewTaskData.getNewTasks().removeAll(tasksToBeRemove);
                }
            }


            if (activity instanceof NewTaskActivity) {
                try {
                    ((NewTaskActivity) activity).refreshData(true);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                Log.e(TAG, "Open New Task Activity");
                Intent intent = new Intent(activity, NewTaskActivity.class);
                // Tells NewTaskActivity whether it was opened from the home screen.
                intent.putExtra("is_from_home", activity instanceof HomeActivity);
                activity.startActivityForResult(intent, Codes.Request.OPEN_NEW_TASK_ACTIVITY);
                activity.overridePendingTransition(R.anim.tkn_slide_in_up, R.anim.tkn_stay);
            }


        }
    }

    public NewTaskData getGlobalNewTaskData() {
        return globalNewTaskData;
    }

    public void setGlobalNewTaskData(NewTaskData globalNewTaskData) {
        this.globalNewTaskData = globalNewTaskData;
    }


    /**
     * Fills the cached directory on first use: the app's external files directory from API 29,
     * else the shared external storage root. The API 29 path reads the singleton's tracked
     * activity; if either is null, the exception is caught and null returned.
     */
    public static File getObvalinDataDir() {
        try {

            if (obvalinDataDir == null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                    obvalinDataDir = appManager.activity.getExternalFilesDir(null);
                } else {
                    obvalinDataDir = Environment.getExternalStorageDirectory();
                }
            }

            return obvalinDataDir;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Overrides the cached directory; a later getObvalinDataDir returns this value as long as it
     * is not null.
     */
    public static void setObvalinDataDir(File dir) {
        Log.i("### BaseApplication ###", "Obvalin Data Directory set to " + dir);
        obvalinDataDir = dir;
    }

    /**
     * Dismisses any open notification dialog before showing the new one, so only one is on screen.
     */
    private void showNotificationDialog(AppNotification notification) {
        if (notificationDialog != null) {
            notificationDialog.dismissDialog();
            notificationDialog.showDialog(activity, notification);
        } else {
            notificationDialog = new NotificationDialog();
            notificationDialog.showDialog(activity, notification);
        }

    }

    public void dismissNotificationDialog() {
        if (notificationDialog != null) {
            notificationDialog.dismissDialog();
        }
    }

    /**
     * Moves tasks to ARRIVED when the device comes within a task's auto-arrival distance. A task
     * qualifies if it is a taxi task in ACCEPTED or a non-taxi task with an arrive option in
     * STARTED. Example: an auto-arrival distance of 100 m and a current distance of 80 m
     * qualifies; 120 m does not. Exceptions are caught and printed.
     */
    public void updateTaskStatus(LatLng latLng) {

        try {
            if (activity instanceof HomeActivity) {
                // An empty or null list on the home screen ends the check.
                ArrayList<Task> relatedTaskList = ((HomeActivity) activity).getTimeSortedTaskList();
                if (relatedTaskList == null || relatedTaskList.size() == 0) {
                    return;
                }

                for (Task task : relatedTaskList) {
                    boolean isAutoArrivalEnable = (task.getTaskStatus() == Constants.TaskStatus.ACCEPTED && task.isTaxiTask())
                            || (task.hasArriveOption() && task.getTaskStatus() == Constants.TaskStatus.STARTED && !task.isTaxiTask());

                    if (isAutoArrivalEnable) {
                        Log.e(TAG, "Auto Arrival Distance ::" + task.getAutoArrivalDistance());
                        Log.e(TAG, "Current Distance ::" + MapUtils.distanceInMeters(latLng, task.getLatLng()));
                    }

                    // changeTaskStatus sets isHitInProgress before its request returns, so within
                    // one pass only the first qualifying task is changed. The fleet setting for
                    // OTP before a status must not be ARRIVED.
                    if (isAutoArrivalEnable && task.getAutoArrivalDistance() > 0
                            && MapUtils.distanceInMeters(latLng, task.getLatLng()) < task.getAutoArrivalDistance()
                            && !isHitInProgress
                            && fleetInfo.getVerify_otp_before_job_status() != Constants.TaskStatus.ARRIVED.value) {
                        changeTaskStatus(task, relatedTaskList);
                    }
                }
            } else if (activity instanceof TaskDetailsActivity) {
                // The task details screen checks only its own current task.
                Task task = ((TaskDetailsActivity) activity).getCurrentTask();

                if (task == null) {
                    return;
                }

                boolean isAutoArrivalEnable = (task.getTaskStatus() == Constants.TaskStatus.ACCEPTED && task.isTaxiTask())
                        || (task.hasArriveOption() && task.getTaskStatus() == Constants.TaskStatus.STARTED && !task.isTaxiTask());


                if (isAutoArrivalEnable) {
                    Log.e(TAG, "Auto Arrival Distance ::" + task.getAutoArrivalDistance());
                    Log.e(TAG, "Current Distance ::" + MapUtils.distanceInMeters(latLng, task.getLatLng()));
                }

                if (isAutoArrivalEnable && task.getAutoArrivalDistance() > 0 && MapUtils.distanceInMeters(latLng, task.getLatLng()) < task.getAutoArrivalDistance() && !isHitInProgress) {
                    if (((TaskDetailsActivity) activity).otpDialog != null && ((TaskDetailsActivity) activity).otpDialog.isShowing()) {


                        if (fleetInfo.getVerify_otp_before_job_status() != Constants.TaskStatus.ARRIVED.value && !((TaskDetailsActivity) activity).otpDialog.isShowing()) {
                            changeTaskStatus(task, null);
                        }
                    } else {
                        ((TaskDetailsActivity) activity).performChangeTaskStatus(true, "", false, new OtpListener() {
                            @Override
                            public void onOtpSuccess(Task task) {
                                // Runs after the screen's status change flow reports OTP success,
                                // using the task that flow returns.
                                changeTaskStatus(task, null);
                            }

                            @Override
                            public void onOtpFailure() {
                                // On OTP failure the entered code is cleared and the dialog
                                // hidden, leaving the status unchanged.
                                if (((TaskDetailsActivity) activity).otpDialog != null) {
                                    ((TaskDetailsActivity) activity).otpDialog.clearOtp();
                                    ((TaskDetailsActivity) activity).otpDialog.hide();
                                }
                            }
                        });
                    }
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Marks the task ARRIVED locally and in Realm before the request, remembering the previous
     * status. On success the flag is cleared and the task pushed to the details screen or swapped
     * into the home list. On failure the previous status is restored in Realm and on the details
     * screen. relatedTaskList is null from the details path and is read only in the home branch.
     */
    private void changeTaskStatus(Task task, ArrayList<Task> relatedTaskList) {
        final int previousStatus = task.getTaskStatus().value;
        int status = Constants.TaskStatus.ARRIVED.value;
        task.setJob_status(status + "");
        RealmOperations.updateTaskIfExist(activity, task);


        isHitInProgress = true;
        CommonParams commonParams = new CommonParams.Builder()
                .add("access_token", Dependencies.getAccessToken(activity))
                .add("job_status", status)
                .add("job_id", task.getJob_id())
                .add("reason", "")
                .add("custom_fields", getUpdatableCustomFields(status, task))
                .add("lat", LocationUtils.getLATITUDE(activity))
                .add("is_auto_arrival_status", 1)
                .add("version", "v2")
                .add("lng", LocationUtils.getLONGITUDE(activity))
                .build();
        RestClient.getApiInterface(activity).changeJobStatus(commonParams.getMap()).enqueue(new ResponseResolver<CommonResponse>(activity) {
            @Override
            public void success(CommonResponse commonResponse) {
                isHitInProgress = false;

                if (activity instanceof TaskDetailsActivity) {
                    ((TaskDetailsActivity) activity).setCurrentTask(task);
                } else if (activity instanceof HomeActivity) {
                    // Replaces the first entry with the same job id, ignoring case, and hands the
                    // updated list back to HomeActivity.
                    for (int i = 0; i < relatedTaskList.size(); i++) {
                        if (task.getJob_id().equalsIgnoreCase(relatedTaskList.get(i).getJob_id())) {
                            relatedTaskList.set(i, task);
                            ((HomeActivity) activity).setTimeSortedTasksList(relatedTaskList);
                            break;
                        }
                    }

                }


            }

            @Override
            public void failure(APIError error) {
                task.setJob_status(previousStatus + "");
                RealmOperations.updateTaskIfExist(activity, task);

                if (activity instanceof TaskDetailsActivity) {
                    ((TaskDetailsActivity) activity).setCurrentTask(task);
                }

                isHitInProgress = false;
            }
        });



    }

    /**
     * Returns null unless the status is SUCCESSFUL. It collects each custom field that needs an
     * update as a label and data pair, and also writes that value into the field's fleet_data, so
     * the task object changes too. An empty result is returned as null.
     */
    private JSONArray getUpdatableCustomFields(int status, Task mTask) {
        Log.e(TAG, "getUpdatableCustomFields");
        if (status != Constants.TaskStatus.SUCCESSFUL.value) {
            return null;
        }

        JSONArray customFields = new JSONArray();
        if (mTask.hasCustomFields()) {
            for (int i = 0; i < mTask.getFields().getCustom_field().size(); i++) {
                CustomField field = mTask.getFields().getCustom_field().get(i);
                if (field.needsUpdate()) {

                    try {
                        String label = field.getLabel();
                        // The value is chosen by Utils.assign from the updated value, the fleet
                        // data and the field's original data.
                        String value = Utils.assign(field.getUpdatedValue(), "", Utils.assign(field.getFleet_data(), field.getData()));
                        JSONObject jsonField = new JSONObject();
                        jsonField.put("custom_field_label", label);
                        jsonField.put("data", value);
                        field.setFleet_data(value);
                        customFields.put(jsonField);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        Log.e(TAG, "getUpdatableCustomFields: " + "Pending Custom Fields: " + customFields);
        return customFields.length() == 0 ? null : customFields;

    }


    /**
     * Logs the tap and refuses in caching mode while offline. On confirmation, an online device
     * with pending offline tasks syncs them under the "logout" tag instead of logging out;
     * otherwise the logout API is called and success ends the session without the expiry message.
     */
    public void askUserToLogout(final Activity activity) {

        AppManager.getInstance().logFirebaseEvent("task_list_action_icon_logout");

        if (isCachingRequired(activity)) {
            Utils.snackBar(activity, Restring.getString(activity, R.string.not_connected_to_internet_text));
            return;
        }

        new OptionsDialog.Builder(activity)
                .listener(new OptionsDialog.Listener() {
                    @Override
                    public void performPositiveAction(int purpose, Bundle extras) {
                        if (NetworkUtils.isDeviceOnline(activity) && RealmOperations.isPending(activity)) {
                            RealmOperations.syncPendingTask(activity, false, "logout");

                        } else {
                            AppManager.getInstance().logFirebaseEvent("task_list_action_icon_logout_yes");
                            CommonParams commonParams = new CommonParams.Builder()
                                    .add("access_token", Dependencies.getAccessToken(activity))
                                    .build();
                            RestClient.getApiInterface(activity).fleetLogout(commonParams.getMap())
                                    .enqueue(new ResponseResolver<CommonResponse>(activity, true, true) {
                                        @Override
                                        public void success(CommonResponse responseBody) {
                                            AppManager.getInstance().invalidateSession(activity, false);
                                        }

                                        @Override
                                        public void failure(APIError error) {

                                        }
                                    });
                        }
                    }

                    @Override
                    public void performNegativeAction(int purpose, Bundle extras) {
                        AppManager.getInstance().logFirebaseEvent("task_list_action_icon_logout_no");
                    }
                }).build().show();
    }

    public void updateCurrentLocation(Activity activity) {

        // Returns for a null or destroyed activity; otherwise the last known coordinates are
        // posted and both callbacks do nothing.
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        LatLng latLng = LocationUtils.getLastLatLng(activity);
        CommonParams params = new CommonParams.Builder()
                .add("access_token", Dependencies.getAccessToken(activity))
                .add("latitude", latLng.latitude)
                .add("longitude", latLng.longitude)
                .build();
        RestClient.getApiInterface(activity).updateOnDutyLocation(params.getMap()).enqueue(new ResponseResolver<CommonResponse>(activity) {
            @Override
            protected void success(CommonResponse commonResponse) {

            }

            @Override
            protected void failure(APIError error) {

            }
        });
    }

    /**
     * The fleet transport type, parsed as an int with 0 as default, picks the travel mode string:
     * bicycle gives "bicycling", foot gives "walking", and any other type gives "driving".
     */
    public String getDirectionApiTravelMode() {
        String transportApiMode = "";
        Constants.TransportType type = Constants.TransportType.getTransportTypeByCode(Utils.toInt(getFleetInfo().getTransport_type(), 0));
        if (type == Constants.TransportType.BICYCLE) {
            transportApiMode = "bicycling";
        } else if (type == Constants.TransportType.FOOT) {
            transportApiMode = "walking";
        } else {
            transportApiMode = "driving";
        }

        return transportApiMode;
    }

    /**
     * Builds a name from four random letters or digits, the current millisecond time, a dash, the
     * base name with all non-alphanumeric characters removed, and the original extension. Example:
     * "My Photo (1).JPG" becomes four random characters plus the timestamp, then "-MyPhoto1.JPG".
     */
    private String getUniqueFileName(String fileName) {

        // Separating the file name and extension, if any
        String extension = "";
        if (fileName.contains(".")) {
            // The last dot splits the name, so "a.tar.gz" keeps ".gz" and the base "a.tar" becomes
            // "atar".
            extension = fileName.substring(fileName.lastIndexOf('.'));
            fileName = fileName.substring(0, fileName.lastIndexOf('.'));
        }

        // Alphanumeric file name
        fileName = fileName.replaceAll("[^a-zA-Z0-9]", "");

        // File name with a 4-characters random string Id and timestamp
        String randomString = "";
        long timestamp = System.currentTimeMillis();
        String pattern = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        for (int i = 0; i < 4; i++) {
            randomString += pattern.charAt((int) Math.floor(Math.random()
                    * pattern.length()));
        }
        fileName = randomString + timestamp + "-" + fileName;

        // File name with the extension
        fileName += extension;
        return fileName;
    }

    /**
     * Uploads a file to the "obvalin" bucket under "type/uniqueName" and reports the resulting URL
     * or an error through the listener. Offline or setup failures are reported at once, without a
     * transfer.
     */
    public void updateImage(final Activity context, String fileName, String type,final AWSUploadListener awsUploadListener) {

        try {
            String pref_aws_bucket_name = "obvalin";
            // The offline check runs before any client is built, so no transfer is started.
            if (!NetworkUtils.isDeviceOnline(context)) {
                awsUploadListener.onError(context.getString(R.string.not_connected_to_internet_text));
                return;
            }

            WeakReference<Activity> wContext = new WeakReference<>(context);

            File file = new File(fileName);
            // The client uses the fleet's AWS keys with its endpoint set to the configured file
            // server, so the bucket and key resolve against that server. A null fleet info or AWS
            // block throws and ends in the outer catch.
            final AmazonS3Client s3Client = new AmazonS3Client(new BasicAWSCredentials(getFleetInfo().getAws().getAws_access_key_id(), getFleetInfo().getAws().getAws_secret_key()));
            s3Client.setEndpoint(Config.getFileServerUrl(context));
            String key = type + "/" + getUniqueFileName(file.getName());
            TransferUtility transferUtility = TransferUtility.builder().context(wContext.get()).s3Client(s3Client).build();
            TransferObserver transferObserver;
            try {
                // The file is uploaded with a public-read ACL; if the upload rejects its
                // arguments, the listener receives the file path as the error.
                transferObserver = transferUtility.upload(pref_aws_bucket_name, key, file, CannedAccessControlList.PublicRead);
            } catch (IllegalArgumentException e) {
                awsUploadListener.onError(fileName);
                return;
            }

            transferObserver.setTransferListener(new TransferListener() {

                @Override
                public void onStateChanged(int id, TransferState state) {
                    Log.e(TAG, "Transfer State :: " + state.name());
                    // The URL is built from the same client, bucket and key. If onUploaded throws,
                    // the listener then also receives an error.
                    if (TransferState.COMPLETED == state) {
                        String url = s3Client.getResourceUrl("obvalin", key);
                        try {
                            awsUploadListener.onUploaded(url);
                        } catch (Exception e) {
                            awsUploadListener.onError(context.getString(R.string.some_error_occurred_please_retry));
                        }

                        Log.e(TAG, "URL :: " + url);
                    } else if (TransferState.FAILED == state || TransferState.CANCELED == state) {
                        awsUploadListener.onError(context.getString(R.string.slow_internet));
                    }

                }

                @Override
                public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                    // Float division, so 512 of 2048 bytes logs 25%; with a total of 0 the result
                    // is NaN, which casts to 0. The value is only logged.
                    float percentageFloat =
                            (float) bytesCurrent / bytesTotal * 100.0f;
                    int percentage = (int) percentageFloat;

                    Log.d("YourActivity", "ID:" + id + " bytesCurrent: " + bytesCurrent
                            + " bytesTotal: " + bytesTotal + " " + percentage + "%");
                }

                @Override
                public void onError(int i, Exception e) {

                    Log.e(TAG, "AWS ERROR :: ");
                    e.printStackTrace();
                    awsUploadListener.onError(e.getMessage());
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            awsUploadListener.onError(context.getString(R.string.some_error_occurred));
        }


    }

    public void refreshHomeData(Context context, String refreshForKey) {
        Intent intent = new Intent("home_refresh_data");
        // The refresh key is added only when Utils.hasData accepts it; the broadcast is sent
        // either way.
        if (Utils.hasData(refreshForKey)) {
            intent.putExtra("home_refresh", refreshForKey);
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }


    /**
     * Registers for activity transitions only when accelerometer, gyroscope and magnetometer
     * sensors are all present. It asks for STILL enter and exit plus enter events for RUNNING,
     * ON_BICYCLE, ON_FOOT, IN_VEHICLE and WALKING.
     */
    public void initActivityRecognition(Context context) {
        final SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null
                && sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null
                && sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE) != null
                && sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) != null) {
            List<ActivityTransition> transitions = new ArrayList<>();

            transitions.add(new ActivityTransition.Builder()
                    .setActivityType(DetectedActivity.STILL)
                    .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                    .build());

            transitions.add(new ActivityTransition.Builder()
                    .setActivityType(DetectedActivity.STILL)
                    .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_EXIT)
                    .build());

            transitions.add(new ActivityTransition.Builder()
                    .setActivityType(DetectedActivity.RUNNING)
                    .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                    .build());

            transitions.add(new ActivityTransition.Builder()
                    .setActivityType(DetectedActivity.ON_BICYCLE)
                    .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                    .build());

            transitions.add(new ActivityTransition.Builder()
                    .setActivityType(DetectedActivity.ON_FOOT)
                    .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                    .build());

            transitions.add(new ActivityTransition.Builder()
                    .setActivityType(DetectedActivity.IN_VEHICLE)
                    .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                    .build());

            transitions.add(new ActivityTransition.Builder()
                    .setActivityType(DetectedActivity.WALKING)
                    .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                    .build());

            ActivityTransitionRequest request = new ActivityTransitionRequest(transitions);
            // Request code 0 and UserActivityRecognitionReceiver give the same PendingIntent that
            // stopFleetTracker uses to remove these updates.
            ActivityRecognition.getClient(context).requestActivityTransitionUpdates(request,
                    PendingIntent.getBroadcast(context, 0,
                            new Intent(context, UserActivityRecognitionReceiver.class), PendingIntent.FLAG_MUTABLE)
            ).addOnSuccessListener(v -> Log.d("taylor", "success"));

            Log.e(TAG, "Activity Recognition Called");

        }
    }

    /**
     * Looks through the running services reported by ActivityManager for the class name
     * obvalin.metering.MeteringService, logging each name, and returns false when the manager is
     * null.
     */
    private boolean isServiceRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            Log.e(TAG, "Running Services:: ");
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                Log.e(TAG, service.service.getClassName());
                if ("obvalin.metering.MeteringService".equals(service.service.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }


}
