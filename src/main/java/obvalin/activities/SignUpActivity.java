/*
 * Runs the sign-up screen: it collects first and last name, email, phone with a dial code, a
 * password typed twice and an optional profile photo, checks them locally, and then posts the text
 * fields to the fleetSignUp endpoint. Control flows from onClick to attemptSignUp for the local
 * checks, then to registerUserOnServer, which goes ahead only when evaluateLoginStatus (network,
 * then checkPlayServices) returns SUCCESS. On success it saves the returned access token, marks
 * the app as logged in and moves to OTPActivity with the fleet info, clearing the task. The
 * activity's own state is limited to the two password-visibility flags, the last
 * registrationStatus and the country picker.
 */
package obvalin.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.mukesh.countrypicker.Country;
import com.mukesh.countrypicker.CountryPicker;
import com.mukesh.countrypicker.CountryPickerListener;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;

import obvalin.agent.sdk.R;
import obvalin.appdata.Codes;
import obvalin.appdata.Constants;
import obvalin.appdata.Dependencies;
import obvalin.appdata.Restring;
import obvalin.dialog.OptionsDialog;
import obvalin.model.FleetInfo;
import obvalin.model.UniversalPojo;
import obvalin.plugin.CircleTransform;
import obvalin.plugin.MaterialEditText;
import obvalin.retrofit2.APIError;
import obvalin.retrofit2.CommonParams;
import obvalin.retrofit2.CommonResponse;
import obvalin.retrofit2.ResponseResolver;
import obvalin.retrofit2.RestClient;
import obvalin.structure.BaseActivity;
import obvalin.utility.ImageUtils;
import obvalin.utility.Log;
import obvalin.utility.NetworkUtils;
import obvalin.utility.Transition;
import obvalin.utility.Utils;
import obvalin.utility.ViewUtils;

