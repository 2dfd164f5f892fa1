/*
 * Shows a task's earning or pricing breakdown as a list of formula fields through
 * JobEarningReportAdapter. onCreate takes one of two paths: when started for result by
 * EarningsActivity, it fills a summary header from a WeekTask extra and fetches the report from
 * the server with fetchJobReport. Otherwise it shows fields from a JobEarningsReport extra without
 * a network call and hides the bottom summary. A shimmer placeholder covers the list until data
 * arrives, and tvNoTaskDetails takes its place when there is nothing to show.
 */
package obvalin.activities;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import obvalin.adapter.JobEarningReportAdapter;
import obvalin.agent.sdk.R;
import obvalin.appdata.Dependencies;
import obvalin.appdata.Restring;
import obvalin.model.JobEarningsReport;
import obvalin.model.earnings.WeekTask;
import obvalin.retrofit2.APIError;
import obvalin.retrofit2.CommonParams;
import obvalin.retrofit2.CommonResponse;
import obvalin.retrofit2.ResponseResolver;
import obvalin.retrofit2.RestClient;
import obvalin.structure.BaseActivity;
import obvalin.utility.Utils;

/**
 * Shows the earning or pricing details of a task.
 */
public final class EarningDetailsActivity extends BaseActivity implements View.OnClickListener {

