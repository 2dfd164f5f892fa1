/*
 * Shows a weekly earnings screen: a seven-bar chart of daily totals above a paged list of tasks,
 * with arrows to step a week back or forward and bars that filter the list to one day. Every load
 * goes through getWeekData, which posts start date, offset and day count to the weekly job report
 * endpoint. Its callback fills the shared task list and, for seven-day loads, also sets the bar
 * labels, axis scale, month caption and week caption. The fields offset, loading, numberOfDays,
 * currentMondayDate and currentSelectedDate carry state between clicks, scroll paging and
 * callbacks, and requestCount lets only the newest request's callback act. Callers reset offset,
 * lists and range before a fresh load.
 */
package obvalin.activities;

import android.animation.ValueAnimator;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import obvalin.adapter.EarningAdapter;
import obvalin.agent.sdk.R;
import obvalin.appdata.Constants;
import obvalin.appdata.Dependencies;
import obvalin.appdata.Restring;
import obvalin.model.earnings.Earnings;
import obvalin.model.earnings.WeekReport;
import obvalin.model.earnings.WeekTask;
import obvalin.retrofit2.APIError;
import obvalin.retrofit2.CommonParams;
import obvalin.retrofit2.CommonResponse;
import obvalin.retrofit2.ResponseResolver;
import obvalin.retrofit2.RestClient;
import obvalin.structure.BaseActivity;
import obvalin.utility.DateUtils;
import obvalin.utility.Log;
import obvalin.utility.Transition;
import obvalin.utility.Utils;

/**
 * Handles its own clicks for the back container, the two week arrows and the seven bar containers,
 * all registered through Utils.setOnClickListener at the end of onCreate.
 */