public final class SignUpActivity extends BaseActivity implements View.OnClickListener,
        CountryPickerListener, TextView.OnEditorActionListener {

    /**
     * Resource ids are kept in fields so that onClick can compare a clicked view's id against them
     * in one place.
     */
    private final int iSignIn = R.id.tvSignIn, iProfile = R.id.profileRl,
            iSignUP = R.id.btnSignUp, iCountryCode = R.id.rlCountryCode;

    private final String TAG = SignUpActivity.class.getName();
    /**
     * Both start false, so the first tap on a password field switches it to plain text.
     */
    private boolean isPasswordShowing = false, isConfirmPasswordShowing = false;
    private ImageUtils imageUtils;
    private ImageView profileImg;
    private MaterialEditText metPhone, metEmail, metPassword, metConfirmPassword, metFirstName, metLastName;
    private CountryPicker countryPicker;
    private TextView tvSignIn, tvCountryCode;
    private Button btnSignUp;
    /**
     * Written by registerUserOnServer from evaluateLoginStatus; only SUCCESS lets the request be
     * sent.
     */
    private Constants.LoginStatus registrationStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tkn_signup);
        metEmail = findViewById(R.id.metEmail);
        profileImg = findViewById(R.id.profileImg);
        tvCountryCode = findViewById(R.id.tvCountryCode);
        // Built once here with the list from Utils.getCountryList and this activity as listener;
        // onClick rebuilds it the same way if it is ever null.
        countryPicker = CountryPicker.newInstance(getString(R.string.select_country));
        countryPicker.setCountriesList(Utils.getCountryList());
        countryPicker.setListener(this);
        Country country = Country.getCountryFromSIM(this);
        // Defaults the dial code to the SIM's country, falling back to "+1" when no country can be
        // read from the SIM.
        tvCountryCode.setText(country != null ? country.getDialCode() : "+1");
        metPhone = findViewById(R.id.metPhone);
        metPassword = findViewById(R.id.metPassword);
        RelativeLayout rlProfile = findViewById(iProfile);
        metConfirmPassword = findViewById(R.id.metConfirmPassword);
        metFirstName = findViewById(R.id.metFirstName);
        metLastName = findViewById(R.id.metLastName);
        imageUtils = new ImageUtils(this);

        // Pressing Done on the last field submits the form through onEditorAction.
        metConfirmPassword.setOnEditorActionListener(this);

        TextView tvTAndC = findViewById(R.id.tvTAndC);

        // The terms line is two separately coloured spans, grey then accent, joined by a plain
        // space; the whole TextView is clickable, not just the accent part.
        tvTAndC.append(getColoredString(Restring.getString(this, R.string.read_and_accept), ContextCompat.getColor(this, R.color.black_30)));
        tvTAndC.append(" ");
        tvTAndC.append(getColoredString(Restring.getString(this, R.string.t_and_c), ContextCompat.getColor(this, R.color.accent)));

        tvSignIn = findViewById(iSignIn);
        tvSignIn.append(getColoredString(Restring.getString(this, R.string.have_an_account), ContextCompat.getColor(this, R.color.black_30)));
        // The leading space is inside the accent span, so it sits between the grey question and
        // the coloured action.
        tvSignIn.append(getColoredString(" " + Restring.getString(this, R.string.sign_in), ContextCompat.getColor(this, R.color.accent)));

        btnSignUp = findViewById(iSignUP);
        // Sign-in link, button, terms text, country row and photo area all go to this activity's
        // onClick, which tells them apart by id.
        Utils.setOnClickListener(this, tvSignIn, btnSignUp, tvTAndC, findViewById(iCountryCode), rlProfile);
        setPasswordListener();
        setConfirmPasswordListener();
        setStrings();
    }

    /**
     * Every visible label comes from Restring rather than getString; each field uses the same
     * string for its hint and its floating label.
     */
    private void setStrings() {
        ((TextView) findViewById(R.id.tvSignInText)).setText(Restring.getString(this, R.string.sign_up_heading));
        metFirstName.setHint(Restring.getString(this, R.string.first_name));
        metLastName.setHint(Restring.getString(this, R.string.last_name));
        metEmail.setHint(Restring.getString(this, R.string.your_email));
        metPhone.setHint(Restring.getString(this, R.string.your_phone));
        metPassword.setHint(Restring.getString(this, R.string.password_hint));
        metConfirmPassword.setHint(Restring.getString(this, R.string.confirm_password_text));
        metFirstName.setFloatingLabelText(Restring.getString(this, R.string.first_name));
        metLastName.setFloatingLabelText(Restring.getString(this, R.string.last_name));
        metEmail.setFloatingLabelText(Restring.getString(this,R.string.your_email));
        metPhone.setFloatingLabelText(Restring.getString(this,R.string.your_phone));
        metPassword.setFloatingLabelText(Restring.getString(this,R.string.password_hint));
        metConfirmPassword.setFloatingLabelText(Restring.getString(this,R.string.confirm_password_text));
        btnSignUp.setText(Restring.getString(this, R.string.sign_up));
    }

    /**
     * A tap on the password field toggles masking: when hidden it switches to plain
     * TYPE_CLASS_TEXT and shows the hide icon, otherwise it restores the password variation and
     * the show icon. The icon always shows the action the next tap will take.
     */
    private void setPasswordListener() {
        metPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPasswordShowing) {
                    isPasswordShowing = false;
                    ViewUtils.setCompoundDrawables(0, 0, R.drawable.ic_password_show, 0, metPassword);
                    metPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    isPasswordShowing = true;
                    ViewUtils.setCompoundDrawables(0, 0, R.drawable.ic_password_hide, 0, metPassword);
                    metPassword.setInputType(InputType.TYPE_CLASS_TEXT);
                }
                // Puts the cursor back at the end of the text once the input type has changed, so
                // typing continues after the last character.
                metPassword.setSelection(metPassword.getText().length());
            }
        });
    }

    /**
     * Same toggle as setPasswordListener but with its own flag, so the two fields are masked or
     * shown independently.
     */
    private void setConfirmPasswordListener() {
        metConfirmPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isConfirmPasswordShowing) {
                    isConfirmPasswordShowing = false;
                    ViewUtils.setCompoundDrawables(0, 0, R.drawable.ic_password_show, 0, metConfirmPassword);
                    metConfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    isConfirmPasswordShowing = true;
                    ViewUtils.setCompoundDrawables(0, 0, R.drawable.ic_password_hide, 0, metConfirmPassword);
                    metConfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT);
                }
                metConfirmPassword.setSelection(metConfirmPassword.getText().length());
            }
        });
    }

    /**
     * compressImage returns a file path, or null when the source could not be read; null gives a
     * snackbar, and a path is loaded by Picasso, cropped to a circle, with the placeholder shown
     * until it loads.
     */
    private void compressAndSaveImageBitmap() {
        String imagePath = imageUtils.compressImage();
        if (imagePath == null) {
            Utils.snackBar(this, Restring.getString(this, R.string.could_not_read_from_source_text),
                    findViewById(R.id.rlParent), 0);
        } else {
            Picasso.get().load(new File(imagePath)).transform(new CircleTransform())
                    .placeholder(R.mipmap.tkn_profile_placeholder)
                    .into(profileImg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; a cancelled camera or gallery leaves the current
        // photo as it is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // camera
                case Codes.ImageSelection.CAPTURE_FROM_CAMERA:
                    compressAndSaveImageBitmap();
                    getAppManager().logFirebaseEvent("profile_image_camera");
                    break;
                // gallery
                case Codes.ImageSelection.PICK_FROM_GALLERY:
                    try {
                        // The picked Uri is copied first because compressAndSaveImageBitmap takes
                        // no argument and works only from imageUtils' own state.
                        imageUtils.copyFileFromUri(data.getData());
                        compressAndSaveImageBitmap();
                        getAppManager().logFirebaseEvent("profile_image_gallery");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }


    /**
     * The span covers the whole string, and EXCLUSIVE_EXCLUSIVE keeps text that is later appended
     * at either edge from taking this colour.
     */
    private static Spannable getColoredString(String string, int colour) {
        Spannable spannable = new SpannableString(string);
        spannable.setSpan(new ForegroundColorSpan(colour), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == iProfile) {
            Utils.hideSoftKeyboard(SignUpActivity.this);
            // The request code is set before startCamera so the photo comes back to
            // onActivityResult under CAPTURE_FROM_CAMERA.
            imageUtils.cameraRequestCode = Codes.ImageSelection.CAPTURE_FROM_CAMERA;
            imageUtils.startCamera();
        } else if (id == iSignIn) {
            performBackAction();
        } else if (id == iSignUP) {
            attemptSignUp();
        } else if (id == R.id.tvTAndC) {
            // The URL passed is the localised t_and_c string itself.
            Utils.redirectUserToUrl(this, Restring.getString(this, R.string.t_and_c));
        } else if (id == iCountryCode) {
            Utils.hideSoftKeyboard(this, tvCountryCode);
            // Recreated with the same setup as in onCreate if the field has been cleared, so show
            // never runs on null.
            if (countryPicker == null) {
                countryPicker = CountryPicker.newInstance(getString(R.string.select_country));
                countryPicker.setCountriesList(Utils.getCountryList());
                countryPicker.setListener(this);
            }
            countryPicker.show(getSupportFragmentManager(), "COUNTRY_PICKER");
        }
    }

    /**
     * Checks run in a fixed order and only the first failure is marked: empty fields stop it
     * silently here, then email, phone, a minimum of 6 password characters, and a match with the
     * confirmation. For example "abc12" (5 characters) gets password_too_short even if the
     * confirmation differs.
     */
    private void attemptSignUp() {
        if (Utils.areEmpty(metFirstName, metLastName, metEmail, metPhone, metPassword, metConfirmPassword)) {
            return;
        }
        if (!Utils.isEmailValid(Utils.get(metEmail))) {
            Utils.setErrorOn(metEmail, Restring.getString(this, R.string.please_enter_valid_email_text));
        } else if (!Utils.isValidPhoneNumber(metPhone.getText().toString())) {
            Utils.setErrorOn(metPhone, Restring.getString(this, R.string.invalid_phone_number));
        } else if (Utils.get(metPassword).length() < 6) {
            Utils.setErrorOn(metPassword, Restring.getString(this, R.string.password_too_short));
        } else if (!Utils.get(metPassword).equals(Utils.get(metConfirmPassword))) {
            Utils.setErrorOn(metConfirmPassword, Restring.getString(this, R.string.password_not_match));
        } else {
            registerUserOnServer();
        }
    }

    /**
     * Shared by the sign-in link and the system back button, so both leave through the same
     * Transition.exit.
     */
    private void performBackAction() {
        Transition.exit(this);
    }


    @Override
    public void onBackPressed() {
        performBackAction();
    }

    private void registerUserOnServer() {
        Utils.hideSoftKeyboard(this);
        // evaluateLoginStatus may already have shown a dialog or snackbar; any result other than
        // SUCCESS returns without touching the button.
        registrationStatus = evaluateLoginStatus();
        if (registrationStatus == Constants.LoginStatus.SUCCESS) {
            // The button is made unclickable and the sign-in link disabled while the request runs,
            // so it cannot be sent twice or left halfway; failure restores all three.
            btnSignUp.setText(Restring.getString(this, R.string.signing_up));
            btnSignUp.setClickable(false);
            tvSignIn.setEnabled(false);
            // "name" is first and last name joined by one space, so "Ana" and "Diaz" give "Ana
            // Diaz"; country_code is the dial code text currently shown, e.g. "+1".
            CommonParams commonParams = new CommonParams.Builder()
                    .add("name", Utils.get(metFirstName) + " " + Utils.get(metLastName))
                    .add("first_name", Utils.get(metFirstName))
                    .add("last_name", Utils.get(metLastName)).add("phone", Utils.get(metPhone))
                    .add("email", Utils.get(metEmail)).add("device_type", Dependencies.getDeviceType(this))
                    .add("country_code", Utils.get(tvCountryCode))
                    .add("password", Utils.get(metPassword)).add("device_token", Dependencies.getDeviceToken(this))
                    .build();
            RestClient.getApiInterface(this).fleetSignUp(commonParams.getMap()).enqueue(new ResponseResolver<CommonResponse>(this,false,true) {
                @Override
                public void success(CommonResponse commonResponse) {
                    // The token is saved before setLoggedIn, so the stored state says logged in
                    // only when a token has been written.
                    UniversalPojo universalPojo = (UniversalPojo) commonResponse.toResponseModel(UniversalPojo.class);
                    Dependencies.saveAccessToken(SignUpActivity.this,universalPojo.getAccessToken());
                    getAppManager().setLoggedIn(SignUpActivity.this,true);
                    getAppManager().logFirebaseEvent("signup_completed");

                    Bundle bundle = new Bundle();
                    // The fleet info travels to OTPActivity under the FleetInfo class name as its
                    // key.
                    bundle.putParcelable(FleetInfo.class.getName(),universalPojo.getFleet_info());
                    Transition.transit(SignUpActivity.this, OTPActivity.class,bundle);
                    // finishAffinity closes this activity and those below it in the task, so back
                    // from the OTP screen cannot return to sign-up.
                    finishAffinity();
                }

                @Override
                public void failure(APIError error) {
                    // Puts back the label, clickability and link state changed before the request,
                    // letting the user try again.
                    btnSignUp.setText(Restring.getString(SignUpActivity.this, R.string.sign_up));
                    btnSignUp.setClickable(true);
                    tvSignIn.setEnabled(true);
                }
            });
        }
    }


    @Override
    public void onSelectCountry(String country, String code, String dialCode, int flagDrawableResID) {
        tvCountryCode.setText(dialCode);
        Utils.hideSoftKeyboard(this, tvCountryCode);
        countryPicker.dismiss();
    }

    /**
     * Checks the network connection (offering a retry dialog when offline) and the availability of
     * Google Play Services before signing up.
     */
    private Constants.LoginStatus evaluateLoginStatus() {
        Log.e(TAG, "evaluateLoginStatus");
        // Offline gives a dialog and NO_INTERNET at once; Retry calls registerUserOnServer again,
        // which repeats this whole check, while Cancel does nothing.
        if (!NetworkUtils.isDeviceOnline(this)) {
            new OptionsDialog.Builder(this)
                    .message(Constants.StatusDescription.NO_INTERNET.getMessage(this))
                    .positiveButton(R.string.retry_text)
                    .negativeButton(R.string.cancel_text)
                    .listener(new OptionsDialog.Listener() {
                        @Override
                        public void performPositiveAction(int requestCode, Bundle data) {
                            registerUserOnServer();
                        }

                        @Override
                        public void performNegativeAction(int requestCode, Bundle data) {

                        }
                    }).build().show();
            return Constants.LoginStatus.NO_INTERNET;
        } else if (!checkPlayServices()) {
            return Constants.LoginStatus.PLAY_SERVICES_UNAVAILABLE;
        }
        return Constants.LoginStatus.SUCCESS;
    }


    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Done acts like a tap on the sign-up button, with the same local checks.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            btnSignUp.performClick();
        }
        // Returning false leaves the editor's own handling of the action in place.
        return false;
    }

    /**
     * Check if the Google Play Services are available on this device, showing a resolution dialog
     * or a message when they are not.
     *
     * @return A {@link Boolean} indicating whether Play Services are available on the device.
     */
    private boolean checkPlayServices() {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(this);
        // Any code other than SUCCESS gives false; a resolvable error shows Google's fix dialog,
        // others a snackbar saying the device is not supported.
        if (resultCode != ConnectionResult.SUCCESS) {
            if (googleApiAvailability.isUserResolvableError(resultCode)) {
                googleApiAvailability.getErrorDialog(this, resultCode, 16061).show();
            } else {
                Utils.snackBar(this, Restring.getString(this, R.string.error_device_not_supported), Codes.SnackBarType.ERROR);
            }
            return false;
        }
        return true;
    }

}
