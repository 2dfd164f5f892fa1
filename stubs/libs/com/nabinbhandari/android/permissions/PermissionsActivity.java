/*
 * Stand-in for the library com.nabinbhandari.android:permissions (see Permissions): the invisible
 * screen that asks the platform for the pending permissions and hands the answer on.
 */
package com.nabinbhandari.android.permissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;

public class PermissionsActivity extends Activity {

    static final int REQUEST_CODE = 6739;
    static Request pending;

    static class Request {
        final ArrayList<String> permissions;
        final String rationale;
        final Permissions.Options options;
        final PermissionHandler handler;

        Request(ArrayList<String> permissions, String rationale, Permissions.Options options, PermissionHandler handler) {
            this.permissions = permissions;
            this.rationale = rationale;
            this.options = options;
            this.handler = handler;
        }
    }

    private Request request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        request = pending;
        pending = null;
        if (request == null) {
            finish();
            return;
        }
        boolean explain = false;
        for (String permission : request.permissions) {
            explain |= ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
        }
        if (explain && request.rationale != null) {
            new AlertDialog.Builder(this).setTitle(request.options.rationaleDialogTitle).setMessage(request.rationale)
                    .setPositiveButton(android.R.string.ok, (d, w) -> ask())
                    .setNegativeButton(android.R.string.cancel, (d, w) -> denied(request.permissions))
                    .setCancelable(false).show();
        } else {
            ask();
        }
    }

    private void ask() {
        ActivityCompat.requestPermissions(this, request.permissions.toArray(new String[0]), REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ArrayList<String> refused = new ArrayList<>();
        // A refused permission whose rationale the platform no longer offers counts as denied for
        // good. The settings dialog then reports onDenied when it closes, even after a trip to the
        // settings. The library instead checks again on return and can report onGranted there.
        boolean permanently = false;
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) continue;
            refused.add(permissions[i]);
            permanently |= !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
        }
        if (refused.isEmpty()) {
            finish();
            request.handler.onGranted();
        } else if (permanently) {
            // the platform will not ask again: only the app's settings can grant them now
            new AlertDialog.Builder(this).setTitle(request.options.settingsDialogTitle)
                    .setMessage("Some permissions were denied for good. Grant them in the app's settings.")
                    .setPositiveButton("Settings", (d, w) -> startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", getPackageName(), null))))
                    .setNegativeButton(android.R.string.cancel, null)
                    .setOnDismissListener(d -> denied(refused)).show();
        } else {
            denied(refused);
        }
    }

    private void denied(ArrayList<String> refused) {
        finish();
        request.handler.onDenied(this, refused);
    }
}
