/*
 * Names the SharedPreferences keys of the user's settings and the value each setting has before
 * the user sets it. Callers read each setting with the key and use the default for its type and
 * its initial value.
 */
package obvalin.appdata;

import obvalin.agent.sdk.BuildConfig;
import obvalin.agent.sdk.R;

public interface Keys {

    /**
     * The user's settings: the preference key of each and the value it has until the user changes
     * it. The default's type is the type the setting is read as.
     */
    enum Setting {
        /**
         * The default language comes from the build configuration rather than a literal.
         */
        LANGUAGE("obvalin_language", BuildConfig.APPLICATION_LANGUAGE),
        NOTIFICATIONS("obvalin_notifications", true),
        REPEAT_NOTIFICATIONS("obvalin_repeat_notifications", false),
        /**
         * The only setting without a default. A null default carries no type, so the reader of
         * this key must know itself that it is a string.
         */
        NOTIFICATIONS_TONE("obvalin_notifications_tone", null),
        /**
         * The default is the string resource of the name shown for the built-in tone.
         */
        NOTIFICATIONS_TONE_NAME("obvalin_notifications_tone_name", R.string.default_text),
        /**
         * 0 vibrates long, any other level briefly.
         */
        NOTIFICATIONS_VIBRATION_LEVEL("obvalin_notifications_vibration_level", 1),
        NAVIGATION_APP("obvalin_navigation_app", 0),
        MAP_STYLE("obvalin_map_style", 0);

        private final String key;
        /**
         * Held as Object so that the defaults can be a Boolean, an Integer, a String or null.
         * Callers cast the result of getDefaultValue to the setting's type.
         */
        private final Object defaultValue;

        Setting(String key, Object defaultValue) {
            this.key = key;
            this.defaultValue = defaultValue;
        }

        public String getKey() {
            return key;
        }

        public Object getDefaultValue() {
            return defaultValue;
        }
    }
}
