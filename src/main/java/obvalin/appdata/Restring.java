/*
 * Resolves a string resource to the server's translation of it when one is saved, otherwise to the
 * app's own text. saveStrings writes the Translation into preferences under one key, and every
 * getString call reads it back from there.
 */
package obvalin.appdata;

import android.content.Context;

import obvalin.model.Translation;
import obvalin.utility.Prefs;
import obvalin.utility.Utils;

/**
 * The SDK's texts: the app's string resources, with the translations fetched from the server
 * laid over them by resource name.
 */
public class Restring {

    private static final String KEY = "obvalin_translations";

    /**
     * The saved translation of the string's name when there is one, else the app's own string.
     */
    public static String getString(Context context, int resId) {
        Translation translation = Prefs.with(context).getObject(KEY, Translation.class);
        // The translation is looked up by the resource's entry name, such as "tkn_uploading", not
        // by its numeric id, so the names in the server's translation must match the resource
        // names.
        String text = translation == null ? null : translation.get(context.getResources().getResourceEntryName(resId));
        // When no translation is saved, or the saved one lacks this name, the app's own string is
        // used.
        return Utils.hasData(text) ? text : context.getString(resId);
    }

    /**
     * Replaces the saved translations.
     */
    public static void saveStrings(Context context, Translation translation) {
        Prefs.with(context).save(KEY, translation);
    }
}
