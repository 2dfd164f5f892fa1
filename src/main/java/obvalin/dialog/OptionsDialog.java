/*
 * Builds and shows a two-button question dialog over an activity, in the same shape as
 * AlertDialog. Builder setters write into a single OptionsDialog. build() fills any missing
 * message and button texts from string resources, then init() inflates the options layout, sets
 * the texts and wires both buttons. Each button dismisses the dialog and then calls the matching
 * Listener method with the purpose code and null extras. There is no dismiss or isShowing here, so
 * the two buttons are the only way to close it once shown.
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
 * A question with a positive and a negative button; either closes the dialog, then tells the
 * listener. Create it through Builder, whose build() makes the views.
 */
public final class OptionsDialog {

    private Activity activity;
    private Dialog dialog;
    private String title, message, positiveButton, negativeButton;
    private Listener listener;
    /**
     * Passed back to both listener methods so one listener can tell its questions apart; it is 0
     * by default.
     */
    private int purposeCode;

    private OptionsDialog init() {
        dialog = new Dialog(activity, R.style.DialogTheme);
        dialog.setContentView(R.layout.dialog_tkn_options);
        Window window = dialog.getWindow();
        window.getAttributes().dimAmount = 0.6f;
        window.getAttributes().windowAnimations = R.style.CustomDialogStyle;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Not cancelable, so the user must answer with one of the two buttons and the listener
        // always learns which one.
        dialog.setCancelable(false);
        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        // Only the title can be blank; the message always has text because build() fills it in.
        tvTitle.setVisibility(Utils.isEmpty(title) ? View.GONE : View.VISIBLE);
        ((TextView) dialog.findViewById(R.id.tvMessage)).setText(message);
        Button btnPositive = dialog.findViewById(R.id.btnPositive);
        Button btnNegative = dialog.findViewById(R.id.btnNegative);
        btnPositive.setText(positiveButton);
        btnNegative.setText(negativeButton);
        btnPositive.setOnClickListener(v -> {
            // The dialog is dismissed before the callback, so the listener may show another dialog
            // straight away.
            dialog.dismiss();
            if (listener != null) {
                listener.performPositiveAction(purposeCode, null);
            }
        });
        btnNegative.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.performNegativeAction(purposeCode, null);
            }
        });
        return this;
    }

    public void show() {
        // For a finishing activity this does nothing: the dialog never appears and no listener
        // call follows.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    public static class Builder {

        /**
         * Each setter writes into this one object and build() returns it, so one Builder yields
         * one dialog.
         */
        private final OptionsDialog optionsDialog = new OptionsDialog();

        /**
         * A host activity that implements Listener becomes the listener; listener() replaces it.
         */
        public Builder(Activity activity) {
            optionsDialog.activity = activity;
            if (activity instanceof Listener) {
                optionsDialog.listener = (Listener) activity;
            }
        }

        public Builder purpose(int purpose) {
            optionsDialog.purposeCode = purpose;
            return this;
        }

        public Builder listener(Listener listener) {
            optionsDialog.listener = listener;
            return this;
        }

        public Builder title(String title) {
            optionsDialog.title = title;
            return this;
        }

        public Builder message(int resId) {
            return message(Restring.getString(optionsDialog.activity, resId));
        }

        public Builder message(String message) {
            optionsDialog.message = message;
            return this;
        }

        public Builder positiveButton(int resId) {
            return positiveButton(Restring.getString(optionsDialog.activity, resId));
        }

        public Builder positiveButton(String positiveButton) {
            optionsDialog.positiveButton = positiveButton;
            return this;
        }

        public Builder negativeButton(int resId) {
            return negativeButton(Restring.getString(optionsDialog.activity, resId));
        }

        public Builder negativeButton(String negativeButton) {
            optionsDialog.negativeButton = negativeButton;
            return this;
        }

        /**
         * Texts not given are "Are you sure?", Yes and No.
         */
        public OptionsDialog build() {
            optionsDialog.message = Utils.assign(optionsDialog.message, getString(R.string.are_you_sure_text));
            optionsDialog.positiveButton = Utils.assign(optionsDialog.positiveButton, getString(R.string.yes_text));
            optionsDialog.negativeButton = Utils.assign(optionsDialog.negativeButton, getString(R.string.no_text));
            // The texts go into the views here. The listener and purposeCode are read only when a
            // button is tapped.
            return optionsDialog.init();
        }

        /**
         * Resolves against the same activity as the int setters, so the default texts come through
         * Restring like the given ones.
         */
        private String getString(int resId) {
            return Restring.getString(optionsDialog.activity, resId);
        }
    }

    public interface Listener {
        void performPositiveAction(int purpose, Bundle extras);

        void performNegativeAction(int purpose, Bundle extras);
    }
}
