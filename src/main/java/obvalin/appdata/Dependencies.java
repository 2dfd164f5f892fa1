/*
 * Stores and reads the app's session and settings through Prefs: access and device tokens, fleet
 * id, login data, filters, role rules read by AccessControl, SDK configuration, and assorted flags
 * and timestamps. The first fleet info entry in the login data serves as the current fleet. Each
 * getter and saver pair shares one fixed preference key, so renaming it on one side alone loses
 * the stored value. It also reads device facts from the platform, such as name, OS version,
 * hardware id and time zone offset, and turns the fleet's date and time formats into Java
 * patterns.
 */
package obvalin.appdata;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import obvalin.agent.sdk.BuildConfig;
import obvalin.agent.sdk.R;
import obvalin.model.Filters;
import obvalin.model.FleetInfo;
import obvalin.model.LoginData;
import obvalin.model.userdata.RuleDefinationLocal;
import obvalin.sdk.ObvalinConfigAttributes;
import obvalin.utility.Log;
import obvalin.utility.Prefs;
import obvalin.utility.Utils;

public class Dependencies {
    public static final int ANDROID = 0;
    public static final boolean isSignupAvailable = BuildConfig.IS_SIGNUP_AVAILABLE;
    private static final String dashboard_key = "YOUR_DASHBOARD_KEY";
    private static final String DEVICE_APP_CODE_NAME = "4.1.21";
    private static final int DEVICE_APP_CODE_VERSION = 4121;
    private static Bundle fuguBundle;

    public static String getAccessToken(Context caller) {
        // Returns an empty string, not null, when no token is saved.
        return Prefs.with(caller).getString("obvalin_access_token", "");
    }

    public static int getDeviceType(Context mContext) {
        return Prefs.with(mContext).getInt("device_type", ANDROID);
    }

    public static void saveDeviceType(Context mContext, int deviceType) {
        Prefs.with(mContext).save("device_type", deviceType);
    }

    public static void setSignupEnable(Context context, boolean status) {
        Prefs.with(context).save("signup_enable", status);
    }

    public static boolean isSignupEnabled(Context context) {
        // Until setSignupEnable is called, the build flag IS_SIGNUP_AVAILABLE decides the answer.
        return Prefs.with(context).getBoolean("signup_enable", BuildConfig.IS_SIGNUP_AVAILABLE);
    }

    public static long getLastRefreshTime(Context mContext) {
        return Prefs.with(mContext).getLong("last_time_in_millis", 0);
    }

    public static void saveLastRefreshTime(Context mContext, long lastRefreshTime) {
        Prefs.with(mContext).save("last_time_in_millis", lastRefreshTime);
    }

    public static String getDeviceToken(Context context) {
        return Prefs.with(context).getString("obvalin_device_token", "");
    }

    public static String getDeviceName() {
        // Prefixing "" turns a null manufacturer into the text "null" instead of passing null to
        // capitaliseWords.
        String manufacturer = "" + Build.MANUFACTURER;
        manufacturer = Utils.capitaliseWords(manufacturer);
        String model = Build.MODEL;

        return manufacturer + " " + model;
    }

