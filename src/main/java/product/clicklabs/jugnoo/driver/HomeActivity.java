/*
 * Shows the ride requests that Data holds and answers them. Every push or timer callback arrives
 * through AppInterruptHandler on some thread, moves to the UI thread and calls refreshRequests,
 * which hands the adapter a fresh list of REQUESTED customers from Data. Swipes on a row accept or
 * reject through the server APIs. Each success updates Data first, then the notification and ring
 * in GCMIntentService, then the list. The static fields let the push service reach the live
 * screen: they are set in onCreate and cleared in onDestroy only by the instance that owns them.
 * The online state lives in Prefs rather than in a field.
 */
package product.clicklabs.jugnoo.driver;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import product.clicklabs.jugnoo.driver.datastructure.CustomerInfo;
import product.clicklabs.jugnoo.driver.datastructure.DriverScreenMode;
import product.clicklabs.jugnoo.driver.datastructure.EngagementStatus;
import product.clicklabs.jugnoo.driver.datastructure.UserMode;
import product.clicklabs.jugnoo.driver.home.HippoCallDialog;
import product.clicklabs.jugnoo.driver.home.adapters.NewRequestAdapter;
import product.clicklabs.jugnoo.driver.home.adapters.SideMenuAdapter;
import product.clicklabs.jugnoo.driver.home.plans.PlansActivity;
import product.clicklabs.jugnoo.driver.retrofit.model.AcceptRideResponse;
import product.clicklabs.jugnoo.driver.retrofit.model.TourResponseModel;
import product.clicklabs.jugnoo.driver.ui.DriverSplashActivity;
import product.clicklabs.jugnoo.driver.ui.api.APICommonCallback;
import product.clicklabs.jugnoo.driver.ui.api.ApiCommon;
import product.clicklabs.jugnoo.driver.ui.api.ApiName;
import product.clicklabs.jugnoo.driver.ui.models.FeedCommonResponse;
import product.clicklabs.jugnoo.driver.utils.DateOperations;
import product.clicklabs.jugnoo.driver.utils.DialogPopup;
import product.clicklabs.jugnoo.driver.utils.Prefs;
import product.clicklabs.jugnoo.driver.utils.SwipeCallbackRideRequest;
import product.clicklabs.jugnoo.driver.utils.Utils;

/**
 * The driver's home: the ride requests that pushes bring (NewRequestAdapter over Data's waiting
 * customers), accept, reject and bid, the online switch, the ride just accepted, and the drawer of
 * the menu the login answer gives. Pushes reach it through appInterruptHandler, from any thread.
 */
public class HomeActivity extends AppCompatActivity implements AppInterruptHandler, SideMenuAdapter.SideMenuListener {

	/** Ride types: the push's ride_type is the position. */
	public enum RideType {
		/**
		 * The order is part of the contract: a push's ride_type 3 means RENTAL, so inserting or
		 * reordering constants changes what every number means.
		 */
		NORMAL, OUTSTATION, AIRPORT, RENTAL, SHUTTLE;

		public int getOrdinal() {
			return ordinal();
		}

		/**
		 * Returns the same position as getOrdinal.
		 */
		public int getKOrdinal() {
			return ordinal();
		}
	}

	/** The settings key of the driver being offline (1) that the login answer and the switch set. */
	public static final String KEY_IS_OFFLINE = "is_offline";
	/**
	 * The key under which setScreenMode saves the mode's ordinal each time the mode changes.
	 */
	public static final String KEY_DRIVER_SCREEN_MODE = "driverScreenMode";

	/** The running home screen, told what pushes and timers bring; null while it is not running. */
	public static AppInterruptHandler appInterruptHandler;
	public static HomeActivity activity;
	/**
	 * The last fix from this screen's own fetcher, requested every 10000 ms while the screen is
	 * resumed; it is null until the first fix.
	 */
	public static Location myLocation;
	/**
	 * Static, so it outlives a recreated screen; logoutUser resets it to D_INITIAL.
	 */
	public static DriverScreenMode driverScreenMode = DriverScreenMode.D_INITIAL;
	public static UserMode userMode = UserMode.DRIVER;