    private final int iBack = R.id.llBack;
    /**
     * Task id as text, taken from the WeekTask on the fetch path or from the task_id extra
     * otherwise, and sent as job_id in the request.
     */
    private String taskId;
    private RecyclerView recyclerView;
    private JobEarningReportAdapter jobEarningReportAdapter;
    private ShimmerFrameLayout shimmerFrameLayout;
    private TextView tvNoTaskDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tkn_earning_details);
        TextView tvTaskId = findViewById(R.id.tvTaskId);
        TextView tvDetails = findViewById(R.id.tvDetails);
        shimmerFrameLayout = findViewById(R.id.shimmer_view_container);
        shimmerFrameLayout.setAutoStart(false);

        tvNoTaskDetails = findViewById(R.id.tvNoTaskDetails);
        tvNoTaskDetails.setVisibility(View.GONE);
        shimmerFrameLayout.setDuration(1000);
        shimmerFrameLayout.setRepeatCount(ValueAnimator.INFINITE);
        shimmerFrameLayout.setRepeatDelay(0);
        shimmerFrameLayout.setRepeatMode(ValueAnimator.RESTART);
        shimmerFrameLayout.setBaseAlpha(0.1f);
        // The shimmer starts at once because both paths begin with an empty list.
        shimmerFrameLayout.startShimmerAnimation();
        recyclerView = findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        //from EarningsActivity
        if (getCallingActivity() != null && getCallingActivity().getClassName().equalsIgnoreCase(EarningsActivity.class.getName())) {
            WeekTask weekTask = getIntent().getExtras().getParcelable(WeekTask.class.getName());
            TextView tvTimeAndType = findViewById(R.id.tvTimeAndType);
            TextView tvShowTaskId = findViewById(R.id.tvShowTaskId);
            TextView tvShowOrderId = findViewById(R.id.tvShowOrderId);
            TextView tvTaskDistanceTime = findViewById(R.id.tvtaskDistanceTime);
            TextView tvMoneyEarned = findViewById(R.id.tvMoneyEarned);
            if (weekTask != null) {
                tvTimeAndType.setText(weekTask.getTime() + " - " + weekTask.getJob_type());
                tvTimeAndType.append("  ");
                // The status description is appended after two spaces as its own span, colored
                // with the color resource of the task's status.
                tvTimeAndType.append(getColoredString(Restring.getString(this, weekTask.getTaskStatusDescription()), ContextCompat.getColor(this, weekTask.getTaskStatus().colorResourceId)));
                tvMoneyEarned.setText(weekTask.getTotal());
                tvTaskDistanceTime.setText(weekTask.getDistance() + " - " + weekTask.getDuration());
                // Concatenating with "" turns the numeric job id into the string used both for
                // display and for the request.
                taskId = weekTask.getJob_id() + "";
                tvShowTaskId.setText(Restring.getString(this, R.string.id) + " " + taskId);
                if (!Utils.isEmpty(weekTask.getOrder_id())) {
                    tvShowOrderId.setVisibility(View.VISIBLE);
                    tvShowOrderId.setText(Restring.getString(this, R.string.order_ID) + ": " + weekTask.getOrder_id());
                } else {
                    tvShowOrderId.setVisibility(View.GONE);
                }

            }
            tvTaskId.setText(taskId + "");
            tvDetails.setText(Restring.getString(this, R.string.earning_details));
            fetchJobReport();
        } else {
            LinearLayout llBottom = findViewById(R.id.llBottom);
            llBottom.setVisibility(View.GONE);
            JobEarningsReport jobEarningsReport = getIntent().getExtras().getParcelable(JobEarningsReport.class.getName());
            taskId = getIntent().getExtras().getString("task_id");
            String viewReports = getIntent().getExtras().getString("show_details");
            // Only the literal "pricing" selects customer formula fields under the pricing title;
            // any other value, or none, selects formula fields under the earning title.
            if (null != viewReports && viewReports.equals("pricing")) {
                if (jobEarningsReport != null && jobEarningsReport.hasCustomerFormulaFields()) {
                    jobEarningReportAdapter = new JobEarningReportAdapter(this, jobEarningsReport.getCustomer_formula_fields());
                    recyclerView.setAdapter(jobEarningReportAdapter);
                    shimmerFrameLayout.setVisibility(View.GONE);
                    tvNoTaskDetails.setVisibility(View.GONE);
                    tvDetails.setText(Restring.getString(this, R.string.pricing_details));
                } else {
                    // When the chosen field list is absent, the shimmer is removed and a
                    // no-details message specific to pricing is shown in its place.
                    tvNoTaskDetails.setText(Restring.getString(this, R.string.no_pricing_details_found));
                    tvDetails.setText(Restring.getString(this, R.string.pricing_details));
                    shimmerFrameLayout.setVisibility(View.GONE);
                    tvNoTaskDetails.setVisibility(View.VISIBLE);
                }
            } else {
                if (jobEarningsReport != null && jobEarningsReport.hasFormulaFields()) {
                    jobEarningReportAdapter = new JobEarningReportAdapter(this, jobEarningsReport.getFormula_fields());
                    recyclerView.setAdapter(jobEarningReportAdapter);
                    shimmerFrameLayout.setVisibility(View.GONE);
                    tvNoTaskDetails.setVisibility(View.GONE);
                    tvDetails.setText(Restring.getString(this, R.string.earning_details));
                } else {
                    // Same fallback for the earnings side, with its own no-earning-details
                    // message.
                    tvNoTaskDetails.setText(Restring.getString(this, R.string.no_earning_details_found));
                    shimmerFrameLayout.setVisibility(View.GONE);
                    tvNoTaskDetails.setVisibility(View.VISIBLE);
                    tvDetails.setText(Restring.getString(this, R.string.earning_details));
                }
            }
        }

        // Runs after both paths, so on the second path the header shows the task_id extra.
        tvTaskId.setText(taskId);
        Utils.setOnClickListener(this, findViewById(iBack));

    }

    private void fetchJobReport() {
        // The request carries the stored access token and this task's id as job_id.
        final CommonParams commonParams = new CommonParams.Builder()
                .add("access_token", Dependencies.getAccessToken(this))
                .add("job_id", taskId)
                .build();
        RestClient.getApiInterface(this).fetchJobReport(commonParams.getMap()).enqueue(new ResponseResolver<CommonResponse>(this, true, true) {
            @Override
            public void success(CommonResponse commonResponse) {
                // The generic response is converted into a JobEarningsReport; the adapter is built
                // from its formula fields even when there are none, in which case the no-details
                // text is shown as well.
                JobEarningsReport jobEarningsReport = (JobEarningsReport) commonResponse.toResponseModel(JobEarningsReport.class);
                jobEarningReportAdapter = new JobEarningReportAdapter(EarningDetailsActivity.this, jobEarningsReport.getFormula_fields());
                recyclerView.setAdapter(jobEarningReportAdapter);
                shimmerFrameLayout.setVisibility(View.GONE);
                tvNoTaskDetails.setVisibility(!jobEarningsReport.hasFormulaFields() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void failure(APIError error) {
                // On failure, the shimmer and the list are both hidden and the no-details text is
                // shown with whatever text the layout gives it.
                shimmerFrameLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                tvNoTaskDetails.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        performBackAction();
    }

    private void performBackAction() {
        // Finishes through any shared element transition, then replaces the exit animation with
        // tkn_left_in and tkn_right_out.
        supportFinishAfterTransition();
        overridePendingTransition(R.anim.tkn_left_in, R.anim.tkn_right_out);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == iBack) {
            performBackAction();
        }
    }

    private Spannable getColoredString(String text, int color) {
        Spannable spannable = new SpannableString(text);
        // SPAN_EXCLUSIVE_EXCLUSIVE covers exactly this text, so characters appended to the view
        // later are not colored.
        spannable.setSpan(new ForegroundColorSpan(color), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
