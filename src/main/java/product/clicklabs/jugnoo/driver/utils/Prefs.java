/*
 * Typed get, save and remove over the private SharedPreferences file named by PREF_FILE. with
 * builds a new wrapper on each call, but every wrapper opens the same file through the application
 * context, so a value saved through one is read through any other.
 */
package product.clicklabs.jugnoo.driver.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in one SharedPreferences file: {@code Prefs.with(context).getInt(key, def)}.
 */
public class Prefs {

    public static final String PREF_FILE = "driver_prefs";

    private final SharedPreferences preferences;

    private Prefs(Context context) {
        // Going through the application context means an activity passed to with is not held by
        // the preferences.
        preferences = context.getApplicationContext().getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
    }

    public static Prefs with(Context context) {
        return new Prefs(context);
    }

    public void save(String key, int value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // save sees the new value.
        preferences.edit().putInt(key, value).apply();
    }

    public void save(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void save(String key, float value) {
        preferences.edit().putFloat(key, value).apply();
    }

    public void save(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public float getFloat(String key, float defValue) {
        return preferences.getFloat(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
