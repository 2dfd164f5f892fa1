/*
 * Turns a login response into saved app state and then opens the next screen. parseLoginData2
 * takes the first FleetInfo and reports an error to the activity if it or its access token is
 * missing. Otherwise it stores the fleet id, token and feature flags through Dependencies and
 * AppManager, then either shows an update popup or goes straight to enBundleAndPassData. That
 * method picks the screen: the terms dialog comes first, and its consent is posted to the server
 * before routing runs again; after that the registration status leads to background check, OTP,
 * verification, taxi, Stripe or home. When the fleet lists taxi tasks but none is started or
 * arrived, getTaskDetails fetches today's tasks to choose between the taxi screen and home.
 */
package obvalin.appdata;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import obvalin.activities.BackgroundCheckActivity;
import obvalin.activities.HomeActivity;
import obvalin.activities.OTPActivity;
import obvalin.activities.StripeActivity;
import obvalin.activities.TaxiActivity;
import obvalin.activities.VerificationActivity;
import obvalin.agent.sdk.R;
import obvalin.dialog.AlertDialog;
import obvalin.dialog.OptionsDialog;
import obvalin.dialog.ProgressDialog;
import obvalin.dialog.TermsConditionDialog;
import obvalin.listener.OnLoginFailedListener;
import obvalin.model.FleetInfo;
import obvalin.model.FullDayTaskData;
import obvalin.model.LoginData;
import obvalin.model.Popup;
import obvalin.model.Task;
import obvalin.retrofit2.APIError;
import obvalin.retrofit2.CommonParams;
import obvalin.retrofit2.CommonResponse;
import obvalin.retrofit2.ResponseResolver;
import obvalin.retrofit2.RestClient;
import obvalin.utility.DateUtils;
import obvalin.utility.Log;
import obvalin.utility.Transition;
import obvalin.utility.Utils;

public class LoginDataParser {
    private final String TAG = getClass().getSimpleName();
    /**
     * Context for storage, dialogs, network calls and screen changes, and the receiver of login
     * failures when it implements OnLoginFailedListener.
     */
    private Activity activity;

    public LoginDataParser(Activity activity) {
        this.activity = activity;
    }