public final class EarningsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Resource id of the back container, compared against the clicked view's id in onClick.
     */
    private final int iBack = R.id.llBack;
    private CoordinatorLayout layoutEarnings;
    private AppBarLayout appBarLayout;
    private RecyclerView recyclerView;
    /**
     * Clickable containers of the seven day bars; setViewTags tags each with its day index 0 to 6,
     * which onSelectBar adds to the week's Monday.
     */
    private LinearLayout llBar0, llBar1, llBar2, llBar3, llBar4, llBar5, llBar6;
    /**
     * The same instance is handed to EarningAdapter in onCreate and is cleared and appended in
     * place before each notifyDataSetChanged.
     */
    private ArrayList<WeekTask> weekTaskList = new ArrayList<>();
    /**
     * Date labels of the bars in day order, so week report index i maps to label index i.
     */
    private ArrayList<TextView> barDateList;
    /**
     * Daily totals of the shown week in day order; setValue reads indices 0 to 6, so callers clear
     * it before loading a new week.
     */
    private ArrayList<Double> barValueList;
    /**
     * Bar views whose height is animated; tag 1 marks the selected bar and tag 0 every other bar.
     */
    private View vBar0, vBar1, vBar2, vBar3, vBar4, vBar5, vBar6;
    private FrameLayout frameNoTask;
    private ImageView tvPreWeek, tvNextWeek;
    private TextView tvCurrentWeek, tvTotalEarnings, tvCurrentMonth, tvBarDate0, tvBarDate1, tvBarDate2, tvBarDate3, tvBarDate4, tvBarDate5, tvBarDate6,
            tvBarValue0, tvBarValue1, tvBarValue2, tvBarValue3, tvBarValue4, tvBarValue5, tvBarValue6, tvBarRange1, tvBarRange2, tvBarRange3, tvBarRange4;
    private int visibleItemCount, totalItemCount, pastVisiblesItems;
    /**
     * True while a request is in flight; blocks scroll paging and bar taps until a callback sets
     * it back to false.
     */
    private boolean loading = false;
    /**
     * Step between the four axis labels, a quarter of the week's maximum raised to a multiple of
     * 100; getHeight scales bars against range * 4.
     */
    private double range;
    /**
     * Paging cursor sent with each request: 0 asks for the first page, each response supplies the
     * next value, and -1 stops scroll paging.
     */
    private int offset = 0;
    /**
     * Number of requests started; each callback compares its own number with it and returns early
     * if a newer request has begun.
     */
    private int requestCount;
    private ProgressBar progressBar;
    private EarningAdapter earningAdapter;
    private List<WeekReport> weekReportList;
    /**
     * currentMondayDate is the start date of the last seven-day week shown, empty until one loads;
     * currentSelectedDate is the single day picked from a bar and is used when paging that day.
     */
    private String currentMondayDate, currentSelectedDate;
    /**
     * 7 for a whole week, 1 when a bar filters to a single day; the scroll listener uses it to
     * pick which date to page.
     */
    private int numberOfDays;
    private ShimmerFrameLayout shimmerFrameLayoutRecycle, shimmerFrameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tkn_earnings);
        // Both dates start empty, which every caller reads as no week loaded yet, falling back to
        // this week's Monday.
        currentMondayDate = "";
        currentSelectedDate = "";
        numberOfDays = 7;
        LinearLayout llBack = (LinearLayout) findViewById(iBack);
        // Views must be looked up before initBarUi and setViewTags touch them.
        initId();
        initBarUi();
        setViewTags();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(mLayoutManager);
        earningAdapter = new EarningAdapter(this, weekTaskList);
        recyclerView.setAdapter(earningAdapter);
        // loads the next page when the earnings list is scrolled to its end
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                Log.v("...", "Last Item Wow !");
                // Paging is checked only on downward scrolls.
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();
                    if (!loading) {
                        // Loads more once the last visible row reaches the last item and the
                        // server has not sent offset -1; loading is set first so further scroll
                        // events do not start duplicate calls before the callback runs.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount && offset != -1) {
                            loading = true;
                            progressBar.setVisibility(View.VISIBLE);
                            // A selected day keeps paging that day, otherwise the current week is
                            // paged; the graph flag 0 leaves the bars as they are.
                            if (numberOfDays == 1 && !currentSelectedDate.isEmpty()) {
                                getWeekData(currentSelectedDate, numberOfDays, 0);
                            } else {
                                getWeekData(currentMondayDate, numberOfDays, 0);
                            }
                            // Do pagination.. i.e. fetch new data
                        }
                    }
                }
            }
        });


        // When the app bar has scrolled fully away (its absolute offset equals the total scroll
        // range) while there are no tasks, it is expanded again.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                Log.e("onOffsetChanged: ", "" + Math.abs(verticalOffset));
                if (Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange() == 0) {
                    if (weekTaskList != null && weekTaskList.isEmpty()) {
                        //did collapse
                        appBarLayout.setExpanded(true);
                    }
                }

            }
        });


        frameNoTask = (FrameLayout) findViewById(R.id.frameNoTask);
        TextView tvNoTaskMessage = (TextView) findViewById(R.id.tvNoTaskMessage);
        tvNoTaskMessage.setText(Restring.getString(this, R.string.no_earnings_message));
        // The header shimmer shows and the content stays hidden until the first response arrives.
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        layoutEarnings.setVisibility(View.GONE);
        clearHeight();
        numberOfDays = 7;
        // First load: the week starting on the Monday of today, with the bars animated.
        getWeekData(DateUtils.getInstance().getMondayDate(DateUtils.getInstance().getTodaysDate()), numberOfDays, 1);

        //Set Strings
        setStrings();

        //Set OnClickListener
        Utils.setOnClickListener(this, llBack, tvPreWeek, tvNextWeek, llBar0, llBar1, llBar2, llBar3, llBar4, llBar5, llBar6);
    }

    private void setStrings() {
        ((TextView) findViewById(R.id.tvTitle)).setText(Restring.getString(this, R.string.earnings));
        ((TextView) findViewById(R.id.tvTotalPayout)).setText(Restring.getString(this, R.string.total_payout));
        ((TextView) findViewById(R.id.tvAllClear)).setText(Restring.getString(this, R.string.all_clear));
    }

    /**
     * Looks up every view the screen uses and builds barDateList in bar order 0 to 6; it must run
     * before any other method touches these fields.
     */
    private void initId() {
        shimmerFrameLayoutRecycle = (ShimmerFrameLayout) findViewById(R.id.shimmer_view_container_recycler);
        barDateList = new ArrayList<>();
        barValueList = new ArrayList<>();
        layoutEarnings = (CoordinatorLayout) findViewById(R.id.coordinator_layout_earnings);
        vBar0 = findViewById(R.id.vBar0);
        vBar1 = findViewById(R.id.vBar1);
        vBar2 = findViewById(R.id.vBar2);
        vBar3 = findViewById(R.id.vBar3);
        vBar4 = findViewById(R.id.vBar4);
        vBar5 = findViewById(R.id.vBar5);
        vBar6 = findViewById(R.id.vBar6);
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar);
        llBar0 = (LinearLayout) findViewById(R.id.llBar0);
        llBar1 = (LinearLayout) findViewById(R.id.llBar1);
        llBar2 = (LinearLayout) findViewById(R.id.llBar2);
        llBar3 = (LinearLayout) findViewById(R.id.llBar3);
        llBar4 = (LinearLayout) findViewById(R.id.llBar4);
        llBar5 = (LinearLayout) findViewById(R.id.llBar5);
        llBar6 = (LinearLayout) findViewById(R.id.llBar6);
        tvCurrentMonth = (TextView) findViewById(R.id.tvCurrentMonth);
        tvBarDate0 = (TextView) findViewById(R.id.tvBarDate0);
        tvBarDate1 = (TextView) findViewById(R.id.tvBarDate1);
        tvBarDate2 = (TextView) findViewById(R.id.tvBarDate2);
        tvBarDate3 = (TextView) findViewById(R.id.tvBarDate3);
        tvBarDate4 = (TextView) findViewById(R.id.tvBarDate4);
        tvBarDate5 = (TextView) findViewById(R.id.tvBarDate5);
        tvBarDate6 = (TextView) findViewById(R.id.tvBarDate6);
        barDateList.add(tvBarDate0);
        barDateList.add(tvBarDate1);
        barDateList.add(tvBarDate2);
        barDateList.add(tvBarDate3);
        barDateList.add(tvBarDate4);
        barDateList.add(tvBarDate5);
        barDateList.add(tvBarDate6);
        tvBarValue0 = (TextView) findViewById(R.id.tvBarValue0);
        tvBarValue1 = (TextView) findViewById(R.id.tvBarValue1);
        tvBarValue2 = (TextView) findViewById(R.id.tvBarValue2);
        tvBarValue3 = (TextView) findViewById(R.id.tvBarValue3);
        tvBarValue4 = (TextView) findViewById(R.id.tvBarValue4);
        tvBarValue5 = (TextView) findViewById(R.id.tvBarValue5);
        tvBarValue6 = (TextView) findViewById(R.id.tvBarValue6);
        tvBarRange1 = (TextView) findViewById(R.id.tvBarRange1);
        tvBarRange2 = (TextView) findViewById(R.id.tvBarRange2);
        tvBarRange3 = (TextView) findViewById(R.id.tvBarRange3);
        tvBarRange4 = (TextView) findViewById(R.id.tvBarRange4);
        tvPreWeek = (ImageView) findViewById(R.id.tvPreWeek);
        tvCurrentWeek = (TextView) findViewById(R.id.tvCurrentWeek);
        tvNextWeek = (ImageView) findViewById(R.id.tvNextWeek);
        tvTotalEarnings = (TextView) findViewById(R.id.tvTotalEarnings);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        shimmerFrameLayout = (ShimmerFrameLayout) findViewById(R.id.shimmer_view_container);
    }

    /**
     * Resets all bars and date labels to their unselected colours and starts both shimmer
     * placeholders; it runs at creation and before each reloaded week.
     */
    private void initBarUi() {
        int disableColor = ContextCompat.getColor(this, R.color.status_bar_color);
        int greyColor = ContextCompat.getColor(this, R.color.black_50);
        vBar0.setBackgroundColor(disableColor);
        vBar1.setBackgroundColor(disableColor);
        vBar2.setBackgroundColor(disableColor);
        vBar3.setBackgroundColor(disableColor);
        vBar4.setBackgroundColor(disableColor);
        vBar5.setBackgroundColor(disableColor);
        vBar6.setBackgroundColor(disableColor);
        tvBarDate0.setTextColor(greyColor);
        tvBarDate1.setTextColor(greyColor);
        tvBarDate2.setTextColor(greyColor);
        tvBarDate3.setTextColor(greyColor);
        tvBarDate4.setTextColor(greyColor);
        tvBarDate5.setTextColor(greyColor);
        tvBarDate6.setTextColor(greyColor);

        // Both shimmers are started by hand here and loop with a 1000 ms sweep and no pause
        // between repeats.
        shimmerFrameLayout.setAutoStart(false);
        shimmerFrameLayout.setDuration(1000);
        shimmerFrameLayout.setRepeatCount(ValueAnimator.INFINITE);
        shimmerFrameLayout.setRepeatDelay(0);
        shimmerFrameLayout.setRepeatMode(ValueAnimator.RESTART);
        shimmerFrameLayout.setBaseAlpha(0.1f);
        shimmerFrameLayout.startShimmerAnimation();

        shimmerFrameLayoutRecycle.setAutoStart(false);
        shimmerFrameLayoutRecycle.setDuration(1000);
        shimmerFrameLayoutRecycle.setRepeatCount(ValueAnimator.INFINITE);
        shimmerFrameLayoutRecycle.setRepeatDelay(0);
        shimmerFrameLayoutRecycle.setRepeatMode(ValueAnimator.RESTART);
        shimmerFrameLayoutRecycle.setBaseAlpha(0.1f);
        shimmerFrameLayoutRecycle.startShimmerAnimation();
    }

    /**
     * Clears the selected mark on every bar (tag 0) and gives each bar container its day index 0
     * to 6.
     */
    private void setViewTags() {
        vBar0.setTag(0);
        vBar1.setTag(0);
        vBar2.setTag(0);
        vBar3.setTag(0);
        vBar3.setTag(0);
        vBar4.setTag(0);
        vBar5.setTag(0);
        vBar6.setTag(0);
        vBar2.setTag(0);
        llBar0.setTag(0);
        llBar1.setTag(1);
        llBar2.setTag(2);
        llBar3.setTag(3);
        llBar4.setTag(4);
        llBar5.setTag(5);
        llBar6.setTag(6);
    }


    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == iBack) {
            performBackAction();
        } else if (i == R.id.tvPreWeek) {
            // Reset before moving back a week: loading blocks paging and bar taps, offset 0 asks
            // for the first page, and bar values, range, heights, colours and tasks are cleared so
            // the new week starts empty.
            loading = true;
            offset = 0;
            setViewTags();
            barValueList.clear();
            range = 0;
            clearHeight();
            numberOfDays = 7;
            initBarUi();
            appBarLayout.setExpanded(true);
            weekTaskList.clear();
            layoutEarnings.setVisibility(View.GONE);
            frameNoTask.setVisibility(View.GONE);
            shimmerFrameLayout.setVisibility(View.VISIBLE);
            // Steps back seven days from the week shown, or from this week's Monday if no week has
            // loaded.
            if (!currentMondayDate.isEmpty()) {
                getWeekData(DateUtils.getInstance().getPreSevenDate(currentMondayDate), numberOfDays, 1);
            } else {
                getWeekData(DateUtils.getInstance().getPreSevenDate(DateUtils.getInstance().getMondayDate(DateUtils.getInstance().getTodaysDate())), numberOfDays, 1);
            }
        } else if (i == R.id.tvNextWeek) {
            // Same reset as the previous-week branch, followed by a step forward of seven days.
            offset = 0;
            setViewTags();
            numberOfDays = 7;
            loading = true;
            barValueList.clear();
            range = 0;
            appBarLayout.setExpanded(true);
            initBarUi();
            clearHeight();
            weekTaskList.clear();
            frameNoTask.setVisibility(View.GONE);
            layoutEarnings.setVisibility(View.GONE);
            shimmerFrameLayout.setVisibility(View.VISIBLE);
            if (!currentMondayDate.isEmpty()) {
                getWeekData(DateUtils.getInstance().getPostSevenDate(currentMondayDate), numberOfDays, 1);
            } else {
                getWeekData(DateUtils.getInstance().getPostSevenDate(DateUtils.getInstance().getMondayDate(DateUtils.getInstance().getTodaysDate())), numberOfDays, 1);
            }
        } else if (i == R.id.llBar0) {
            updateList(vBar0);
        } else if (i == R.id.llBar1) {
            updateList(vBar1);
        } else if (i == R.id.llBar2) {
            updateList(vBar2);
        } else if (i == R.id.llBar3) {
            updateList(vBar3);
        } else if (i == R.id.llBar4) {
            updateList(vBar4);
        } else if (i == R.id.llBar5) {
            updateList(vBar5);
        } else if (i == R.id.llBar6) {
            updateList(vBar6);
        }

    }

    /**
     * Sends one weekly job report request and merges its result into the screen. startDate is a
     * week's Monday or a chosen day, numOfDays is 7 or 1, and isUpdateGraph 1 animates the bars
     * from barValueList. The offset field is sent unchanged, so callers set it to 0 for a fresh
     * load.
     */
    private void getWeekData(String startDate, int numOfDays, int isUpdateGraph) {
        final CommonParams commonParams = new CommonParams.Builder()
                .add("access_token", Dependencies.getAccessToken(this))
                .add("start_date", startDate)
                .add("offset", offset)
                .add("num_of_days", numOfDays)
                .build();
        Call<CommonResponse> commonObjectCall = RestClient.getApiInterface(EarningsActivity.this).getWeeklyJobReport(commonParams.getMap());
        // Numbering the request lets its callbacks drop out once a later call has raised
        // requestCount, for instance after two quick taps on a week arrow.
        final int request = ++requestCount;
        commonObjectCall.enqueue(new ResponseResolver<CommonResponse>(EarningsActivity.this, false, true) {
            @Override
            public void success(final CommonResponse commonResponse) {
                if (request != requestCount) return;
                shimmerFrameLayout.setVisibility(View.GONE);
                final Earnings earnings = (Earnings) commonResponse.toResponseModel(Earnings.class);
                // Only the first page sets the weekly total; later pages leave it.
                if (offset == 0)
                    tvTotalEarnings.setText(earnings.getWeek_total());
                // The server's offset replaces the local one and goes out with the next page; -1
                // ends paging in the scroll listener.
                offset = earnings.getOffset();
                // week_tasks is a list of groups; each task gets a linking status from its place
                // in its group and is appended to the shared list. Example: a group of three gets
                // FIRST_TASK, no change, LAST_TASK; a group of one gets ONLY_TASK.
                for (List<WeekTask> mainWeekTaskList : earnings.getWeek_tasks()) {
                    for (int i = 0; i < mainWeekTaskList.size(); i++) {
                        WeekTask weekTask = mainWeekTaskList.get(i);
                        if (mainWeekTaskList.size() == 1) {
                            weekTask.setLinkedLineStatus(Constants.TASK_LINKING_STATUS.ONLY_TASK.status);
                        } else {
                            if (i == 0) {
                                weekTask.setLinkedLineStatus(Constants.TASK_LINKING_STATUS.FIRST_TASK.status);
                            } else if (i == mainWeekTaskList.size() - 1) {
                                weekTask.setLinkedLineStatus(Constants.TASK_LINKING_STATUS.LAST_TASK.status);
                            }
                        }
                        weekTaskList.add(mainWeekTaskList.get(i));
                    }
                }
                // Seven-day responses also rebuild the chart and captions; single-day responses
                // only add tasks.
                if (numOfDays == 7) {
                    // If startDate and the date seven days later fall in different months, both
                    // month names are shown on two lines.
                    if (!DateUtils.getInstance().getMonthByDate(startDate).equals(DateUtils.getInstance().getMonthByDate(DateUtils.getInstance().getPostSevenDate(startDate))))
                        tvCurrentMonth.setText(DateUtils.getInstance().getMonthByDate(startDate) + "/\n" +
                                DateUtils.getInstance().getMonthByDate(DateUtils.getInstance().getPostSevenDate(startDate)));
                    else
                        tvCurrentMonth.setText(DateUtils.getInstance().getMonthByDate(startDate));
                    weekReportList = earnings.getWeek_report();
                    // The report must hold exactly seven days, one per label in barDateList. Each
                    // label becomes day, newline, date with its first character in bold, and the
                    // largest total is kept in range.
                    for (int i = 0; i < weekReportList.size(); i++) {
                        SpannableStringBuilder cs = new SpannableStringBuilder(weekReportList.get(i).getDay() + "\n" +
                                weekReportList.get(i).getDate());
                        cs.setSpan(new StyleSpan(Typeface.BOLD), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        barDateList.get(i).setText(cs);
                        barValueList.add(Double.valueOf(weekReportList.get(i).getTotal()));
                        if (range < barValueList.get(i))
                            range = barValueList.get(i);
                    }
                    // Scale: round the maximum, raise it to the next multiple of 100, then divide
                    // by four. Example: a maximum of 237.4 rounds to 237, climbs to 300, and gives
                    // a step of 75 with labels 75, 150, 225, 300. A maximum of 0 stays 0.
                    range = Math.round(range);
                    while (range % 100 != 0)
                        range++;
                    range = range / 4;
                    setRange(range);
                    // Caption: the day numbers of the first and last report entries, then the
                    // month and year of the date seven days after startDate.
                    tvCurrentWeek.setText(weekReportList.get(0).getDate() + "-" + weekReportList.get(6).getDate() + " " +
                            DateUtils.getInstance().getMonthByDate(DateUtils.getInstance().getPostSevenDate(startDate)) + " " +
                            DateUtils.getInstance().getYearByDate(DateUtils.getInstance().getPostSevenDate(startDate)));
                    // An empty task list shows the no-task frame instead of the content.
                    if (weekTaskList.isEmpty()) {
                        frameNoTask.setVisibility(View.VISIBLE);
                        layoutEarnings.setVisibility(View.GONE);
                    } else {
                        frameNoTask.setVisibility(View.GONE);
                        layoutEarnings.setVisibility(View.VISIBLE);
                    }

                    // Colours the label whose day number equals today's day of month black and
                    // every other label half black. substring(2) drops the first two characters,
                    // which are the day and the newline when the day is one character. The loop
                    // stops at its first index when neither startDate nor startDate + 7 falls in
                    // today's year.
                    int currentDay = DateUtils.getInstance().getCurrentDay();
                    String currentMonth = DateUtils.getInstance().getMonthForInt(DateUtils.getInstance().getCurrentMonth());
                    for (int i = 0; i < barDateList.size(); i++) {
                        String dateSubString = barDateList.get(i).getText().toString().substring(2);
                        if (DateUtils.getInstance().getYearByDate(startDate).equals(DateUtils.getInstance().getYearByDate(DateUtils.getInstance().getTodaysDate()))
                                || DateUtils.getInstance().getYearByDate(DateUtils.getInstance().getPostSevenDate(startDate)).equals(DateUtils.getInstance().getYearByDate(DateUtils.getInstance().getTodaysDate()))) {
                            if (currentMonth.contains(DateUtils.getInstance().getMonthByDate(DateUtils.getInstance().getTodaysDate()))) {
                                if (dateSubString.equals(String.valueOf(currentDay))) {
                                    barDateList.get(i).setTextColor(ContextCompat.getColor(EarningsActivity.this, R.color.black));
                                } else {
                                    barDateList.get(i).setTextColor(ContextCompat.getColor(EarningsActivity.this, R.color.black_50));
                                }
                            } else
                                break;
                        } else
                            break;
                    }

                    // Only a seven-day load moves the week anchor, so day filters and week arrows
                    // keep working from the shown week.
                    currentMondayDate = startDate;
                }
                if (isUpdateGraph == 1)
                    setValue(barValueList);
                loading = false;
                progressBar.setVisibility(View.GONE);
                // Recycled holders are discarded before the full rebind of the list.
                recyclerView.getRecycledViewPool().clear();
                earningAdapter.notifyDataSetChanged();
                shimmerFrameLayoutRecycle.setVisibility(View.GONE);
                // Re-enables touch input, which updateList and onSelectBar block while a day or
                // week loads.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }

            @Override
            public void failure(APIError error) {
                // Stale callbacks are ignored as in success; the no-task frame, touch input and
                // the list shimmer are released only when there are no tasks.
                if (request != requestCount) return;
                loading = false;
                progressBar.setVisibility(View.GONE);
                shimmerFrameLayout.setVisibility(View.GONE);
                if (weekTaskList.isEmpty()) {
                    frameNoTask.setVisibility(View.VISIBLE);
                    layoutEarnings.setVisibility(View.GONE);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    shimmerFrameLayoutRecycle.setVisibility(View.GONE);
                }
            }

        });

    }


    /**
     * Sets each bar's layout height to 0 so the next animate grows it from zero.
     */
    private void clearHeight() {
        vBar0.getLayoutParams().height = 0;

        vBar1.getLayoutParams().height = 0;
        vBar2.getLayoutParams().height = 0;
        vBar3.getLayoutParams().height = 0;
        vBar4.getLayoutParams().height = 0;
        vBar5.getLayoutParams().height = 0;
        vBar6.getLayoutParams().height = 0;
    }

    /**
     * Toggles a bar: if it is unselected, it is highlighted and that day's tasks are loaded; if it
     * is selected, the selection is cleared and the whole week reloads with the chart. Taps while
     * loading are ignored.
     */
    private void updateList(View view) {
        if (!loading) {
            loading = true;
            if ((int) view.getTag() == 0) {
                setViewTags();
                setBarUI(view);
                // setViewTags has just cleared every tag, so this bar becomes the only one marked
                // selected.
                view.setTag(1);
            } else {
                // Deselecting rebuilds the week from scratch, with touch blocked until the
                // callback.
                offset = 0;
                loading = true;
                barValueList.clear();
                range = 0;
                clearHeight();
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                view.setTag(0);
                numberOfDays = 7;
                initBarUi();
                weekTaskList.clear();
                if (!currentMondayDate.isEmpty()) {
                    getWeekData(currentMondayDate, numberOfDays, 1);
                } else {
                    getWeekData(DateUtils.getInstance().getMondayDate(DateUtils.getInstance().getTodaysDate()), numberOfDays, 1);
                }
            }
        }
    }

    /**
     * Greys all bars and date labels, then selects the tapped bar; the unselected bar colour here
     * differs from the one initBarUi uses for a fresh week.
     */
    private void setBarUI(View view) {
        loading = true;
        int disableColor = ContextCompat.getColor(this, R.color.bar_graph_unselected_color);
        int greyColor = ContextCompat.getColor(this, R.color.black_50);
        vBar0.setBackgroundColor(disableColor);
        vBar1.setBackgroundColor(disableColor);
        vBar2.setBackgroundColor(disableColor);
        vBar3.setBackgroundColor(disableColor);
        vBar4.setBackgroundColor(disableColor);
        vBar5.setBackgroundColor(disableColor);
        vBar6.setBackgroundColor(disableColor);
        tvBarDate0.setTextColor(greyColor);
        tvBarDate1.setTextColor(greyColor);
        tvBarDate2.setTextColor(greyColor);
        tvBarDate3.setTextColor(greyColor);
        tvBarDate4.setTextColor(greyColor);
        tvBarDate5.setTextColor(greyColor);
        tvBarDate6.setTextColor(greyColor);

        onSelectBar(view);
    }

    private void onSelectBar(View barView) {
        int enableColor = ContextCompat.getColor(this, R.color.action_bar_color);
        barView.setBackgroundColor(enableColor);
        // The bar's parent container carries the day index tag, and its third child is taken as
        // the date label to colour.
        LinearLayout linearLayout = (LinearLayout) barView.getParent();
        TextView selectedTextView = (TextView) linearLayout.getChildAt(2);
        selectedTextView.setTextColor(enableColor);
        // A new filter starts at the first page with an empty list behind the list shimmer, and
        // touch input is blocked until the callback.
        offset = 0;
        shimmerFrameLayoutRecycle.setVisibility(View.VISIBLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        weekTaskList.clear();
        // With a week loaded, one day is fetched: Monday plus the container's index, so index 3
        // gives the fourth day. Without a week, the current week is fetched instead and the bars
        // are not animated.
        if (!currentMondayDate.isEmpty()) {
            numberOfDays = 1;
            getWeekData(getSelectedDate(currentMondayDate, (int) linearLayout.getTag()), numberOfDays, 0);
        } else {
            numberOfDays = 7;
            getWeekData(DateUtils.getInstance().getMondayDate(DateUtils.getInstance().getTodaysDate()), numberOfDays, 0);
        }
    }


    /**
     * Reports RESULT_OK to the caller and leaves through Transition.exit; the system back key
     * takes the same path.
     */
    private void performBackAction() {
        setResult(RESULT_OK);
        Transition.exit(this);
    }

    @Override
    public void onBackPressed() {
        performBackAction();
    }


    /**
     * Animates the seven bars from values in day order; values must hold at least seven entries or
     * get throws.
     */
    private void setValue(ArrayList<Double> values) {
        animate(values.get(0), vBar0, tvBarValue0);
        animate(values.get(1), vBar1, tvBarValue1);
        animate(values.get(2), vBar2, tvBarValue2);
        animate(values.get(3), vBar3, tvBarValue3);
        animate(values.get(4), vBar4, tvBarValue4);
        animate(values.get(5), vBar5, tvBarValue5);
        animate(values.get(6), vBar6, tvBarValue6);
    }


    private void animate(Double value, final View barView, final TextView tvBarValue) {
        // A zero day hides its value label but keeps its space; any other total is shown as its
        // decimal string.
        if (value == 0) {
            tvBarValue.setVisibility(View.INVISIBLE);
        } else {
            tvBarValue.setVisibility(View.VISIBLE);
            tvBarValue.setText(String.valueOf(value));
        }

        int amount = getHeight(value);
        // Grows the bar from 0 to its scaled height, capped at 147 dp, the height getHeight gives
        // a value equal to range * 4. It starts after 200 ms, runs 500 ms and writes each step
        // into the layout params.
        ValueAnimator anim = ValueAnimator.ofInt(0, amount > Utils.dpToPx(this, 147) ? Utils.dpToPx(this, 147) : amount);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int val = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = barView.getLayoutParams();
                layoutParams.height = val;
                barView.setLayoutParams(layoutParams);
            }
        });
        anim.setStartDelay(200);
        anim.setDuration(500);
        anim.start();
    }

    /**
     * Writes the four axis labels as multiples of the truncated step, with a floor of 5, so an
     * all-zero week shows 5, 10, 15, 20. The floor changes only this parameter; the range field
     * used by getHeight keeps its value.
     */
    private void setRange(double range) {
        if (range < 5)
            range = 5;
        int rangeInt = (Double.valueOf(range)).intValue();
        tvBarRange1.setText(String.valueOf(rangeInt));
        tvBarRange2.setText(String.valueOf(rangeInt * 2));
        tvBarRange3.setText(String.valueOf(rangeInt * 3));
        tvBarRange4.setText(String.valueOf(rangeInt * 4));

    }

    /**
     * Converts a total to a bar height: value / (range * 4) of 147 dp, then to pixels. Example:
     * 150 with range 75 gives 150 / 300 * 147 = 73.5 dp. Values of 0 or below give 0.
     */
    private int getHeight(double value) {
        if (value > 0) {
            value = value * 100 / (range * 4) * 147 / 100;
            return (int) Utils.dpToPx(this, (float) value);
        } else {
            return 0;
        }
    }

    /**
     * Adds numOfDate days to startDateDate in the English "yyyy-MM-dd hh:mm aa" format, keeping
     * the time of day, and stores the result in currentSelectedDate for paging. If parsing fails,
     * the stack trace is printed and today's date from DateUtils is used instead.
     */
    private String getSelectedDate(String startDateDate, int numOfDate) {
        String finalDate = DateUtils.getInstance().getTodaysDate();
        try {
            SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm aa", Locale.ENGLISH);
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm aa", Locale.ENGLISH);
            Date date = inputFormat.parse(startDateDate);
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            c.add(Calendar.DATE, numOfDate);
            finalDate = outputFormat.format(c.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        currentSelectedDate = finalDate;
        return finalDate;
    }


}
