/*
 * Drives the launcher's sign-in screen. It reads a username and password, checks that neither is
 * empty, puts its controls into a progress state and passes the credentials to the hosting
 * LauncherActivity, which owns the actual login. Clicks on the sign-in button, the server label,
 * the forgot-password link and the sign-up link all go through one onClick that compares view ids.
 * In non-release builds the server label opens a chooser of Config.AppMode values. Picking MANUAL
 * there opens a second dialog that builds a base URL and also stores a device type and a sign-up
 * flag. The fragment must be attached to a LauncherActivity before its view is built, because
 * nearly every step uses that activity.
 */
package obvalin.fragment.launcher;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import obvalin.activities.LauncherActivity;
import obvalin.activities.SignUpActivity;
import obvalin.agent.sdk.R;
import obvalin.appdata.AppManager;
import obvalin.appdata.Config;
import obvalin.appdata.Dependencies;
import obvalin.appdata.Restring;
import obvalin.dialog.OptionsDialog;
import obvalin.plugin.MaterialEditText;
import obvalin.structure.BaseFragmentX;
import obvalin.utility.Prefs;
import obvalin.utility.Transition;
import obvalin.utility.Utils;
import obvalin.utility.ViewUtils;

public class LoginFragment extends BaseFragmentX implements View.OnClickListener, OptionsDialog.Listener, TextView.OnEditorActionListener {
    private final String TAG = LoginFragment.class.getSimpleName();
    /**
     * View ids are held in fields so onClick can compare the clicked view against the same values
     * init used to look the views up.
     */
    private final int iSignIn = R.id.btnSignIn;
    private final int iServer = R.id.tvServerName;
    private final int iForgotPassword = R.id.tvForgotPassword;
    private final int iSignUp = R.id.tvSignUp;
    /**
     * A single cached instance, handed out by getInstance and replaceable through setInstance.
     */
    private static LoginFragment loginFragment;
    private LauncherActivity activity;
    private MaterialEditText etEmail, etPassword;
    private Button btnSignIn;
    private AlertDialog dialog;
    private TextView tvForgotPassword, tvServer, tvSignUp;

    /**
     * Tracks whether the password is currently shown as plain text. It flips on each click of the
     * password field.
     */
    private boolean isPasswordShowing = false;

    /**
     * Creates the fragment on the first call and returns the same object on later calls until
     * setInstance replaces it.
     */
    public static LoginFragment getInstance() {
        if (loginFragment == null)
            loginFragment = new LoginFragment();
        return loginFragment;
    }

    /**
     * Passing a Fragment that is not a LoginFragment throws ClassCastException. Passing null
     * clears the cache, so the next getInstance builds a new fragment.
     */
    public static void setInstance(Fragment fragment) {
        loginFragment = (LoginFragment) fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException for any other host. The stored activity is used
        // throughout init, so this must run before onCreateView.
        activity = (LauncherActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tkn_login, container, false);
        init(view);
        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle bundle) {
    }