	public DrawerLayout drawerLayout;
	public RecyclerView driverRideRequestsList;
	public TextView textViewAutosOn;
	public TextView containerRequestBidNew;
	public SwipeCallbackRideRequest swipeCallback;
	/**
	 * English symbols keep the decimal separator a "." whatever the device locale. "#.##" drops
	 * trailing zeros, so 4.0 formats as "4" and 3.5 as "3.5".
	 */
	public final DecimalFormat decimalFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
	/** The driver tutorial's practice request is showing; its answers go to the tour API. */
	public boolean isTourFlag = false;
	/**
	 * The tutorial's server answer, set when the tour starts and cleared when tourCompleteApi
	 * succeeds.
	 */
	public TourResponseModel tourResponseModel;

	private NewRequestAdapter requestAdapter;
	private LocationFetcher locationFetcher;
	private TextView textViewHomeStatus;
	private View llAcceptedRide;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Checked before anything below reads Data.userData and before the statics are set, so an
		// instance that finishes here never registers as the handler.
		if (Data.userData == null) {
			// started from a push or the overlay after the process was gone: log in again first
			startActivity(new Intent(this, DriverSplashActivity.class));
			finish();
			return;
		}
		setContentView(R.layout.activity_home);
		// Set right after the layout is loaded. Callbacks from other threads are posted to the UI
		// thread, so they run only after onCreate has found every view.
		activity = this;
		appInterruptHandler = this;
		drawerLayout = findViewById(R.id.drawerLayout);
		driverRideRequestsList = findViewById(R.id.driverRideRequestsList);
		textViewAutosOn = findViewById(R.id.textViewAutosOn);
		containerRequestBidNew = findViewById(R.id.containerRequestBidNew);
		textViewHomeStatus = findViewById(R.id.textViewHomeStatus);
		llAcceptedRide = findViewById(R.id.llAcceptedRide);
		setTitle(Data.userData.getUserName());

		requestAdapter = new NewRequestAdapter(this);
		driverRideRequestsList.setLayoutManager(new LinearLayoutManager(this));
		driverRideRequestsList.setAdapter(requestAdapter);
		// The left action accepts the request in that row and the right action rejects it;
		// positions index the adapter's current list.
		swipeCallback = new SwipeCallbackRideRequest(Utils.dpToPx(this, 96f), new SwipeCallbackRideRequest.Actions() {
			@Override
			public void onLeftClicked(int position) {
				CustomerInfo customerInfo = requestAdapter.getCustomerInfoList().get(position);
				// A reverse-bid request needs a fare, which a swipe cannot give. Outside the
				// tutorial, the row is redrawn to undo the swipe and nothing is sent, so the ""
				// bid never reaches the bid API.
				if (customerInfo.isReverseBid() && !isTourFlag) {
					requestAdapter.notifyItemChanged(position);
					return;
				}
				acceptRideClick(customerInfo, "");
			}

			@Override
			public void onRightClicked(int position) {
				rejectRequestFuncCall(requestAdapter.getCustomerInfoList().get(position));
			}
		});
		new ItemTouchHelper(swipeCallback).attachToRecyclerView(driverRideRequestsList);
		RecyclerView rvSideMenu = findViewById(R.id.rvSideMenu);
		rvSideMenu.setLayoutManager(new LinearLayoutManager(this));
		// The drawer lists whatever menu the login answer carried in Data.userData.
		rvSideMenu.setAdapter(new SideMenuAdapter(this, Data.userData.getMenu()));
		// The tap asks for the opposite of the saved state; nothing changes locally until the
		// server agrees.
		textViewAutosOn.setOnClickListener(v -> changeAvailability(!checkIfDriverOnline()));
		// Requests a high-accuracy fix every 10000 ms, running only between onResume and onPause.
		locationFetcher = new LocationFetcher(this, (location, priority) -> myLocation = location,
				10000L, LocationFetcher.PRIORITY_HIGH_ACCURACY);
		// The screen mode follows the saved online flag, not the static mode left by an earlier
		// instance.
		setScreenMode(checkIfDriverOnline() ? DriverScreenMode.D_INITIAL : DriverScreenMode.D_OFFLINE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		locationFetcher.connect();
		// Re-reads Data, because requests may have arrived while the screen was paused.
		refreshRequests();
	}

	@Override
	protected void onPause() {
		locationFetcher.destroy();
		super.onPause();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Reached when a notification reopens the existing screen (REORDER_TO_FRONT), so the newly
		// notified request appears.
		refreshRequests();
	}

