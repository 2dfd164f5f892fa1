/*
 * Tests ApiCommon and its Kotlin counterpart ApiCommonKt against a StandInServer started fresh for
 * each test, with the REST client rebuilt to point at it and a bare activity as host. Each
 * callback appends a short text to one list, and waitForCalls idles the main looper until enough
 * entries arrive, so the order of success, error, finish and dialog events can be asserted. The
 * tests cover flag routing, alert handling, the no-network path and BrandingViewModel's banner
 * fetch.
 */
package product.clicklabs.jugnoo.driver.ui.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.google.gson.JsonObject;

import androidx.lifecycle.MutableLiveData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import product.clicklabs.jugnoo.driver.Data;
import product.clicklabs.jugnoo.driver.MyApplication;
import product.clicklabs.jugnoo.driver.datastructure.ApiResponseFlags;
import product.clicklabs.jugnoo.driver.datastructure.UserData;
import product.clicklabs.jugnoo.driver.home.branding.viewmodel.BrandingViewModel;
import product.clicklabs.jugnoo.driver.retrofit.model.InfoTileResponse;
import product.clicklabs.jugnoo.driver.ui.models.FeedCommonResponse;
import product.clicklabs.jugnoo.driver.ui.models.FeedCommonResponseKotlin;
import product.clicklabs.jugnoo.driver.utils.Prefs;
import stubs.server.StandInServer;

/**
 * ApiCommon and ApiCommonKt against the stand-in server, started here on a free port.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiCommonTest {

	private StandInServer server;
	private Activity activity;
	/**
	 * Each callback adds one entry, so index order is the order in which callbacks ran.
	 */
	private final List<String> calls = new ArrayList<>();

	@Before
	public void setUp() throws Exception {
		server = new StandInServer();
		server.start(0);
		MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
		// Saved before initializeServerURLAndRestClient so the rebuilt client targets this server;
		// the URL is used without a trailing slash.
		Prefs.with(app).save("customServer", server.baseUrl());
		app.initializeServerURLAndRestClient(app);
		// A fresh UserData carrying only the access token that rate() sends; tearDown clears it so
		// later tests start with no user.
		Data.userData = new UserData();
		Data.userData.accessToken = "tok-driver-101";
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void tearDown() {
		server.stop();
		Data.userData = null;
	}

	@Test
	public void successFlagGoesToOnSuccessAndErrorAnswerToAlert() {
		rate();
		// The first rating succeeds, and onSuccess gets the flag and the server's message.
		waitForCalls(1);
		assertEquals("success 1 Thank you for rating 301", calls.get(0));
		JsonObject trip = server.snapshot().getAsJsonArray("trips").get(0).getAsJsonObject();
		assertEquals(5, trip.get("customer_rating").getAsInt());
		String sent = server.requests().get(0);
		// rate() puts only four params, so app_version and device_type=0 in the sent request were
		// added by ApiCommon.
		assertTrue(sent, sent.contains("app_version=") && sent.contains("device_type=0"));

		// Rating the same trip again is refused; onError returns false, so ApiCommon shows its own
		// alert with the message, and pressing its positive button reaches onDialogClick.
		rate();
		waitForCalls(2);
		assertEquals("error 2 You have already rated this customer", calls.get(1));
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("You have already rated this customer", shadowOf(alert).getMessage().toString());
		alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals("dialog", calls.get(2));
	}

	@Test
	public void kotlinFormPassesEveryFlagAndFinishes() {
		HashMap<String, String> params = new HashMap<>();
		params.put("pickup_id", "602");
		// The same call runs twice: the first takes the ride and the second finds it already
		// taken.
		for (int i = 0; i < 2; i++) {
			new ApiCommonKt<FeedCommonResponseKotlin>(activity, false, true, true)
					.execute(params, ApiName.ACCEPT_ACTIVE_SCHEDULE_RIDES, new APICommonCallbackKotlin<FeedCommonResponseKotlin>() {
						@Override
						public void onSuccess(FeedCommonResponseKotlin t, String message, int flag) {
							calls.add("success " + t.getFlag() + " " + message);
						}

						@Override
						public boolean onError(FeedCommonResponseKotlin t, String message, int flag) {
							calls.add("error " + t.getFlag() + " " + message);
							// Returning true tells ApiCommonKt the error was dealt with here.
							return true;
						}

						@Override
						public void onFinish() {
							calls.add("finish");
						}
					});
			// Each round adds two entries, result then finish, so after round i the list holds
			// 2*(i+1): 2 after the first round and 4 after the second.
			waitForCalls(2 * (i + 1));
		}
		assertEquals("success 1 Ride scheduled for 2026-12-21 07:30:00 is now yours", calls.get(0));
		assertEquals("finish", calls.get(1));
		assertEquals("error 2 This ride is no longer available", calls.get(2));
		assertEquals("finish", calls.get(3));
		// handled by onError: no alert
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void noNetworkSendsNothing() {
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		// With no active network, onError gets the offline message before rate() returns, since no
		// wait comes before the read, and the server never sees a request.
		rate();
		assertEquals("error 2 No internet connection. Please check your connection and try again.", calls.get(0));
		assertTrue(server.requests().isEmpty());
	}

	@Test
	public void brandingViewModelGetsTheBannersOfTheDriversCity() {
		// infoTilesAsync returns LiveData that is filled later; the loop idles the main looper for
		// up to ten seconds until a value arrives.
		MutableLiveData<InfoTileResponse> tiles = new BrandingViewModel().infoTilesAsync(activity);
		long end = System.currentTimeMillis() + 10000;
		while (tiles.getValue() == null && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(1, tiles.getValue().getBanners().size());
		assertEquals("Brand your car", tiles.getValue().getBanners().get(0).getTitle());
	}

	/**
	 * Sends a rating of 5 for engagement 9001 and customer 301 with the loader shown. onError also
	 * checks that the response flag equals ApiResponseFlags.ACTION_FAILED's ordinal, and returns
	 * false to leave the alert to ApiCommon.
	 */
	private void rate() {
		HashMap<String, String> params = new HashMap<>();
		params.put("access_token", Data.userData.accessToken);
		params.put("engagement_id", "9001");
		params.put("customer_id", "301");
		params.put("given_rating", "5");
		new ApiCommon<FeedCommonResponse>(activity).showLoader(true).execute(params, ApiName.RATE_THE_CUSTOMER,
				new APICommonCallback<FeedCommonResponse>() {
					@Override
					public void onSuccess(FeedCommonResponse t, String message, int flag) {
						calls.add("success " + flag + " " + message);
					}

					@Override
					public boolean onError(FeedCommonResponse t, String message, int flag) {
						assertEquals(ApiResponseFlags.ACTION_FAILED.getOrdinal(), t.getFlag());
						calls.add("error " + flag + " " + message);
						return false;
					}

					@Override
					public void onDialogClick() {
						calls.add("dialog");
					}
				});
	}

	/**
	 * Idles the main looper and sleeps 10 ms per pass until count entries exist or ten seconds
	 * pass. The final assert prints the list, so a timeout shows what did arrive; an interrupt is
	 * rethrown as AssertionError.
	 */
	private void waitForCalls(int count) {
		long end = System.currentTimeMillis() + 10000;
		while (calls.size() < count && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		assertTrue("calls: " + calls, calls.size() >= count);
	}
}
