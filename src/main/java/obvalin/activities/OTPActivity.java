/*
 * Runs the code-entry screen where the user types a verification code split across four fields and
 * has it checked by the server. onCreate reads a FleetInfo from the saved state or the intent
 * extras, binds the views, attaches focus-moving listeners and sets the translated strings.
 * Filling the fourth field presses Verify on the user's behalf, which goes through validate() and
 * then verifyOTP(). On success, a FleetInfo with a name is handed to LoginDataParser with its
 * updated registration status; otherwise loginViaAccessToken() runs, and its LoginData is saved
 * and parsed. Resend and logout make their own server calls, and back navigation is ignored.
 */
package obvalin.activities;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import retrofit2.Call;

import obvalin.agent.sdk.R;
import obvalin.appdata.Codes;
import obvalin.appdata.Constants;
import obvalin.appdata.Dependencies;
import obvalin.appdata.LoginDataParser;
import obvalin.appdata.Restring;
import obvalin.dialog.OptionsDialog;
import obvalin.location.LocationUtils;
import obvalin.model.FleetInfo;
import obvalin.model.LoginData;
import obvalin.model.UniversalPojo;
import obvalin.retrofit2.APIError;
import obvalin.retrofit2.CommonParams;
import obvalin.retrofit2.CommonResponse;
import obvalin.retrofit2.ResponseResolver;
import obvalin.retrofit2.RestClient;
import obvalin.structure.BaseActivity;
import obvalin.utility.Log;
import obvalin.utility.Utils;

/**
 * <h1>{@link OTPActivity} extends {@link BaseActivity}. </h1>
 * <p>
 * Screen where the user enters the OTP to verify the mobile number.
 * </p>
 */
public final class OTPActivity extends BaseActivity implements View.OnClickListener, Constants {

    /**
     * Log tag used by loginViaAccessToken() and getResponseResolver().
     */
    private final String TAG = OTPActivity.class.getName();

    /**
     * Each field holds one part of the code; verifyOTP() joins them in order 1 to 4, and the two
     * listener classes move focus between them by id.
     */
    private EditText etOTP1, etOTP2, etOTP3, etOTP4;

    /**
     * The ids are kept in fields so that initData() binds the views and onClick() matches clicks
     * against the same values.
     */
    private final int iVerify = R.id.btnVerify;

    private final int iResendOTP = R.id.tvResendOTP;

    private Button btnVerify;

    private TextView tvResndOTP, tvLogout;

