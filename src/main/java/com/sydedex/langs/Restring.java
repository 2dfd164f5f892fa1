/*
 * Resolves a string resource through the given context, whose locale picks the language.
 */
package com.sydedex.langs;

import android.content.Context;

/**
 * The SDK's strings, in the app's language.
 */
public class Restring {

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }
}