    public static String getDeviceOSVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Returns the literal "Permission not granted" when READ_PHONE_STATE is not granted, and falls
     * back to ANDROID_ID when reading the hardware ID throws. Callers cannot tell that literal from
     * a real ID by type alone.
     */
    public static String getDeviceId(Activity act) {
        if (AppManager.getInstance().isPermissionGranted(act, Manifest.permission.READ_PHONE_STATE)) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) (act.getSystemService(Context.TELEPHONY_SERVICE));
                String deviceId;
                // getImei exists only from API level 26; older releases use getDeviceId.
                if (Build.VERSION.SDK_INT >= 26)
                    deviceId = telephonyManager.getImei();
                else
                    deviceId = telephonyManager.getDeviceId();
                Log.e("imei", "=" + deviceId);
                // A null or empty id also falls back to ANDROID_ID, not only an exception.
                if (deviceId == null || deviceId.isEmpty()) {
                    deviceId = Settings.Secure.getString(act.getContentResolver(), Settings.Secure.ANDROID_ID);
                }
                return deviceId;
            } catch (Exception e) {
                e.printStackTrace();
                return Settings.Secure.getString(act.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        }
        return "Permission not granted";
    }

    public static long getAppVersionCode(Activity activity) {
        try {
            PackageManager manager = activity.getPackageManager();
            PackageInfo info = manager.getPackageInfo(activity.getPackageName(), 0);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return 101;
    }

    /*offset of the default time zone from UTC, in minutes*/
    public static long getTimeZoneInMinutes() {
        TimeZone currentTimeZone = TimeZone.getDefault();
        Calendar gc = GregorianCalendar
                .getInstance(currentTimeZone);
        long milli = gc.getTimeInMillis();
        // The offset is taken at the current instant, so it includes daylight saving time while
        // that is in effect.
        long offset = currentTimeZone.getOffset(milli);
        // Integer division truncates toward zero: an offset of 19,800,000 ms gives 330 minutes,
        // and -12,600,000 ms gives -210.
        long min = offset / (1000 * 60);
        return min;
    }

    public static void saveAccessToken(Context context, String value) {
        Prefs.with(context).save("obvalin_access_token", value);
    }

    public static void saveDeviceToken(Context context, String value) {
        Prefs.with(context).save("obvalin_device_token", value);
    }

    public static FleetInfo getFleetInfo(Context context) {
        if (context != null && getLoginData(context) != null) {
            // Reads login data from preferences twice and returns the first fleet info entry; the
            // stored list must hold at least one entry for get(0) to succeed.
            return getLoginData(context).getFleetInfo().get(0);
        } else {
            return null;
        }
    }

    public static void saveFleetInfo(Context context, FleetInfo fleetInfo) {
        // Login data must already be saved, since it is dereferenced here. The stored fleet list
        // is replaced by a one-element list, so any other entries are dropped.
        LoginData loginData = getLoginData(context);
        ArrayList<FleetInfo> fleetInfoArrayList = new ArrayList<>();
        fleetInfoArrayList.add(fleetInfo);
        loginData.setFleetInfo(fleetInfoArrayList);
        saveLoginData(context, loginData);
    }

    public static void saveFleetId(Context context, String value) {
        Prefs.with(context).save("fleet_id", value);
    }

    public static String getFleetId(Context context) {
        // Defaults to null, unlike the token getters, which default to an empty string.
        return Prefs.with(context).getString("fleet_id", null);
    }

    public static void saveLoginData(Context context, LoginData loginData) {
        Prefs.with(context).save("login_data", loginData);
    }

    public static LoginData getLoginData(Context context) {
        return Prefs.with(context).getObject("login_data", LoginData.class);
    }

    public static Bundle getFuguBundle() {
        // Held only in a static field, not in Prefs, so it is lost when the process ends and must
        // be set again.
        return fuguBundle;
    }

    public static void setFuguBundle(Bundle bundle) {
        fuguBundle = bundle;
    }

    public static Filters getFilters(Context context) {
        return Prefs.with(context).getObject("filters_home", Filters.class);
    }

    public static void saveFilters(Context context, Filters filters) {
        Prefs.with(context).save("filters_home", filters);
    }

    public static void saveFreelanceFilters(Context context, Filters filters) {
        Prefs.with(context).save("filters_freelance", filters);
    }

    public static Filters getFreeLanceFilters(Context context) {
        return Prefs.with(context).getObject("filters_freelance", Filters.class);
    }

    public static Locale getLocale(Context context) {
        return new Locale(AppManager.getInstance().getLanguage(context));
    }

    public static String getStringLocale(Context context) {
        // String.valueOf uses Locale.toString, which for a language-only locale is just the code,
        // for example "en".
        Locale locale = new Locale(AppManager.getInstance().getLanguage(context));
        return String.valueOf(locale);
    }

    public static boolean isStripeConnectSkipped(Context context) {
        return Prefs.with(context).getBoolean("skip_stripe_connect", false);
    }

    public static void setStripeConnectSkipped(Context context, boolean status) {
        Prefs.with(context).save("skip_stripe_connect", status);
    }

    public static String getChannel(Context context) {
        // Needs SDK agent data saved by saveSDKAgentData, because its provider is read directly.
        // Spaces and dots become underscores: an app name "My App" with provider "a.b" gives
        // "My_App_Android:a_b".
        return (context.getString(R.string.app_name) + " Android:" + getSDKAgentData(context).getProvider()).replace(' ', '_').replace('.', '_');
    }

    public static String getDateFormat(Context context) {
        // Passes "dd-MMM-yy" to Utils.assign alongside the fleet's format, then maps D to d and Y
        // to y. Java patterns use D for day of year and Y for week year, so "DD/MM/YYYY" becomes
        // "dd/MM/yyyy".
        return Utils.assign(AppManager.getInstance().getFleetInfo(context).getDate_format(), "dd-MMM-yy").replace('D', 'd').replace('Y', 'y');
    }

    public static String getTimeFormat(Context context) {
        return Utils.assign(AppManager.getInstance().getFleetInfo(context).getTime_format(), "hh:mm aa");
    }

    public static String getDateAndTimeFormat(Context context) {
        // Joins the two patterns with a space, for example "dd-MMM-yy hh:mm aa".
        return Utils.assign((getDateFormat(context) + " " + getTimeFormat(context)), "dd MMM, yyyy'T'hh:mm aa");
    }

    public static boolean is24HourFormat(Context context) {
        // A capital H is the 0–23 hour letter, so "HH:mm" counts as 24-hour and "hh:mm aa" does
        // not.
        return getTimeFormat(context).contains("H");
    }

    public static void saveActionType(Context context, RuleDefinationLocal rules) {
        Prefs.with(context).save("action_type", rules);
    }

    static RuleDefinationLocal getActionType(Context context) {
        // Package-private: AccessControl reads the stored rule map through this, while
        // saveActionType is the public way to store it.
        return Prefs.with(context).getObject("action_type", RuleDefinationLocal.class);
    }

    public static void setLastLanguageUpdateTime(Context context, long timeInMS) {
        Prefs.with(context).save("last_restart_time", timeInMS);
    }

    public static long getLastLanguageUpdateTime(Context context) {
        return Prefs.with(context).getLong("last_restart_time", 0);
    }

    public static void setFirstLogin(Context context, boolean status) {
        Prefs.with(context).save("first_login_v2", status);
    }

    public static boolean isFirstLogin(Context context) {
        return Prefs.with(context).getBoolean("first_login_v2");
    }

    public static void saveActivityStillStatus(Context context, boolean status) {
        Prefs.with(context).save("user_activity_status", status);
    }

    public static boolean getActivityStillStatus(Context context) {
        return Prefs.with(context).getBoolean("user_activity_status", false);
    }

    public static long getLastLocationFilterTime(Context context) {
        // With nothing stored, returns the current time, so elapsed time since the last filter
        // starts near zero rather than counting from the epoch.
        return Prefs.with(context).getLong("location_filter_last_time", System.currentTimeMillis());
    }

    public static void saveLastLocationFilterTime(Context context, long time) {
        Prefs.with(context).save("location_filter_last_time", time);
    }

    public static void saveSDKAgentData(Context context, ObvalinConfigAttributes sdkData) {
        Prefs.with(context).save("sdk_agent_data", sdkData);
    }

    public static ObvalinConfigAttributes getSDKAgentData(Context context) {
        return Prefs.with(context).getObject("sdk_agent_data", ObvalinConfigAttributes.class);
    }

    public static String getAppVersionName(Context context) {
        return "1.0.1";
    }

    public static String getDashboardKey() {
        return dashboard_key;
    }
}