    private void init(View rootView) {
        etEmail = rootView.findViewById(R.id.etEmail);
        etPassword = rootView.findViewById(R.id.etPassword);
        btnSignIn = rootView.findViewById(iSignIn);
        tvServer = rootView.findViewById(iServer);
        tvSignUp = rootView.findViewById(iSignUp);
        tvForgotPassword = rootView.findViewById(iForgotPassword);
        etPassword.setOnEditorActionListener(this);
        // Device type and the sign-up flag are reset to 0 and false each time the view is built.
        // Only the manual-server dialog's Done button sets other values.
        Dependencies.saveDeviceType(activity, 0);
        Dependencies.setSignupEnable(activity, false);
        Utils.bindFocusChangeListener(etEmail, etPassword);
        AppManager.getInstance().loadCredentials(activity, etEmail);
        TextView tvAppVersion = rootView.findViewById(R.id.tvAppVersionName);
        tvServer.setText(Config.getCurrentAppModeName(activity));
        tvServer.setOnClickListener(this);
        // The server chooser is reachable only in non-release builds. In release builds the label
        // is removed from the layout.
        tvServer.setVisibility(Config.isRelease() ? View.GONE : View.VISIBLE);
        // Reflects the sign-up flag just after the reset above. The manual dialog's Done button is
        // the only other place that updates this visibility.
        tvSignUp.setVisibility(Dependencies.isSignupEnabled(activity) ? View.VISIBLE : View.GONE);
        Utils.setOnClickListener(this, btnSignIn, tvForgotPassword, tvSignUp);
        setPasswordListener();
        try {
            // Localized labels are applied only while the fragment is attached. Any exception
            // inside is printed, and the remaining labels keep their layout text.
            if (isAdded()) {
                // Both spans are appended to whatever text the layout already gives tvSignUp. The
                // prompt comes first in a muted colour, then a space and the sign-up word in the
                // accent colour.
                tvSignUp.append(getColoredString(Restring.getString(activity, R.string.new_user), ContextCompat.getColor(activity, R.color.black_30)));
                tvSignUp.append(getColoredString(" " + Restring.getString(activity, R.string.sign_up), ContextCompat.getColor(activity, R.color.accent)));
                tvAppVersion.setText(Restring.getString(activity, R.string.version_text) + " " + Dependencies.getAppVersionName(activity));
                ((TextView) rootView.findViewById(R.id.tvSignInText)).setText(Restring.getString(activity, R.string.sign_in));
                etEmail.setHint(Restring.getString(activity, R.string.username));
                etPassword.setHint(Restring.getString(activity, R.string.password_hint));
                tvForgotPassword.setText(Restring.getString(activity, R.string.forgot_password));
                btnSignIn.setText(Restring.getString(activity, R.string.sign_in));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks on views other than the four registered ones fall through with no action.
        final int id = v.getId();
        if (id == iSignIn) {
            // The analytics event is logged before validation, so it is recorded even when the
            // fields are empty.
            AppManager.getInstance().logFirebaseEvent("sign_in_view_sign_in");
            attemptLogin();
        } else if (id == iServer) {
            openChangeServerDialog();
        } else if (id == iForgotPassword) {
            AppManager.getInstance().logFirebaseEvent("sign_in_view_forgot_password");
            gotoForgotPasswordScreen();
        } else if (id == iSignUp) {
            Transition.startActivity(activity, SignUpActivity.class);
        }
    }


    /**
     * Builds the MANUAL server dialog. The scheme, host and port fields are joined into a base URL
     * that is previewed live and saved on Done, together with a device type and a sign-up flag.
     */
    private void openManualServerDialog() {
        final View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_tkn_manual_server, null);
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(dialogView);

        final EditText etScheme = dialogView.findViewById(R.id.etScheme);
        final EditText etHost = dialogView.findViewById(R.id.etHost);
        final EditText etPort = dialogView.findViewById(R.id.etPort);
        final EditText etDeviceType = dialogView.findViewById(R.id.etDeviceType);

        final CheckBox cbSignup = dialogView.findViewById(R.id.cbSignup);

        final Button done = dialogView.findViewById(R.id.btnDone);
        final Button cancel = dialogView.findViewById(R.id.btnCancel);

        final TextView tvManualUrl = dialogView.findViewById(R.id.tvManualUrl);
        final TextView tvUrlError = dialogView.findViewById(R.id.tvUrlError);
        tvUrlError.setVisibility(View.GONE);
        // The fields start from the stored device type and sign-up flag, so pressing Done without
        // edits keeps both values.
        etDeviceType.setText(String.valueOf(Dependencies.getDeviceType(activity)));
        cbSignup.setChecked(Dependencies.isSignupEnabled(activity));

        // The dialog cannot be closed by back or an outside touch, so the only exits are Cancel
        // and Done.
        builder.setCancelable(false);
        if (!Utils.isEmpty(etScheme))
            tvManualUrl.setText(etScheme.getText());

        final AlertDialog alertDialog = builder.create();

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // The chooser has already set the label to MANUAL, so Cancel restores it to the
                // mode that is actually stored.
                tvServer.setText(Config.getCurrentAppModeName(activity));
            }
        });

        done.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final String value = etScheme.getText() + "://" + etHost.getText() + ":" + etPort.getText() + "/";
                Prefs.with(activity).save("obvalin_app_manual_mode", value);
                Config.setAppMode(activity, Config.AppMode.MANUAL.name());
                // An empty or non-numeric field stores 0.
                int deviceType = 0;
                try {
                    if (!Utils.isEmpty(etDeviceType))
                        deviceType = Integer.valueOf(Utils.get(etDeviceType));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                Dependencies.saveDeviceType(activity, deviceType);
                Dependencies.setSignupEnable(activity, cbSignup.isChecked());
                // The sign-up link on the login screen is updated at once to match the checkbox.
                tvSignUp.setVisibility(Dependencies.isSignupEnabled(activity) ? View.VISIBLE : View.GONE);
                Log.e("app mode: ", value);
                alertDialog.dismiss();

            }
        });

        // Each of the three watchers hides the error label before an edit and then rebuilds the
        // preview from all three fields, so editing any one of them keeps the whole URL current.
        etScheme.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                tvUrlError.setVisibility(View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvManualUrl.setText(etScheme.getText() + "://" + etHost.getText() + ":" + etPort.getText() + "/");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etHost.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                tvUrlError.setVisibility(View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvManualUrl.setText(etScheme.getText() + "://" + etHost.getText() + ":" + etPort.getText() + "/");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etPort.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                tvUrlError.setVisibility(View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvManualUrl.setText(etScheme.getText() + "://" + etHost.getText() + ":" + etPort.getText() + "/");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        alertDialog.show();
        // The keyboard opens on the host field once the dialog is showing.
        Utils.showSoftKeyboard(activity, etHost);
    }

    /**
     * Lists every Config.AppMode name as a single-choice list and preselects the stored mode. If
     * no name matches, the first entry is preselected.
     */
    private void openChangeServerDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final String[] appModes = new String[Config.AppMode.values().length];
        int checkedIndex = 0;
        final String appModeName = Config.getCurrentAppModeName(activity);
        for (int i = 0; i < appModes.length; i++) {
            appModes[i] = Config.AppMode.values()[i].name();
            // This comparison is case-sensitive against the enum name, while the click handler
            // below compares MANUAL ignoring case.
            if (appModeName.equals(appModes[i]))
                checkedIndex = i;
        }
        builder.setSingleChoiceItems(appModes, checkedIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                final String appModeName = appModes[which];
                tvServer.setText(appModeName);
                // MANUAL is not saved here. The mode changes only when the manual dialog's Done
                // button is pressed.
                if (appModeName.equalsIgnoreCase("MANUAL")) {
                    dialog.dismiss();
                    openManualServerDialog();
                } else {
                    // Any other mode is saved as soon as it is selected.
                    Config.setAppMode(activity, appModeName);
                }
                dialog.dismiss();
            }
        });
        // Kept in the field; inside onClick, the handler's own dialog parameter hides this field.
        dialog = builder.create();
        dialog.show();
    }

    private void gotoForgotPasswordScreen() {
        // Taps are ignored while the activity's forgotPasswordClickable flag is false; otherwise
        // delayClickable runs before navigating.
        if (!activity.forgotPasswordClickable) return;
        activity.delayClickable();
        Bundle bundle = new Bundle();
        // Whatever is in the email field so far is passed along under the key email.
        bundle.putString("email", Utils.get(etEmail));
        activity.showForgotPasswordScreen(ForgotPasswordFragment.getInstance(bundle));
    }

    /**
     * The username is checked first, so with both fields empty only the username prompt appears.
     * Login proceeds only when both fields are non-empty, and any exception is printed.
     */
    private void attemptLogin() {
        try {
            if (Utils.get(etEmail).isEmpty()) {
                Utils.snackBar(activity, Restring.getString(activity, R.string.please_enter_username_text));
            } else if (Utils.get(etPassword).isEmpty()) {
                Utils.snackBar(activity, Restring.getString(activity, R.string.please_enter_password_text));
            } else {
                loginViaEmail();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //login via agent email
    private void loginViaEmail() {
        // The keyboard is hidden and the controls enter the progress state before the hand-off, so
        // the button cannot be tapped again while the activity works.
        Utils.hideSoftKeyboard(activity);
        manageVisibilityAccess(true);
        activity.loginViaEmailPassword(Utils.get(etEmail), Utils.get(etPassword));
    }

    /**
     * manage visibility and click event access
     */
    public void manageVisibilityAccess(boolean isProgress) {
        try {
            // INVISIBLE rather than GONE keeps the link's space, so the layout does not shift
            // while signing in.
            final int visibility = isProgress ? View.INVISIBLE : View.VISIBLE;
            Utils.setVisibility(visibility, tvForgotPassword);
            // The button is made non-clickable rather than disabled, and its label switches to the
            // signing-in text. Calling with false restores all of this.
            btnSignIn.setClickable(!isProgress);
            tvSignUp.setEnabled(!isProgress);
            btnSignIn.setText(Restring.getString(activity, isProgress ? R.string.signing_in_text : R.string.sign_in));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void performPositiveAction(int requestCode, Bundle bundle) {
        // Request code 605 retries the login with the current field values. Any other code is
        // ignored.
        switch (requestCode) {
            case 605:
                loginViaEmail();
                break;
        }
    }

    @Override
    public void performNegativeAction(int requestCode, Bundle bundle) {
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Done on the password keyboard goes through performClick, so it follows the same path as
        // a tap, including the analytics event and the empty-field checks. Returning false leaves
        // the action unconsumed.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            btnSignIn.performClick();
        }
        return false;
    }

    /**
     * The span covers the whole string, from 0 to its length. SPAN_EXCLUSIVE_EXCLUSIVE keeps it
     * from extending over text inserted at either edge.
     */
    private static Spannable getColoredString(String text, int color) {
        Spannable spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(color), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    private void setPasswordListener() {
        // A click anywhere on the password field toggles visibility, not only a click on the icon.
        // The icon set after each toggle shows the action the next click will take.
        etPassword.setOnClickListener(view -> {
            try {
                if (isPasswordShowing) {
                    isPasswordShowing = false;
                    ViewUtils.setCompoundDrawables(0, 0, R.drawable.ic_password_show, 0, etPassword);
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    isPasswordShowing = true;
                    ViewUtils.setCompoundDrawables(0, 0, R.drawable.ic_password_hide, 0, etPassword);
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_NORMAL);
                }
                // Moves the cursor back to the end of the text after the input type changes.
                etPassword.setSelection(etPassword.getText().length());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

}
