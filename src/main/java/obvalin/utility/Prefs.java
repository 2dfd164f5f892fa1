/*
 * Wraps the SDK's one private preferences file with typed save and get calls. Every save commits
 * through apply, so later reads in this process see the value at once while the disk write happens
 * afterwards. Objects round-trip through Gson as JSON strings under their key.
 */
package obvalin.utility;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * The SDK's settings, kept in one SharedPreferences file: {@code Prefs.with(context).getInt(key, def)}.
 * Objects are stored as their Gson JSON; saving a null object removes the key.
 */
public class Prefs {

    private static final String PREF_FILE = "obvalin_prefs";

    private final SharedPreferences preferences;

    private Prefs(Context context) {
        // The application context is used so that a wrapper made from an activity does not keep
        // that activity.
        preferences = context.getApplicationContext().getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
    }

    /**
     * Returns a fresh wrapper on each call; all of them share the same preferences file.
     */
    public static Prefs with(Context context) {
        return new Prefs(context);
    }

    public void save(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void save(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void save(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void save(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * A String whose static type is Object lands here and is stored as quoted JSON, so it has to
     * be read back with getObject rather than getString.
     */
    public void save(String key, Object value) {
        if (value == null) {
            preferences.edit().remove(key).apply();
        } else {
            preferences.edit().putString(key, new Gson().toJson(value)).apply();
        }
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    /**
     * The object saved under the key, or null when none is saved.
     */
    public <T> T getObject(String key, Class<T> classOfT) {
        // A missing key gives a null string, which Gson turns into null. A key saved as another
        // type makes getString throw ClassCastException.
        return new Gson().fromJson(preferences.getString(key, null), classOfT);
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }
}
