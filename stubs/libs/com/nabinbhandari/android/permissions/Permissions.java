/*
 * Stand-in for the library com.nabinbhandari.android:permissions, which no registry here serves:
 * only the members the chat SDK's call screen calls. check() hands the permissions that are not
 * granted yet to PermissionsActivity, which asks the platform for them (after the rationale, when
 * the platform says to show one) and tells the handler the answer.
 */
package com.nabinbhandari.android.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class Permissions {

    /** Asks for what is not granted yet; the handler hears onGranted at once when all are. */
    public static void check(Context context, String[] permissions, String rationale, Options options,
                             PermissionHandler handler) {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            handler.onGranted();
            return;
        }
        PermissionsActivity.pending = new PermissionsActivity.Request(missing, rationale,
                options == null ? new Options() : options, handler);
        Intent intent = new Intent(context, PermissionsActivity.class);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The titles of the dialogs shown before asking and after a permanent denial. */
    public static class Options {
        /**
         * Only the two titles can be set here; the library's Options also sets the settings
         * dialog's text and whether a permanent denial leads to the settings at all.
         */
        String rationaleDialogTitle = "Permissions Required";
        String settingsDialogTitle = "Permissions Required";

        public Options setRationaleDialogTitle(String rationaleDialogTitle) {
            this.rationaleDialogTitle = rationaleDialogTitle;
            return this;
        }

        public Options setSettingsDialogTitle(String settingsDialogTitle) {
            this.settingsDialogTitle = settingsDialogTitle;
            return this;
        }
    }
}
