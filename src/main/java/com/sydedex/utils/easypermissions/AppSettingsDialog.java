/*
 * Built through Builder. show then opens an AlertDialog whose settings button starts the page the
 * flag picks, and whose Cancel only closes it. Any flag other than 1, including the default 0,
 * picks the app details page, so calling setIsManageStoragePermission is optional.
 */
package com.sydedex.utils.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.sydedex.R;

/**
 * Sends the user to the app's settings for a permission the platform will not ask for again (or
 * to the all-files access page when the manage-storage flag is 1).
 */
public class AppSettingsDialog {

    private final Activity activity;
    private final int manageStorage;

    private AppSettingsDialog(Builder builder) {
        activity = builder.activity;
        manageStorage = builder.manageStorage;
    }

    public void show() {
        // Both actions take a package: URI that names this app, built from getPackageName.
        String action = manageStorage == 1 ? Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
                : Settings.ACTION_APPLICATION_DETAILS_SETTINGS;
        new AlertDialog.Builder(activity).setMessage(R.string.hippo_permission_in_settings)
                .setPositiveButton(R.string.hippo_settings, (d, w) -> activity.startActivity(
                        new Intent(action, Uri.fromParts("package", activity.getPackageName(), null))))
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    public static class Builder {
        private final Activity activity;
        private int manageStorage;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setIsManageStoragePermission(int manageStorage) {
            this.manageStorage = manageStorage;
            return this;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(this);
        }
    }
}
