/*
 * Shows one push message in a dimmed dialog over the given activity. It reuses the one-button
 * alert layout, with the SDK's notification title and an OK button. Each showDialog call makes a
 * new Dialog and keeps only the latest in the field, so dismissDialog closes just that one.
 */
package obvalin.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import obvalin.agent.sdk.R;
import obvalin.appdata.Restring;
import obvalin.model.AppNotification;
import obvalin.utility.Utils;

/**
 * A push shown on the screen in front: the SDK's notification title, the push's message and OK.
 */
public class NotificationDialog {

    private Dialog dialog;

    public void showDialog(Activity activity, AppNotification notification) {
        // With a missing or finishing activity nothing is shown, so a push that arrives while a
        // screen closes is dropped.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialog = new Dialog(activity, R.style.DialogTheme);
        dialog.setContentView(R.layout.dialog_tkn_alert);
        Window window = dialog.getWindow();
        window.getAttributes().dimAmount = 0.6f;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((TextView) dialog.findViewById(R.id.tvTitle)).setText(Restring.getString(activity, R.string.obvalin_notification));
        ((TextView) dialog.findViewById(R.id.tvMessage)).setText(Utils.assign(notification.getMessage()));
        TextView btnOk = dialog.findViewById(R.id.btnOk);
        btnOk.setText(Restring.getString(activity, R.string.ok_text));
        // No listener is told. setCancelable is never called, so back also closes the dialog, as
        // Dialog allows by default.
        btnOk.setOnClickListener(v -> dismissDialog());
        dialog.show();
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
