/*
 * Shows the summary screen after a task is completed: total distance and duration, links to the
 * earning and pricing breakdowns, and, when enabled, the customer rating. The earnings report
 * comes from the intent extras or, if it is absent and the fleet has earnings enabled, from a
 * server fetch; both paths end in checkMoneyDetails, which reveals the breakdown links. Continue
 * either uploads an editable rating first or refreshes home data, and then performBackAction
 * returns the rating and a next-task flag to the caller. Taxi tasks go to HomeActivity instead of
 * simply closing this screen.
 */
package obvalin.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Locale;

import obvalin.agent.sdk.R;
import obvalin.appdata.AppManager;
import obvalin.appdata.Codes;
import obvalin.appdata.Dependencies;
import obvalin.appdata.Restring;
import obvalin.model.FleetInfo;
import obvalin.model.JobEarningsReport;
import obvalin.retrofit2.APIError;
import obvalin.retrofit2.CommonParams;
import obvalin.retrofit2.CommonResponse;
import obvalin.retrofit2.ResponseResolver;
import obvalin.retrofit2.RestClient;
import obvalin.structure.BaseActivity;
import obvalin.utility.Log;
import obvalin.utility.Transition;
import obvalin.utility.Utils;

public final class TaskEarningDetailsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * View ids are kept in fields so that onClick can compare the clicked view's id against them.
     */
    private final int iBack = R.id.llBack;
    private final int iContinue = R.id.btnContinue;
    private final int iShowEarningDetails = R.id.tvShowEarningDetails;
    private final int iShowPricingDetails = R.id.tvShowPricingDetails;
    private String jobId;

    private TextView tvTotalDistance, tvTotalDuration;
    private TextView tvShowEarningDetails;
    private TextView tvShowPricingDetails;
    private Button btnContinue;
    private boolean isTaxiTask = false;
    private JobEarningsReport jobEarningsReport;
    private FleetInfo fleetInfo;
    /**
     * Guards against a second rating upload while one is running; every path through
     * uploadUserRating and its callbacks sets it back to false.
     */
    private Boolean isRefreshing = false;

    private RatingBar rbUserRating;
    private TextView tvRateCustomer;
    private boolean isRatingAndCommentEnable;
    private float customerRating;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tkn_task_earnigs_details);

        Bundle bundle = getIntent().getExtras();
        // Without extras only the fleet info is loaded, so the report, the task id and the rating
        // flags keep their defaults.
        if (bundle != null) {
            jobEarningsReport = bundle.getParcelable(JobEarningsReport.class.getName());
            fleetInfo = bundle.getParcelable(FleetInfo.class.getName());
            isTaxiTask = bundle.getBoolean("is_taxi_task");
            jobId = bundle.getString("job_id");
            isRatingAndCommentEnable = bundle.getBoolean("is_rating_and_comment_enable");
            customerRating = bundle.getFloat("customer_rating");

        } else {
            fleetInfo = AppManager.getInstance().getFleetInfo();
        }
        ((ScrollView) findViewById(R.id.scrollView)).fullScroll(ScrollView.FOCUS_DOWN);

        btnContinue = (Button) findViewById(iContinue);

        rbUserRating = (RatingBar) findViewById(R.id.rbUserRating);
        tvTotalDistance = (TextView) findViewById(R.id.tvTotalDistance);
        tvTotalDuration = (TextView) findViewById(R.id.tvTotalDuration);
        tvShowEarningDetails = (TextView) findViewById(iShowEarningDetails);
        tvShowPricingDetails = (TextView) findViewById(iShowPricingDetails);
        tvRateCustomer = (TextView) findViewById(R.id.tvRateCustomer);

        TextView tvTaskId = (TextView) findViewById(R.id.tvTaskId);
        TextView tvTasksCompleted = (TextView) findViewById(R.id.tvTasksCompleted);
        tvTasksCompleted.setText(getAppManager().isEnglishLanguage(this) ? (getAppManager().callTaskas(this) + " " + Restring.getString(this,R.string.completed)) :
                Restring.getString(this,R.string.task_completed));
        // A report passed in is shown directly; with no report and earnings enabled it is fetched;
        // otherwise checkMoneyDetails finds no report and the links keep their layout visibility.
        if (jobEarningsReport != null) {
            tvTotalDistance.setText(jobEarningsReport.getTotal_distance());
            tvTotalDuration.setText(jobEarningsReport.getTotal_duration());
            checkMoneyDetails();
        } else if (fleetInfo != null && fleetInfo.isEarningsEnable()) {
            fetchJobReport();
        } else {
            checkMoneyDetails();
        }

        Utils.setOnClickListener(this, findViewById(iBack), btnContinue, tvShowEarningDetails, tvShowPricingDetails);
        tvTaskId.setText(getAppManager().isEnglishLanguage(this) ? Restring.getString(this,R.string.you_have_completed) + " " + getAppManager().callTaskas(this).toLowerCase(new Locale(AppManager.getInstance().getLanguage(this))) : Restring.getString(this,R.string.you_have_completed_task));
        tvTaskId.setText((getAppManager().isEnglishLanguage(this) ? (Restring.getString(this,R.string.you_have_completed) + " " + getAppManager().callTaskas(this)) : Restring.getString(this,R.string.you_have_completed_task)) + " " + jobId);

        // The rating bar and prompt appear only when rating is enabled; the block below then
        // decides whether the bar can be edited.
        if (isRatingAndCommentEnable) {
            rbUserRating.setVisibility(View.VISIBLE);
            rbUserRating.setRating(customerRating);
            tvRateCustomer.setVisibility(View.VISIBLE);
        }

        // The rating is editable only when the extras carry change_rating as true. For example,
        // with rating enabled and change_rating false, the bar shows the stored rating read-only
        // and the prompt is hidden.
        if (bundle == null || !bundle.getBoolean("change_rating")) {
            rbUserRating.setIsIndicator(true);
            tvRateCustomer.setVisibility(View.GONE);
        } else {
            rbUserRating.setIsIndicator(false);
        }

        setStrings();
    }

    private void setStrings() {
        ((TextView) findViewById(R.id.tvDistanceLabel)).setText(Restring.getString(this,R.string.distance_text));
        ((TextView) findViewById(R.id.tvDurationLabel)).setText(Restring.getString(this,R.string.duration));
        ((TextView) findViewById(R.id.tvDistanceLabel)).setText(Restring.getString(this,R.string.distance_text));
        tvRateCustomer.setText(Restring.getString(this,R.string.rate_the_customer));
        btnContinue.setText(Restring.getString(this,R.string.continue_text));
        tvShowEarningDetails.setText(Restring.getString(this,R.string.earning_details));
        tvShowPricingDetails.setText(Restring.getString(this,R.string.pricing_details));
    }

    /**
     * Only ever makes the links visible, never hides them, so a null report or a report without
     * formula fields leaves them as the layout set them.
     */
    private void checkMoneyDetails() {
        if (jobEarningsReport != null) {
            if (jobEarningsReport.hasFormulaFields()) {
                tvShowEarningDetails.setVisibility(View.VISIBLE);
            }
            if (jobEarningsReport.hasCustomerFormulaFields()) {
                tvShowPricingDetails.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        performBackAction(false);
    }

    /**
     * Builds the result for the caller. The current bar rating is always included, even when the
     * bar is hidden. The next-task flag is true only when Continue led here and the caller said
     * another task is available. For example, Continue with a next task gives true and passes
     * false to Transition.exit; a back press gives false and passes true.
     */
    private void performBackAction(boolean isContinue) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent();
        boolean isOtherTaskAvailable = false;

        if (getIntent().getExtras() != null)
            isOtherTaskAvailable = getIntent().getExtras().getBoolean("is_next_task_available");

        bundle.putFloat("customer_rating", rbUserRating.getRating());
        bundle.putBoolean("is_next_task_available", isContinue && isOtherTaskAvailable);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);

        if (isTaxiTask)
            Transition.transit(this, HomeActivity.class, true);
        else
            Transition.exit(this, !(isOtherTaskAvailable && isContinue));
    }

    private void uploadUserRating() {
        float rating = rbUserRating.getRating();
        // A zero rating means the user chose none. The guard is cleared so that Continue can be
        // pressed again after rating.
        if (rating == 0) {
            Utils.snackBar(this, R.string.please_rate_to_continue);
            isRefreshing = false;
            return;
        }
        // The button label and the locked bar show that a request is pending; the failure callback
        // restores both.
        btnContinue.setText(Restring.getString(this,R.string.please_wait_text));
        rbUserRating.setIsIndicator(true);


        CommonParams commonParams = new CommonParams.Builder()
                .add("access_token", Dependencies.getAccessToken(this))
                .add("rating", rbUserRating.getRating())
                .add("comment", "")
                .add("job_id", jobId)
                .build();

        RestClient.getApiInterface(this).uploadUserRating(commonParams.getMap()).enqueue(new ResponseResolver<CommonResponse>(this, false, true) {
            @Override
            public void success(CommonResponse commonResponse) {
                Log.e("user rating","success: ");
                // On success, performBackAction(true) returns the uploaded rating together with
                // the next-task flag.
                performBackAction(true);
                isRefreshing = false;
            }

            @Override
            public void failure(APIError error) {
                // On failure the label and editability are restored so that the user can retry.
                isRefreshing = false;
                btnContinue.setText(Restring.getString(TaskEarningDetailsActivity.this, R.string.continue_text));
                rbUserRating.setIsIndicator(false);

            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == iContinue) {
            onContinueBtnClicked();

        } else if (id == iBack) {
            performBackAction(false);

        } else if (id == iShowEarningDetails) {
            openEarningDetails();

        } else if (id == iShowPricingDetails) {
            openPricingDetails();
        }
    }

    private void onContinueBtnClicked() {
        // The upload path needs the same change_rating extra that made the bar editable in
        // onCreate. Any other case refreshes home data and leaves at once.
        if (isRatingAndCommentEnable && getIntent().getExtras() != null &&
                getIntent().getExtras().getBoolean("change_rating")) {
            if (!isRefreshing) {
                isRefreshing = true;
                uploadUserRating();
            } else {
                // A press during a pending upload only shows a wait message.
                Utils.snackBar(this, Restring.getString(this,R.string.please_wait_while_updating_data_text), btnContinue, Codes.SnackBarType.ERROR);
            }
        } else {
            getAppManager().refreshHomeData(this, "home_refresh_task_earning_btn_continue");
            performBackAction(true);
        }
    }

    /**
     * Both detail screens open EarningDetailsActivity with the same report; they differ only in
     * the show_details value and the request code.
     */
    private void openPricingDetails() {
        Bundle bundle = new Bundle();
        bundle.putParcelable(JobEarningsReport.class.getName(), jobEarningsReport);
        bundle.putString("task_id", jobId);
        bundle.putString("show_details", "pricing");
        Transition.transitForResult(this, EarningDetailsActivity.class, Codes.Request.OPEN_PRICING_DETAILS_ACTIVITY, bundle);
    }

    private void openEarningDetails() {
        Bundle bundle = new Bundle();
        bundle.putParcelable(JobEarningsReport.class.getName(), jobEarningsReport);
        bundle.putString("task_id", jobId);
        bundle.putString("show_details", "earning");
        Transition.transitForResult(this, EarningDetailsActivity.class, Codes.Request.OPEN_EARNINGS_DETAILS_ACTIVITY, bundle);
    }

    /**
     * Requests the report for jobId. Success parses and displays it. Failure still calls
     * checkMoneyDetails, which does nothing while the report is null.
     */
    private void fetchJobReport() {
        CommonParams commonParams = new CommonParams.Builder()
                .add("access_token", Dependencies.getAccessToken(this))
                .add("job_id", jobId)
                .build();

        RestClient.getApiInterface(this).fetchJobReport(commonParams.getMap()).enqueue(new ResponseResolver<CommonResponse>(this, false, false) {
            @Override
            public void success(CommonResponse commonResponse) {
                jobEarningsReport = (JobEarningsReport) commonResponse.toResponseModel(JobEarningsReport.class);
                tvTotalDistance.setText(jobEarningsReport.getTotal_distance());
                tvTotalDuration.setText(jobEarningsReport.getTotal_duration());
                checkMoneyDetails();
            }

            @Override
            public void failure(APIError error) {
                checkMoneyDetails();
            }
        });
    }
}