	@Override
	protected void onDestroy() {
		// The adapter is null when onCreate left early for a logged-out driver.
		if (requestAdapter != null) {
			requestAdapter.clearHandler();
		}
		// A recreated screen registers in its onCreate before the old one is destroyed, so
		// clearing without this check would unregister the new screen.
		if (activity == this) {
			activity = null;
			appInterruptHandler = null;
		}
		super.onDestroy();
	}

	// ---- what pushes and timers tell (any thread) ----

	@Override
	public void refreshTractionScreen() {
		// Pushes call these methods from background threads, so all view work is posted to the UI
		// thread.
		runOnUiThread(this::refreshRequests);
	}

	@Override
	public void onNewRideRequest(int isPerfectRide, int isPooled, int isDelivery) {
		runOnUiThread(this::refreshRequests);
	}

	@Override
	public void onRideRequestTimeout(String engagementId) {
		runOnUiThread(this::refreshRequests);
	}

	@Override
	public void onCancelRideRequest(String engagementId, boolean acceptedByOtherDriver, String message) {
		// The message is optional; an empty one refreshes silently.
		runOnUiThread(() -> {
			refreshRequests();
			if (!TextUtils.isEmpty(message)) {
				Utils.showToast(this, message);
			}
		});
	}

	/** The ride's state changed on the server (the customer cancelled it): the driver is free again. */
	@Override
	public void onChangeStatePushReceived(int flag, String engagementId, String message, int playRing) {
		runOnUiThread(() -> {
			CustomerInfo customerInfo = Data.getCustomerInfo(engagementId);
			// Only an engaged ride is removed here; a request that is still waiting stays in Data.
			if (customerInfo != null && customerInfo.getStatus() != EngagementStatus.REQUESTED.getOrdinal()) {
				Data.removeCustomerInfo(customerInfo.getEngagementId());
			}
			// Example: the driver's only accepted ride is cancelled, so no engaged customer
			// remains. The screen then leaves D_REQUEST_ACCEPT for D_INITIAL and hides the
			// accepted-ride panel; with a second ride still engaged, the panel stays.
			if (Data.getAssignedCustomerInfosListForEngagedStatus().isEmpty() && driverScreenMode == DriverScreenMode.D_REQUEST_ACCEPT) {
				llAcceptedRide.setVisibility(View.GONE);
				setScreenMode(DriverScreenMode.D_INITIAL);
			}
			refreshRequests();
		});
	}

	// ---- the request list ----

	private void refreshRequests() {
		// The bid header is hidden on each refresh. setResults gets a new copy from Data, so the
		// adapter never shares Data's own list.
		containerRequestBidNew.setVisibility(View.GONE);
		requestAdapter.setResults(Data.getAssignedCustomerInfosListForStatus(EngagementStatus.REQUESTED.getOrdinal()));
	}

	/** The list shows while requests wait and the driver is online; the status line says why not. */
	public void requestListVisibility(ArrayList<CustomerInfo> customerInfos) {
		boolean any = customerInfos != null && !customerInfos.isEmpty();
		// Example: two requests waiting while the driver is offline keep the list hidden, and the
		// status says offline. An accepted ride takes priority over both in the status text.
		driverRideRequestsList.setVisibility(any && checkIfDriverOnline() ? View.VISIBLE : View.GONE);
		if (driverScreenMode == DriverScreenMode.D_REQUEST_ACCEPT) {
			textViewHomeStatus.setText(R.string.home_screen_tv_ride_accepted);
		} else if (!checkIfDriverOnline()) {
			textViewHomeStatus.setText(R.string.home_screen_tv_you_are_offline);
		} else {
			textViewHomeStatus.setText(any ? R.string.home_screen_tv_new_requests : R.string.home_screen_tv_waiting_for_requests);
		}
	}

	/** The header over the list when reverse-bid requests wait: how many ask for the driver's fare. */
	public void addBidRequests() {
		// Example: three requests, two of them reverse bids, give bids = 2, which is passed both
		// as the plural quantity and as the format argument.
		int bids = 0;
		for (CustomerInfo info : requestAdapter.getCustomerInfoList()) {
			if (info.isReverseBid()) {
				bids++;
			}
		}
		containerRequestBidNew.setText(getResources().getQuantityString(R.plurals.home_screen_tv_bid_requests, bids, bids));
	}

	public boolean checkIfDriverOnline() {
		// Only a saved 1 means offline, so a driver with nothing saved counts as online.
		return Prefs.with(this).getInt(KEY_IS_OFFLINE, 0) != 1;
	}