    /**
     * Entry point for a login response: it validates it, stores it, then routes through
     * analyseUpdate or enBundleAndPassData. Errors go to the activity through throwLoginError
     * rather than being thrown to the caller.
     */
    public void parseLoginData2(LoginData loginData) {
        AppManager.getInstance().setLoggedIn(activity, true);
        try {
            // Only the first fleet entry is used; if the list is empty, get throws and the catch
            // below reports a parsing error.
            FleetInfo mfleetInfo = loginData.getFleetInfo().get(0);
            Popup popup = loginData.getPopup();
            // A missing popup makes this throw, which is reported as a parse failure.
            if (popup.getTitle() == null) {
            }
            if (mfleetInfo == null) {
                this.throwLoginError(Codes.Error.NO_FLEET_INFO, "FleetInfo = null.");
                return;
            }
            if (mfleetInfo.getAccess_token() == null) {
                this.throwLoginError(Codes.Error.NO_ACCESS_TOKEN, "Access token not found in FleetInfo");
                return;
            }
            // The id and token are persisted here because updateFleetConsent and getTaskDetails
            // later read the token back with Dependencies.getAccessToken.
            Dependencies.saveFleetId(this.activity, mfleetInfo.getFleet_id());
            Dependencies.saveAccessToken(this.activity, mfleetInfo.getAccess_token());
            AppManager.getInstance().setFleetInfo(mfleetInfo);
            Dependencies.saveFleetInfo(this.activity, mfleetInfo);
            AppManager.getInstance().setLocationMode(this.activity, mfleetInfo.getLocationModeType());


            // These server flags arrive as ints where only 1 turns a feature on; 0 or any other
            // value turns it off.
            AppManager.getInstance().setRouting(this.activity, mfleetInfo.getRoutingStatus() == 1);
            AppManager.getInstance().setInvoicingModule(this.activity, mfleetInfo.getInvoicingModuleStatus() == 1);
            AppManager.getInstance().setCaching(this.activity, mfleetInfo.getApp_caching() == 1);
            AppManager.getInstance().setUdpMode(this.activity, mfleetInfo.isUdpEnable());
            // A popup with a title means an update prompt comes first, and routing waits for the
            // user's choice in that dialog.
            if (popup.getTitle() != null) {
                analyseUpdate(popup, mfleetInfo);
            } else {
                enBundleAndPassData(mfleetInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception in the steps above, such as a null field, ends as a JSON_PARSING error
            // with a localized message.
            this.throwLoginError(Codes.Error.JSON_PARSING, Restring.getString(activity, R.string.failed_to_extract_login_data));
        }
        Log.e(TAG, "LOGIN PHASE COMPLETED SUCCESSFULLY");
    }

    /**
     * When is_force is "1", the user sees a single-button alert whose only action opens the update
     * link and never continues routing. Any other value, such as "0", gives an optional prompt
     * where cancel continues to enBundleAndPassData.
     */
    private void analyseUpdate(final Popup popup, final FleetInfo mfleetInfo) {
        final String title = popup.getTitle();
        final String message = popup.getText();
        final String link = popup.getApp_url();
        final boolean isFroceUpdate = popup.getIs_force().equals("1");
        if (isFroceUpdate) {
            new AlertDialog.Builder(activity)
                    .purpose(Codes.Purpose.FORCE_UPDATE)
                    .title(title).message(message)
                    .button(R.string.update_text)
                    .listener(new AlertDialog.Listener() {
                        @Override
                        public void performPostAlertAction(int purpose, Bundle bundle) {
                            Utils.redirectUserToUrl(activity, link);
                        }
                    })
                    .build()
                    .show();
        } else {
            new OptionsDialog.Builder(activity)
                    .purpose(Codes.Purpose.ASK_UPDATE)
                    .title(title).message(message)
                    .positiveButton(R.string.update_text)
                    .negativeButton(R.string.cancel_text)
                    .listener(new OptionsDialog.Listener() {

                        @Override
                        public void performPositiveAction(int purpose, Bundle bundle) {
                            Utils.redirectUserToUrl(activity, link);
                        }

                        @Override
                        public void performNegativeAction(int purpose, Bundle bundle) {
                            enBundleAndPassData(mfleetInfo);
                        }
                    })
                    .build()
                    .show();
        }
    }

    /**
     * Errors reach the user only if the activity implements OnLoginFailedListener; for any other
     * activity they are dropped without notice.
     */
    private void throwLoginError(int errorCode, String errorMessage) {
        if (activity instanceof OnLoginFailedListener) {
            ((OnLoginFailedListener) activity).onLoginFailed(errorCode, errorMessage);
        }
    }

    /**
     * Chooses the next screen for a logged-in fleet. It is also called again after consent is
     * saved and after an optional update is declined.
     */
    public void enBundleAndPassData(FleetInfo fleetInfo) {
        // Terms come first; returning here means no screen opens until updateFleetConsent succeeds
        // and calls this method again.
        if (fleetInfo.showTermsAndConditions() && fleetInfo.isTNCEnabled()) {
            showTermsAndCondition(fleetInfo);
            return;
        }

        // Status 1 goes on to the working screens, 2 to OTP, and 4 or 7 to a background check when
        // one is pending. Any other status opens verification. For example, status 7 with no
        // pending check falls through to default and opens VerificationActivity.
        switch (fleetInfo.getRegistration_status()) {
            case 1:
                // A background check is shown only when Checkr is enabled, authorization is
                // pending and the signup template data is present and not empty.
                if (fleetInfo.isCheckrEnable() && fleetInfo.isCheckerAuthorizationPending()
                        && fleetInfo.getSignup_template_data() != null
                        && !fleetInfo.getSignup_template_data().isEmpty()) {
                    Transition.transit(activity, BackgroundCheckActivity.class);
                } else {
                    // Utils.toInt turns Is_available into a number; only a result of 1 marks the
                    // fleet available.
                    boolean isAvailable = (Utils.toInt(fleetInfo.getIs_available()) == 1)
                            ? true
                            : false;
                    // Stored before the taxi check so the getFleetStatus read on the next line
                    // sees this value.
                    AppManager.getInstance().setFleetStatus(activity, isAvailable);
                    // The taxi screen needs a listed task that is started or arrived and an
                    // available fleet. The parcel placed in the bundle is fleetInfo.getTaxiTask(),
                    // not the task that getTaxiTask found.
                    if (fleetInfo.isTaxiTask() && getTaxiTask(fleetInfo) != null && AppManager.getInstance().getFleetStatus(activity)) {
                        Bundle mbundle = new Bundle();
                        mbundle.putBoolean("is_from_notification", true);
                        mbundle.putParcelable(Task.class.getName(), fleetInfo.getTaxiTask());
                        Transition.transit(activity, TaxiActivity.class, mbundle);
                    } else if (fleetInfo.getTaxiTaskList() != null && !fleetInfo.getTaxiTaskList().isEmpty()) {
                        getTaskDetails(fleetInfo);
                    } else {
                        // The same four extras are built in getTaskDetails; keep their keys and
                        // values in step with these.
                        Bundle mbundle = new Bundle();
                        mbundle.putParcelable(FleetInfo.class.getName(), fleetInfo);
                        mbundle.putInt("button_type", 0);
                        mbundle.putBoolean("is_login_sdk_success", true);
                        mbundle.putBoolean("is_first_time_home_open", true);
                        // Stripe comes before home only when Stripe Connect is on, bank info is
                        // required and the user has not skipped it before.
                        if (fleetInfo.isStripeConnect()
                                && fleetInfo.isBankInfoRequired()
                                && !Dependencies.isStripeConnectSkipped(activity)) {
                            Transition.transit(activity, StripeActivity.class, mbundle);
                        } else {
                            Transition.transit(activity, HomeActivity.class, mbundle);
                        }
                    }
                }
                break;
            case 2:
                Bundle mbundle = new Bundle();
                mbundle.putParcelable(FleetInfo.class.getName(), fleetInfo);
                Transition.transit(activity, OTPActivity.class, mbundle);
                break;
            case 4:
            case 7:
                if (fleetInfo.isCheckrEnable() && fleetInfo.isCheckerAuthorizationPending()
                        && fleetInfo.getSignup_template_data() != null
                        && !fleetInfo.getSignup_template_data().isEmpty()) {
                    Transition.transit(activity, BackgroundCheckActivity.class);
                    break;
                }
                // falls through to verification when no background check is pending
            default:
                // This reuses the mbundle declared under case 2, since all cases of a switch share
                // one scope, so it is assigned here rather than declared again.
                mbundle = new Bundle();
                mbundle.putParcelable(FleetInfo.class.getName(), fleetInfo);
                Transition.transit(activity, VerificationActivity.class, mbundle);
                break;
        }
    }

    /**
     * Returns the first task in list order whose status is STARTED or ARRIVED, or null when there
     * is none.
     */
    private Task getTaxiTask(final FleetInfo fleetInfo) {
        Task taxiTask = null;
        for (Task task : fleetInfo.getTaxiTaskList()) {
            Constants.TaskStatus taskStatus = task.getTaskStatus();
            if (taskStatus == Constants.TaskStatus.STARTED || taskStatus == Constants.TaskStatus.ARRIVED) {
                taxiTask = task;
                break;
            }
        }
        return taxiTask;
    }

    private void showTermsAndCondition(final FleetInfo fleetInfo) {
        // The dialog loads the fleet's terms URL, and its agree button triggers
        // updateFleetConsent.
        new TermsConditionDialog.Builder(activity)
                .button(R.string.agree_text)
                .termUrl(fleetInfo.getTNCUrl())
                .listener(new TermsConditionDialog.Listener() {

                    @Override
                    public void performPostAlertAction(int purpose,
                                                       Bundle dataBundle) {
                        updateFleetConsent(fleetInfo);
                    }
                }).build().show();

    }

    /**
     * On success, the local copy is marked as accepted and saved before routing again, so the next
     * pass through enBundleAndPassData can see the new consent value. On failure, the terms dialog
     * is shown again so the user can retry.
     */
    private void updateFleetConsent(final FleetInfo fleetInfo) {
        // Sends the stored token with terms_and_conditions set to 1 to record the acceptance.
        CommonParams params = new CommonParams.Builder()
                .add("access_token", Dependencies.getAccessToken(activity))
                .add("terms_and_conditions", 1)
                .build();
        Call<CommonResponse> call = RestClient.getApiInterface(activity).updateFleetConsent(params.getMap());
        call.enqueue(new ResponseResolver<CommonResponse>(activity, false, false) {
            @Override
            public void success(CommonResponse commonResponse) {
                fleetInfo.setTermsAndCondition(1);
                Dependencies.saveFleetInfo(activity, fleetInfo);
                enBundleAndPassData(fleetInfo);
            }

            @Override
            public void failure(APIError error) {
                showTermsAndCondition(fleetInfo);
            }
        });
    }

    /**
     * Looks up today's tasks to decide between the taxi screen and home. Every outcome, whether
     * success, parse error or network failure, ends on a screen, so login never stops here.
     */
    private void getTaskDetails(final FleetInfo fleetInfo) {
        CommonParams.Builder builder = new CommonParams.Builder();
        builder.add("access_token", Dependencies.getAccessToken(activity));
        // Only the part of getTodaysDate before the first space is sent as the date.
        String[] dateTime = DateUtils.getInstance().getTodaysDate().split(" ");
        builder.add("date", dateTime[0]);
        builder.add("version", "v2");
        RestClient.getApiInterface(activity).viewTaskForDate(builder.build().getMap()).enqueue(new ResponseResolver<CommonResponse>(activity, false, false) {
            @Override
            public void success(CommonResponse commonResponse) {
                ProgressDialog.dismiss();
                try {
                    // If the cast or conversion fails, the catch below falls back to the usual
                    // home or Stripe routing.
                    FullDayTaskData taskData = (FullDayTaskData) commonResponse.toResponseModel(FullDayTaskData.class);

                    // Routed and unrouted groups are merged and then flattened. For example,
                    // routed [[A,B]] and data [[C]] give tasks [A,B,C], a size of 3, which leads
                    // to home.
                    List<List<Task>> allCompletedTasks = new ArrayList<>();
                    List<Task> tasks = new ArrayList<>();
                    if (taskData.getRouted_tasks() != null && !taskData.getRouted_tasks().isEmpty()) {
                        allCompletedTasks.addAll(taskData.getRouted_tasks());
                    }
                    if (taskData.getData() != null && !taskData.getData().isEmpty()) {
                        allCompletedTasks.addAll(taskData.getData());
                    }

                    for (List<Task> usersTask : allCompletedTasks) {
                        tasks.addAll(usersTask);
                    }

                    // The taxi screen opens only when the whole day has exactly one task, and that
                    // task is a taxi task in progress.
                    if (tasks.size() == 1 && tasks.get(0).isTaxiTask() && tasks.get(0).isInProgress()) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("is_from_notification", true);
                        bundle.putBoolean("is_login_sdk_success", true);
                        bundle.putParcelable(Task.class.getName(), tasks.get(0));
                        Transition.transit(activity, TaxiActivity.class, bundle);
                    } else {
                        Bundle mbundle = new Bundle();
                        mbundle.putParcelable(FleetInfo.class.getName(), fleetInfo);
                        mbundle.putInt("button_type", 0);
                        mbundle.putBoolean("is_login_sdk_success", true);
                        mbundle.putBoolean("is_first_time_home_open", true);
                        if (fleetInfo.isStripeConnect()
                                && fleetInfo.isBankInfoRequired()
                                && !Dependencies.isStripeConnectSkipped(activity)) {
                            Transition.transit(activity, StripeActivity.class, mbundle);
                        } else {
                            Transition.transit(activity, HomeActivity.class, mbundle);
                        }
                    }
                } catch (Exception e) {
                    // Same extras and Stripe-or-home choice as the normal path, used when the
                    // response cannot be read.
                    Bundle mbundle = new Bundle();
                    mbundle.putParcelable(FleetInfo.class.getName(), fleetInfo);
                    mbundle.putInt("button_type", 0);
                    mbundle.putBoolean("is_login_sdk_success", true);
                    mbundle.putBoolean("is_first_time_home_open", true);
                    if (fleetInfo.isStripeConnect() && fleetInfo.isBankInfoRequired() && !Dependencies.isStripeConnectSkipped(activity)) {
                        Transition.transit(activity, StripeActivity.class, mbundle);
                    } else {
                        Transition.transit(activity, HomeActivity.class, mbundle);
                    }
                }
            }

            @Override
            public void failure(APIError error) {
                // A failed request still ends login on home or Stripe instead of leaving the user
                // on the current screen.
                Bundle mbundle = new Bundle();
                mbundle.putParcelable(FleetInfo.class.getName(), fleetInfo);
                mbundle.putInt("button_type", 0);
                mbundle.putBoolean("is_login_sdk_success", true);
                mbundle.putBoolean("is_first_time_home_open", true);
                if (fleetInfo.isStripeConnect() && fleetInfo.isBankInfoRequired() && !Dependencies.isStripeConnectSkipped(activity)) {
                    Transition.transit(activity, StripeActivity.class, mbundle);
                } else {
                    Transition.transit(activity, HomeActivity.class, mbundle);
                }
            }
        });
    }

}
