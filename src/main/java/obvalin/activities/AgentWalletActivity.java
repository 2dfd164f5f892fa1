/*
 * Shows an agent's wallet balances and transaction history for one day, with a drop-down month
 * calendar for choosing the day and a filter panel for wallet type, transaction type and a
 * reference keyword. onCreate binds the views, wires the listeners, renders the current month,
 * then requests today's transactions. The fields currentDate, walletType, transactionType and
 * searchKeyword hold the applied state that loadTransaction reads to build each request, while the
 * tick marks in the filter panel hold the pending choices until Apply copies them over. Calendar
 * moves go through renderAndFetch, which rebuilds the grid and then fetches per-day task counts
 * for it. Each transaction request carries an increasing id so that only the newest response
 * updates the screen.
 */
package obvalin.activities;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import obvalin.adapter.CalendarAdapter;
import obvalin.adapter.TransactionAdapter;
import obvalin.agent.sdk.R;
import obvalin.appdata.AppManager;
import obvalin.appdata.Codes;
import obvalin.appdata.Dependencies;
import obvalin.appdata.Restring;
import obvalin.listener.CalenderListener;
import obvalin.model.DateInfo;
import obvalin.model.DateItem;
import obvalin.model.DateTasks;
import obvalin.model.FleetInfo;
import obvalin.model.Transaction;
import obvalin.model.Wallet;
import obvalin.model.WalletData;
import obvalin.plugin.MyGridView;
import obvalin.retrofit2.APIError;
import obvalin.retrofit2.CommonParams;
import obvalin.retrofit2.CommonResponse;
import obvalin.retrofit2.ResponseResolver;
import obvalin.retrofit2.RestClient;
import obvalin.structure.BaseActivity;
import obvalin.utility.DateUtils;
import obvalin.utility.Log;
import obvalin.utility.NetworkUtils;
import obvalin.utility.Transition;
import obvalin.utility.Utils;

public final class AgentWalletActivity extends BaseActivity implements View.OnClickListener, CalenderListener {

    private final String TAG = AgentWalletActivity.class.getName();
    private TextView tvMonthYear, tvTodayDate, tvDate;
    private LinearLayout llFilterIcon;
    private View layoutCalender, vWallet, vTransaction;
    private ImageView ivCalendarOverlay, imgFilterIcon, imgSunFace;
    /**
     * month is zero-based (0 to 11): the previous/next handlers wrap at 0 and 11, and
     * fetchTasksCountFor sends month + 1. Both fields start at 0 until renderCurrentMonth sets
     * them during initCalendar.
     */
    private int month, year;
    private DateUtils dateUtils;
    /**
     * Holds the 42 grid cells built by renderMonthOnCalendar, including the flagged extra cells
     * from the neighbouring months; fetchTasksCountFor attaches task data to the non-extra cells
     * in order.
     */
    private ArrayList<DateInfo> dateInfoList;
    private CalendarAdapter calendarAdapter;
    private MyGridView gvCalendar;
    private ProgressBar pbLoadingCalendar;
    private RelativeLayout llFilter, rlWalletTypeArrow, rlTransactionTypeArrow, rlFilterWalletCredit, rlFilterWalletWallet, rlFilterTransactionCredit, rlFilterTranscationDebit, rlClearKeyword, rlClearWalletType, rlClearTransactionType;
    private Button btnApplyFilter, btnViewTransaction, btnCancelCalender;
    private LinearLayout llCloseFilters, llNoDataFound, llTransactionData;
    private EditText etSearch;
    /**
     * currentDate is the day whose transactions are loaded and the day the calendar highlights.
     * selectedDate is only a pending pick from the calendar, copied into currentDate when View
     * Transactions is pressed. searchKeyword starts empty, so isFilterApplied is false at launch.
     */
    private String selectedDate, currentDate, searchKeyword = "";
    /**
     * 0 means no filter. For walletType, 1 is the wallet tick and 2 the credit tick. For
     * transactionType, 1 is the debit tick and 2 the credit tick. Either value is sent with a
     * request only when it is not 0.
     */
    private int walletType, transactionType;

    private TextView tvFilterWalletCredit, tvFilterWalletWallet, tvFilterTransactionCredit, tvFilterTranscationDebit, tvCreditBalanceValue, tvWalletBalanceValue, tvTransactionLabel, tvWalletBalanceLabel, tvCreditBalanceLabel, tvNoTaskMessage, tvAllClear;
    private ImageView imgTickWalletCredit, imgTickWalletWallet, imgTickTransactionDebit, imgTickTransactionCredit;
    private ShimmerFrameLayout shimmerFrameLayout;

