/*
 * Shows one app-wide, non-cancellable loading dialog with a spinning wheel and a message, held in
 * static fields. show() reuses a dialog that is already showing and only updates its text, so
 * repeated calls never stack dialogs. dismiss() closes it and clears the reference, so the next
 * show() builds a new dialog for the current activity.
 */
package obvalin.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import obvalin.agent.sdk.R;
import obvalin.appdata.Restring;
import obvalin.plugin.ProgressWheel;
import obvalin.utility.Log;

public class ProgressDialog {

    private final static String TAG = ProgressDialog.class.getSimpleName();

    /**
     * The last activity passed to show(); dismiss() does nothing until show() has set it.
     */
    private static Activity activity;
    private static Dialog progressDialog;
    private static TextView tvProgress;

    public static void show(Activity activity) {
        show(activity, Restring.getString(activity, R.string.loading_text));
    }

    private static void show(Activity activity, String message) {
        ProgressDialog.activity = activity;
        try {
            // A dialog already on screen is kept and only its message changes, even if a different
            // activity was passed.
            if (progressDialog != null && progressDialog.isShowing()) {
                tvProgress.setText(message);
                return;
            }

            progressDialog = new Dialog(ProgressDialog.activity, android.R.style.Theme_Translucent_NoTitleBar);
            progressDialog.setContentView(R.layout.dialog_tkn_progress);
            tvProgress = progressDialog.findViewById(R.id.tvProgress);
            tvProgress.setText(message);
            ProgressWheel wheel = progressDialog.findViewById(R.id.progress_wheel);
            wheel.spin();

            Window window = progressDialog.getWindow();
            window.getAttributes().dimAmount = 0.6f;
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "Exception: " + e.getMessage());
        }

    }

    public static void dismiss() {
        if (activity != null && progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
                // Clearing the reference makes the next show() build a new dialog instead of
                // reusing a dismissed one.
                progressDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
