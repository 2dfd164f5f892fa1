/*
 * Shows the signed-in fleet user's profile and lets them change it: name, phone, email, picture,
 * team and subscription plan details are shown, an edit mode allows changing name, phone, password
 * and team, and a new picture can be taken by camera or picked from the gallery and uploaded. init
 * finds the views, attaches listeners and applies labels, access rules and plan details, then
 * render fills the fields from the saved state, the launching intent or AppManager.
 * performEditAction and performCancelAction switch the same fields between edit and view mode, and
 * updateProfile validates the input and posts it. The fleetInfo field holds the shared profile
 * state, which the network callbacks update and which is handed back to the caller on exit, while
 * isProfileUpdating blocks leaving during a request.
 */
package obvalin.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import obvalin.agent.sdk.R;
import obvalin.appdata.AccessControl;
import obvalin.appdata.AppManager;
import obvalin.appdata.Codes;
import obvalin.appdata.Dependencies;
import obvalin.appdata.Restring;
import obvalin.dialog.OptionsDialog;
import obvalin.model.FleetInfo;
import obvalin.model.SignupTemplateData;
import obvalin.model.SubscriptionPlan;
import obvalin.model.UniversalPojo;
import obvalin.plugin.CircleTransform;
import obvalin.plugin.MaterialEditText;
import obvalin.retrofit2.APIError;
import obvalin.retrofit2.CommonParams;
import obvalin.retrofit2.CommonResponse;
import obvalin.retrofit2.MultipartParams;
import obvalin.retrofit2.ResponseResolver;
import obvalin.retrofit2.RestClient;
import obvalin.structure.BaseActivity;
import obvalin.utility.DateUtils;
import obvalin.utility.ImageUtils;
import obvalin.utility.Transition;
import obvalin.utility.Utils;
import obvalin.utility.ViewUtils;

/**
 * Controls UI and logic verifications for User Profile and updation data
 */

public final class ProfileActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {

    /**
     * View ids of the back row and the logout text, kept as fields so onClick can compare a
     * clicked view's id against them.
     */
    private final int iBack = R.id.llBack, iLogout = R.id.tvLogout;
    private LinearLayout llNewPassword, llRetypePassword, llEdit, llTeams;
    private MaterialEditText metName, metEmail, metPassword, metPhone, metNewPassword, metRetypePassword, metTeam;
    private Button btndoneEditing;
    private RelativeLayout rlProfileEdit, rlSignupdetails;
    private ImageView imgUserImage, imgLeftPhone, imgLeftUser, imgLeftPassword, imgRightLockName, imgRightLockPassword, imgRightLockPhone, imgRightLockTeam, imgLeftTeam;
    /**
     * Profile model for the screen: set in render, replaced by a result in onActivityResult,
     * stored in onSaveInstanceState, changed by the upload and edit callbacks, and returned to the
     * caller by performBackAction.
     */
    private FleetInfo fleetInfo;
    private TextView tvLogout, tvAccountDetails, tvContactAdmin, tvCancel;
    private ProgressBar loadingSpinner;
    /**
     * The three showing flags record whether each password field is currently unmasked, and each
     * click listener flips its own flag. isProfileUpdating is true while a picture upload or
     * profile edit request is in flight, and performBackAction refuses to close while it is set.
     */
    private boolean isPasswordShowing = false, isNewPasswordShowing = false, isConfirmPasswordShowing = false, isProfileUpdating;
    private ImageUtils imageUtils;
    private ScrollView scrollProfile;
    private Spinner spnTeams;
    private RelativeLayout profileRl;

    @Override
    protected void init(int layoutId) {
        // The layoutId argument is ignored and this screen's layout is always used. initView must
        // run next, because every view field is null until it has been looked up.
        super.init(R.layout.activity_tkn_profile);
        getAppManager().logFirebaseEvent("hamburger_profile");
        initView();
        scrollProfile.setSmoothScrollingEnabled(true);
        metRetypePassword.setOnEditorActionListener(this);
        // Sends clicks from the back row, logout, save button, picture area, cancel, signup
        // details, team field and edit row to onClick, which dispatches on the view id.
        Utils.setOnClickListener(this, findViewById(iBack), tvLogout, btndoneEditing, profileRl, tvCancel, rlSignupdetails, metTeam, llEdit);
        setPasswordListener();
        setNewPasswordListener();
        setConfirmPasswordListener();
        setFloatingLabelText();
        setStrings();
        // Access rules run after the listeners are attached, so that the non-clickable picture
        // area set there is the last state applied.
        setAccessControl();
        setSubscriptionDetails();
    }