    private RecyclerView rvTransactionList;
    private SwipeRefreshLayout srlRefreshTransaction;
    private ArrayList<Transaction> transactionList;
    private ArrayList<Wallet> walletList;
    private FleetInfo fleetInfo;
    /**
     * Stops a swipe refresh from starting a second transaction request while one is running. It is
     * reset only in onWalletApiHitFinished.
     */
    private boolean isApiHitInProgress = false;
    /**
     * Incremented by every loadTransaction call that gets past the swipe guard. Callbacks compare
     * the id they captured with this field and return if a newer request has started.
     */
    private int transactionRequestId;
    /**
     * Last successfully parsed response, stored by setTransactionData.
     */
    private WalletData walletData;
    private TransactionAdapter transactionAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: initID must bind the views before setListener and setData use them,
        // initCalendar binds tvTodayDate before setStrings writes it, and setData loads fleetInfo,
        // which loadTransaction and setStrings read.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activtiy_tkn_agent_wallet);
        initID();
        setListener();
        initCalendar();
        setData();
        loadTransaction(false);
        setStrings();

    }

    /**
     * Every view passed here is routed to onClick, which dispatches on the view id.
     */
    private void setListener() {
        Utils.setOnClickListener(this, findViewById(R.id.llBack), findViewById(R.id.llDate), llFilterIcon,
                ivCalendarOverlay, findViewById(R.id.llCloseCalender), btnApplyFilter,
                llCloseFilters, findViewById(R.id.llWalletBar), findViewById(R.id.llTransactionBar),
                rlFilterWalletCredit, rlFilterWalletWallet, rlFilterTransactionCredit,
                rlFilterTranscationDebit, rlClearTransactionType, rlClearWalletType,
                btnCancelCalender, btnViewTransaction,
                findViewById(R.id.ll_agent_wallet_filter), rlClearKeyword, findViewById(R.id.llToday));

        srlRefreshTransaction.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe refresh keeps the current list on screen instead of showing the shimmer,
                // and loadTransaction ignores it while another request is running.
                loadTransaction(true);
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both branches below make the Apply button visible, so any edit, including
                // clearing the field, reveals it.
                rlClearKeyword.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                if (s.length() > 0) {
                    btnApplyFilter.setVisibility(View.VISIBLE);
                } else {
                    setApplyButtonVisibility();
                }
            }
        });
    }

    /**
     * Sets the starting state before the first request: today as currentDate, zero balances with
     * default labels, and the no-filter icon and messages.
     */
    private void setData() {
        // Only the part before the first space of today's date string is kept, so currentDate
        // holds a date without a time; setDateText and isDateSelected append " 00:00:00" back
        // before parsing.
        currentDate = DateUtils.getInstance().getTodaysDate().split(" ")[0];
        setDateText(currentDate);
        fleetInfo = Dependencies.getFleetInfo(this);
        findViewById(R.id.llTaskDetails).setVisibility(View.GONE);

        btnCancelCalender.setText(Restring.getString(this, R.string.cancel));
        // The button with id btnTravelSummary is restyled here as a white Cancel button that
        // closes the calendar, and btnViewTasks becomes View Transactions; onClick matches these
        // same ids.
        btnCancelCalender.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_btn_background_white));
        btnCancelCalender.setTextColor(ContextCompat.getColor(this, R.color.app_text_color));
        btnViewTransaction.setText(Restring.getString(this, R.string.view_transactions));
        rvTransactionList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        toggleFilter();

        // A null list makes setWalletAdapter show 0.00 balances under the default Wallet and
        // Credit labels until the first response arrives.
        setWalletAdapter(null);
    }

    private void initID() {
        llFilterIcon = (LinearLayout) findViewById(R.id.llFilterIcon);
        tvDate = (TextView) findViewById(R.id.tvDate);
        srlRefreshTransaction = (SwipeRefreshLayout) findViewById(R.id.srlRefreshTransaction);
        rvTransactionList = (RecyclerView) findViewById(R.id.rvTransactionList);

        //  Calendar
        ivCalendarOverlay = (ImageView) findViewById(R.id.ivCalendarOverlay);
        layoutCalender = findViewById(R.id.layout_calendar_view);
        tvMonthYear = (TextView) findViewById(R.id.tvMonthYear);

        //  Filters
        llFilter = (RelativeLayout) findViewById(R.id.ll_agent_wallet_filter);
        btnApplyFilter = (Button) findViewById(R.id.btnApplyFilter);
        llCloseFilters = (LinearLayout) findViewById(R.id.llCloseFilters);
        rlFilterWalletCredit = (RelativeLayout) findViewById(R.id.rl_filter_wallet_credit);
        rlFilterWalletWallet = (RelativeLayout) findViewById(R.id.rl_filter_wallet_wallet);
        rlFilterTransactionCredit = (RelativeLayout) findViewById(R.id.rl_filter_transaction_credit);
        rlFilterTranscationDebit = (RelativeLayout) findViewById(R.id.rl_filter_transaction_debit);
        tvFilterWalletCredit = (TextView) findViewById(R.id.tv_filter_wallet_credit);
        tvFilterWalletWallet = (TextView) findViewById(R.id.tv_filter_wallet_wallet);
        tvFilterTransactionCredit = (TextView) findViewById(R.id.tv_filter_transaction_credit);
        tvFilterTranscationDebit = (TextView) findViewById(R.id.tv_filter_transaction_debit);
        etSearch = (EditText) findViewById(R.id.etSearch);
        rlClearKeyword = (RelativeLayout) findViewById(R.id.rlClearKeyword);
        rlWalletTypeArrow = (RelativeLayout) findViewById(R.id.rl_wallet_type_arrow);
        rlClearWalletType = (RelativeLayout) findViewById(R.id.rl_clear_wallet_type);
        vWallet = findViewById(R.id.vWallet);
        imgTickWalletCredit = (ImageView) findViewById(R.id.img_tick_wallet_credit);
        imgTickWalletWallet = (ImageView) findViewById(R.id.img_tick_wallet_wallet);
        imgTickTransactionDebit = (ImageView) findViewById(R.id.img_tick_transaction_debit);
        imgTickTransactionCredit = (ImageView) findViewById(R.id.img_tick_transaction_credit);
        rlTransactionTypeArrow = (RelativeLayout) findViewById(R.id.rl_transaction_type_arrow);
        rlClearTransactionType = (RelativeLayout) findViewById(R.id.rl_clear_transaction_type);
        vTransaction = findViewById(R.id.vTransaction);

        // The field names differ from the layout ids: the cancel field is bound to
        // btnTravelSummary and the view-transactions field to btnViewTasks.
        btnCancelCalender = (Button) findViewById(R.id.btnTravelSummary);
        btnViewTransaction = (Button) findViewById(R.id.btnViewTasks);
        tvCreditBalanceValue = (TextView) findViewById(R.id.tvCreditBalanceValue);
        tvWalletBalanceValue = (TextView) findViewById(R.id.tvWalletBalanceValue);
        tvTransactionLabel = (TextView) findViewById(R.id.tvTransactionLabel);
        tvCreditBalanceLabel = (TextView) findViewById(R.id.tvCreditBalanceLabel);
        tvWalletBalanceLabel = (TextView) findViewById(R.id.tvWalletBalanceLabel);
        llNoDataFound = (LinearLayout) findViewById(R.id.llNoDataFound);
        shimmerFrameLayout = findViewById(R.id.shimmer_view_container);
        imgFilterIcon = findViewById(R.id.imgFilterIcon);
        tvNoTaskMessage = findViewById(R.id.tvNoTaskMessage);
        imgSunFace = findViewById(R.id.imgSunFace);
        llTransactionData = findViewById(R.id.llTransactionData);
        tvAllClear = findViewById(R.id.tvAllClear);

        // The shimmer does not start by itself. loadTransaction starts it for non-swipe loads and
        // onWalletApiHitFinished stops it; while running it repeats endlessly in 1000 ms cycles
        // with no pause between them.
        shimmerFrameLayout.setAutoStart(false);
        shimmerFrameLayout.setDuration(1000);
        shimmerFrameLayout.setRepeatCount(ValueAnimator.INFINITE);
        shimmerFrameLayout.setRepeatDelay(0);
        shimmerFrameLayout.setRepeatMode(ValueAnimator.RESTART);
        shimmerFrameLayout.setBaseAlpha(0.1f);
    }

    /**
     * A midnight time is appended so that the date-only string can be parsed as a date-time, then
     * it is shown as the full month name and a two-digit day in the app locale.
     */
    private void setDateText(String date) {
        String finalDate = DateUtils.getInstance().parseDateAs(date + " 00:00:00", "MMMM dd", Dependencies.getLocale(this), this);
        tvDate.setText(finalDate);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.llBack) {
            onBackPressed();
        } else if (id == R.id.llDate) {
            // Opening the calendar always fetches the month's task counts, so it is refused with
            // an error snackbar while the device is offline.
            if (!NetworkUtils.isDeviceOnline(this)) {
                Utils.snackBar(this, Restring.getString(this, R.string.not_connected_to_internet_text), Codes.SnackBarType.ERROR);
                return;
            }
            manageCalenderVisibility(false);
        } else if (id == R.id.llFilterIcon) {
            // Reopening the panel restores the ticks from the applied walletType and
            // transactionType, so tick changes left unapplied last time are dropped.
            if (!Utils.isClickable()) return;
            showFiltersLayout(true);
            setWalletUI(walletType);
            setTransactionUI(transactionType);
            // This must come after showFiltersLayout(true): refilling etSearch with searchKeyword
            // fires afterTextChanged, which shows Apply, and this line hides it again until the
            // user changes something.
            btnApplyFilter.setVisibility(View.GONE);
        } else if (id == R.id.ivCalendarOverlay || id == R.id.llCloseCalender || id == R.id.btnTravelSummary) {
            // If a different day was picked but not confirmed, the grid is redrawn so that the
            // highlight returns to currentDate, which is what isDateSelected compares against.
            // selectedDate itself stays set.
            if (selectedDate != null && !currentDate.equals(selectedDate)) {
                calendarAdapter.notifyDataSetChanged();
            }
            manageCalenderVisibility(true);
        } else if (id == R.id.ll_agent_wallet_filter || id == R.id.llCloseFilters) {
            // The panel background and the close icon both close the filter without applying it;
            // only btnApplyFilter also calls onFilterApplied.
            onFilterClicked();
        } else if (id == R.id.llWalletBar) {
            onWalletBarClicked();
        } else if (id == R.id.llTransactionBar) {
            onTransactionBarClicked();
        } else if (id == R.id.tvMonthYear) {
            // Tapping the month title jumps back to the current month, and does nothing if that
            // month is already shown.
            renderCurrentMonth();
        } else if (id == R.id.btnPrevious) {
            renderPreviousMonth();
        } else if (id == R.id.btnNext) {
            renderNextMonth();
        } else if (id == R.id.rl_filter_wallet_credit) {
            // Each pair of options acts like radio buttons that can also be deselected: the other
            // tick is cleared and this one is toggled. For example, with credit ticked, tapping
            // credit again leaves both unticked and hides the clear link.
            imgTickWalletWallet.setVisibility(View.INVISIBLE);
            setFilterUI(false, imgTickWalletWallet, tvFilterWalletWallet);
            setFilterUI(!(imgTickWalletCredit.getVisibility() == View.VISIBLE), imgTickWalletCredit, tvFilterWalletCredit);
            checkForClearStatusButton();
            setApplyButtonVisibility();
        } else if (id == R.id.rl_filter_wallet_wallet) {
            imgTickWalletCredit.setVisibility(View.INVISIBLE);
            setFilterUI(false, imgTickWalletCredit, tvFilterWalletCredit);
            setFilterUI(!(imgTickWalletWallet.getVisibility() == View.VISIBLE), imgTickWalletWallet, tvFilterWalletWallet);
            checkForClearStatusButton();
            setApplyButtonVisibility();
        } else if (id == R.id.rl_filter_transaction_credit) {
            imgTickTransactionDebit.setVisibility(View.INVISIBLE);
            setFilterUI(false, imgTickTransactionDebit, tvFilterTranscationDebit);
            setFilterUI(!(imgTickTransactionCredit.getVisibility() == View.VISIBLE), imgTickTransactionCredit, tvFilterTransactionCredit);
            checkForClearStatusButton();
            setApplyButtonVisibility();
        } else if (id == R.id.rl_filter_transaction_debit) {
            imgTickTransactionCredit.setVisibility(View.INVISIBLE);
            setFilterUI(false, imgTickTransactionCredit, tvFilterTransactionCredit);
            setFilterUI(!(imgTickTransactionDebit.getVisibility() == View.VISIBLE), imgTickTransactionDebit, tvFilterTranscationDebit);
            checkForClearStatusButton();
            setApplyButtonVisibility();
        } else if (id == R.id.rl_clear_wallet_type) {
            // Clear only resets the ticks; walletType keeps its applied value until Apply is
            // pressed.
            rlClearWalletType.setVisibility(View.GONE);
            setWalletUI(0);
            setApplyButtonVisibility();
        } else if (id == R.id.rl_clear_transaction_type) {
            rlClearTransactionType.setVisibility(View.GONE);
            setTransactionUI(0);
            setApplyButtonVisibility();
        } else if (id == R.id.btnApplyFilter) {
            // Closes the panel first and then copies the ticks and keyword into the applied
            // fields. Because the fields change before the close animation ends, toggleFilter at
            // the end of that animation sees the new values.
            onFilterClicked();
            onFilterApplied();
        } else if (id == R.id.btnViewTasks) {
            // Adopts the pending calendar pick if there is one, then reloads with the shimmer for
            // that day.
            if (selectedDate != null) currentDate = selectedDate;
            manageCalenderVisibility(true);
            loadTransaction(false);
        } else if (id == R.id.rlClearKeyword) {
            etSearch.setText("");
            setApplyButtonVisibility();
        } else if (id == R.id.llToday) {
            // Resets to today and reloads. notifyDataSetChanged moves the highlight, since
            // isDateSelected reads currentDate.
            currentDate = DateUtils.getInstance().getTodaysDate().split(" ")[0];
            manageCalenderVisibility(true);
            loadTransaction(false);
            calendarAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Has no hide branch, so it always shows the button; callers rely on this whenever a pending
     * choice changes.
     */
    private void setApplyButtonVisibility() {
        btnApplyFilter.setVisibility(View.VISIBLE);
    }

    /**
     * A clear link is shown when either tick in its group is visible and hidden when neither is.
     */
    private void checkForClearStatusButton() {
        boolean isTransactionSelected = isChecked(imgTickTransactionCredit) || isChecked(imgTickTransactionDebit);
        boolean isWalletSelected = isChecked(imgTickWalletCredit) || isChecked(imgTickWalletWallet);
        rlClearWalletType.setVisibility(isWalletSelected ? View.VISIBLE : View.GONE);
        rlClearTransactionType.setVisibility(isTransactionSelected ? View.VISIBLE : View.GONE);
    }

    /**
     * The visibility of a tick is the only record of a pending choice. Only VISIBLE counts as
     * checked; setFilterUI uses INVISIBLE for unchecked.
     */
    private boolean isChecked(ImageView imageView) {
        return (imageView.getVisibility() == View.VISIBLE);
    }

    private void renderPreviousMonth() {
        AppManager.getInstance().logFirebaseEvent("task_calendar_view_change_month");
        // Going back from January (0) wraps to December (11) of the previous year.
        if (month == 0) {
            month = 11;
            year = year - 1;
        } else {
            --month;
        }
        renderAndFetch();
    }

    private void renderNextMonth() {
        AppManager.getInstance().logFirebaseEvent("task_calendar_view_change_month");
        // Going forward from December (11) wraps to January (0) of the next year.
        if (month == 11) {
            month = 0;
            year = year + 1;
        } else {
            ++month;
        }
        renderAndFetch();
    }

    /**
     * Toggles the wallet options section. The arrow is set to 180 degrees when the section
     * collapses and to 0 when it expands.
     */
    private void onWalletBarClicked() {
        boolean visible = vWallet.getVisibility() == View.VISIBLE;
        vWallet.setVisibility(visible ? View.GONE : View.VISIBLE);
        rlWalletTypeArrow.setRotation(visible ? 180f : 0f);
        Utils.hideSoftKeyboard(this);
    }

    private void onTransactionBarClicked() {
        boolean visible = vTransaction.getVisibility() == View.VISIBLE;
        vTransaction.setVisibility(visible ? View.GONE : View.VISIBLE);
        rlTransactionTypeArrow.setRotation(visible ? 180f : 0f);
        Utils.hideSoftKeyboard(this);
    }

    /**
     * Only hides the panel and the keyboard; nothing is applied here.
     */
    private void onFilterClicked() {
        if (!Utils.isClickable()) return;
        showFiltersLayout(false);
        Utils.hideSoftKeyboard(this, etSearch);
    }

    /**
     * Turns an applied transactionType into ticks: 1 ticks debit, 2 ticks credit and 0 clears both
     * and hides the clear link. Any other value changes nothing. Codes 1 and 2 set a single tick.
     */
    private void setTransactionUI(int type) {
        switch (type) {
            case 0: {
                setFilterUI(false, imgTickTransactionCredit, tvFilterTransactionCredit);
                setFilterUI(false, imgTickTransactionDebit, tvFilterTranscationDebit);
                rlClearTransactionType.setVisibility(View.GONE);
                break;
            }
            case 1: {
                rlClearTransactionType.setVisibility(View.VISIBLE);
                setFilterUI(true, imgTickTransactionDebit, tvFilterTranscationDebit);
                break;
            }
            case 2: {
                rlClearTransactionType.setVisibility(View.VISIBLE);
                setFilterUI(true, imgTickTransactionCredit, tvFilterTransactionCredit);
                break;
            }
        }
    }

    private void onFilterApplied() {
        // If both ticks were visible, debit would win with 1. The click handlers normally keep at
        // most one tick per group visible.
        transactionType = (imgTickTransactionDebit.getVisibility() == View.VISIBLE ? 1 : (imgTickTransactionCredit.getVisibility() == View.VISIBLE ? 2 : 0));
        walletType = (imgTickWalletWallet.getVisibility() == View.VISIBLE ? 1 : (imgTickWalletCredit.getVisibility() == View.VISIBLE ? 2 : 0));
        // The keyword is captured only here, so text typed without pressing Apply never reaches a
        // request.
        searchKeyword = Utils.get(etSearch);
        loadTransaction(false);

    }

    /**
     * True when any of the three applied filters differs from its default. toggleFilter uses this
     * to switch the filter icon and the empty-list messages.
     */
    private boolean isFilterApplied() {
        if (transactionType != 0 || walletType != 0)
            return true;
        else
            return searchKeyword != null && !searchKeyword.isEmpty();
    }


    /**
     * Turns an applied walletType into ticks: 1 ticks the wallet option and 2 ticks the credit
     * option, matching the wallet type numbers that setWalletAdapter uses for the two balance
     * cards.
     */
    private void setWalletUI(int type) {
        switch (type) {
            case 0: {
                setFilterUI(false, imgTickWalletCredit, tvFilterWalletCredit);
                setFilterUI(false, imgTickWalletWallet, tvFilterWalletWallet);
                rlClearWalletType.setVisibility(View.GONE);
                break;
            }
            case 1: {
                rlClearWalletType.setVisibility(View.VISIBLE);
                setFilterUI(true, imgTickWalletWallet, tvFilterWalletWallet);
                rlClearWalletType.setVisibility(View.VISIBLE);
                break;
            }
            case 2: {
                setFilterUI(true, imgTickWalletCredit, tvFilterWalletCredit);
                rlClearWalletType.setVisibility(View.VISIBLE);
                break;
            }
        }
    }


    /**
     * Back closes the calendar first, then the filter panel. Only when neither is open does it set
     * a result carrying selected_date, which is null if no day was ever picked, and leave through
     * Transition.exit.
     */
    @Override
    public void onBackPressed() {
        if (layoutCalender.getVisibility() == View.VISIBLE) {
            manageCalenderVisibility(true);
        } else if (llFilter.getVisibility() == View.VISIBLE) {
            showFiltersLayout(false);
        } else {
            Bundle b = new Bundle();
            b.putString("selected_date", selectedDate);
            setResult(Activity.RESULT_OK, new Intent().putExtras(b));
            Transition.exit(this);
        }
    }

    /**
     * When showing, both option sections are collapsed with their arrows at 180 degrees and the
     * search field is refilled with the applied keyword. The panel is made visible at the start of
     * the show animation and hidden only at the end of the hide animation, so both animations can
     * be seen.
     */
    private void showFiltersLayout(final boolean isShow) {
        if (isShow) {
            vWallet.setVisibility(View.GONE);
            rlWalletTypeArrow.setRotation(180f);
            vTransaction.setVisibility(View.GONE);
            rlTransactionTypeArrow.setRotation(180f);
            etSearch.setText(searchKeyword);
        }
        YoYo.with(isShow ? Techniques.BounceInDown : Techniques.SlideOutUp)
                .duration(600)
                .withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        if (isShow) {
                            llFilter.setVisibility(View.VISIBLE);
                        }
                        // Focus and keyboard are requested at the start of either animation; when
                        // hiding, they are cleared again when the animation ends.
                        etSearch.requestFocus();
                        Utils.showSoftKeyboard(AgentWalletActivity.this, etSearch);
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if (!isShow) {
                            AppManager.getInstance().logFirebaseEvent("close_filter");
                            llFilter.setVisibility(View.GONE);
                            etSearch.clearFocus();
                            // The filter icon and empty-list texts are refreshed only once the
                            // panel has finished closing.
                            toggleFilter();
                            Utils.hideSoftKeyboard(AgentWalletActivity.this, etSearch);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                }).playOn(llFilter);
    }

    /**
     * The parameter describes the current state, not the target: false opens the calendar and true
     * closes it.
     */
    private void manageCalenderVisibility(boolean visible) {

        if (!visible) {
            /**
             * update month/year only if layout(current month) had been closed
             */
            renderAndFetch();
            // Opening always re-renders the month held in month and year, which may still be a
            // month the user navigated to earlier rather than the one containing currentDate.
            YoYo.with(Techniques.BounceInDown)
                    .duration(500)
                    .withListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {
                            // The calendar and its overlay become visible at the start so the
                            // bounce-in can be seen, and the overlay fades in alongside it.
                            layoutCalender.setVisibility(View.VISIBLE);
                            ivCalendarOverlay.setVisibility(View.VISIBLE);
                            YoYo.with(Techniques.FadeIn).duration(550).playOn(ivCalendarOverlay);
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            AppManager.getInstance().logFirebaseEvent("open_calendar");
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    }).playOn(layoutCalender);
        } else {
            YoYo.with(Techniques.SlideOutUp)
                    .duration(300)
                    .withListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {
                            YoYo.with(Techniques.FadeOut).duration(350).playOn(ivCalendarOverlay);
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            // Both views are hidden only after the slide-out has finished, so the
                            // animation stays visible.
                            layoutCalender.setVisibility(View.GONE);
                            ivCalendarOverlay.setVisibility(View.GONE);
                            AppManager.getInstance().logFirebaseEvent("close_calendar");
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    }).playOn(layoutCalender);
        }
    }

    /**
     * fetchTasksCountFor must run after renderMonthOnCalendar, because the response is written
     * into the freshly built dateInfoList.
     */
    private void renderAndFetch() {
        setMonthYear();
        renderMonthOnCalendar();
        fetchTasksCountFor();
    }

    /**
     * Fetch tasks data for the current month, year
     */
    private void fetchTasksCountFor() {
        // These copies fix the month the request was made for, so a reply that arrives after the
        // user has moved to another month is ignored by the check in success.
        final int month = this.month;
        final int year = this.year;

        pbLoadingCalendar.setVisibility(View.VISIBLE);
        CommonParams commonParams = new CommonParams.Builder()
                .add("access_token", Dependencies.getAccessToken(this))
                .add("month", month + 1)
                .add("year", year)
                .add("version", "v2")
                .build();

        RestClient.getApiInterface(this).viewTasksForMonth(commonParams.getMap())
                .enqueue(new ResponseResolver<CommonResponse>(this, false, true) {
            @Override
            public void success(CommonResponse commonResponse) {
                if (AgentWalletActivity.this.month == month && AgentWalletActivity.this.year == year) {
                    // The response is expected to hold one entry per real day, in order. The i-th
                    // non-extra cell receives dateTasks[i], and leading and trailing extra cells
                    // are skipped.
                    DateTasks[] dateTasks = (DateTasks[]) commonResponse.toResponseModel(DateTasks[].class);
                    int i = 0;
                    for (DateInfo dateInfo : dateInfoList) {
                        if (!dateInfo.isExtra()) {
                            dateInfo.setDateTasks(dateTasks[i]);
                            i = i + 1;
                        }
                    }
                    // The spinner is hidden only when the reply matches the month on screen. A
                    // stale reply leaves it for the newer request to clear.
                    pbLoadingCalendar.setVisibility(View.GONE);
                    calendarAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void failure(APIError error) {
                Log.e(TAG, "viewTasksForMonth -> error: " + error.getMessage());
                pbLoadingCalendar.setVisibility(View.GONE);
                // On failure the spinner is hidden and the calendar is closed, whichever month is
                // showing.
                manageCalenderVisibility(true);
            }
        });
    }

    private void setMonthYear() {
        GregorianCalendar gregorianCalendar = new GregorianCalendar(year, month, 1);
        // Uses the device default locale, while setDateText uses Dependencies.getLocale.
        SimpleDateFormat monthYearFormatter = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());

        Date date = gregorianCalendar.getTime();
        String monthYear = monthYearFormatter.format(date);
        tvMonthYear.setText(monthYear);
    }

    /**
     * Builds a fixed 6-row grid of 42 cells: the month's days, preceded by the last days of the
     * previous month and followed by the first days of the next one, both flagged as extra.
     */
    private void renderMonthOnCalendar() {
        dateInfoList = new ArrayList<>();
        ArrayList<DateItem> dateItems = dateUtils.getAllDatesInMonth(month, year);
        DateItem firstDayItem = dateItems.get(0);

        GregorianCalendar calendar = new GregorianCalendar(firstDayItem.getYear(), firstDayItem.getMonth(), firstDayItem.getDay());
        int dayOfTheWeekIndex = dateUtils.get(calendar, Calendar.DAY_OF_WEEK);

        int temp;
        int daysInPreviousMonth;

        // Gets the previous month's length, using December of the previous year when month is 0.
        if (month == 0) {
            daysInPreviousMonth = dateUtils.getDaysCount(11, year - 1);
        } else {
            daysInPreviousMonth = dateUtils.getDaysCount(month - 1, year);
        }

        for (DateItem dateItem : dateItems) {
            DateInfo info = new DateInfo();
            info.setDateItem(dateItem);
            dateInfoList.add(info);
        }

        // One leading cell is added for each step of the day-of-week index above 1. With an index
        // of 4 and a 30-day previous month, i = 0, 1, 2 insert 30, 29 and 28 at position 0,
        // leaving 28, 29, 30 in ascending order before day 1.
        temp = dayOfTheWeekIndex - 1;
        for (int i = 0; i < temp; i++) {
            DateItem tempDateItem = DateItem.create(daysInPreviousMonth - i);
            DateInfo dateInfo = new DateInfo();
            dateInfo.setDateItem(tempDateItem);
            dateInfo.setIsExtra(true);
            // Add Last Days of Previous Month
            dateInfoList.add(0, dateInfo);
        }
        // Fills the grid up to 42 cells. Continuing the example, a 31-day month plus 3 leading
        // cells gives 34, so 8 trailing cells numbered 1 to 8 are added.
        temp = (42) - dateInfoList.size();
        for (int i = 1; i <= temp; i++) {
            DateItem dateItem = DateItem.create(i);
            DateInfo dateInfo = new DateInfo();
            dateInfo.setDateItem(dateItem);
            dateInfo.setIsExtra(true);
            dateInfoList.add(dateInfo);
            // Add Remaining Days of Next Month
            dateItems.add(DateItem.create(i));
        }
        invokeAdapter();
    }

    /**
     * A new adapter is built for every render, and the field is replaced so that later
     * notifyDataSetChanged calls reach the adapter the grid is currently using.
     */
    private void invokeAdapter() {
        calendarAdapter = new CalendarAdapter(this, dateInfoList);
        gvCalendar.setAdapter(calendarAdapter);
    }

    /**
     * Left empty; this activity records calendar picks in updateCalender instead.
     */
    @Override
    public void onDateSelected(String task) {

    }

    /**
     * initialize
     */
    private void initCalendar() {
        // Binds the calendar controls and routes previous, next and the month title to onClick,
        // then renders and fetches the current month.
        dateUtils = DateUtils.getInstance();

        tvTodayDate = (TextView) findViewById(R.id.tvTodayDate);
        tvMonthYear = (TextView) findViewById(R.id.tvMonthYear);
        pbLoadingCalendar = (ProgressBar) findViewById(R.id.pbLoadingCalendar);
        gvCalendar = (MyGridView) findViewById(R.id.gvCalendar);

        findViewById(R.id.btnPrevious).setOnClickListener(this);
        findViewById(R.id.btnNext).setOnClickListener(this);
        tvMonthYear.setOnClickListener(this);

        LinearLayout llWeekDays = (LinearLayout) findViewById(R.id.llWeekDays);

        renderCurrentMonth();
    }

    /**
     * Skips work when the current month is already shown. On the first call month and year are
     * both 0, so year 0 never matches and the month is always rendered.
     */
    private void renderCurrentMonth() {
        int currentMonth = dateUtils.getCurrentMonth();
        int currentYear = dateUtils.getCurrentYear();
        if (this.month == currentMonth && this.year == currentYear) {
            return;
        }
        this.month = currentMonth;
        this.year = currentYear;
        renderAndFetch();
    }

    /**
     * Stores only a pending pick, and ignores null. Transactions reload only when View
     * Transactions copies it into currentDate.
     */
    @Override
    public void updateCalender(DateTasks dateTasks) {
        if (dateTasks != null)
            selectedDate = dateTasks.getDate();
    }

    /**
     * The highlighted cell follows currentDate, the day whose data is loaded, not the pending
     * selectedDate; the date is parsed again on every call.
     */
    @Override
    public boolean isDateSelected(DateItem dateItem) {
        Date td = DateUtils.getInstance().getDate(currentDate + " 00:00:00", this);
        final Calendar cal = Calendar.getInstance();
        cal.setTime(td);

        return (dateItem.getDay() == cal.get(Calendar.DAY_OF_MONTH)
                && (dateItem.getMonth() == cal.get(Calendar.MONTH)
                && (dateItem.getYear() == cal.get(Calendar.YEAR)))
        );
    }

    /**
     * INVISIBLE rather than GONE keeps the row layout unchanged when a tick is cleared, and the
     * label switches between semi-bold for checked and light for unchecked.
     */
    private void setFilterUI(boolean show, ImageView imageView, TextView textView) {
        imageView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        textView.setTextAppearance(this, show ? R.style.CustomTextAppearance_SemiBold : R.style.CustomTextAppearance_Light);

    }


    private void loadTransaction(boolean isSwipeRefreshing) {
        // The placeholder is shown even when a request is already running; the newest request will
        // hide it when it finishes.
        if (!isSwipeRefreshing) {
            shimmerFrameLayout.setVisibility(View.VISIBLE);
            shimmerFrameLayout.startShimmerAnimation();
            llTransactionData.setVisibility(View.GONE);
            llNoDataFound.setVisibility(View.GONE);
        }
        // The guard blocks only swipe refreshes. A non-swipe load always sends a new request, and
        // the id bump makes any earlier response return early.
        if (isApiHitInProgress && isSwipeRefreshing) return;
        isApiHitInProgress = true;
        // For example, two quick loads get ids 1 and 2; when the reply to 1 arrives,
        // transactionRequestId is already 2, so it is dropped and only reply 2 reaches the screen.
        final int requestId = ++transactionRequestId;
        setDateText(currentDate);

        // The same currentDate is used as the start and end date, so each request covers a single
        // day.
        CommonParams.Builder builder = new CommonParams.Builder()
                .add("access_token", Dependencies.getAccessToken(this))
                .add("fleet_id", fleetInfo.getFleet_id())
                .add("starting_date", currentDate)
                .add("ending_date", currentDate)
                .add("timezone", -Dependencies.getTimeZoneInMinutes())
                .add("limit", 999999999);

        // Optional filters are added only when set, so an unfiltered request carries neither the
        // type parameters nor reference_id.
        if (walletType != 0) {
            builder.add("wallet_type", walletType);
        }
        if (transactionType != 0) {
            builder.add("transaction_type", transactionType);
        }
        if (searchKeyword != null && !searchKeyword.isEmpty()) {
            builder.add("reference_id", searchKeyword);
        }

        CommonParams commonParams = builder.build();


        RestClient.getApiInterface(this).getAgentWalletData(commonParams.getMap())
                .enqueue(new ResponseResolver<CommonResponse>(this, false, true) {
            @Override
            public void success(CommonResponse commonResponse) {
                // A stale reply returns before touching anything, so it also cannot clear
                // isApiHitInProgress while the newer request is still running.
                if (requestId != transactionRequestId) return;
                WalletData walletData = (WalletData) commonResponse.toResponseModel(WalletData.class);
                // The loading state is cleared before the data is shown, so the shimmer is already
                // gone when the list or the empty view appears.
                onWalletApiHitFinished();
                setTransactionData(walletData);
            }

            @Override
            public void failure(APIError error) {
                if (requestId != transactionRequestId) return;
                onWalletApiHitFinished();
                // Failure shows the empty view but leaves the balance cards as they were.
                llNoDataFound.setVisibility(View.VISIBLE);
                llTransactionData.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Keeps the parsed response and fills both the transaction list and the balance cards from it.
     */
    private void setTransactionData(WalletData walletData) {
        this.walletData = walletData;
        transactionList = walletData.getTransactionHistory();
        walletList = walletData.getWalletBalance();
        setTransactionAdapter(transactionList);
        setWalletAdapter(walletList);
    }

    private void setTransactionAdapter(ArrayList<Transaction> transactionList) {
        // A null or empty history shows the no-data view, worded by toggleFilter, and leaves the
        // adapter unchanged.
        if (transactionList == null || transactionList.isEmpty()) {
            llNoDataFound.setVisibility(View.VISIBLE);
            llTransactionData.setVisibility(View.GONE);
            return;
        }
        transactionAdapter = new TransactionAdapter(this, transactionList);
        rvTransactionList.setAdapter(transactionAdapter);
        llTransactionData.setVisibility(View.VISIBLE);
        llNoDataFound.setVisibility(View.GONE);
    }

    /**
     * Ends every visual loading state: the swipe spinner and the shimmer. It also reopens the
     * swipe guard.
     */
    private void onWalletApiHitFinished() {
        srlRefreshTransaction.setRefreshing(false);
        isApiHitInProgress = false;
        shimmerFrameLayout.setVisibility(View.GONE);
        shimmerFrameLayout.stopShimmerAnimation();
    }

    /**
     * Called at setup and when the filter panel finishes closing. It switches the filter icon, the
     * empty-list image and the two empty-list texts between the filtered and unfiltered variants.
     */
    private void toggleFilter() {

        boolean filterApplied = isFilterApplied();
        imgFilterIcon.setImageResource(filterApplied ? R.drawable.filter_applied_white : R.drawable.ic_combined_shape);
        imgSunFace.setBackgroundResource(filterApplied ? R.drawable.ic_sad_face : R.drawable.ic_sun);
        tvNoTaskMessage.setText(Restring.getString(this, filterApplied ? R.string.no_transaction_found_for_the_filter_applied : R.string.no_transaction_found_for_this_day));
        tvAllClear.setText(Restring.getString(this, filterApplied ? R.string.no_result_found : R.string.all_clear));
    }

    /**
     * Both values are reset to 0.00 first, so a wallet type missing from the response shows zero.
     * Entries with type 1 fill the wallet card, type 2 fill the credit card and other types are
     * ignored.
     */
    private void setWalletAdapter(ArrayList<Wallet> walletList) {
        tvWalletBalanceValue.setText("0.00");
        tvCreditBalanceValue.setText("0.00");
        // With a non-empty list, labels come from the server's wallet names, and a card whose type
        // is absent keeps its previous label. Only a null or empty list restores the upper-cased
        // default labels.
        if (walletList != null && walletList.size() > 0) {
            for (Wallet wallet : walletList) {
                if (wallet.getWalletType() == 1) {
                    tvWalletBalanceLabel.setText(wallet.getWalletName());
                    tvWalletBalanceValue.setText(Utils.convertToTwoDecimal(wallet.getWalletBalance(), Dependencies.getLocale(this)));
                }
                if (wallet.getWalletType() == 2) {
                    tvCreditBalanceLabel.setText(wallet.getWalletName());
                    tvCreditBalanceValue.setText(Utils.convertToTwoDecimal(wallet.getWalletBalance(), Dependencies.getLocale(this)));
                }
            }
        } else {
            tvWalletBalanceLabel.setText(Restring.getString(this, R.string.wallet).toUpperCase(Dependencies.getLocale(this)));
            tvCreditBalanceLabel.setText(Restring.getString(this, R.string.credit).toUpperCase(Dependencies.getLocale(this)));
        }
    }

    /**
     * The header combines the fleet's configured name with the word wallet when fleetInfo is
     * present, and falls back to the generic agent wallet text otherwise.
     */
    private void setStrings() {
        ((TextView) findViewById(R.id.tvWalletHeader)).setText(fleetInfo != null ? fleetInfo.getCallFleetAs(this) + " " + Restring.getString(this, R.string.wallet) : Restring.getString(this, R.string.agent_wallet));
        ((TextView) findViewById(R.id.tv_wallet_type)).setText(Restring.getString(this, R.string.wallet_type));
        ((TextView) findViewById(R.id.tv_transaction_type)).setText(Restring.getString(this, R.string.transaction_type));
        ((TextView) findViewById(R.id.tv_clear_transaction_type)).setText(Restring.getString(this, R.string.clear_text));
        ((TextView) findViewById(R.id.tv_clear_wallet_type)).setText(Restring.getString(this, R.string.clear_text));
        ((TextView) findViewById(R.id.tv_filter_wallet_credit)).setText(Restring.getString(this, R.string.credit));
        ((TextView) findViewById(R.id.tv_filter_wallet_wallet)).setText(Restring.getString(this, R.string.wallet));
        ((TextView) findViewById(R.id.tv_filter_transaction_credit)).setText(Restring.getString(this, R.string.credit));
        ((TextView) findViewById(R.id.tv_filter_transaction_debit)).setText(Restring.getString(this, R.string.debit));
        tvTransactionLabel.setText(Restring.getString(this, R.string.transactions));
        btnApplyFilter.setText(Restring.getString(this, R.string.apply));
        etSearch.setHint(Restring.getString(this, R.string.search));
        // The Today control shows only today's day of the month, formatted in the app locale.
        tvTodayDate.setText(DateUtils.getInstance().getTodaysDate("dd", Dependencies.getLocale(this)));
    }
}
