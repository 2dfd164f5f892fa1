/*
 * Builds and shows a one-button message dialog over an activity. Builder setters write straight
 * into the single AlertDialog it holds. build() fills in the button text, then calls init(), which
 * inflates the layout, applies the texts and wires the button. show() displays the dialog only
 * while the activity is not finishing. A tap on the button dismisses first and then calls the
 * listener with the purpose code and null extras.
 */
package obvalin.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import obvalin.agent.sdk.R;
import obvalin.appdata.Restring;
import obvalin.utility.Utils;

/**
 * A message with one button; the button closes the dialog, then tells the listener. Create it
 * through Builder, whose build() makes the views.
 */
public final class AlertDialog {

    private Activity activity;
    private Dialog dialog;
    private String title, message, button;
    private Listener listener;
    /**
     * Handed back unchanged to performPostAlertAction so one listener can tell its alerts apart;
     * it is 0 unless purpose() was called.
     */
    private int purposeCode;

    private AlertDialog init() {
        dialog = new Dialog(activity, R.style.DialogTheme);
        dialog.setContentView(R.layout.dialog_tkn_alert);
        Window window = dialog.getWindow();
        window.getAttributes().dimAmount = 0.6f;
        window.getAttributes().windowAnimations = R.style.CustomDialogStyle;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Back and outside taps cannot close it, so the button is the only way out for the user. A
        // direct dismiss() call closes it without calling the listener.
        dialog.setCancelable(false);
        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        // The title view is hidden when Utils.isEmpty judges the title empty, so the message then
        // sits at the top.
        tvTitle.setVisibility(Utils.isEmpty(title) ? View.GONE : View.VISIBLE);
        ((TextView) dialog.findViewById(R.id.tvMessage)).setText(message);
        Button btnOk = dialog.findViewById(R.id.btnOk);
        btnOk.setText(button);
        btnOk.setOnClickListener(v -> {
            // The dialog is dismissed before the callback, so a listener that opens another dialog
            // or finishes the activity does so with this one already gone.
            dialog.dismiss();
            if (listener != null) {
                listener.performPostAlertAction(purposeCode, null);
            }
        });
        return this;
    }

    public void show() {
        // For a finishing activity the call does nothing and the dialog stays unshown.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public static class Builder {

        /**
         * The dialog under construction; every setter writes into it and build() returns this same
         * object.
         */
        private final AlertDialog alertDialog = new AlertDialog();

        /**
         * A host activity that implements Listener becomes the listener; listener() replaces it.
         */
        public Builder(Activity activity) {
            alertDialog.activity = activity;
            if (activity instanceof Listener) {
                alertDialog.listener = (Listener) activity;
            }
        }

        public Builder purpose(int purpose) {
            alertDialog.purposeCode = purpose;
            return this;
        }

        public Builder listener(Listener listener) {
            alertDialog.listener = listener;
            return this;
        }

        public Builder title(String title) {
            alertDialog.title = title;
            return this;
        }

        public Builder message(int resId) {
            // The resource is resolved at once through Restring against the builder's activity.
            return message(Restring.getString(alertDialog.activity, resId));
        }

        public Builder message(String message) {
            alertDialog.message = message;
            return this;
        }

        public Builder button(int resId) {
            return button(Restring.getString(alertDialog.activity, resId));
        }

        public Builder button(String button) {
            alertDialog.button = button;
            return this;
        }

        /**
         * The button says OK unless another text was given.
         */
        public AlertDialog build() {
            alertDialog.button = Utils.assign(alertDialog.button, Restring.getString(alertDialog.activity, R.string.ok_text));
            // init() copies the texts into the views now. The listener and purposeCode are read
            // only at tap time, so only those two follow later setter calls.
            return alertDialog.init();
        }
    }

    public interface Listener {
        void performPostAlertAction(int purpose, Bundle extras);
    }
}
