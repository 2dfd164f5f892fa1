/*
 * Shows a four-box one-time-code entry dialog and reports the result through a Listener callback.
 * A Builder collects the activity, listener, purpose code and a backpack Bundle, then build() runs
 * init(), which inflates the layout and wires text watchers and key listeners to the boxes. The
 * watchers move focus box to box as digits are typed or deleted, and once all four boxes hold text
 * the code is joined and passed to performPositiveAction. The caller then either hides the dialog
 * or calls clearOtp() to reset the boxes and briefly show the error label. Cancel, the error label
 * and cancellation all call performNegativeAction.
 */
package obvalin.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import obvalin.agent.sdk.R;
import obvalin.appdata.Codes;
import obvalin.appdata.Restring;
import obvalin.plugin.MaterialEditText;
import obvalin.utility.Log;
import obvalin.utility.Utils;

public final class OtpDialog {

    /**
     * Log tag for init() failures.
     */
    private final String TAG = OtpDialog.class.getSimpleName();
    /**
     * Bundle key under which onOtpCompleted() stores the joined code for the listener.
     */
    public static final String MESSAGE = "message";
    private Activity activity;
    private Dialog dialog;
    private String hint;
    private String errorMessage;
    private String message;
    private String positiveButton, negativeButton;
    /**
     * Receives positive and negative results; if null, a completed code is neither sent nor
     * followed by the progress state.
     */
    private Listener listener;
    /**
     * Passed back unchanged in both callbacks so one listener can tell several dialogs apart.
     */
    private int purposeCode;
    /**
     * Caller-supplied Bundle returned in both callbacks; it is created on first completion if none
     * was given, and the code is written into it.
     */
    private Bundle backpack;
    private Button btnCancel;
    private MaterialEditText etOTP1, etOTP2, etOTP3, etOTP4;
    private ProgressBar progressOtp;
    private TextView btnError;

    public OtpDialog() {
    }

