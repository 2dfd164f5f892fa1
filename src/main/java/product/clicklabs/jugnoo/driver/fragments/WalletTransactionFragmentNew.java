/*
 * Shows a paged list of a driver's wallet transactions and opens trip details when one is tapped.
 * onCreateView inflates the binding and reads the fromNewWallet argument. initView then wires the
 * list, adapter and scroll listener and requests the first page. Each later page is requested
 * through the adapter's ShowMore callback. The count of loaded transactions is sent as the offset
 * and the server's next date as the cursor. The flag picks one of two endpoints and one of two
 * header layouts, and a tapped ride's reference id is looked up so its trip extras can be handed
 * to TripDetailsActivity.
 */
package product.clicklabs.jugnoo.driver.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

import product.clicklabs.jugnoo.driver.Data;
import product.clicklabs.jugnoo.driver.HomeActivity;
import product.clicklabs.jugnoo.driver.HomeUtil;
import product.clicklabs.jugnoo.driver.R;
import product.clicklabs.jugnoo.driver.TripDetailsActivity;
import product.clicklabs.jugnoo.driver.adapters.WalletTransAdapterNew;
import product.clicklabs.jugnoo.driver.databinding.FragmentWalletTransactionNewBinding;
import product.clicklabs.jugnoo.driver.datastructure.RideHistoryItem;
import product.clicklabs.jugnoo.driver.datastructure.WalletTransactionResponse;
import product.clicklabs.jugnoo.driver.retrofit.RestClient;
import product.clicklabs.jugnoo.driver.retrofit.model.DailyEarningResponse;
import product.clicklabs.jugnoo.driver.retrofit.model.Tile;
import product.clicklabs.jugnoo.driver.utils.AppStatus;
import product.clicklabs.jugnoo.driver.utils.DialogPopup;
import product.clicklabs.jugnoo.driver.utils.Log;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class WalletTransactionFragmentNew extends DriverBaseFragment implements WalletTransAdapterNew.ShowMore {
    private static final String TAG = "WalletTransactionFragmentNew";
    private View rootView;
    private Activity walletActivity;
    private WalletTransAdapterNew transAadapter;
    /**
     * Holds every page loaded so far; its size is the offset for the next request and decides
     * whether the first-page date or the cursor is sent.
     */
    private ArrayList<WalletTransactionResponse.Transactions> arrayList = new ArrayList<>();
    /**
     * Cursor from the latest successful response, sent as the transaction date for every page
     * after the first.
     */
    private String nextWalletTransactionDate = "";
    private FragmentWalletTransactionNewBinding transactionFragment;
    private TextView labelCashWallet;
    private TextView tvWalletDate;
    private Calendar currentDate;

    ArrayList<RideHistoryItem> rideHistoryItems = new ArrayList<>();
    ArrayList<RideHistoryItem> deliveryHistoryItems = new ArrayList<>();
    ArrayList<RideHistoryItem> rentalHistoryItems = new ArrayList<>();
    private static final String FROM_NEW_WALLET = "from_new_wallet";
    private boolean fromNewWallet;

    /**
     * The flag travels in the arguments bundle rather than a field, so a fragment recreated by the
     * framework still knows which endpoint and layout to use.
     */
    public static WalletTransactionFragmentNew newInstance(boolean fromNewWallet) {
        WalletTransactionFragmentNew fragment = new WalletTransactionFragmentNew();
        Bundle args = new Bundle();
        args.putBoolean(FROM_NEW_WALLET, fromNewWallet);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // tvWalletDate is only assigned in initView during onCreateView, which runs before this
        // callback, so the label exists here.
        currentDate = Calendar.getInstance();
        updateDate(currentDate);
        setDynamicHeight();
    }

    // Stretches the list from below the date label to near the bottom of the screen
    private void setDynamicHeight() {
        // Posting defers the measurement until after layout; reading getBottom earlier would
        // return 0 and make the list too tall. Example: a 1920 px screen with the label ending at
        // 300 px gives a height of 1920 - 300 - 100 = 1520 px.
        tvWalletDate.post(() -> {
            int top = tvWalletDate.getBottom();
            int bot = getResources().getDisplayMetrics().heightPixels;
            int height = bot - top - 100;
            rootView.findViewById(R.id.recyclerView).getLayoutParams().height = height;
        });
    }

    private void updateDate(Calendar cal) {
        // The device default locale is used here because this text is only shown, not sent to the
        // server.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String tmp = sdf.format(cal.getTime());
        tvWalletDate.setText(tmp);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        transactionFragment = DataBindingUtil.inflate(inflater, R.layout.fragment_wallet_transaction_new, container, false);
        rootView = transactionFragment.getRoot();

        // The flag must be read before initView, which uses it for the header views and, through
        // getTrnsList, for the endpoint choice.
        if (getArguments() != null) {
            fromNewWallet = getArguments().getBoolean(FROM_NEW_WALLET,false);
        }

        // Captured before initView because getTrnsList and the adapter both need the activity
        // straight away.
        walletActivity = getActivity();
        initView(transactionFragment);
        return rootView;
    }

    private void initView(FragmentWalletTransactionNewBinding transactionFragment) {

        ((TextView) rootView.findViewById(R.id.title)).setText(getString(R.string.wallet_screen_tv_wallet_transactions));
        rootView.findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                walletActivity.onBackPressed();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        transactionFragment.recyclerView.setLayoutManager(layoutManager);
        transAadapter = new WalletTransAdapterNew(walletActivity, this);
        transactionFragment.recyclerView.setAdapter(transAadapter);

        // Keeps the date label in step with the first fully visible row while scrolling. Any
        // failure is swallowed, such as a position with no matching item when no row is fully
        // visible.
        transactionFragment.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                try {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int pos = layoutManager.findFirstCompletelyVisibleItemPosition();
                    tvWalletDate.setText(transAadapter.getItemAtPosition(pos).getTxnDate());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        labelCashWallet = rootView.findViewById(R.id.labelCashWallet);
        tvWalletDate = rootView.findViewById(R.id.tvWalletDate);

        // Starts the first page; arrayList is still empty here, so the request carries offset 0
        // and the current UTC time as its date.
        getTrnsList();
        // The new-wallet screen hides the top bar and shows its own label and divider; the other
        // screen does the reverse.
        if (fromNewWallet) {
            rootView.findViewById(R.id.topRl).setVisibility(View.GONE);
            labelCashWallet.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.ivLabelDiv).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.topRl).setVisibility(View.VISIBLE);
            labelCashWallet.setVisibility(View.GONE);
            rootView.findViewById(R.id.ivLabelDiv).setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Called by the adapter to load the next page; no offset is passed because getTrnsList derives
     * it from arrayList's current size.
     */
    @Override
    public void onClickMore() {
        getTrnsList();
    }

    @Override
    public void showRideDetailsClicked(int referenceId) {
        getRideDetails(referenceId);
    }

    /**
     * Opens a loading dialog, then asks the daily rides API for the single engagement. The raw
     * body is parsed separately from the typed response so the error field can be checked. An
     * invalid access token logs the user out; other server errors only dismiss the dialog.
     * Otherwise the first trip opens TripDetailsActivity unless it is a shuttle ride.
     */
    private void getRideDetails(int referenceId) {
        try {
            DialogPopup.showLoadingDialog(requireActivity(), requireActivity().getResources().getString(R.string.progress_wheel_tv_loading));
            HashMap<String, String> params = new HashMap<>();
            params.put("access_token", Data.userData.accessToken);
            params.put("engagement_id", String.valueOf(referenceId));
            HomeUtil.putDefaultParams(params);
            RestClient.getApiServices().getDailyRidesAsync(params, new Callback<DailyEarningResponse>() {
                @Override
                public void success(DailyEarningResponse dailyEarningResponse, Response response) {
                    String responseStr = null;
                    try {
                        responseStr = new String(((TypedByteArray) response.getBody()).getBytes());
                        // Dismissed before parsing so the dialog closes even when the body is an
                        // error; the catch below dismisses again in case parsing throws.
                        DialogPopup.dismissLoadingDialog();
                        JSONObject jObj = new JSONObject(responseStr);
                        if (!jObj.isNull("error")) {
                            String errorMessage = jObj.getString("error");
                            if ("invalid access token".equalsIgnoreCase(errorMessage.toLowerCase())) {
                                HomeActivity.logoutUser(requireActivity(), null);
                            }
                        } else {
                            if (dailyEarningResponse.getTrips().get(0).getType() != HomeActivity.RideType.SHUTTLE.getOrdinal()) {
                                Intent intent = new Intent(requireActivity(), TripDetailsActivity.class);
                                Gson gson = new Gson();
                                // The trip extras are serialised with Gson as Tile.Extras, so
                                // TripDetailsActivity receives them as a JSON string under
                                // "extras".
                                String tileStr = gson.toJson(dailyEarningResponse.getTrips().get(0).getExtras(), Tile.Extras.class);
                                intent.putExtra("extras", tileStr);
                                startActivity(intent);
                                requireActivity().overridePendingTransition(R.anim.right_in, R.anim.right_out);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        DialogPopup.dismissLoadingDialog();
                    }

                }

                @Override
                public void failure(RetrofitError error) {
                    Log.e("RetrofitError: ", error.getMessage());
                    try {
                        DialogPopup.dismissLoadingDialog();
                    } catch (Exception e) {
                        DialogPopup.dismissLoadingDialog();
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Clearing first resets the offset to 0 and makes getTransactionDate go back to the current
     * time, so the next response starts a new list instead of appending.
     */
    public void refreshList() {
        arrayList.clear();
        getTrnsList();
    }

    /**
     * Fetches the next page of wallet transactions from the server.
     */
    private void getTrnsList() {
        try {
            // When offline no request is made and only an alert is shown, so the list keeps
            // whatever was already loaded.
            if (AppStatus.getInstance(walletActivity).isOnline(walletActivity)) {

                HashMap<String, String> params = new HashMap<String, String>();
                params.put("access_token", Data.userData.accessToken);
                params.put("start_from", arrayList.size() + "");
                params.put("device_type", "0");
                params.put("is_access_token_new", "1");
                params.put("app_version", "" + Data.appVersion);
                params.put("client_id", "CLIENT_ID_PLACEHOLDER");
                params.put("login_type", "1");
                params.put("wallet_transaction_date", "" + getTransactionDate());
                params.put("wallet_transaction_time_offset", getTransactionOffset());
                params.put("is_new_b2c_ui", String.valueOf(1));

                HomeUtil.putDefaultParams(params);
                // Both endpoints share this callback, so the paging and empty-state logic is the
                // same for either wallet mode.
                Callback callback = new Callback<WalletTransactionResponse>() {
                    @Override
                    public void success(WalletTransactionResponse transactionResponse, Response response) {
                        try {
                            String responseStr = new String(((TypedByteArray) response.getBody()).getBytes());
                            JSONObject jObj = new JSONObject(responseStr);
                            if (!jObj.isNull("error")) {
                                String errorMessage = jObj.getString("error");
                                if ("invalid access token".equalsIgnoreCase(errorMessage.toLowerCase())) {
                                    HomeActivity.logoutUser(walletActivity, null);
                                }
                            } else {
                                nextWalletTransactionDate = transactionResponse.getNext_wallet_transaction_date();
                                // Pages are appended, never replaced; only refreshList empties the
                                // list.
                                arrayList.addAll(transactionResponse.getTransactions());

                                // A non-empty page reports one position more than the loaded
                                // transactions, while an empty page reports exactly the loaded
                                // count. Example: 20 loaded plus a page of 10 gives 31; a
                                // following empty page gives 30.
                                if (transactionResponse.getTransactions().size() < 1) {
                                    transactionResponse.setNumTxns(arrayList.size());
                                } else {
                                    transactionResponse.setNumTxns((arrayList.size() + 1));
                                }

                                transAadapter.updateList(transactionResponse.getNumTxns(), arrayList);
                                // With nothing loaded, the new-wallet screen puts the
                                // no-transactions text into its label instead of showing the
                                // separate empty view.
                                if (arrayList.size() == 0) {
                                    if (fromNewWallet) {
                                        transactionFragment.textViewNoItems.setVisibility(View.GONE);
                                        labelCashWallet.setText(getString(R.string.wallet_transactions_screen_tv_no_transactions));
                                    } else {
                                        transactionFragment.textViewNoItems.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    transactionFragment.textViewNoItems.setVisibility(View.GONE);
                                    labelCashWallet.setText(getString(R.string.wallet_transactions_screen_tv_cash_wallet_transaction_new));
                                }

                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // A network failure is only logged; the list and cursor stay as they were,
                        // so a later call asks for the same page again.
                        Log.i("error", String.valueOf(error));
                    }
                };
                if (fromNewWallet) {
                    RestClient.getApiServices().creditHistoryWallet(params, callback);
                } else {
                    RestClient.getApiServices().getUserTransaction(params, callback);
                }
            } else {
                DialogPopup.alertPopup(walletActivity, "", getResources().getString(R.string.alert_check_internet_message));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the device's current offset from UTC in minutes; UTC's own offset is zero, so the
     * subtraction leaves the local offset. Taking it at the current instant includes daylight
     * saving. Example: UTC+5:30 gives 19,800,000 ms, which becomes "330"; zones west of UTC give
     * negative values.
     */
    private String getTransactionOffset() {
        Calendar now = Calendar.getInstance();
        TimeZone tz = now.getTimeZone();
        int offsetInMilis = tz.getOffset(now.getTimeInMillis());

        TimeZone utctz = TimeZone.getTimeZone("UTC");
        int utcoffsetInMilis = utctz.getOffset(now.getTimeInMillis());

        offsetInMilis -= utcoffsetInMilis;
        offsetInMilis = offsetInMilis / (1000 * 60);

        return String.valueOf(offsetInMilis);
    }

    /**
     * The first page is anchored to the current moment written as UTC in ISO form, with Locale.US
     * so the digits stay ASCII. Example: 10:00 local time at UTC+5:30 is sent as 04:30:00Z. Later
     * pages reuse the server's cursor.
     */
    private String getTransactionDate() {
        if (arrayList.size() < 1) {
            Calendar currentCalendar = Calendar.getInstance();
            currentCalendar.setTimeZone(TimeZone.getDefault());
            long timeinmillis = currentCalendar.getTimeInMillis();
            Calendar currentCalendarUtc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            currentCalendarUtc.setTimeInMillis(timeinmillis);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            return sdf.format(currentCalendarUtc.getTime());
        } else {
            return nextWalletTransactionDate;
        }
    }

    @Override
    protected Object getTaskTag() {
        return null;
    }
}
