/*
 * Thin wrapper over android.util.Log at info, debug and error levels. Each level drops the call
 * when the message is null, so callers can pass text that may be null without checking it first.
 */
package product.clicklabs.jugnoo.driver.utils;

/**
 * The app's log: forwards to android.util.Log, and stays quiet for null messages.
 */
public class Log {

    public static void i(String tag, String message) {
        if (message != null) {
            android.util.Log.i(tag, message);
        }
    }

    public static void d(String tag, String message) {
        if (message != null) {
            android.util.Log.d(tag, message);
        }
    }

    public static void e(String tag, String message) {
        if (message != null) {
            android.util.Log.e(tag, message);
        }
    }
}