    /**
     * Must run after the Builder has set activity, because the Dialog and every string are taken
     * from it. Any exception is logged and swallowed, so a partly wired instance can still be
     * returned.
     */
    private OtpDialog init() {
        try {
            dialog = new Dialog(activity, R.style.DialogTheme);
            dialog.setContentView(R.layout.dialog_tkn_otp);

            etOTP1 = dialog.findViewById(R.id.etOTP1);
            etOTP2 = dialog.findViewById(R.id.etOTP2);
            etOTP3 = dialog.findViewById(R.id.etOTP3);
            etOTP4 = dialog.findViewById(R.id.etOTP4);
            btnError = dialog.findViewById(R.id.otp_dialog_tv_error);
            progressOtp = dialog.findViewById(R.id.otp_dialog_progress);

            // Needs the four boxes found first, since it attaches listeners to each of them.
            setFilters();

            Window window = dialog.getWindow();
            window.getAttributes().dimAmount = 0.6f;
            window.getAttributes().windowAnimations = R.style.CustomDialogStyle;
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            // With cancelling disabled, the back key and outside touches do nothing, so the cancel
            // listener only runs if cancel() is called on the dialog.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    onDialogCancel();
                }
            });
            btnCancel = dialog.findViewById(R.id.btnCancel);
            // Progress stays hidden until a complete code has been sent to the listener.
            progressOtp.setVisibility(View.GONE);
            btnCancel.setText(negativeButton);
            TextView tvTitle = dialog.findViewById(R.id.tv_otp_title);
            TextView tvMessage = dialog.findViewById(R.id.tv_otp_label);
            tvTitle.setText(Restring.getString(activity, R.string.customer_otp_title));
            tvMessage.setText(Restring.getString(activity, R.string.customer_otp_message));
            btnError.setText(Restring.getString(activity, R.string.wrong_otp));
            btnCancel.setText(Restring.getString(activity, R.string.cancel_text));
            // Tapping the error label acts like Cancel while it is visible.
            btnError.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDialogCancel();
                }
            });
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onDialogCancel();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "init: " + e.getMessage());
        }
        return this;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * Dismisses first, then notifies the listener with the same purpose code and backpack as the
     * positive path.
     */
    public void onDialogCancel() {
        dialog.dismiss();
        if (listener != null) {
            listener.performNegativeAction(purposeCode, backpack);
        }
    }

    private boolean isNotEmpty(EditText editText) {
        return !editText.getText().toString().isEmpty();
    }

    /**
     * Locks all four boxes so the submitted code cannot change while it is being checked; they
     * stay disabled until clearOtp().
     */
    private void onOtpCompleted() {

        etOTP1.setEnabled(false);
        etOTP2.setEnabled(false);
        etOTP3.setEnabled(false);
        etOTP4.setEnabled(false);

        // validate() returns true when a box is empty, so this branch runs only when all four are
        // filled.
        if (!validate()) {
            // Boxes are joined in order, e.g. "4", "0", "7", "1" gives "4071".
            String otp = etOTP1.getText().toString() +
                    etOTP2.getText().toString() +
                    etOTP3.getText().toString() +
                    etOTP4.getText().toString();
            if (listener != null) {
                if (backpack == null) {
                    backpack = new Bundle();
                }
                backpack.putString(MESSAGE, otp);
                listener.performPositiveAction(purposeCode, backpack);
                // Swaps Cancel for the spinner to show that verification is in progress.
                progressOtp.setVisibility(View.VISIBLE);
                btnCancel.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Checks the boxes from last to first, showing a snackbar for each empty one, so the last
     * assignment leaves focus on the first empty box; for example, if boxes 2 and 4 are empty,
     * etOTP2 gets focus.
     */
    private boolean validate() {
        View focusView = null;
        boolean cancel = false;

        if (TextUtils.isEmpty(etOTP4.getText().toString())) {
            Utils.snackBar(activity, Restring.getString(activity, R.string.verification_code_field_required), Codes.SnackBarType.ERROR);
            focusView = etOTP4;
            cancel = true;
        }
        if (TextUtils.isEmpty(etOTP3.getText().toString())) {
            Utils.snackBar(activity, Restring.getString(activity, R.string.verification_code_field_required), Codes.SnackBarType.ERROR);
            focusView = etOTP3;
            cancel = true;
        }
        if (TextUtils.isEmpty(etOTP2.getText().toString())) {
            Utils.snackBar(activity, Restring.getString(activity, R.string.verification_code_field_required), Codes.SnackBarType.ERROR);
            focusView = etOTP2;
            cancel = true;
        }
        if (TextUtils.isEmpty(etOTP1.getText().toString())) {
            Utils.snackBar(activity, Restring.getString(activity, R.string.verification_code_field_required), Codes.SnackBarType.ERROR);
            focusView = etOTP1;
            cancel = true;
        }

        // focusView is set whenever cancel is true, so it is not null here.
        if (cancel) {
            // there was an error
            focusView.requestFocus();
        }
        return cancel;
    }

    private void setFilters() {
        etOTP1.addTextChangedListener(new GenericTextWatcher(etOTP1));
        etOTP2.addTextChangedListener(new GenericTextWatcher(etOTP2));
        etOTP3.addTextChangedListener(new GenericTextWatcher(etOTP3));
        etOTP4.addTextChangedListener(new GenericTextWatcher(etOTP4));

        etOTP1.setOnKeyListener(new GenericKeyListener(etOTP1));
        etOTP2.setOnKeyListener(new GenericKeyListener(etOTP2));
        etOTP3.setOnKeyListener(new GenericKeyListener(etOTP3));
        etOTP4.setOnKeyListener(new GenericKeyListener(etOTP4));

    }

    /**
     * One instance per box; editText tells which box fired so focus can move to its neighbour.
     */
    private class GenericTextWatcher implements TextWatcher {

        private EditText editText;

        private GenericTextWatcher(EditText editText) {
            this.editText = editText;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        /**
         * Length 0 means the box was cleared, so focus moves back one box. Length 1 means a digit
         * was entered, so focus moves forward. Longer input keeps only the second character.
         */
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Any edit dismisses the error label shown by clearOtp() and brings Cancel back.
            if (btnError.getVisibility()==View.VISIBLE) {
                btnError.setVisibility(View.GONE);
                btnCancel.setVisibility(View.VISIBLE);
            }
            if (s.length() == 0) {
                int id = editText.getId();
                if (id == R.id.etOTP2) {
                    etOTP1.requestFocus();
                    etOTP1.setSelection(etOTP1.getText().length());
                } else if (id == R.id.etOTP3) {
                    etOTP2.requestFocus();
                    etOTP2.setSelection(etOTP2.getText().length());
                } else if (id == R.id.etOTP4) {
                    etOTP3.requestFocus();
                    etOTP3.setSelection(etOTP3.getText().length());
                }
            } else if (s.length() == 1) {
                int id = editText.getId();
                if (id == R.id.etOTP1) {
                    etOTP2.requestFocus();
                    etOTP2.setSelection(etOTP2.getText().length());
                } else if (id == R.id.etOTP2) {
                    etOTP3.requestFocus();
                    etOTP3.setSelection(etOTP3.getText().length());
                } else if (id == R.id.etOTP3) {
                    etOTP4.requestFocus();
                    etOTP4.setSelection(etOTP4.getText().length());
                }
            } else if (s.length() > 1) {
                int id = editText.getId();
                if (id == R.id.etOTP1) {
                    etOTP1.setText(String.valueOf(s.charAt(1)));
                    etOTP2.requestFocus();
                    etOTP2.setSelection(etOTP2.getText().length());
                } else if (id == R.id.etOTP2) {
                    etOTP2.setText(String.valueOf(s.charAt(1)));
                    etOTP3.requestFocus();
                    etOTP3.setSelection(etOTP3.getText().length());
                } else if (id == R.id.etOTP3) {
                    etOTP3.setText(String.valueOf(s.charAt(1)));
                    etOTP4.requestFocus();
                    etOTP4.setSelection(etOTP4.getText().length());
                } else if (id == R.id.etOTP4) {
                    // The last box has no next box, so focus stays here while its text is cut down
                    // to the new digit.
                    etOTP4.requestFocus();
                    etOTP4.setText(String.valueOf(s.charAt(1)));
                }
            }

            // Checked after every change, so filling the boxes in any order starts submission as
            // soon as the last one gets text.
            if (isNotEmpty(etOTP1)) {
                if (isNotEmpty(etOTP2)) {
                    if (isNotEmpty(etOTP3)) {
                        if (isNotEmpty(etOTP4)) {
                            onOtpCompleted();
                        }
                    }
                }
            }
        }


        public void afterTextChanged(Editable s) {


        }
    }

    /**
     * Handles backspace in an already empty box. The text watcher does not fire then because the
     * text does not change, so this listener moves focus back instead.
     */
    private class GenericKeyListener implements View.OnKeyListener {

        private EditText editText;

        private GenericKeyListener(EditText editText) {
            this.editText = editText;
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            int id = editText.getId();
            // For the first box, any key only moves the cursor to the end so the next typed digit
            // follows the existing one.
            if (id == R.id.etOTP1) {
                if (isNotEmpty(etOTP1)) {
                    etOTP1.setSelection(etOTP1.getText().length());
                }
            } else if (id == R.id.etOTP2) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (etOTP2.getText().toString().trim().length() == 0) {
                        etOTP1.requestFocus();
                        if (isNotEmpty(etOTP1)) {
                            etOTP1.setSelection(etOTP1.getText().length());
                        }
                    }
                }
            } else if (id == R.id.etOTP3) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (etOTP3.getText().toString().trim().length() == 0) {
                        etOTP2.requestFocus();
                        if (isNotEmpty(etOTP2)) {
                            etOTP2.setSelection(etOTP2.getText().length());
                        }
                    }
                }
            } else if (id == R.id.etOTP4) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (etOTP4.getText().toString().trim().length() == 0) {
                        etOTP3.requestFocus();
                        if (isNotEmpty(etOTP3)) {
                            etOTP3.setSelection(etOTP3.getText().length());
                        }
                    }
                }
            }
            // Returning false lets the box also handle the key normally, so the deletion or
            // character still happens.
            return false;
        }
    }

    /**
     * Does nothing if build() was not used or the dialog could not be created.
     */
    public void show() {
        if (activity != null && dialog != null) {
            dialog.show();
        }
    }

    /**
     * Resets the boxes after a rejected code so the user can retry. The texts are cleared before
     * the error label is shown, because each setText fires the text watcher, which would otherwise
     * hide the label at once.
     */
    public void clearOtp(){
        etOTP1.setText("");
        etOTP2.setText("");
        etOTP3.setText("");
        etOTP4.setText("");
        etOTP1.setEnabled(true);
        etOTP2.setEnabled(true);
        etOTP3.setEnabled(true);
        etOTP4.setEnabled(true);
        etOTP1.requestFocus();
        progressOtp.setVisibility(View.GONE);
        btnError.setVisibility(View.VISIBLE);

        // After 1.5 seconds the label gives way to Cancel again, which was hidden when the code
        // was submitted.
        btnError.postDelayed(new Runnable() {
            @Override
            public void run() {

                btnError.setVisibility(View.GONE);
                btnCancel.setVisibility(View.VISIBLE);
            }
        },1500);



    }

    public void hide() {
        if (activity != null && dialog != null) {
            dialog.dismiss();
        }
    }


    public static class Builder {

        private OtpDialog otpDialog;

        /**
         * An activity that implements Listener becomes the listener automatically; listener() can
         * replace it later.
         */
        public Builder(Activity activity) {
            otpDialog = new OtpDialog();
            otpDialog.activity = activity;
            if (activity instanceof Listener)
                otpDialog.listener = (Listener) activity;
        }

        /**
         * The host activity is taken from the fragment, so the fragment should be attached when
         * this runs. The fragment, not its activity, becomes the listener if it implements
         * Listener.
         */
        public Builder(Fragment fragment) {
            otpDialog = new OtpDialog();
            otpDialog.activity = fragment.getActivity();
            if (fragment instanceof Listener)
                otpDialog.listener = (Listener) fragment;
        }

        public Builder purpose(int purpose) {
            otpDialog.purposeCode = purpose;
            return this;
        }

        public Builder errorMessage(String errorMessage) {
            otpDialog.errorMessage = errorMessage;
            return this;
        }

        public Builder listener(Listener listener) {
            otpDialog.listener = listener;
            return this;
        }

        public Builder backpack(Bundle backpack) {
            otpDialog.backpack = backpack;
            return this;
        }

        public Builder hint(String hint) {
            otpDialog.hint = hint;
            return this;
        }

        public Builder message(String message) {
            otpDialog.message = message;
            return this;
        }

        public Builder positiveButton(String positiveButton) {
            otpDialog.positiveButton = positiveButton;
            return this;
        }

        public Builder negativeButton(String negativeButton) {
            otpDialog.negativeButton = negativeButton;
            return this;
        }

        /**
         * Each optional text is passed through Utils.assign with a string-resource fallback before
         * init() builds the views. Every call creates a new Dialog, so build() should be called
         * once per Builder.
         */
        public OtpDialog build() {
            otpDialog.hint = Utils.assign(otpDialog.hint, getString(R.string.add_text_here_text));
            otpDialog.message = Utils.assign(otpDialog.message, getString(R.string.empty));
            otpDialog.errorMessage = Utils.assign(otpDialog.errorMessage, getString(R.string.field_cannot_be_left_blank));
            otpDialog.positiveButton = Utils.assign(otpDialog.positiveButton, getString(R.string.ok_text));
            otpDialog.negativeButton = Utils.assign(otpDialog.negativeButton, getString(R.string.cancel_text));
            return otpDialog.init();
        }

        /**
         * Resolves through Restring with the stored activity, which the constructors set before
         * any call.
         */
        private String getString(int message) {
            return Restring.getString(otpDialog.activity, message);
        }
    }

    public interface Listener {
        void performPositiveAction(int purposeCode, Bundle bundle);

        void performNegativeAction(int purposeCode, Bundle bundle);
    }

}
