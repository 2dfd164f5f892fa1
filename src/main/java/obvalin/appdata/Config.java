/*
 * Holds build-level switches and works out the server base URLs the SDK calls. The server choice
 * is kept in Prefs: getServerUrl reads the saved mode and manual URL, and the map and file URLs
 * fall back to string resources when no setting is saved. Each getter reads Prefs on every call,
 * so a changed setting takes effect on the next call with no restart.
 */
package obvalin.appdata;

import android.content.Context;
import android.os.Build;

import obvalin.agent.sdk.BuildConfig;
import obvalin.agent.sdk.R;
import obvalin.utility.Prefs;
import obvalin.utility.Utils;

/**
 * Build-wide switches and the agent server the SDK talks to.
 */
public class Config {

    /**
     * Fixed by the build flag at compile time, not at runtime.
     */
    public static final boolean isWhiteLabel = BuildConfig.IS_WHITELABEL_APP;
    /**
     * The API level of the device running the app, not the level the SDK targets.
     */
    public static final int DEVICE_API_LEVEL = Build.VERSION.SDK_INT;

    /**
     * The servers the login screen's switcher offers: LIVE is the server of the string
     * obvalin_default_server_url, MANUAL the one typed into its manual-server dialog.
     */
    public enum AppMode {
        LIVE,
        MANUAL
    }

    public static boolean isRelease() {
        // Any non-debug build counts as release.
        return !BuildConfig.DEBUG;
    }

    public static String getCurrentAppModeName(Context context) {
        // The mode is stored as the enum's name. With nothing saved it is LIVE.
        return Prefs.with(context).getString("obvalin_app_mode", AppMode.LIVE.name());
    }

    public static void setAppMode(Context context, String appModeName) {
        // Any string is stored as given. A name other than MANUAL acts as LIVE in getServerUrl.
        Prefs.with(context).save("obvalin_app_mode", appModeName);
    }

    /**
     * The base URL of the agent API, ending in "/": in MANUAL mode the "scheme://host:port/" that
     * LoginFragment saved as obvalin_app_manual_mode, else the default server.
     */
    public static String getServerUrl(Context context) {
        String manualUrl = Prefs.with(context).getString("obvalin_app_manual_mode", null);
        // Both conditions are needed: in MANUAL mode with no saved manual URL, the default server
        // is still used.
        if (AppMode.MANUAL.name().equals(getCurrentAppModeName(context)) && Utils.hasData(manualUrl)) {
            return manualUrl;
        }
        return context.getString(R.string.obvalin_default_server_url);
    }

    /**
     * The base URL of the map web services (places, geocoding, directions), ending in "/": the
     * setting obvalin_map_server, else the string obvalin_default_map_server_url.
     */
    public static String getMapServerUrl(Context context) {
        // A saved obvalin_map_server overrides the string resource. Otherwise the resource default
        // is returned.
        return Prefs.with(context).getString("obvalin_map_server", context.getString(R.string.obvalin_default_map_server_url));
    }

    /**
     * The file store (an S3 endpoint) that task pictures are uploaded to: the setting
     * obvalin_file_server, else the string obvalin_default_file_server_url.
     */
    public static String getFileServerUrl(Context context) {
        // A saved obvalin_file_server overrides the string resource. Otherwise the resource
        // default is returned.
        return Prefs.with(context).getString("obvalin_file_server", context.getString(R.string.obvalin_default_file_server_url));
    }
}