	/** The scheduled pickup time of a request, hidden for a ride now. */
	public void setPickupTime(CustomerInfo customerInfo, TextView textView) {
		if (textView == null) {
			return;
		}
		if (TextUtils.isEmpty(customerInfo.getPickupTime())) {
			textView.setVisibility(View.GONE);
		} else {
			textView.setVisibility(View.VISIBLE);
			// The stored time is UTC and is shown converted to local time.
			textView.setText(getString(R.string.home_screen_tv_pickup_format,
					DateOperations.getUTCTimeInLocalTimeStamp(customerInfo.getPickupTime(), true)));
		}
	}

	private void setScreenMode(DriverScreenMode mode) {
		driverScreenMode = mode;
		// The ordinal is saved on every change. The button label follows the online flag in Prefs,
		// so that flag must be saved before this call, as changeAvailability does.
		Prefs.with(this).save(KEY_DRIVER_SCREEN_MODE, mode.getOrdinal());
		textViewAutosOn.setText(checkIfDriverOnline() ? R.string.home_screen_tv_go_offline : R.string.home_screen_tv_go_online);
	}

	private void changeAvailability(boolean online) {
		HashMap<String, String> params = new HashMap<>();
		params.put("is_available", online ? "1" : "0");
		new ApiCommon<FeedCommonResponse>(this).execute(params, ApiName.CHANGE_AVAILABILITY, new APICommonCallback<FeedCommonResponse>() {
			@Override
			public void onSuccess(FeedCommonResponse response, String message, int flag) {
				// The flag is saved before setScreenMode, which reads it for the button label; on
				// error nothing changes here.
				Prefs.with(HomeActivity.this).save(KEY_IS_OFFLINE, online ? 0 : 1);
				setScreenMode(online ? DriverScreenMode.D_INITIAL : DriverScreenMode.D_OFFLINE);
				refreshRequests();
			}

			@Override
			public boolean onError(FeedCommonResponse response, String message, int flag) {
				return false;
			}
		});
	}

	/**
	 * Accept: a reverse-bid request gets the driver's bid, any other is accepted and becomes the
	 * driver's ride. In the tutorial the answer goes to the tour instead.
	 */
	public void acceptRideClick(CustomerInfo customerInfo, String bid) {
		String engagementId = String.valueOf(customerInfo.getEngagementId());
		// In the tutorial, nothing goes to the accept or bid APIs; status 1 reports an accept.
		if (isTourFlag) {
			tourCompleteApi("1", engagementId, 1);
			return;
		}
		HashMap<String, String> params = new HashMap<>();
		params.put("engagement_id", engagementId);
		if (customerInfo.isReverseBid()) {
			// For a reverse bid, the bid must be a numeric string, because it is parsed with
			// Double.parseDouble once the server accepts it.
			params.put("bid_value", bid);
			new ApiCommon<FeedCommonResponse>(this).execute(params, ApiName.PLACE_BID, new APICommonCallback<FeedCommonResponse>() {
				@Override
				public void onSuccess(FeedCommonResponse response, String message, int flag) {
					customerInfo.setBidValue(Double.parseDouble(bid));
					customerInfo.setBidPlaced(true);
					refreshRequests();
				}

				@Override
				public boolean onError(FeedCommonResponse response, String message, int flag) {
					return false;
				}
			});
			return;
		}
		new ApiCommon<AcceptRideResponse>(this).execute(params, ApiName.ACCEPT_A_REQUEST, new APICommonCallback<AcceptRideResponse>() {
			@Override
			public void onSuccess(AcceptRideResponse response, String message, int flag) {
				// Setting ACCEPTED moves the customer from the REQUESTED list to the engaged one.
				// refreshRequests then drops its row, and onChangeStatePushReceived can still find
				// it later.
				customerInfo.setStatus(EngagementStatus.ACCEPTED.getOrdinal());
				// Stops the ring even if other requests still wait, unlike the reject path. The
				// notification id cleared here is the engagement id that notifyRequest posted
				// under.
				GCMIntentService.stopRing(false, HomeActivity.this);
				GCMIntentService.clearNotificationID(HomeActivity.this, customerInfo.getEngagementId());
				setScreenMode(DriverScreenMode.D_REQUEST_ACCEPT);
				showAcceptedRide(customerInfo, response);
				refreshRequests();
			}

			@Override
			public boolean onError(AcceptRideResponse response, String message, int flag) {
				// taken by another driver or withdrawn: it is no longer the driver's to answer
				Data.removeCustomerInfo(customerInfo.getEngagementId());
				refreshRequests();
				return false;
			}
		});
	}