    /**
     * Stays null when neither bundle carries a FleetInfo or reading it throws; in that case
     * verifyOTP()'s success falls through to loginViaAccessToken().
     */
    private FleetInfo fleetInfo;


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_tkn_otp);
        try {
            // A non-null saved-state bundle is used as is; only when it is null are the launching
            // intent's extras read instead.
            if (bundle == null) {
                bundle = getIntent().getExtras();
            }
            if (bundle != null) {
                fleetInfo = bundle.getParcelable(FleetInfo.class.getName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // initData() must run first, because setFilters() and setStrings() use the views it binds;
        // with the order reversed, they would hit null fields.
        initData();
        setFilters();
        setStrings();
    }

    /**
     * This method would set the strings as per the translations required
     */
    private void setStrings() {
        ((TextView) findViewById(R.id.tvVerifyMobileTitle)).setText(Restring.getString(this, R.string.verify_mobile_number));
        ((TextView) findViewById(R.id.tvEnterOtpLabel)).setText(Restring.getString(this, R.string.otp_message));
        tvResndOTP.setText(Restring.getString(this, R.string.resend_otp));
        btnVerify.setText(Restring.getString(this, R.string.verify));
        tvLogout.setText(Restring.getString(this, R.string.logout));
    }

    /**
     * method to bind the views and set the click listeners
     */
    private void initData() {
        etOTP1 = (EditText) findViewById(R.id.etOTP1);
        etOTP2 = (EditText) findViewById(R.id.etOTP2);
        etOTP3 = (EditText) findViewById(R.id.etOTP3);
        etOTP4 = (EditText) findViewById(R.id.etOTP4);
        btnVerify = (Button) findViewById(iVerify);
        tvResndOTP = (TextView) findViewById(iResendOTP);
        tvLogout = (TextView) findViewById(R.id.tvLogout);
        // Logs the fleet's signup message, or null when fleetInfo is absent.
        Log.i("messsage", "==" + (fleetInfo != null ? fleetInfo.getFleet_signup_otp_message() : null));

        // Only Verify and Resend are registered here; tvLogout is served by logout(View).
        Utils.setOnClickListener(this, btnVerify, tvResndOTP);
    }

    /**
     * method to set the TextChangedListeners and KeyListeners on the OTP Fields
     */
    private void setFilters() {
        // Every field gets its own watcher and key listener, built with that field, so each
        // handler knows which position it is serving.
        etOTP1.addTextChangedListener(new GenericTextWatcher(etOTP1));
        etOTP2.addTextChangedListener(new GenericTextWatcher(etOTP2));
        etOTP3.addTextChangedListener(new GenericTextWatcher(etOTP3));
        etOTP4.addTextChangedListener(new GenericTextWatcher(etOTP4));

        etOTP1.setOnKeyListener(new GenericKeyListener(etOTP1));
        etOTP2.setOnKeyListener(new GenericKeyListener(etOTP2));
        etOTP3.setOnKeyListener(new GenericKeyListener(etOTP3));
        etOTP4.setOnKeyListener(new GenericKeyListener(etOTP4));
    }

    @Override
    public void onClick(View v) {
        // Clicks are routed by view id, and any id other than the two stored ones is ignored.
        int id = v.getId();
        if (id == iVerify) {
            validate();
        } else if (id == iResendOTP) {
            resendOTP();
        }
    }

    /**
     * method to validate the OTP entered by the user, checks that every OTP field is filled
     */
    private void validate() {
        // The fields are checked from 4 down to 1 and every empty one shows its own snackbar.
        // marked therefore ends on the lowest-numbered empty field: with fields 2 and 4 empty, it
        // ends as etOTP2, and that field gets focus.
        boolean doExecution = false;
        View marked = null;
        if (TextUtils.isEmpty(etOTP4.getText().toString())) {
            Utils.snackBar(this, Restring.getString(this, R.string.verification_code_field_required), Codes.SnackBarType.ERROR);
            marked = etOTP4;
            doExecution = true;
        }
        if (TextUtils.isEmpty(etOTP3.getText().toString())) {
            Utils.snackBar(this, Restring.getString(this, R.string.verification_code_field_required), Codes.SnackBarType.ERROR);
            marked = etOTP3;
            doExecution = true;
        }
        if (TextUtils.isEmpty(etOTP2.getText().toString())) {
            Utils.snackBar(this, Restring.getString(this, R.string.verification_code_field_required), Codes.SnackBarType.ERROR);
            marked = etOTP2;
            doExecution = true;
        }
        if (TextUtils.isEmpty(etOTP1.getText().toString())) {
            Utils.snackBar(this, Restring.getString(this, R.string.verification_code_field_required), Codes.SnackBarType.ERROR);
            marked = etOTP1;
            doExecution = true;
        }
        // marked is non-null whenever doExecution is true, because both are set together.
        if (doExecution) {
            marked.requestFocus();
        } else {
            verifyOTP();
        }
    }

    /**
     * method to verify the OTP entered by the user, calls the server for verification and sets the action for after
     * the verification.
     */
    private void verifyOTP() {
        // Verify, resend and logout are made unclickable while the request is in flight so a
        // second submission or a logout cannot overlap it. They are restored only if verification
        // or the following login fails; on success this screen hands off instead.
        btnVerify.setClickable(false);
        btnVerify.setText(Restring.getString(this, R.string.verifying));
        tvResndOTP.setClickable(false);
        tvLogout.setClickable(false);
        // The parts are joined without separators: fields holding "1", "2", "3" and "4" give
        // "1234".
        String otp = etOTP1.getText().toString() +
                etOTP2.getText().toString() +
                etOTP3.getText().toString() +
                etOTP4.getText().toString();


        CommonParams.Builder builder = new CommonParams.Builder();
        builder.add("otp", otp);
        builder.add("access_token", Dependencies.getAccessToken(OTPActivity.this));
        // The server is sent only the joined code and the stored access token.
        RestClient.getApiInterface(this).verifyOTP(builder.build().getMap()).enqueue(new ResponseResolver<CommonResponse>(OTPActivity.this, false, true) {
            @Override
            public void success(CommonResponse commonResponse) {
                // The FleetInfo route needs a name. The response is converted to UniversalPojo and
                // only its registration status is copied onto fleetInfo before LoginDataParser
                // takes over. Without a FleetInfo or name, a full access-token login is made
                // instead.
                if (fleetInfo != null && fleetInfo.getName() != null) {
                    UniversalPojo universalPojo = (UniversalPojo) commonResponse.toResponseModel(UniversalPojo.class);
                    fleetInfo.setRegistration_status(universalPojo.getRegistration_status());
                    Bundle bundle = new Bundle();
                    bundle.putParcelable(FleetInfo.class.getName(), fleetInfo);
                    new LoginDataParser(OTPActivity.this).enBundleAndPassData(fleetInfo);
                } else {
                    loginViaAccessToken();
                }

            }

            @Override
            public void failure(APIError error) {
                // The controls disabled before the request are re-enabled and the button label is
                // reset, so the user can retry.
                btnVerify.setClickable(true);
                btnVerify.setText(Restring.getString(OTPActivity.this, R.string.verify));
                tvResndOTP.setClickable(true);
                tvLogout.setClickable(true);
            }
        });
    }

    /**
     * method to resend the OTP to the user, called when the {@link OTPActivity#tvResndOTP} is clicked
     */
    private void resendOTP() {
        // Sends only the access token. The controls are not disabled here, so each tap on Resend
        // starts a new request, and a success shows the server's own message.
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.add("access_token", Dependencies.getAccessToken(OTPActivity.this));
        RestClient.getApiInterface(OTPActivity.this).resendOTP(builder.build().getMap()).enqueue(new ResponseResolver<CommonResponse>(OTPActivity.this, true, true) {
            @Override
            public void success(CommonResponse commonResponse) {
                Utils.snackBar(OTPActivity.this, commonResponse.getMessage(), Codes.SnackBarType.SUCCESS);
            }

            @Override
            public void failure(APIError error) {

            }
        });
    }

    /**
     * method to handle the onClick of the {@link OTPActivity#tvLogout} view
     *
     * @param v {@link View}
     */
    public void logout(View v) {
        // Delegates to askUserToLogout(), which decides whether to show the confirmation dialog.
        askUserToLogout();
    }

    /**
     * method which asks user to logout, if clicks positively then initiates logout
     */
    private void askUserToLogout() {
        // The event is logged before the connectivity check, so it is recorded even when no dialog
        // follows.
        getAppManager().logFirebaseEvent("task_list_action_icon_logout");
        // When isCachingRequired reports true, the not-connected message is shown and the logout
        // is not offered.
        if (getAppManager().isCachingRequired(OTPActivity.this)) {
            Utils.snackBar(OTPActivity.this, Restring.getString(OTPActivity.this, R.string.not_connected_to_internet_text), Codes.SnackBarType.ERROR);
        } else {
            new OptionsDialog.Builder(OTPActivity.this)
                    .listener(new OptionsDialog.Listener() {
                        @Override
                        public void performPositiveAction(int dialogId, Bundle bundle) {
                            // Only the positive choice contacts the server; the negative choice
                            // just logs an event.
                            performLogoutAction(OTPActivity.this);
                        }

                        @Override
                        public void performNegativeAction(int dialogId, Bundle bundle) {
                            getAppManager().logFirebaseEvent("task_list_action_icon_logout_no");

                        }
                    })
                    .build().show();
        }
    }

    /**
     * method to actually fulfill logout process. Server hit and resolution for logout call to server
     *
     * @param activity {@link Activity} reference of the executable activity
     */
    private void performLogoutAction(final Activity activity) {
        // The session is invalidated only after the server answers successfully; on failure the
        // user stays on this screen, still logged in.
        CommonParams commonParams = new CommonParams.Builder().add("access_token", Dependencies.getAccessToken(activity)).build();
        Call<CommonResponse> commonResponseCall = RestClient.getApiInterface(activity).fleetLogout(commonParams.getMap());
        commonResponseCall.enqueue(new ResponseResolver<CommonResponse>(this, true, true) {
            @Override
            public void success(CommonResponse commonResponse) {
                getAppManager().invalidateSession(activity, false);
            }

            @Override
            public void failure(APIError error) {

            }
        });
    }

    /**
     * A method to call server for login via access token
     */
    private void loginViaAccessToken() {
        Log.e(TAG, "loginViaAccessToken");
        // Builds the login request from device details, the static coordinates in LocationUtils,
        // app version data, the battery level, and the fixed values "v2" and 1.
        CommonParams commonParams = new CommonParams.Builder()
                .add("device_type", Integer.toString(Dependencies.getDeviceType(OTPActivity.this)))
                .add("access_token", Dependencies.getAccessToken(OTPActivity.this))
                .add("device_token", Dependencies.getDeviceToken(OTPActivity.this))
                .add("latitude", LocationUtils.LATITUDE)
                .add("longitude", LocationUtils.LONGITUDE)
                .add("app_version", Dependencies.getAppVersionCode(OTPActivity.this))
                .add("device_os", Dependencies.getDeviceOSVersion())
                .add("device_desc", Dependencies.getDeviceName())
                .add("imei_number", Dependencies.getDeviceId(OTPActivity.this))
                .add("store_version", Dependencies.getAppVersionName(OTPActivity.this))
                .add("bat_lvl", Utils.getBatteryLevel(OTPActivity.this))
                .add("version", "v2")
                .add("apk_validation", 1)
                .build();
        // The result is handled by the resolver from getResponseResolver(), which also re-enables
        // the controls if the login fails.
        RestClient.getApiInterface(this).fleetAccessTokenLogin(commonParams.getMap()).enqueue(getResponseResolver());
    }

    /**
     * Verify, resend and logout stay disabled from verifyOTP() through this login, so this failure
     * handler restores them exactly as verifyOTP()'s own failure does. On success, the response
     * becomes LoginData, which is saved first and then passed to parseLoginData2.
     */
    private ResponseResolver<CommonResponse> getResponseResolver() {
        Log.e(TAG, "getResponseResolver");
        return new ResponseResolver<CommonResponse>(this, false, true) {
            @Override
            public void success(CommonResponse commonResponse) {
                LoginData loginData = (LoginData) commonResponse.toResponseModel(LoginData.class);
                // Saving comes before parsing, so the stored login data is already in place when
                // LoginDataParser runs.
                Dependencies.saveLoginData(OTPActivity.this, loginData);
                new LoginDataParser(OTPActivity.this).parseLoginData2(loginData);
            }

            @Override
            public void failure(APIError error) {
                btnVerify.setClickable(true);
                btnVerify.setText(Restring.getString(OTPActivity.this, R.string.verify));
                tvResndOTP.setClickable(true);
                tvLogout.setClickable(true);
            }
        };
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * back navigation is disabled on this screen
     */
    @Override
    public void onBackPressed() {
    }


    /**
     * class which extends class {@link TextWatcher}, moves the focus between the OTP fields
     */
    private class GenericTextWatcher implements TextWatcher {
        /**
         * The field this watcher serves, used to pick which neighbour gets focus.
         */
        private EditText editText;

        private GenericTextWatcher(EditText editText) {
            this.editText = editText;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        /**
         * Non-empty text moves focus forward, and a filled fourth field submits. Empty text moves
         * focus back one field; an empty first field stays where it is. The two branches cover
         * every length.
         */
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() >= 1) {
                int id = editText.getId();
                if (id == R.id.etOTP1) {
                    etOTP2.requestFocus();
                } else if (id == R.id.etOTP2) {
                    etOTP3.requestFocus();
                } else if (id == R.id.etOTP3) {
                    etOTP4.requestFocus();
                } else if (id == R.id.etOTP4) {
                    etOTP4.clearFocus();
                    Utils.hideSoftKeyboard(OTPActivity.this);
                    // The click goes through onClick() to validate(), so an automatic submit still
                    // checks that the earlier fields are filled.
                    btnVerify.performClick();
                }
            } else if (s.length() == 0) {
                int id = editText.getId();
                if (id == R.id.etOTP2) {
                    etOTP1.requestFocus();
                } else if (id == R.id.etOTP3) {
                    etOTP2.requestFocus();
                } else if (id == R.id.etOTP4) {
                    etOTP3.requestFocus();
                }
            }
        }

        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * class which extends class {@link android.view.View.OnKeyListener}, moves the focus back on delete
     */
    private class GenericKeyListener implements View.OnKeyListener {

        /**
         * The field this listener serves; only positions 2 to 4 react, since the first field has
         * no previous one.
         */
        private EditText editText;

        private GenericKeyListener(EditText editText) {
            this.editText = editText;
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Delete on a field that is already empty, or holds only whitespace, moves focus to
            // the previous field. A delete that empties a field is instead handled by the
            // watcher's length-zero branch.
            int id = editText.getId();
            if (id == R.id.etOTP2) {
                if (keyCode == KeyEvent.KEYCODE_DEL && etOTP2.getText().toString().trim().length() == 0) {
                    etOTP1.requestFocus();
                }
            } else if (id == R.id.etOTP3) {
                if (keyCode == KeyEvent.KEYCODE_DEL && etOTP3.getText().toString().trim().length() == 0) {
                    etOTP2.requestFocus();
                }
            } else if (id == R.id.etOTP4) {
                if (keyCode == KeyEvent.KEYCODE_DEL && etOTP4.getText().toString().trim().length() == 0) {
                    etOTP3.requestFocus();
                }
            }


            // Returning false leaves the key event unconsumed, so the EditText still performs its
            // normal editing.
            return false;
        }

    }
}
