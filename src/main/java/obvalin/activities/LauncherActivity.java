package obvalin.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.security.ProviderInstaller;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;

import obvalin.agent.sdk.R;
import obvalin.appdata.AppManager;
import obvalin.appdata.Codes;
import obvalin.appdata.Constants;
import obvalin.appdata.Dependencies;
import obvalin.appdata.LoginDataParser;
import obvalin.appdata.Restring;
import obvalin.dialog.AlertDialog;
import obvalin.dialog.OptionsDialog;
import obvalin.fcm.MyFirebaseMessagingService;
import obvalin.fragment.launcher.ForgotPasswordFragment;
import obvalin.fragment.launcher.LoginFragment;
import obvalin.fragment.launcher.SplashFragment;
import obvalin.location.LocationAccess;
import obvalin.location.LocationFetcher;
import obvalin.location.LocationUtils;
import obvalin.model.LoginData;
import obvalin.model.Translation;
import obvalin.retrofit2.APIError;
import obvalin.retrofit2.CommonParams;
import obvalin.retrofit2.CommonResponse;
import obvalin.retrofit2.ResponseResolver;
import obvalin.retrofit2.RestClient;
import obvalin.structure.BaseActivity;
import obvalin.utility.Log;
import obvalin.utility.NetworkUtils;
import obvalin.utility.Transition;
import obvalin.utility.Utils;

