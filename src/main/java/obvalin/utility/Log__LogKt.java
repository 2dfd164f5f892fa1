/*
 * Gates every log call on the build type and builds the SDK's file paths on shared storage. Each
 * logging method checks getPRINT on every call, so nothing is buffered or written when the build
 * is a release build.
 */
package obvalin.utility;

import android.os.Environment;

import java.io.File;

import obvalin.agent.sdk.BuildConfig;
import obvalin.appdata.Config;

/**
 * What the Log facade (Log.kt) forwards to: android.util.Log outside release builds, nothing in
 * release builds; messages are never null there.
 */
public class Log__LogKt {

    public static boolean getPRINT() {
        return !Config.isRelease();
    }

    public static void v(String tag, String message) {
        // String.valueOf turns a null message into the text "null", so android.util.Log never
        // receives null.
        if (getPRINT()) android.util.Log.v(tag, String.valueOf(message));
    }

    public static void w(String tag, String message) {
        if (getPRINT()) android.util.Log.w(tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        if (getPRINT()) android.util.Log.e(tag, String.valueOf(message));
    }

    public static void d(String tag, String message) {
        if (getPRINT()) android.util.Log.d(tag, String.valueOf(message));
    }

    public static void i(String tag, String message) {
        if (getPRINT()) android.util.Log.i(tag, String.valueOf(message));
    }

    /**
     * The SDK's folder on shared storage, named after the app.
     */
    public static File getAppDirectory() {
        // Only names the folder; nothing here creates it, so it may not exist yet when a file
        // under it is opened.
        return new File(Environment.getExternalStorageDirectory(), BuildConfig.APPLICATION_NAME);
    }

    /**
     * The log file of a screen, tag.txt in the SDK's folder.
     */
    public static File getPathLogFile(String tag) {
        return new File(getAppDirectory(), tag + ".txt");
    }
}
