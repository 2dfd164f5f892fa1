/*
 * Builds the app's dialogs in code. The loading dialog is a single static slot: showing one first
 * closes the previous one, and any caller's dismiss closes whichever one is up. Alerts are built
 * with AlertDialog.Builder and get their click handlers after show, each closing the alert before
 * calling the given listener. Every method swallows exceptions and does nothing for a finishing
 * activity, so callers never see a failure.
 */
package product.clicklabs.jugnoo.driver.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import product.clicklabs.jugnoo.driver.R;

/**
 * The app's popups: one loading dialog at a time, and alerts with one or two buttons.
 */
public class DialogPopup {

    /**
     * Shared by all callers and screens; it holds an activity's dialog until dismissed, so it is
     * cleared on every dismiss.
     */
    private static Dialog progressDialog;

    /**
     * Shows the loading dialog with the given text (the default loading text when empty),
     * replacing any loading dialog already shown; returns it (null when none could be shown).
     */
    public static Dialog showLoadingDialog(Context context, String message) {
        try {
            // Closing the old dialog first keeps a single loader on screen, even when two calls
            // overlap.
            dismissLoadingDialog();
            // A finishing activity gets no dialog; the slot was already cleared above, so null is
            // returned.
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                return null;
            }
            Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.CENTER_VERTICAL);
            int padding = Utils.dpToPx(context, 20f);
            layout.setPadding(padding, padding, padding, padding);
            ProgressBar progressBar = new ProgressBar(context);
            progressBar.setIndeterminate(true);
            layout.addView(progressBar);
            TextView textView = new TextView(context);
            textView.setId(R.id.textViewLoading);
            textView.setPadding(padding, 0, 0, 0);
            textView.setText(TextUtils.isEmpty(message) ? context.getString(R.string.progress_wheel_tv_loading) : message);
            layout.addView(textView);
            dialog.setContentView(layout);
            // Not cancelable, so the back button cannot close it; only dismissLoadingDialog does.
            dialog.setCancelable(false);
            dialog.show();
            progressDialog = dialog;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When building or showing throws, the slot still holds the null set by the dismiss above,
        // so null comes back.
        return progressDialog;
    }

    public static void dismissLoadingDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared even when dismiss threw, so a dead dialog is never kept.
        progressDialog = null;
    }

    /**
     * An alert with an OK button that only closes it.
     */
    public static void alertPopup(Activity activity, String title, String message) {
        alertPopupWithListener(activity, title, message, null);
    }

    /**
     * An alert with an OK button; the listener runs after the alert is closed.
     */
    public static void alertPopupWithListener(Activity activity, String title, String message,
                                              final View.OnClickListener listener) {
        // A title is shown only when one is given; ApiCommon passes an empty title, so its alerts
        // have none.
        alertPopupTwoButtons(activity, title, message, activity.getString(android.R.string.ok),
                null, listener, null, true, !TextUtils.isEmpty(title));
    }

    /**
     * A question with OK and Cancel; the listener runs on OK.
     */
    public static void alertPopupTwoButtonsWithListeners(Activity activity, String message,
                                                         final View.OnClickListener listenerPositive) {
        // Passes an empty title and no Cancel listener, so Cancel only closes the question.
        alertPopupTwoButtonsWithListeners(activity, "", message, activity.getString(android.R.string.ok),
                activity.getString(R.string.cancel), listenerPositive, null, true, false);
    }

    /**
     * A question with two buttons of the given texts; each listener runs after the alert is closed.
     */
    public static void alertPopupTwoButtonsWithListeners(Activity activity, String title, String message,
                                                         String okText, String cancelText,
                                                         final View.OnClickListener listenerPositive,
                                                         final View.OnClickListener listenerNegative,
                                                         boolean cancelable, boolean showTitle) {
        alertPopupTwoButtons(activity, title, message, okText, cancelText, listenerPositive,
                listenerNegative, cancelable, showTitle);
    }

    private static void alertPopupTwoButtons(Activity activity, String title, String message,
                                             String okText, String cancelText,
                                             final View.OnClickListener listenerPositive,
                                             final View.OnClickListener listenerNegative,
                                             boolean cancelable, boolean showTitle) {
        try {
            // A null or finishing activity cannot host a new window, so nothing is shown and no
            // listener ever runs.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            if (showTitle && !TextUtils.isEmpty(title)) {
                builder.setTitle(title);
            }
            builder.setMessage(message == null ? "" : message);
            builder.setCancelable(cancelable);
            // The buttons are added with no listener so that the builder creates them; the real
            // handlers are set after show.
            builder.setPositiveButton(okText, null);
            if (cancelText != null) {
                builder.setNegativeButton(cancelText, null);
            }
            final AlertDialog dialog = builder.create();
            // getButton returns null until the dialog is shown, so show must come before the
            // handlers are set.
            dialog.show();
            // A handler set directly on the button replaces the builder's auto-close, hence the
            // explicit dismiss before the listener.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
                dialog.dismiss();
                if (listenerPositive != null) {
                    listenerPositive.onClick(v);
                }
            });
            // Without cancelText there is no negative button to fetch.
            if (cancelText != null) {
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(v -> {
                    dialog.dismiss();
                    if (listenerNegative != null) {
                        listenerNegative.onClick(v);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