public class LauncherActivity extends BaseActivity implements View.OnClickListener,
        LocationFetcher.OnLocationChangedListener {
    public boolean forgotPasswordClickable = true;
    private final String TAG = LauncherActivity.class.getSimpleName();
    // FragmentManager pointer to display various fragments
    private FragmentManager manager;
    // View to display message for no active internet connection
    private ImageView imgNoInternet;
    private final int iRefresh = R.id.btnRefresh, iBack = R.id.llBack, FRAGMENT_CONTAINER = R.id.flContainer;
    private LocationFetcher locationFetcher;
    private Snackbar snackbar;
    private boolean isActionResolved, isSplashScreenAdded, isSignInScreenAdded, isForgotPasswordScreenAdded, isDestroyed;
    private LinearLayout llBack;
    private long lastTimeStamp;
    private Constants.LaunchScreen currentScreen;
    private Constants.LoginMode loginMode;
    private Constants.LoginStatus loginStatus;
    private String email, password, accessToken;
    private final String CURRENT_SCREEN = "current_screen",
            IS_ACTION_RESOLVED = "is_action_resolved",
            IS_SPLASH_SCREEN_ADDED = "is_splash_screen_added",
            IS_SIGN_IN_SCREEN_ADDED = "is_sign_in_screen_added",
            IS_FORGOT_PASSWORD_SCREEN_ADDED = "is_forgot_password_screen_added",
            LOGIN_MODE = "login_mode", LOGIN_STATUS = "login_status";
    private Button btnRefresh;
    private AppManager appManager;

    // OnCreate method
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /*
         * Destroying duplicate instances
         */
        if (!isTaskRoot()) {
            // The return is required: without it, setContentView and initID would still run on an
            // activity that is finishing.
            finish();
            return;
        }
        /*
         * Initiating this and fetching reference of UI
         */
        setContentView(R.layout.activity_tkn_launcher);
        // The extras are passed on before initID, so later Dependencies calls in this activity's
        // setup can read them.
        Dependencies.setFuguBundle(getIntent().getExtras());
        initID();
        setStrings();
        installProvider();
        setTokenCallBack();

    }

    private void installProvider() {

        try {
            ProviderInstaller.installIfNeededAsync(this, new ProviderInstaller.ProviderInstallListener() {
                @Override
                public void onProviderInstalled() {
                }

                @Override
                public void onProviderInstallFailed(int errorCode, Intent recoveryIntent) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void setStrings() {
        btnRefresh.setText(Restring.getString(this, R.string.retry_text));
    }

    private void initID() {
        LocationUtils.init(this);
        manager = getSupportFragmentManager();
        loginMode = Constants.LoginMode.NONE;
        appManager = getAppManager();
        llBack = findViewById(iBack);
        llBack.setOnClickListener(this);
        btnRefresh = findViewById(iRefresh);
        imgNoInternet = findViewById(R.id.imgNoInternet);
        btnRefresh.setOnClickListener(this);
    }


    private void setTokenCallBack() {
        Log.e(TAG, "init");
        Log.e(TAG, "currentTimeMillis=" + System.currentTimeMillis());
        if (checkPlayServices()) {
            Log.i("loginStatus", "===" + loginStatus);
            // loginStatus is only set later, by the login paths or a restore, so this branch runs
            // only when a status of NO_DEVICE_TOKEN is already present.
            if (loginStatus == Constants.LoginStatus.NO_DEVICE_TOKEN) {
                runOnUiThread(this::performLoginAction);
            }
        }
        /*
         * Cancelling any existing notification
         */
        MyFirebaseMessagingService.clearNotification(this);
    }

    /**
     * Handles clicks on the back and refresh buttons
     **/
    @Override
    public void onClick(View v) {
        Log.e(TAG, "onClick");
        int id = v.getId();
        // If clicked on back button
        if (id == iBack) {
            // A second back tap within the 500 ms set by delayClickable is ignored.
            if (!forgotPasswordClickable)
                return;
            delayClickable();
            performBackAction();
            // Else if clicked on refresh button
        } else if (id == iRefresh) {
            // Hiding retry button
            btnRefresh.setVisibility(View.INVISIBLE);
            // Hiding possible visibility of Internet message
            imgNoInternet.setVisibility(View.INVISIBLE);
            // Processing Login
            performLoginAction();
        }
    }
    public void delayClickable() {
        // The flag is cleared right after the call is posted and set again after 500 ms, which
        // limits back actions to one per 500 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                forgotPasswordClickable = true;
            }
        }, 500);
        forgotPasswordClickable = false;
    }

    // Called when user taps the back button or the hardware back key
    private void performBackAction() {
        Log.e(TAG, "performBackAction");
        // If back button is visible
        if (llBack.getVisibility() == View.VISIBLE) {
            // Toggle back to sign in option
            showSignInScreen(ForgotPasswordFragment.getInstance(null), false);
            // Else if back button is not visible
        } else {
            getAppManager().logFirebaseEvent("sign_in_view_android_back");
            // If not tapped in last 2 seconds
            long currentTimeMillis = System.currentTimeMillis();
            // Exit needs two taps within 2000 ms. The first tap shows the hint and records the
            // time. For example, taps at 1000 ms and 2500 ms exit the app, but taps at 1000 ms and
            // 3500 ms only show the hint again.
            if (currentTimeMillis - lastTimeStamp > 2000) {
                Utils.snackBar(this, Restring.getString(this, R.string.tap_again_to_exit_text), findViewById(R.id.rlParent), Codes.SnackBarType.MESSAGE);
                lastTimeStamp = currentTimeMillis;
                // Else if tapped again within 2 seconds
            } else {
                Transition.exit(this);
            }
        }
    }


    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        /*
         * Saving all possible important data
         */
        savedInstanceState.putBoolean(IS_ACTION_RESOLVED, isActionResolved);
        // The enums are saved as Serializable. onRestoreInstanceState casts them back using the
        // same keys.
        savedInstanceState.putSerializable(CURRENT_SCREEN, currentScreen);
        savedInstanceState.putBoolean(IS_SPLASH_SCREEN_ADDED, isSplashScreenAdded);
        savedInstanceState.putBoolean(IS_SIGN_IN_SCREEN_ADDED, isSignInScreenAdded);
        savedInstanceState.putBoolean(IS_FORGOT_PASSWORD_SCREEN_ADDED, isForgotPasswordScreenAdded);
        savedInstanceState.putSerializable(LOGIN_MODE, loginMode);
        savedInstanceState.putSerializable(LOGIN_STATUS, loginStatus);
        Log.e(TAG, loginStatus + ", " + loginMode);
        // Calling super of this
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Calling super method of this
        super.onRestoreInstanceState(savedInstanceState);
        Log.e(TAG, "onRestoreInstanceState");
        /*
         * getting back all the saved instances
         */
        isActionResolved = savedInstanceState.getBoolean(IS_ACTION_RESOLVED, false);
        currentScreen = (Constants.LaunchScreen) savedInstanceState.getSerializable(CURRENT_SCREEN);
        isSplashScreenAdded = savedInstanceState.getBoolean(IS_SPLASH_SCREEN_ADDED, false);
        isSignInScreenAdded = savedInstanceState.getBoolean(IS_SIGN_IN_SCREEN_ADDED, false);
        isForgotPasswordScreenAdded = savedInstanceState.getBoolean(IS_FORGOT_PASSWORD_SCREEN_ADDED, false);
        loginMode = (Constants.LoginMode) savedInstanceState.getSerializable(LOGIN_MODE);
        loginStatus = (Constants.LoginStatus) savedInstanceState.getSerializable(LOGIN_STATUS);
        // A request pending in the previous instance does not belong to this one, so it is retried,
        // with the saved access token.
        if (loginStatus == Constants.LoginStatus.IN_PROGRESS) {
            loginStatus = null;
        }
        accessToken = Dependencies.getAccessToken(this);
        displayStatus();
        // currentScreen is read without a null check here and in the switch below. This assumes a
        // screen was always set before the state was saved.
        Log.e(TAG, loginStatus + ", " + loginMode + ", " + currentScreen.toString());
        Log.e(TAG, "onRestoreInstanceState: SPLASH(" + isSplashScreenAdded + "), LOGIN(" + isSignInScreenAdded + "), FORGOT(" + isForgotPasswordScreenAdded + ")");
        /*
         * Utilizing the instances of previous fragments
         */
        try {
            // The fragment manager recreates the fragments after a restore. Handing them back to
            // the static holders keeps getInstance() from returning new, unattached copies, which
            // would make the add and show calls below target the wrong fragments.
            List<Fragment> fragments = getSupportFragmentManager()
                    .getFragments();
            for (Fragment fragment : fragments) {
                if (fragment instanceof LoginFragment) {
                    LoginFragment.setInstance(fragment);
                } else if (fragment instanceof SplashFragment) {
                    SplashFragment.setInstance(fragment);
                } else if (fragment instanceof ForgotPasswordFragment) {
                    ForgotPasswordFragment.setInstance(fragment);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        /*
         *  Displaying the respective fragment according to the current screen status
         */
        switch (currentScreen) {
            case SPLASH:
                // Showing splash screen
                showSplashScreen();
                break;
            case LOGIN:
                // Showing SignIn screen
                showSignInScreen(SplashFragment.getInstance(), true);
                break;
            case FORGOT_PASSWORD:
                /*
                 * Showing Forgot Password screen
                 */
                showForgotPasswordScreen(ForgotPasswordFragment.getInstance(null));
                break;
        }
        /*
         * Calling this to be sure that current fragment becomes visible to the user
         */
        manager.executePendingTransactions();
        /*
         * Retrying login process
         */
        performLoginAction();
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            isDestroyed = false;
            // Setting up the access to device location
            startLocationFetcher();
            /*
             * Asking user to grant permission to access phone state
             */
            checkIMEIPermissions();
            /*
             * Called when login process is not yet initiated
             */
            if (!isActionResolved) {
                // Resolving action
                resolveAction();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Method to start location from location fetcher
    private void startLocationFetcher() {
        // If permission is not granted to access device location
        if (!checkLocationPermissions()) {
            return;
        }
        // The fetcher is built once and reused. Later resumes only reconnect it, because onPause
        // and onLocationChanged call destroy without clearing the field.
        if (locationFetcher == null) {
            locationFetcher = new LocationFetcher(this, 1000, LocationFetcher.PRIORITY_HIGH_ACCURACY, this);
        } else {
            locationFetcher.connect();
        }
    }

    /**
     * This method check location permissions and ask for user permissions
     *
     * @return (boolean) returns true if permission is granted before else return false
     */
    private boolean checkLocationPermissions() {
        String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION};
        // Request code 1 matches the case in onRequestPermissionsResult that restarts location
        // fetching once the permission is granted.
        return getAppManager().askUserToGrantPermission(this, permissions, Restring.getString(this, R.string.please_grant_permission_location_text), Codes.Permission.LOCATION);
    }


    /* * Method to check IMEI permission (ie. Access user phone state permission) *
     * @return Returns true if permission is granted else false */
    private boolean checkIMEIPermissions() {
        String[] permissions = {Manifest.permission.READ_PHONE_STATE};
        // Request code 6 has no case in onRequestPermissionsResult, so granting it does not resume
        // the login. The next retry or resume checks it again.
        return getAppManager().askUserToGrantPermission(this, permissions, Restring.getString(this, R.string.please_grant_permission_phone_text), Codes.Permission.READ_PHONE_STATE);
    }

    /**
     * OnRequestPermissionResult
     *
     * @param grantResults ->Results of the requested permissions **
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        Log.e(TAG, "onRequestPermissionsResult: " + requestCode);
        switch (requestCode) {
            /*
             * Location permission request
             */
            case Codes.Permission.LOCATION:
                // Only the first result is checked. It belongs to ACCESS_COARSE_LOCATION, the
                // first permission in the request.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startLocationFetcher();
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        // Location updates stop whenever the activity is paused. onResume starts them again.
        super.onPause();
        // Stopping location fetching
        if (locationFetcher != null) {
            locationFetcher.destroy();
        }
    }


    // Called when we need to solve for the required action
    private void resolveAction() {
        isActionResolved = true;
        Log.e(TAG, "resolveAction");
        accessToken = Dependencies.getAccessToken(this);
        /*
         * Check if an access token is saved
         */
        if (Utils.isEmpty(accessToken)) {
            Bundle e = getIntent().getExtras();
            if (e != null) {
                try {
                    if (e.getBoolean("manual_logout", false)) {
                        showSignInScreen(SplashFragment.getInstance(), true);
                    } else {
                        showSplashScreen();
                        // The splash stays visible for 1000 ms before sign-in is shown. The
                        // Handler is created on the main thread, so the posted fragment change
                        // also runs there.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showSignInScreen(SplashFragment.getInstance(), true);
                            }
                        }, 1000);
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    showSignInScreen(SplashFragment.getInstance(), true);
                }
            } else {
                showSplashScreen();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showSignInScreen(SplashFragment.getInstance(), true);
                    }
                }, 1000);
            }
        } else {
            loginViaAccessToken(accessToken);
        }
    }

    // Method to redirect user towards agent console via access token
    private void loginViaAccessToken(String accessToken) {
        Log.e(TAG, "loginViaAccessToken");
        // Showing splash screen
        showSplashScreen();
        // Setting login status and mode
        loginMode = Constants.LoginMode.ACCESS_TOKEN;
        loginStatus = evaluateLoginStatus(false);
        displayStatus();
        // If permission is not granted to access device location
        if (!checkLocationPermissions()) {
            // Register failure
            onLoginFailed();
            return;
        }
        // If permission is not granted to access phone state
        if (!checkIMEIPermissions()) {
            // Register failure
            onLoginFailed();
            return;
        }
        // A version code of 0 stops the login with no failure recorded and no status change.
        if (isVersionInvalid())
            return;

        // When cached data is used, the stored LoginData is parsed and no network request is sent.
        if (appManager.isCachingRequired(this)) {
            LoginData loginData = Dependencies.getLoginData(this);
            new LoginDataParser(this).parseLoginData2(loginData);
            return;
        }
        /*
         * Performing login
         */
        if (loginStatus == Constants.LoginStatus.SUCCESS) {
            CommonParams commonParams = new CommonParams.Builder()
                    .add("device_type", Integer.toString(Dependencies.getDeviceType(this)))
                    .add("access_token", accessToken)
                    .add("device_token", Dependencies.getDeviceToken(this))
                    .add("latitude", LocationUtils.getLastLatLng(this).latitude)
                    .add("longitude", LocationUtils.getLastLatLng(this).longitude)
                    .add("app_version", Dependencies.getAppVersionCode(this))
                    .add("device_os", Dependencies.getDeviceOSVersion())
                    .add("device_desc", Dependencies.getDeviceName())
                    .add("imei_number", Dependencies.getDeviceId(this))
                    .add("store_version", Dependencies.getAppVersionName(this))
                    .add("bat_lvl", Utils.getBatteryLevel(this))
                    .add("version", "v2")
                    .add("apk_validation", 1).build();
            RestClient.getApiInterface(this).fleetAccessTokenLogin(commonParams.getMap()).enqueue(getResponseResolver());
        }
    }

    private void displayStatus() {
        // On the splash screen with a festival theme active, no status snackbar is shown or
        // dismissed.
        if (currentScreen == Constants.LaunchScreen.SPLASH && Constants.FestivalTheme.getTheme() != Constants.FestivalTheme.NONE) {
            return;
        }
        String message = "";
        if (loginStatus != null) {
            message = loginStatus.getMessage(this);
        }
        // No message is shown for an empty message, or on the login screen while the status is
        // IN_PROGRESS or SUCCESS. In those cases a visible snackbar is dismissed instead.
        if (!message.equalsIgnoreCase("")
                && !(currentScreen == Constants.LaunchScreen.LOGIN && (loginStatus == Constants.LoginStatus.IN_PROGRESS || loginStatus == Constants.LoginStatus.SUCCESS))) {
            // A snackbar that is already showing has its text replaced, rather than a second one
            // being stacked on it.
            if (snackbar != null && snackbar.isShown()) {
                snackbar.setText(message);
            } else {
                try {
                    // LENGTH_INDEFINITE keeps the status visible until it is replaced or
                    // dismissed, for example by showForgotPasswordScreen.
                    snackbar = Snackbar.make(getWindow().getDecorView().findViewById(android.R.id.content), message, Snackbar.LENGTH_INDEFINITE);
                    View sbView = snackbar.getView();
                    TextView textView = sbView.findViewById(com.google.android.material.R.id.snackbar_text);
                    textView.setMaxLines(3);
                    textView.setGravity(Gravity.CENTER_HORIZONTAL);
                    textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    textView.setTextAppearance(this, R.style.CustomTextAppearance_Light);
                    textView.setTextColor(ContextCompat.getColor(this, R.color.white));
                    sbView.setBackgroundColor(ContextCompat.getColor(this, R.color.black_30));
                    snackbar.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (snackbar != null && snackbar.isShown()) {
                snackbar.dismiss();
            }
        }
    }

    /**
     * CALLED BEFORE A LOGIN REQUEST IS SENT
     *
     * @return Returns the handle to live response resolver object
     */
    private ResponseResolver<CommonResponse> getResponseResolver() {
        Log.e(TAG, "getResponseResolver");
        // Setting login status
        loginStatus = Constants.LoginStatus.IN_PROGRESS;
        displayStatus();
        return new ResponseResolver<CommonResponse>(this, false, true) {
            // Called on success
            @Override
            public void success(CommonResponse response) {
                if (isDestroyed) return;
                LoginData loginData = (LoginData) response.toResponseModel(LoginData.class);
                Dependencies.saveLoginData(LauncherActivity.this, loginData);
                setTranslation(appManager.getLanguage(LauncherActivity.this), loginData);
            }

            // Called on failure
            @Override
            public void failure(APIError error) {
                if (isDestroyed) return;
                loginStatus = null;
                onLoginFailed(error.getStatusCode());
            }
        };
    }

    // Method to show dialog when login request fails
    private void showRetryDialog() {
        // No retry dialog is shown on the splash screen, where the retry button handles failures.
        if (currentScreen == Constants.LaunchScreen.SPLASH)
            return;
        new OptionsDialog.Builder(this)
                .message(R.string.error_login_request_unsuccessful_text)
                .positiveButton(R.string.retry_text)
                .negativeButton(R.string.cancel_text)
                .listener(new OptionsDialog.Listener() {
                    @Override
                    public void performPositiveAction(
                            int requestCode, Bundle arguments) {
                        performLoginAction();
                    }

                    @Override
                    public void performNegativeAction(
                            int requestCode, Bundle arguments) {
                    }
                })
                .build().show();
    }

    // Registers a login failure without a status code
    private void onLoginFailed() {
        onLoginFailed(0);
    }

    /*
     * Method to handle the failure of login request
     */
    public void onLoginFailed(int errorValue) {
        Log.e(TAG, "onLoginFailed");
        // If login mode is through credentials
        if (loginMode == Constants.LoginMode.CREDENTIALS) {
            LoginFragment.getInstance().manageVisibilityAccess(false);
            // Else if access token is invalid
        } else if (Codes.StatusCode.get(errorValue) == Codes.StatusCode.INVALID_ACCESS_TOKEN) {
            // Hiding retry button
            btnRefresh.setVisibility(View.GONE);
            // Hiding possible no internet indicator
            imgNoInternet.setVisibility(View.GONE);
            // If current screen is not login
            if (!(currentScreen == Constants.LaunchScreen.LOGIN)) {
                // Displaying login screen
                showSignInScreen(SplashFragment.getInstance(), true);
            }
            // Else for any other failure
        } else {
            // Showing refresh button
            btnRefresh.setVisibility(View.VISIBLE);
            // If no active internet connection is available
            if (loginStatus == Constants.LoginStatus.NO_INTERNET) {
                // Displaying internet dependent view
                imgNoInternet.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * CALLED WHEN USER TAPS ON LOGIN BUTTON
     *
     * @param email    ->Email of user
     * @param password ->Password of user*
     */
    public void loginViaEmailPassword(String email, String password) {
        Log.e(TAG, "fleetLoginViaEmailPassword");
        // Mentioning login mode
        loginMode = Constants.LoginMode.CREDENTIALS;
        // Storing credentials for retries
        this.email = email;
        this.password = password;
        // checkInternet is true here, so a missing connection shows a retry dialog whose buttons
        // call performLoginAction or onLoginFailed.
        loginStatus = evaluateLoginStatus(true);
        Log.i("loginStatus", "==" + loginStatus.getMessage(this));
        displayStatus();
        // If permission is not granted to access device location
        if (!checkLocationPermissions()) {
            // Register failure
            onLoginFailed();
            return;
        }
        // If permission is not granted to access user phone state
        if (!checkIMEIPermissions()) {
            // Register failure
            onLoginFailed();
            return;
        }
        if (loginStatus == Constants.LoginStatus.SUCCESS) {
            fleetLoginViaEmailPassword(email, password);
        }
    }

    private void fleetLoginViaEmailPassword(String email, String password) {
        // Guards against a second request while one is pending. getResponseResolver sets
        // IN_PROGRESS before each enqueue, so repeated taps or retries send no duplicate login
        // while that status holds.
        if (loginStatus == Constants.LoginStatus.IN_PROGRESS) {
            return;
        }
        if (isVersionInvalid())
            return;

        // The login form is disabled before the request. onLoginFailed in credentials mode turns
        // it back on.
        LoginFragment.getInstance().manageVisibilityAccess(true);
        CommonParams commonParams = new CommonParams.Builder()
                .add("email", email)
                .add("password", password)
                .add("device_type", Integer.toString(Dependencies.getDeviceType(this)))
                .add("device_token", Dependencies.getDeviceToken(this))
                .add("latitude", LocationUtils.getLastLatLng(this).latitude)
                .add("longitude", LocationUtils.getLastLatLng(this).longitude)
                .add("app_version", Dependencies.getAppVersionCode(this))
                .add("device_os", Dependencies.getDeviceOSVersion())
                .add("device_desc", Dependencies.getDeviceName())
                .add("imei_number", Dependencies.getDeviceId(this))
                .add("store_version", Dependencies.getAppVersionName(this))
                .add("bat_lvl", Utils.getBatteryLevel(this))
                .add("version", "v2")
                .add("apk_validation", 1).build();
        RestClient.getApiInterface(this).fleetLogin(commonParams.getMap()).enqueue(getResponseResolver());
    }

    // Method to check the status of mandatory operations, required for proceeding / or trying to proceed for automatic login
    private Constants.LoginStatus evaluateLoginStatus(boolean checkInternet) {
        Log.e(TAG, "evaluateLoginStatus");
        // IN_PROGRESS is returned as-is so a re-evaluation during a pending request never
        // overwrites the status with SUCCESS. Otherwise it could start a second login.
        if (loginStatus == Constants.LoginStatus.IN_PROGRESS)
            return Constants.LoginStatus.IN_PROGRESS;
        /*
         * Checking for active internet connection
         */
        if (!checkInternet || NetworkUtils.isDeviceOnline(this)) {
            /*
             * Checking for play services
             */
            if (!checkPlayServices()) {
                return Constants.LoginStatus.PLAY_SERVICES_UNAVAILABLE;
            }
            /*
             * Checking for availability of GPS
             */
            if (!LocationUtils.isGPSEnabled(this)) {
                LocationAccess.showImproveAccuracyDialog(this);
                return Constants.LoginStatus.GPS_DISABLED;
            }
            /*
             * Checking for availability of location fixes
             */
            if (LocationUtils.LATITUDE == 0.0d || LocationUtils.LONGITUDE == 0.0d) {
                return Constants.LoginStatus.WAITING_FOR_LOCATIONS;
            }
            return Constants.LoginStatus.SUCCESS;
        }
        // This point is reached only when the internet check was requested and failed. The dialog
        // and NO_INTERNET are returned together.
        new OptionsDialog.Builder(this)
                .message(Constants.StatusDescription.NO_INTERNET
                        .getMessage(this)).positiveButton(R.string.retry_text)
                .negativeButton(R.string.cancel_text)
                .listener(new OptionsDialog.Listener() {
                    @Override
                    public void performPositiveAction(int requestCode, Bundle arguments) {
                        performLoginAction();
                    }

                    @Override
                    public void performNegativeAction(int requestCode, Bundle arguments) {
                        onLoginFailed();
                    }
                }).build().show();
        return Constants.LoginStatus.NO_INTERNET;
    }


    /**
     * Show SignInFragment --> Current default fragment
     *
     * @param signInMode->Whether to move backward in transition or forward*
     */
    public void showSignInScreen(Fragment previousFragment, boolean signInMode) {
        Log.e(TAG, "showSignInScreen(" + isSignInScreenAdded + ")");
        // Fetching fragment transaction object to display fragment
        FragmentTransaction transaction = manager.beginTransaction();
        // If in-transition effect is requested
        if (signInMode) {
            // Setting in-transition effect
            transaction.setCustomAnimations(R.anim.tkn_right_in, R.anim.tkn_left_out);
            /*
             * Adding view to fragment pane (if not already added)
             */
            if (!isSignInScreenAdded) {
                isSignInScreenAdded = true;
                transaction.add(FRAGMENT_CONTAINER, LoginFragment.getInstance());
            }
            // Else if out-transition effect is requested
        } else {
            // Setting out-transition effect
            transaction.setCustomAnimations(R.anim.tkn_left_in, R.anim.tkn_right_out);
        }
        // If previous fragment is not null
        if (previousFragment != null) {
            // Hiding splash or removing forgot password fragment
            if (previousFragment instanceof SplashFragment) {
                transaction.hide(previousFragment);
            } else if (previousFragment instanceof ForgotPasswordFragment) {
                isForgotPasswordScreenAdded = false;
                transaction.remove(previousFragment);
            }
            // Else if sign in screen is already added
        } else if (isSignInScreenAdded) {
            transaction.hide(LoginFragment.getInstance());
        }
        // Showing Sign In Fragment
        transaction.show(LoginFragment.getInstance());
        // Performing transaction
        transaction.commitAllowingStateLoss();
        // Updating screen status
        currentScreen = Constants.LaunchScreen.LOGIN;
        // Hiding back button
        llBack.setVisibility(View.GONE);
    }

    /**
     * Show Splash Screen Fragment
     */
    private void showSplashScreen() {
        Log.e(TAG, "showSplashScreen");
        // Fetching fragment transaction object to display fragment
        FragmentTransaction transaction = manager.beginTransaction();
        /*
         * Adding view to fragment pane (if not already added)
         */
        if (!isSplashScreenAdded) {
            isSplashScreenAdded = true;
            transaction.add(FRAGMENT_CONTAINER,
                    SplashFragment.getInstance());
        }
        // Showing splash screen
        transaction.show(SplashFragment.getInstance());
        // Performing transaction
        transaction.commitAllowingStateLoss();
        // Updating screen status
        currentScreen = Constants.LaunchScreen.SPLASH;
    }

    /**
     * Show Forgot Password Fragment
     */
    public void showForgotPasswordScreen(final ForgotPasswordFragment forgotPasswordFragment) {
        Log.e(TAG, "showForgotPasswordScreen");
        // Fetching fragment transaction object to display fragment
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.setCustomAnimations(R.anim.tkn_right_in, R.anim.tkn_left_out);
        // Hiding Sign In Fragment
        transaction.hide(LoginFragment.getInstance());
        transaction.hide(SplashFragment.getInstance());
        /*
         * Adding view to fragment pane (if not already added)
         */
        if (!isForgotPasswordScreenAdded) {
            isForgotPasswordScreenAdded = true;
            transaction.add(FRAGMENT_CONTAINER, forgotPasswordFragment);
        }
        // Showing Forgot Password Fragment
        transaction.show(forgotPasswordFragment);
        // Performing transaction
        transaction.commitAllowingStateLoss();
        // Setting current screen to be forgot password
        currentScreen = Constants.LaunchScreen.FORGOT_PASSWORD;
        // Showing cancel button
        llBack.setVisibility(View.VISIBLE);
        // If snackbar is already being displayed
        if (snackbar != null && snackbar.isShown()) {
            // Dismissing currently displaying snackbar
            snackbar.dismiss();
        }
    }

    /**
     * CALLED WHEN USER GETS NEW LOCATION FIXES
     *
     * @param gpsLocation  ->New location
     * @param locationType ->Type of the location fix
     */
    @Override
    public void onLocationChanged(Location gpsLocation, int locationType) {
        Log.e(TAG, "onLocationChanged" + LocationUtils.isMockLocation(this, gpsLocation));
        if (gpsLocation == null) {
            return;
        }
        // Skips a fix only when both coordinates are 0.0. evaluateLoginStatus rejects a stored fix
        // if either one is 0.0, so the two checks use different rules.
        if (gpsLocation.getLatitude() == 0.0d && gpsLocation.getLongitude() == 0.0d) {
            return;
        }
        /*
         * Saving most recent fix irrespective of their validity status
         */
        LocationUtils.saveLocation(this, gpsLocation);
        LocationUtils.saveGoodLocation(this, gpsLocation);
        /*
         * Proceeding only if valid fixes are still not available
         */
        if (loginStatus == Constants.LoginStatus.WAITING_FOR_LOCATIONS) {
            // A mock fix has already been saved above, but the login does not continue. The user
            // is sent to developer settings instead.
            if (LocationUtils.isMockLocation(this, gpsLocation)) {
                askUserToDisableSettings(this, Restring.getString(this, R.string.fake_locations_text) + " " + Restring.getString(this, R.string.app_name) + ". " + Restring.getString(this, R.string.mock_locations_setting_path));
            } else {
                /*
                 * Proceeding with standard operation
                 */
                performLoginAction();
            }
        }
        /*
         * Shutting down location fetcher
         */
        if (locationFetcher != null) {
            locationFetcher.destroy();
        }
    }

    private void askUserToDisableSettings(final Activity activity, final String message) {
        new AlertDialog.Builder(activity)
                .message(message).button(Restring.getString(this, R.string.go_to_settings_text)).listener(new AlertDialog.Listener() {
            @Override
            public void performPostAlertAction(int requestCode, Bundle responseBundle) {
                Utils.redirectToDeveloperSetting(activity);
            }
        }).build().show();
    }

    /**
     * CALLED WHEN USER TAPS ON RETRY BUTTON OR THIS METHOD IS RECALLED TO PROCEED THROUGH REQUIRED PROCESS
     */
    private void performLoginAction() {
        Log.e(TAG, "performLoginAction");
        // With loginMode NONE (its value from initID), neither case matches and nothing happens.
        switch (loginMode) {
            case ACCESS_TOKEN:
                loginViaAccessToken(accessToken);
                break;
            case CREDENTIALS:
                loginViaEmailPassword(email, password);
                break;
        }
    }

    // Called when this activity is destroyed
    @Override
    protected void onDestroy() {
        isDestroyed = true;
        // Calling super method of this
        super.onDestroy();
    }

    /**
     * ON ACTIVITY RESULT TO DETERMINE CORRESPONDING ACTIVITY RESULTS
     *
     * @param requestCode ->Request code of the requested activity
     * @param resultCode  -->Response code received from the result activity*
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e(TAG, "onActivityResult: " + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Code 502 is the result of the location-accuracy request. Declining it on the splash
            // screen asks again; on other screens it records a failure.
            case Codes.Request.LOCATION_ACCESS_REQUEST:
                if (resultCode == RESULT_OK) {
                    /*
                     * Restarting location updates
                     */
                    startLocationFetcher();
                    // Repeating process
                    performLoginAction();
                    // Else if user declined improving location accuracy
                } else {
                    if (currentScreen == Constants.LaunchScreen.SPLASH) {
                        LocationAccess.showImproveAccuracyDialog(this);
                    } else {
                        onLoginFailed();
                    }
                }
                break;
            // Code 503 only repeats the login action, whatever the result code is.
            case Codes.Request.OPEN_DEVELOPER_SETTINGS:
                // Repeating process
                performLoginAction();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        performBackAction();
    }

    private boolean checkPlayServices() {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (googleApiAvailability.isUserResolvableError(resultCode)) {
                // Request code 16061 is used for the Play services resolution dialog.
                // onActivityResult does not handle it.
                googleApiAvailability.getErrorDialog(this, resultCode, 16061).show();
            } else {
                Utils.snackBar(this, Restring.getString(this, R.string.error_device_not_supported), Codes.SnackBarType.ERROR);
            }
            return false;
        }
        return true;
    }

    private void setTranslation(final String lang, final LoginData result) {
        // Translations are fetched at most once every 43200000 ms (12 hours). In every path, on
        // success, failure or skip, the login data is parsed afterwards.
        if (System.currentTimeMillis() - Dependencies.getLastLanguageUpdateTime(this) > 43200000) {
            CommonParams commonParams = new CommonParams.Builder()
                    .add("app_type", 0)
                    .add("offering", 1)
                    .add("lang", lang)
                    .build();
            RestClient.getApiInterface(this).getTranslations(commonParams.getMap()).enqueue(new ResponseResolver<CommonResponse>(this, false, false) {
                @Override
                public void success(CommonResponse response) {
                    Translation translation = (Translation) response.toResponseModel(Translation.class);
                    AppManager.getInstance().setLanguageStrings(LauncherActivity.this, translation, lang);
                    new LoginDataParser(LauncherActivity.this).parseLoginData2(result);
                    // The time is stored only after a successful fetch, so a failure allows
                    // another attempt on the next call.
                    Dependencies.setLastLanguageUpdateTime(LauncherActivity.this, System.currentTimeMillis());
                }

                @Override
                public void failure(APIError error) {
                    new LoginDataParser(LauncherActivity.this).parseLoginData2(result);
                }
            });

        } else {
            new LoginDataParser(this).parseLoginData2(result);
        }
    }

    private boolean isVersionInvalid() {
        // An app version code of 0 is treated as invalid
        return Dependencies.getAppVersionCode(this) == 0;
    }
}