    /**
     * Method to set subscription details
     */
    private void setSubscriptionDetails() {
        // Reads the plan from AppManager's fleet info rather than from the fleetInfo field, which
        // render fills later.
        SubscriptionPlan subscriptionPlan = getAppManager().getFleetInfo().getSubscriptionPlan();
        // fleet type 2 is the only one that shows subscription details
        if (subscriptionPlan != null && getAppManager().getFleetInfo().getFleetType() == 2) {
            TextView tvSubscriptionLabel = findViewById(R.id.tvSubscriptionLabel);
            tvSubscriptionLabel.setVisibility(View.VISIBLE);
            tvSubscriptionLabel.setText(Restring.getString(this, R.string.subscription_details));
            // The timezone offset in minutes, the user's date format and the locale are used
            // together to turn the raw plan dates into display text.
            long timeZone = Dependencies.getTimeZoneInMinutes();
            String dateTimeFormat = Dependencies.getDateFormat(this);
            Locale locale = Dependencies.getLocale(this);
            if (!Utils.isEmpty(subscriptionPlan.getStartDate()) && !Utils.isEmpty(subscriptionPlan.getEndDate())) {
                MaterialEditText etPlanValidity = findViewById(R.id.etPlanValidity);
                findViewById(R.id.llPlanValidity).setVisibility(View.VISIBLE);
                etPlanValidity.setFloatingLabelText(Restring.getString(this, R.string.plan_validity));
                // When the raw start and end strings are identical, that text is shown as it is,
                // without timezone conversion or formatting.
                if (subscriptionPlan.getStartDate().equals(subscriptionPlan.getEndDate())) {
                    etPlanValidity.setText(subscriptionPlan.getStartDate());
                } else {
                    Date startDate = DateUtils.getInstance().convertTimeIntoTimezone(subscriptionPlan.getStartDate(), timeZone, this);
                    Date endDate = DateUtils.getInstance().convertTimeIntoTimezone(subscriptionPlan.getEndDate(), timeZone, this);
                    String formattedStartDate = DateUtils.getInstance().getFormattedDate(startDate, dateTimeFormat, locale);
                    String formattedEndDate = DateUtils.getInstance().getFormattedDate(endDate, dateTimeFormat, locale);
                    // Two different raw timestamps can still format to the same text when the
                    // format is coarser than the stored values, for example two times on the same
                    // day under a date-only format. In that case one value is shown; otherwise the
                    // text is "start - end".
                    if (formattedStartDate.equals(formattedEndDate)) {
                        etPlanValidity.setText(formattedStartDate);
                    } else {
                        etPlanValidity.setText(String.format("%s - %s", formattedStartDate, formattedEndDate));
                    }
                }
            }
            if (subscriptionPlan.getTasksCount() != null) {
                MaterialEditText etTaskCount = findViewById(R.id.etTaskCount);
                // A task count of -1 is the sentinel for no limit and is shown as the localized
                // "unlimited" word instead of the number.
                if (subscriptionPlan.getTasksCount() == -1) {
                    etTaskCount.setText(Restring.getString(this, R.string.unlimited));
                } else {
                    etTaskCount.setText(String.valueOf(subscriptionPlan.getTasksCount()));
                }
                String tasks = Restring.getString(this, R.string.max_number_of_tasks);
                if (getAppManager().isEnglishLanguage(this)) {
                    // For English only, occurrences of the task_en string in the label are
                    // replaced by the term returned from callTaskas, and the s_word suffix is
                    // appended. replaceAll treats task_en as a regular expression. Other languages
                    // keep the translated label unchanged.
                    etTaskCount.setFloatingLabelText(tasks.replaceAll(getString(R.string.task_en), getAppManager().callTaskas(this)) + getString(R.string.s_word));
                } else {
                    etTaskCount.setFloatingLabelText(tasks);
                }
                findViewById(R.id.llTaskCount).setVisibility(View.VISIBLE);
            }

            if (!Utils.isEmpty(subscriptionPlan.getPlanName())) {
                MaterialEditText etPlanName = findViewById(R.id.etPlanName);
                etPlanName.setText(subscriptionPlan.getPlanName());
                etPlanName.setFloatingLabelText(Restring.getString(this, R.string.plan_name));
                findViewById(R.id.llPlanName).setVisibility(View.VISIBLE);
            }

            if (!Utils.isEmpty(subscriptionPlan.getPlanDescrption())) {
                MaterialEditText etPlanDescription = findViewById(R.id.etPlanDescription);
                etPlanDescription.setText(subscriptionPlan.getPlanDescrption());
                etPlanDescription.setFloatingLabelText(Restring.getString(this, R.string.description));
                findViewById(R.id.llPlanDescription).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Method to initializes views
     */
    private void initView() {
        // ImageUtils keeps the camera and gallery state that onActivityResult and
        // compressAndSaveImageBitmap later read, so it must be created with this activity before
        // any picture action.
        imageUtils = new ImageUtils(this);
        tvCancel = findViewById(R.id.tvCancel);
        rlProfileEdit = findViewById(R.id.rlProfileEdit);
        imgUserImage = findViewById(R.id.profileImg);
        loadingSpinner = findViewById(R.id.loading_spinner);
        tvContactAdmin = findViewById(R.id.tvContactAdmin);
        tvAccountDetails = findViewById(R.id.tvAccountDetails);
        llNewPassword = findViewById(R.id.llNewPassword);
        llRetypePassword = findViewById(R.id.llRetypePassword);
        metName = findViewById(R.id.metName);
        metEmail = findViewById(R.id.metEmail);
        metPassword = findViewById(R.id.metPassword);
        metPhone = findViewById(R.id.metPhone);
        metNewPassword = findViewById(R.id.metNewPassword);
        metRetypePassword = findViewById(R.id.metRetypePassword);
        btndoneEditing = findViewById(R.id.btnDoneEditing);
        llEdit = findViewById(R.id.llEdit);
        imgRightLockName = findViewById(R.id.imgRightLockUser);
        imgRightLockPassword = findViewById(R.id.imgRightLockPassword);
        imgRightLockPhone = findViewById(R.id.imgRightLockPhone);
        imgLeftPassword = findViewById(R.id.imgLeftPassword);
        imgLeftPhone = findViewById(R.id.imgLeftPhone);
        imgLeftUser = findViewById(R.id.imgLeftUser);
        scrollProfile = findViewById(R.id.scrollProfile);
        rlSignupdetails = findViewById(R.id.rlSignupdetails);
        tvCancel = findViewById(R.id.tvCancel);
        loadingSpinner = findViewById(R.id.loading_spinner);
        profileRl = findViewById(R.id.profileRl);
        tvLogout = findViewById(iLogout);
        tvAccountDetails = findViewById(R.id.tvAccountDetails);
        llNewPassword = findViewById(R.id.llNewPassword);
        llRetypePassword = findViewById(R.id.llRetypePassword);
        llTeams = findViewById(R.id.llTeams);
        metTeam = findViewById(R.id.metTeam);
        spnTeams = findViewById(R.id.spnTeams);
        imgRightLockTeam = findViewById(R.id.imgRightLockTeam);
        imgLeftTeam = findViewById(R.id.imgLeftTeam);
    }

    /**
     * Sets access control
     */
    private void setAccessControl() {
        // Without agent rules, the layout defaults stay: the picture can be changed and the edit
        // row keeps its default visibility.
        if (AccessControl.getAgentRules(this) == null) {
            return;
        }
        // Without permission to change the picture, taps on the picture area are disabled and its
        // edit overlay is removed.
        if (!AccessControl.isUpdateProfilePic(this)) {
            profileRl.setClickable(false);
            rlProfileEdit.setVisibility(View.GONE);
        }
        // The edit row, which is the only way into edit mode, is shown only when profile data may
        // be updated.
        llEdit.setVisibility(AccessControl.isUpdateProfileData(this) ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets floating hint text for various fields.
     */
    private void setFloatingLabelText() {
        // Each field gets the same localized text as both its floating label and its hint, so the
        // text appears whether the field is empty or filled.
        metName.setFloatingLabelText(Restring.getString(this, R.string.username_text));
        metPhone.setFloatingLabelText(Restring.getString(this, R.string.phone));
        metEmail.setFloatingLabelText(Restring.getString(this, R.string.email));
        metPassword.setFloatingLabelText(Restring.getString(this, R.string.password_hint));
        metNewPassword.setFloatingLabelText(Restring.getString(this, R.string.new_password));
        metRetypePassword.setFloatingLabelText(Restring.getString(this, R.string.retype_new_password));

        // performEditAction and performCancelAction later overwrite the password hint, switching
        // it between the current-password and the plain password text.
        metName.setHint(Restring.getString(this, R.string.username_text));
        metPhone.setHint(Restring.getString(this, R.string.phone));
        metEmail.setHint(Restring.getString(this, R.string.email));
        metPassword.setHint(Restring.getString(this, R.string.password_hint));
        metNewPassword.setHint(Restring.getString(this, R.string.new_password));
        metRetypePassword.setHint(Restring.getString(this, R.string.retype_new_password));
        btndoneEditing.setText(Restring.getString(this, R.string.save));
    }

    /**
     * Sets static strings in the UI via Restring utility (if keys are configured, translated strings will appear)
     */
    private void setStrings() {
        ((TextView) findViewById(R.id.tvProfileTitle)).setText(Restring.getString(this, R.string.my_profile));
        ((TextView) findViewById(R.id.tvEditLabel)).setText(Restring.getString(this, R.string.edit));
        // Restring returns the configured translation for each key when one exists, so all visible
        // text is set here in code rather than taken only from the layout.
        tvLogout.setText(Restring.getString(this, R.string.logout));
        tvContactAdmin.setText(Restring.getString(this, R.string.please_contact_system_administrator_to_update_your_profile_picture));
        tvCancel.setText(Restring.getString(this, R.string.cancel));
        ((TextView) findViewById(R.id.tvAdditionalInfo)).setText(Restring.getString(this, R.string.additional_info));
        tvAccountDetails.setText(Restring.getString(this, R.string.account_details));
    }

    /**
     * Clears the current password's drawables and sets a click listener that toggles showing or hiding its text
     */

    private void setPasswordListener() {
        // The current password field starts with no eye icon, because in view mode it holds only
        // placeholder text. The icon appears on the first tap through the listener below.
        ViewUtils.setCompoundDrawables(0, 0, 0, 0, metPassword);
        // The listener reacts to a tap anywhere on the field, not only on the icon.
        metPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips between masked and visible text. Input type 129 is the platform's
                // text class combined with the password variation, which masks the characters, and
                // 1 is plain text. The icon shows the action the next tap will take.
                if (isPasswordShowing) {
                    isPasswordShowing = false;
                    ViewUtils.setCompoundDrawables(0, 0, R.drawable.ic_password_show, 0, metPassword);
                    metPassword.setInputType(129);
                } else {
                    isPasswordShowing = true;
                    ViewUtils.setCompoundDrawables(0, 0, R.drawable.ic_password_hide, 0, metPassword);
                    metPassword.setInputType(1);
                }
                // Moves the cursor to the end after the input type change, so typing continues
                // after the existing characters.
                metPassword.setSelection(metPassword.getText().length());
            }
        });
    }

    /**
     * Sets on click listener with change in input method for new password (EditText)
     */
    private void setNewPasswordListener() {

        // Same toggle as for the current password, with its own flag, so each field can be masked
        // or shown independently.
        metNewPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isNewPasswordShowing) {
                    isNewPasswordShowing = false;
                    ViewUtils.setCompoundDrawables(0, 0, R.drawable.ic_password_show, 0, metNewPassword);
                    metNewPassword.setInputType(129);
                } else {
                    isNewPasswordShowing = true;
                    ViewUtils.setCompoundDrawables(0, 0, R.drawable.ic_password_hide, 0, metNewPassword);
                    metNewPassword.setInputType(1);
                }
                metNewPassword.setSelection(metNewPassword.getText().length());
            }
        });

    }

    /**
     * Sets on click listener with change in input method for confirm password (EditText)
     */
    private void setConfirmPasswordListener() {
        // Same toggle for the retype field. This field also carries the Done editor action that
        // submits the form.
        metRetypePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isConfirmPasswordShowing) {
                    isConfirmPasswordShowing = false;
                    ViewUtils.setCompoundDrawables(0, 0, R.drawable.ic_password_show, 0, metRetypePassword);
                    metRetypePassword.setInputType(129);
                } else {
                    isConfirmPasswordShowing = true;
                    ViewUtils.setCompoundDrawables(0, 0, R.drawable.ic_password_hide, 0, metRetypePassword);
                    metRetypePassword.setInputType(1);
                }
                metRetypePassword.setSelection(metRetypePassword.getText().length());
            }
        });
    }

    /**
     * The main method to control data and populations depending upon Bundle stored.
     *
     * @param bundle the main collector for data sharing
     */
    @Override
    protected void render(Bundle bundle) {
        // A non-null bundle is the saved instance state after recreation. When it is null, the
        // intent extras are used, and when neither exists, the app-wide fleet info is used.
        if (bundle == null) {
            bundle = getIntent().getExtras();
        }
        if (bundle != null) {
            fleetInfo = bundle.getParcelable(FleetInfo.class.getName());
        } else {
            fleetInfo = AppManager.getInstance().getFleetInfo();
        }
        // If the chosen bundle lacks the FleetInfo entry, fleetInfo is null here and the fields
        // keep their layout defaults.
        if (fleetInfo == null) {
            return;
        }
        String name = Utils.assign(fleetInfo.getName());
        metName.setText(name);
        String phone = Utils.assign(fleetInfo.getPhone());
        metPhone.setText(phone);
        String email = Utils.assign(fleetInfo.getEmail());
        // An empty email is replaced with the localized "email" label text, so the field never
        // appears blank.
        email = email.isEmpty() ? Restring.getString(this, R.string.email) : email;
        metEmail.setText(email);
        String userImage = Utils.assign(fleetInfo.getFleet_image());
        // The signup details row appears only when getFleet_Signup() returns 1 and signup is
        // enabled in the app configuration. A tap on it then calls signupData.
        if (fleetInfo.getFleet_Signup() == 1 && Dependencies.isSignupEnabled(this)) {
            rlSignupdetails.setVisibility(View.VISIBLE);
        }
        if (userImage != null && !userImage.isEmpty()) {
            // The picture is cropped to a circle, and the placeholder shows until the download
            // finishes.
            Picasso.get().load(userImage).transform(new CircleTransform()).placeholder(R.mipmap.tkn_profile_placeholder).into(imgUserImage);
        }
        // The team field is disabled in view mode. The team list is requested only when the team
        // row is shown, and setTeams later fills the spinner behind it.
        llTeams.setVisibility(fleetInfo.showTeam() ? View.VISIBLE : View.GONE);
        metTeam.setEnabled(false);
        metTeam.setText(fleetInfo.getSelectedTeam(this));
        if (fleetInfo != null && fleetInfo.showTeam()) {
            getTeamandTagsDetails();
        }
    }


    /**
     * Special method overridden here to bind this with click listeners
     *
     * @param view click-able view --> {@link View}
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.profileRl) {
            // When face authentication is on and a face picture already exists, the picture cannot
            // be changed here, and the contact-administrator notice is shown instead.
            if (fleetInfo.isFaceAuthenticationEnabled() && fleetInfo.isFaceProfileImageAvailable()) {
                tvContactAdmin.setVisibility(View.VISIBLE);
            } else {
                getAppManager().logFirebaseEvent("open_profile_image_choser_dialog");
                Utils.hideSoftKeyboard(this);
                // Face authentication forces a fresh camera photo instead of a gallery pick.
                // Setting cameraRequestCode makes the result arrive under CAPTURE_FROM_CAMERA in
                // onActivityResult.
                if (fleetInfo.isFaceAuthenticationEnabled()) {
                    imageUtils.cameraRequestCode = Codes.ImageSelection.CAPTURE_FROM_CAMERA;
                    imageUtils.startCamera();
                } else {
                    imageUtils.pickImage();
                }
            }
        } else if (id == iLogout) {
            getAppManager().askUserToLogout(this);
        } else if (id == iBack) {
            performBackAction();
        } else if (id == R.id.llEdit) {
            getAppManager().logFirebaseEvent("hamburger_profile_edit");
            performEditAction();
        } else if (id == R.id.btnDoneEditing) {
            updateProfile();
        } else if (id == R.id.tvCancel) {
            performCancelAction();
        } else if (id == R.id.rlSignupdetails) {
            signupData();
        } else if (id == R.id.metTeam) {
            spnTeams.performClick();
        }
    }

    /**
     * When Activity goes in background, keyboard is hidden
     */
    @Override
    protected void onPause() {
        // Hides the keyboard before the activity leaves the foreground, so it is not left open
        // over the next screen.
        Utils.hideSoftKeyboard(this);
        super.onPause();
    }

    /**
     * Switches to edit mode: the lock icons and the edit row are hidden, the new and retype
     * password rows and the save button are shown, and name, phone and password become editable.
     */
    private void performEditAction() {
        tvCancel.setVisibility(View.VISIBLE);
        ViewUtils.hide(imgRightLockPhone, imgRightLockPassword, imgRightLockName, imgRightLockTeam, llEdit);
        ViewUtils.show(llNewPassword, llRetypePassword, btndoneEditing);
        ViewUtils.setFocusableInTouchMode(true, metName, metPhone, metPassword);
        ViewUtils.setCompoundDrawables(0, 0, R.drawable.ic_password_show, 0, metPassword, metNewPassword, metRetypePassword);
        // All three password fields start masked, and the flags are reset to false so the next tap
        // on each one unmasks it, matching the show-eye icon just set.
        ViewUtils.setInputType(129, metPassword, metNewPassword, metRetypePassword);
        isPasswordShowing = false;
        isConfirmPasswordShowing = false;
        isNewPasswordShowing = false;
        metName.requestFocus();

        metPassword.setHint(Restring.getString(this, R.string.current_password));
        // In view mode the current password field holds only the sample text set by
        // performCancelAction, so all three password fields are cleared to start empty.
        metPassword.setText("");
        metNewPassword.setText("");
        metRetypePassword.setText("");
        // The team field is enabled only in edit mode, so the spinner can be opened only while
        // editing.
        metTeam.setEnabled(true);
        metTeam.setFloatingLabelText(Restring.getString(this, R.string.select_your_team));
        tvAccountDetails.setText(Restring.getString(this, R.string.edit));
        tvAccountDetails.setText(Restring.getString(this, R.string.edit_account_details));
        metName.requestFocus();
        Utils.showSoftKeyboard(this, metName);
        setEditIcons();
    }

    /**
     * Returns the screen to view mode, the reverse of performEditAction. It is used by the cancel
     * button, after a successful save, when the form is submitted unchanged, and when a failed
     * save is dismissed.
     */
    private void performCancelAction() {
        ViewUtils.show(llEdit, imgRightLockPhone, imgRightLockPassword, imgRightLockName, imgRightLockTeam);
        ViewUtils.hide(tvCancel, llNewPassword, llRetypePassword, btndoneEditing);
        ViewUtils.setFocusableInTouchMode(false, metName, metPhone, metPassword);
        ViewUtils.setCompoundDrawables(0, 0, 0, 0, metPassword);
        metPassword.setInputType(129);
        tvAccountDetails.setText(Restring.getString(this, R.string.account_details));
        Utils.hideSoftKeyboard(this);
        setNormalIcons();
        metPassword.setHint(Restring.getString(this, R.string.password_hint));
        // View mode shows the sample password text masked, never the real password, and the field
        // has no eye icon.
        metPassword.setText(Restring.getString(this, R.string.sample_password));
        metName.clearFocus();
        metPhone.clearFocus();
        metPassword.clearFocus();
        metTeam.setEnabled(false);
        metTeam.setFloatingLabelText(Restring.getString(this, R.string.team));
        // Restores name and phone from fleetInfo, discarding unsaved edits. After a successful
        // save these are the new values.
        if (fleetInfo != null) {
            metName.setText(fleetInfo.getName());
            metPhone.setText(fleetInfo.getPhone());
        }
        // Scrolls back to the top so the picture and title are visible again after leaving edit
        // mode.
        scrollProfile.smoothScrollTo(0, 0);
    }

    /**
     * Called on application close or going to another app
     *
     * @param outState the container for data storing
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the current profile, including changes already confirmed by the server, so render
        // can restore it from the saved bundle after recreation.
        outState.putParcelable(FleetInfo.class.getName(), fleetInfo);
        super.onSaveInstanceState(outState);
    }

    /**
     * When Back button is pressed. If profile is updating a snackbar message is shown, else activity closes.
     */
    @Override
    public void onBackPressed() {
        // The hardware back key follows the same path as the toolbar back row.
        performBackAction();
    }

    /**
     * Responsible for closing activity with the fleet info as result, or asking to wait while the profile is updating
     */
    private void performBackAction() {
        // While an upload or edit request is running, leaving is refused and a wait message is
        // shown instead.
        if (isProfileUpdating) {
            Utils.snackBar(this, Restring.getString(this, R.string.please_wait_while_updating_data_text), imgUserImage, Codes.SnackBarType.MESSAGE);
        } else {
            Utils.hideSoftKeyboard(this);
            Bundle bundle = new Bundle();
            bundle.putParcelable(FleetInfo.class.getName(), fleetInfo);
            // Returns the possibly updated fleetInfo to the launching screen with RESULT_OK, so
            // that screen can refresh without fetching it again.
            setResult(RESULT_OK, new Intent().putExtras(bundle));
            Transition.exit(this);
        }
    }

    /**
     * After image is captured from Camera or Gallery following callback is initiated --> for performing Bitmap operations (if required).
     * The image is then uploaded as the profile image {@link ProfileActivity#uploadProfilePic(String)}
     *
     * @param requestCode the request code the result belongs to
     * @param resultCode  the result code returned
     * @param data        the returned data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed results are ignored, so backing out of the camera or gallery leaves
        // the current picture unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 508:
                    // A result under request code 508 carries a replacement FleetInfo, which
                    // becomes the screen's profile state.
                    fleetInfo = data.getParcelableExtra(FleetInfo.class.getName());
                    break;
                case Codes.ImageSelection.CAPTURE_FROM_CAMERA:
                    compressAndSaveImageBitmap();
                    getAppManager().logFirebaseEvent("profile_image_camera");
                    break;
                case Codes.ImageSelection.PICK_FROM_GALLERY:
                    try {
                        // A gallery pick is first copied from its content Uri into ImageUtils'
                        // working file, so compression reads a local file, as it does for camera
                        // shots. If the copy fails, the error is only printed and nothing is
                        // uploaded.
                        imageUtils.copyFileFromUri(data.getData());
                        compressAndSaveImageBitmap();
                        getAppManager().logFirebaseEvent("profile_image_gallery");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void compressAndSaveImageBitmap() {
        // compressImage works on the image ImageUtils captured or copied and returns the path of
        // the compressed file, or null when the source cannot be read.
        String fileOutputPath = imageUtils.compressImage();
        if (fileOutputPath == null) {
            Utils.snackBar(this, Restring.getString(this, R.string.could_not_read_from_source_text), findViewById(R.id.rlParent), Codes.SnackBarType.ERROR);
            return;
        }
        // Shows the new picture from the local file before the upload finishes. Both callbacks are
        // empty, so a failed preview does not stop the upload.
        Picasso.get().load(new File(fileOutputPath)).transform(new CircleTransform()).placeholder(R.mipmap.tkn_profile_placeholder).into(imgUserImage, new Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(Exception e) {
            }
        });
        uploadProfilePic(fileOutputPath);
    }

    private void uploadProfilePic(final String userImage) {
        // Setting the flag blocks back navigation until one of the callbacks below clears it, and
        // the spinner shows progress during that time.
        isProfileUpdating = true;
        loadingSpinner.setVisibility(View.VISIBLE);

        MultipartParams params = new MultipartParams.Builder()
                .add("access_token", Dependencies.getAccessToken(this))
                .add("timezone", -Dependencies.getTimeZoneInMinutes())
                .add("device_type", Dependencies.getDeviceType(this))
                .add("device_token", Dependencies.getDeviceToken(this))
                .addFile("fleet_image", new File(userImage))
                .build();

        RestClient.getApiInterface(this).uploadProfilePic(params.getMap()).enqueue(new ResponseResolver<CommonResponse>(this, false, false) {
            @Override
            public void success(CommonResponse response) {
                isProfileUpdating = false;
                loadingSpinner.setVisibility(View.GONE);
                UniversalPojo universalPojo = (UniversalPojo) response.toResponseModel(UniversalPojo.class);
                // Stores the server's image URL and marks a face profile image as present. With
                // face authentication on, later taps on the picture therefore show the
                // contact-administrator notice.
                fleetInfo.setFleet_image(universalPojo.getFleetImage());
                fleetInfo.setIs_face_profile_image(1);
            }

            @Override
            public void failure(APIError error) {
                isProfileUpdating = false;
                loadingSpinner.setVisibility(View.GONE);
                // On failure the user can retry with the same compressed file, which re-enters
                // this method and sets the flag again, or cancel, which does nothing more.
                new OptionsDialog.Builder(ProfileActivity.this)
                        .message(Restring.getString(ProfileActivity.this, R.string.failed_to_save_profile_text) + error.getMessage())
                        .positiveButton(R.string.retry_text)
                        .negativeButton(R.string.cancel_text)
                        .listener(new OptionsDialog.Listener() {
                            @Override
                            public void performPositiveAction(int dialogId, Bundle bundle) {
                                uploadProfilePic(userImage);
                            }

                            @Override
                            public void performNegativeAction(int dialogId, Bundle bundle) {

                            }
                        }).build().show();
            }
        });
    }

    private void updateProfile() {
        Utils.hideSoftKeyboard(this);
        String phoneRaw = Utils.get(metPhone);
        // Keeps only digits and dots before validating and sending, so "+12 345-678" becomes
        // "12345678". The same stripped value is compared with the stored phone below.
        String phone = phoneRaw.replaceAll("[^\\d.]", "");
        if (!Utils.isValidPhoneNumber(phone)) {
            Utils.setErrorOn(metPhone, Restring.getString(this, R.string.invalid_phone_number));
            return;
        }
        String userName = Utils.get(metName);
        // The name is read before this check, and an empty name stops the save at this point.
        if (Utils.isEmpty(metName, Restring.getString(this, R.string.required))) {
            return;
        }
        // The full name is split at the first space. When there is only one part, last_name is
        // sent empty, while the unsplit text is still sent as username.
        final String[] name = Utils.splitViaFirstCharacter(userName, ' ');
        final String first_name = name[0];
        final String last_name;
        if (name.length > 1) {
            last_name = name[1];
        } else {
            last_name = "";
        }


        // Each change flag compares the edited value with the stored profile. The team is compared
        // only when the team row is shown, since otherwise its text is not editable.
        boolean nameChanged = !userName.equals(Utils.assign(fleetInfo.getName()));
        boolean phoneChanged = !phone.equals(Utils.assign(fleetInfo.getPhone()));
        boolean teamsChanged = fleetInfo.showTeam() && !fleetInfo.getSelectedTeam(this).equals(metTeam.getText().toString());
        final String oldPassword, newPassword;
        CommonParams commonParams;
        // When all three password fields are empty, only profile data can be saved. If nothing
        // differs either, no request is sent and the screen just returns to view mode.
        if (metPassword.getText().toString().equals("")
                && metNewPassword.getText().toString().equals("")
                && metRetypePassword.getText().toString().equals("")) {
            if (!phoneChanged && !nameChanged && !teamsChanged) {
                performCancelAction();
                return;
            } else {
                oldPassword = null;
                newPassword = null;
            }
        } else {
            // When any password field has text, all three must be filled, and the save stops if
            // Utils.areEmpty reports a blank one.
            if (Utils.areEmpty(metPassword, metNewPassword, metRetypePassword)) {
                return;
            }
            oldPassword = Utils.get(metPassword);
            newPassword = Utils.get(metNewPassword);
            String confirmPassword = Utils.get(metRetypePassword);
            // The checks run in order and stop at the first failure, all reporting on the retype
            // field: the new password must differ from the current one, have at least 6 characters
            // (a 5-character "abc12" is rejected), and match the retype value after trimming both.
            if (newPassword.trim().equals(oldPassword)) {
                Utils.setErrorOn(metRetypePassword, Restring.getString(this, R.string.use_another_password));
                return;
            }
            if (newPassword.length() < 6) {
                Utils.setErrorOn(metRetypePassword, Restring.getString(this, R.string.password_too_short));
                return;
            }
            if (!confirmPassword.trim().equals(newPassword.trim())) {
                Utils.setErrorOn(metRetypePassword, Restring.getString(this, R.string.password_not_match));
                return;
            }
            getAppManager().logFirebaseEvent("hamburger_password");
            getAppManager().logFirebaseEvent("hamburger_retype_password");
        }
        // Set only after validation passes, so back navigation is blocked only while a request is
        // really sent.
        isProfileUpdating = true;
        if (nameChanged) {
            getAppManager().logFirebaseEvent("hamburger_profile_edit_name");
        }
        if (phoneChanged) {
            getAppManager().logFirebaseEvent("hamburger_profile_edit_phone");
        }
        // oldPassword is non-null only on the password branch, so it selects the request that also
        // carries old_password and new_password. In both requests, a team text equal to the
        // localized "select" prompt is sent as the empty string.
        if (oldPassword != null) {
            commonParams = new CommonParams.Builder()
                    .add("access_token", Dependencies.getAccessToken(this))
                    .add("timezone", -Dependencies.getTimeZoneInMinutes())
                    .add("device_type", Dependencies.getDeviceType(this))
                    .add("device_token", Dependencies.getDeviceToken(this))
                    .add("username", userName)
                    .add("first_name", first_name)
                    .add("last_name", last_name)
                    .add("phone", phone)
                    .add("old_password", oldPassword)
                    .add("new_password", newPassword)
                    .add("team", metTeam.getText().toString().equals(Restring.getString(this, R.string.select_text)) ? Restring.getString(this, R.string.empty) : metTeam.getText())
                    .build();
        } else {
            commonParams = new CommonParams.Builder()
                    .add("access_token", Dependencies.getAccessToken(this))
                    .add("timezone", -Dependencies.getTimeZoneInMinutes())
                    .add("device_type", Dependencies.getDeviceType(this))
                    .add("device_token", Dependencies.getDeviceToken(this))
                    .add("username", userName)
                    .add("first_name", first_name)
                    .add("last_name", last_name)
                    .add("phone", phone)
                    .add("team", metTeam.getText().toString().equals(Restring.getString(this, R.string.select_text)) ? Restring.getString(this, R.string.empty) : metTeam.getText())
                    .build();
        }

        RestClient.getApiInterface(this).editProfile(commonParams.getMap()).enqueue(new ResponseResolver<CommonResponse>(this, true, false) {
            @Override
            public void success(CommonResponse response) {
                // On success, the edited name, phone and team become the stored profile, the
                // access token returned by the server replaces the saved one, and the screen
                // returns to view mode. The flag is cleared here, so back navigation works again.
                UniversalPojo universalPojo = (UniversalPojo) response.toResponseModel(UniversalPojo.class);
                isProfileUpdating = false;
                fleetInfo.setName(userName);
                fleetInfo.setPhone(phone);
                metName.setText(fleetInfo.getName());
                metPhone.setText(fleetInfo.getPhone());
                fleetInfo.setSelectedTeam(metTeam.getText().toString());
                Dependencies.saveAccessToken(ProfileActivity.this, universalPojo.getAccessToken());
                performCancelAction();
            }

            @Override
            public void failure(APIError error) {
                // On failure the flag is cleared and a dialog offers retry, which runs the full
                // validation and request again with the current field contents, or cancel, which
                // discards the edits through performCancelAction.
                Log.e("performSave: ", "hit fail");
                isProfileUpdating = false;
                new OptionsDialog.Builder(ProfileActivity.this)
                        .message(Restring.getString(ProfileActivity.this, R.string.failed_to_save_profile_text) + error.getMessage())
                        .positiveButton(R.string.retry_text)
                        .negativeButton(R.string.cancel_text)
                        .listener(new OptionsDialog.Listener() {
                            @Override
                            public void performPositiveAction(int dialogId, Bundle bundle) {
                                updateProfile();
                            }

                            @Override
                            public void performNegativeAction(int dialogId, Bundle bundle) {
                                performCancelAction();
                            }
                        }).build().show();
            }
        });
    }

    /**
     * Edit mode uses the regular field icons and view mode uses the light variants in
     * setNormalIcons, so the icon shade tells which mode the form is in.
     */
    private void setEditIcons() {
        imgLeftPhone.setImageResource(R.drawable.ic_phone);
        imgLeftUser.setImageResource(R.drawable.ic_user);
        imgLeftPassword.setImageResource(R.drawable.ic_icon_lock_field);
        imgLeftTeam.setImageResource(R.drawable.team_icon);
    }

    private void setNormalIcons() {
        imgLeftPhone.setImageResource(R.drawable.ic_phone_light);
        imgLeftUser.setImageResource(R.drawable.ic_user_light);
        imgLeftPassword.setImageResource(R.drawable.ic_icon_lock_field_light);
        imgLeftTeam.setImageResource(R.drawable.team_icon_light);
    }

    /**
     * This method is responded to perform the custom action, upon hitting keyboard button
     *
     * @param textView The view which is focused
     * @param actionId An action identifier for the textView.
     * @param keyEvent The key event, if any
     * @return false by default
     */

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only the retype password field has this listener, so Done on its keyboard submits the
        // form as if save were tapped. Returning false leaves the event unconsumed, so the
        // keyboard's default Done handling still runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            btndoneEditing.performClick();
        }
        return false;
    }

    private void signupData() {
        // Requests this fleet's signup template, sending the fleet id converted to an int and a
        // mobile device marker of 1.
        CommonParams commonParams = new CommonParams.Builder()
                .add("fleet_access_token", Dependencies.getAccessToken(this))
                .add("fleet_id", Utils.toInt(fleetInfo.getFleet_id()))
                .add("mobile_device", 1)
                .build();
        RestClient.getApiInterface(this).viewSignupFleet(commonParams.getMap()).enqueue(new ResponseResolver<CommonResponse>(this, true, true) {
            @Override
            public void success(CommonResponse responseBody) {
                SignupTemplateData templateData = (SignupTemplateData) responseBody.toResponseModel(SignupTemplateData.class);
                // Only a non-empty template list opens VerificationActivity with request code 530.
                // The bundle carries the fleet info with its team flag updated, the template items
                // and name, a flag marking that the call comes from this screen, and whether the
                // data may be edited. An empty list shows "no data found" instead.
                if (templateData.getSignup_template_items() != null && !templateData.getSignup_template_items().isEmpty()) {
                    Bundle bundle = new Bundle();
                    fleetInfo.setIsTeamenabled(templateData.isTeamEnabled());
                    bundle.putParcelable(FleetInfo.class.getName(), fleetInfo);
                    bundle.putParcelableArrayList(UniversalPojo.class.getName(), templateData.getSignup_template_items());
                    bundle.putString(SignupTemplateData.class.getName(), templateData.getSignup_template_name());
                    bundle.putBoolean(ProfileActivity.class.getName(), true);
                    bundle.putBoolean("is_editable", templateData.isEditable());
                    Transition.transitForResult(ProfileActivity.this, VerificationActivity.class, 530, bundle);
                } else {
                    Utils.snackBar(ProfileActivity.this, Restring.getString(ProfileActivity.this, R.string.no_data_found), rlSignupdetails, Codes.SnackBarType.ERROR);
                }
            }

            @Override
            public void failure(APIError error) {
                // A failure has no visible effect beyond what ResponseResolver itself does with
                // the error.
                error.getMessage();
            }
        });

    }

    private void getTeamandTagsDetails() {
        // Fetches the team list with only the access token. When it fails, the spinner stays
        // without an adapter and the team field keeps the text set in render.
        CommonParams commonParams = new CommonParams.Builder()
                .add("access_token", Dependencies.getAccessToken(this))
                .build();
        RestClient.getApiInterface(this).getTeamTagsOnSignup(commonParams.getMap()).enqueue(new ResponseResolver<CommonResponse>(this, true, true) {
            @Override
            public void success(CommonResponse responseBody) {
                UniversalPojo templateData = (UniversalPojo) responseBody.toResponseModel(UniversalPojo.class);
                setTeams(templateData);
            }

            @Override
            public void failure(APIError error) {

            }
        });

    }


    private void setTeams(final UniversalPojo data) {
        final ArrayList<String> dropdownList = data.getTeams();
        // Each team name becomes one dropdown row, and the listener copies the chosen name into
        // the visible team field. That field's text is what updateProfile compares and sends.
        spnTeams.setAdapter(new ArrayAdapter<>(this, R.layout.layout_tkn_custom_field_drop_down_list_item, dropdownList));
        spnTeams.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                metTeam.setText(dropdownList.get(i));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Finds the stored team by trimmed, case-insensitive comparison, so " north " matches
        // "North". If several entries match, the last one wins, and with no match position 0 is
        // selected.
        int selectedPosition = 0;
        for (int i = 0; i < dropdownList.size(); i++) {
            if (fleetInfo.getSelectedTeam(this).trim().equalsIgnoreCase(dropdownList.get(i).trim())) {
                selectedPosition = i;
            }
        }
        // Selecting the position also lets the listener above fire and write that team's name into
        // the team field.
        spnTeams.setSelection(selectedPosition);
    }

}