	private void showAcceptedRide(CustomerInfo customerInfo, AcceptRideResponse customer) {
		llAcceptedRide.setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.textViewAcceptedCustomer)).setText(customer.getUserName());
		((TextView) findViewById(R.id.textViewAcceptedAddress)).setText(customerInfo.getAddress());
		// The call button uses the customer's details from the accept answer, not from the
		// request.
		findViewById(R.id.buttonCallCustomer).setOnClickListener(v -> HippoCallDialog.INSTANCE.showCallDialog(this,
				Data.userData, customer.getUserName(), customer.getPhoneNo(), customer.getUserImage(), customer.getUserIdentifier()));
	}

	public void rejectRequestFuncCall(CustomerInfo customerInfo) {
		if (isTourFlag) {
			tourCompleteApi("2", String.valueOf(customerInfo.getEngagementId()), 1);
			return;
		}
		HashMap<String, String> params = new HashMap<>();
		params.put("engagement_id", String.valueOf(customerInfo.getEngagementId()));
		new ApiCommon<FeedCommonResponse>(this).execute(params, ApiName.REJECT_A_REQUEST, new APICommonCallback<FeedCommonResponse>() {
			@Override
			public void onSuccess(FeedCommonResponse response, String message, int flag) {
				// Order matters: the request leaves Data before stopRing(true), so it no longer
				// counts as waiting, and the ring stops once no other request remains.
				Data.removeCustomerInfo(customerInfo.getEngagementId());
				GCMIntentService.clearNotificationID(HomeActivity.this, customerInfo.getEngagementId());
				GCMIntentService.stopRing(true, HomeActivity.this);
				refreshRequests();
			}

			@Override
			public boolean onError(FeedCommonResponse response, String message, int flag) {
				return false;
			}
		});
	}

	// ---- the side menu's own rows ----

	@Override
	public void onHomeClicked() {
		drawerLayout.closeDrawer(GravityCompat.START);
	}

	/**
	 * Starts the driver tutorial: the server answers with a practice request (request_response, in
	 * the form of a request push), which comes in as a request does; the driver's answer to it
	 * goes to the tour API (tourCompleteApi).
	 */
	@Override
	public void onDriverTutorialStatusClicked() {
		drawerLayout.closeDrawer(GravityCompat.START);
		new ApiCommon<JsonObject>(this).execute(new HashMap<>(), ApiName.START_DRIVER_TOUR, new APICommonCallback<JsonObject>() {
			@Override
			public void onSuccess(JsonObject response, String message, int flag) {
				// The same answer is read twice: once as a TourResponseModel, and once for its
				// practice request.
				tourResponseModel = new Gson().fromJson(response, TourResponseModel.class);
				// Set before the practice request is handled, so the row it creates is answered
				// through tourCompleteApi rather than the real accept and reject APIs.
				isTourFlag = true;
				try {
					// The practice request takes the normal push path, with the last argument
					// false as in onMessageReceived.
					NotificationHandler.INSTANCE.handleNotification(HomeActivity.this,
							new JSONObject(response.getAsJsonObject("responses").get("request_response").toString()), false);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public boolean onError(JsonObject response, String message, int flag) {
				return false;
			}
		});
	}

	/** Ends the driver tutorial with the driver's answer to its practice request (status 1 accept, 2 cancel). */
	public void tourCompleteApi(String status, String engagementId, int step) {
		HashMap<String, String> params = new HashMap<>();
		params.put("status", status);
		params.put("engagement_id", engagementId);
		params.put("step", String.valueOf(step));
		new ApiCommon<FeedCommonResponse>(this).execute(params, ApiName.COMPLETE_DRIVER_TOUR, new APICommonCallback<FeedCommonResponse>() {
			@Override
			public void onSuccess(FeedCommonResponse response, String message, int flag) {
				// The tutorial ends only when the server confirms; on error, isTourFlag stays set
				// and answers keep going to the tour.
				isTourFlag = false;
				tourResponseModel = null;
				// engagementId must be numeric here, because it is parsed to remove the practice
				// request and to clear its notification.
				Data.removeCustomerInfo(Integer.parseInt(engagementId));
				GCMIntentService.clearNotificationID(HomeActivity.this, Integer.parseInt(engagementId));
				GCMIntentService.stopRing(true, HomeActivity.this);
				refreshRequests();
			}

			@Override
			public boolean onError(FeedCommonResponse response, String message, int flag) {
				return false;
			}
		});
	}

	// ---- logout ----

	public void logoutPopup(Activity activity) {
		// The logout API runs only from the popup's listener, and the local logout happens only
		// after the server succeeds.
		DialogPopup.alertPopupTwoButtonsWithListeners(activity, activity.getString(R.string.home_screen_alert_logout),
				v -> new ApiCommon<FeedCommonResponse>(activity).execute(new HashMap<>(), ApiName.LOGOUT_DRIVER,
						new APICommonCallback<FeedCommonResponse>() {
							@Override
							public void onSuccess(FeedCommonResponse response, String message, int flag) {
								logoutUser(activity, null);
							}

							@Override
							public boolean onError(FeedCommonResponse response, String message, int flag) {
								return false;
							}
						}));
	}

	/**
	 * Forgets the driver here (token, user, requests, notifications) and opens the login screen;
	 * the message, when given, is shown there.
	 */
	public static void logoutUser(Activity activity, String message) {
		// The token and the user go first, so code running after this sees a logged-out state.
		Prefs.with(activity).remove(JSONParser.KEY_ACCESS_TOKEN);
		Data.userData = null;
		// Both lists are copies, so removing from Data while looping raises no error. Together the
		// two lists cover every status, which empties Data's customers.
		for (CustomerInfo customerInfo : Data.getAssignedCustomerInfosListForStatus(EngagementStatus.REQUESTED.getOrdinal())) {
			Data.removeCustomerInfo(customerInfo.getEngagementId());
		}
		for (CustomerInfo customerInfo : Data.getAssignedCustomerInfosListForEngagedStatus()) {
			Data.removeCustomerInfo(customerInfo.getEngagementId());
		}
		driverScreenMode = DriverScreenMode.D_INITIAL;
		GCMIntentService.stopRing(false, activity);
		GCMIntentService.clearNotifications(activity);
		// CLEAR_TASK together with NEW_TASK removes the whole back stack, so Back from the login
		// screen cannot return to a logged-in screen.
		activity.startActivity(new Intent(activity, DriverSplashActivity.class)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
		activity.finish();
		if (!TextUtils.isEmpty(message)) {
			Utils.showToast(activity, message);
		}
	}

	// ---- the screens of the menu ----

	public void openPaymentActivity() {
		openScreen(R.string.home_screen_title_invoices);
	}

	public void openSupportOptionsActivity() {
		openScreen(R.string.home_screen_title_support);
	}

	public void openRateCardActivity(boolean html) {
		openScreen(R.string.home_screen_title_rate_card);
	}

	public void openLeaderboardActivity() {
		openScreen(R.string.home_screen_title_leaderboard);
	}

	public void openSuperDriversWebView() {
		openScreen(R.string.home_screen_title_super_drivers);
	}

	public void openWalletActivity() {
		startActivity(new Intent(this, WalletActivity.class));
	}

	public void openEarningsActivity() {
		openScreen(R.string.home_screen_title_earnings);
	}

	public void openLanguagePreferenceActivity() {
		openScreen(R.string.home_screen_title_language);
	}

	public void openDriverResourcesActivity() {
		openScreen(R.string.home_screen_title_driver_resources);
	}

	public void openDriverCreditsActivity(int tab) {
		startActivity(DriverCreditsActivity.createIntent(this, tab));
	}

	public void openManualRequestActivity() {
		openScreen(R.string.home_screen_title_manual_request);
	}

	public void openPlanScreen() {
		startActivity(PlansActivity.callingIntent(this));
	}

	/**
	 * Static, so other screens can open the tasks screen without a HomeActivity instance.
	 */
	public static void openTasksActivity(Activity activity) {
		activity.startActivity(ScreenActivity.intent(activity, activity.getString(R.string.home_screen_title_tasks)));
	}

	/**
	 * Most menu rows open the generic ScreenActivity with only a title; the wallet, credits and
	 * plans rows open their own activities.
	 */
	private void openScreen(int title) {
		startActivity(ScreenActivity.intent(this, getString(title)));
	}
}
