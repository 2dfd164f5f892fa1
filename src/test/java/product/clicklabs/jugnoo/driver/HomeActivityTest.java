/*
 * Drives the driver's home screen against the test server. Request pushes fill the request list,
 * and removal pushes or expiry take rows away. Rejecting, accepting and bidding call the server,
 * and a locked screen routes a request through a full-screen notification. The tutorial and logout
 * are run from the side menu. The helpers find the request list and its rows, push batches of
 * requests and wait until all are listed, and read a request's record from the server's snapshot.
 */
package product.clicklabs.jugnoo.driver;

import static com.sydedex.ChatServerTest.await;
import static com.sydedex.ChatServerTest.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import product.clicklabs.jugnoo.driver.ui.DriverSplashActivity;
import product.clicklabs.jugnoo.driver.utils.Utils;
import stubs.server.DriverStartEndpoints;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest extends DriverServerTest {

	private RecyclerView requests(HomeActivity home) {
		return home.findViewById(R.id.driverRideRequestsList);
	}

	private View row(HomeActivity home, int position) {
		// laidOut runs a layout pass first, because view holders exist only after one; positions
		// follow adapter order.
		return laidOut(requests(home)).findViewHolderForAdapterPosition(position).itemView;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private void pushRequests(HomeActivity home, int... engagementIds) throws InterruptedException {
		for (int id : engagementIds) {
			push(server.driverStart.requestPush(id));
		}
		// The wait compares with the number just pushed, so it expects the list to be empty
		// beforehand.
		await(() -> requests(home).getAdapter().getItemCount() == engagementIds.length);
	}

	private JsonObject request(int engagementId) {
		// A missing engagement id fails the test with that id as the message.
		for (com.google.gson.JsonElement e : server.snapshot().getAsJsonArray("ride_requests")) {
			if (e.getAsJsonObject().get("engagement_id").getAsInt() == engagementId) return e.getAsJsonObject();
		}
		throw new AssertionError(engagementId);
	}

	@Test
	public void aRequestPushIsAcknowledgedAndListedThenTimedOutAndCancelled() throws Exception {
		HomeActivity home = home();
		// Each listed request must be acknowledged to the server exactly once.
		pushRequests(home, 7001, 7002);
		await(() -> requests("/send_request_ack_to_server", "engagement_id=7001") == 1
				&& requests("/send_request_ack_to_server", "engagement_id=7002") == 1);
		assertEquals(View.VISIBLE, requests(home).getVisibility());
		// Row 0 holds the first request pushed.
		assertEquals("Fairchild St, Bridgetown", text(row(home, 0), R.id.textViewCustomerPickupAddress));

		// A timeout removal drops 7001, and the remaining request moves up to row 0.
		push(server.driverStart.removalPush(7001, DriverStartEndpoints.PUSH_REQUEST_TIMEOUT));
		await(() -> requests(home).getAdapter().getItemCount() == 1);
		assertEquals("Speightstown, St Peter", text(row(home, 0), R.id.textViewCustomerPickupAddress));
		// A cancel removal empties the list, which then hides, and the driver is told with a
		// toast.
		push(server.driverStart.removalPush(7002, DriverStartEndpoints.PUSH_REQUEST_CANCELLED));
		await(() -> requests(home).getAdapter().getItemCount() == 0);
		assertEquals(View.GONE, requests(home).getVisibility());
		assertEquals("The customer cancelled the request", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aRequestIsTakenOffWhenItsWindowEnds() throws Exception {
		HomeActivity home = home();
		pushRequests(home, 7004);
		// No removal push is sent here; 7004 leaves the list by itself, and await polls until it
		// has gone.
		await(() -> requests(home).getAdapter().getItemCount() == 0);
	}

	@Test
	public void aRejectedRequestGoesAndAnAcceptedOneBecomesTheRideToCallAbout() throws Exception {
		HomeActivity home = home();
		pushRequests(home, 7001, 7002);
		// Row 1 is 7002, and its cancel is stored on the server as a rejection by driver 101.
		row(home, 1).findViewById(R.id.tvCancelRide).performClick();
		await(() -> requests(home).getAdapter().getItemCount() == 1);
		assertEquals(101, request(7002).getAsJsonArray("rejected_by").get(0).getAsInt());

		// Accepting the remaining row opens the accepted-ride panel and marks the request accepted
		// on the server.
		row(home, 0).findViewById(R.id.buttonAcceptRide).performClick();
		await(() -> home.findViewById(R.id.llAcceptedRide).getVisibility() == View.VISIBLE);
		assertEquals("accepted", request(7001).get("status").getAsString());
		assertEquals("Maya", ((TextView) home.findViewById(R.id.textViewAcceptedCustomer)).getText().toString());
		// The call button opens a contact dialog titled with the customer's name.
		home.findViewById(R.id.buttonCallCustomer).performClick();
		assertEquals("Contact Maya", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvTitle)).getText().toString());
	}

	@Test
	public void aBidPastItsLimitIsRefusedAndOneWithinPlaced() throws Exception {
		HomeActivity home = home();
		pushRequests(home, 7003);
		// an emptied field steps nowhere, and the list's redraw, every ten seconds, shows a plain Accept
		((TextView) row(home, 0).findViewById(R.id.etPlaceBid)).setText("");
		row(home, 0).findViewById(R.id.llPlus).performClick();
		// Ten seconds of looper time run one redraw of the list, after which the accept button
		// shows no amount.
		ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
		assertEquals(home.getString(R.string.home_screen_tv_accept), text(row(home, 0), R.id.buttonAcceptRide));
		// a typed bid, then a step of 20 up to the limit of 800
		((TextView) row(home, 0).findViewById(R.id.etPlaceBid)).setText("780");
		// 780 plus the step of 20 reaches exactly the 800 limit, so the button names that amount
		// in BBD.
		row(home, 0).findViewById(R.id.llPlus).performClick();
		assertEquals("Accept for " + Utils.formatCurrencyValue("BBD", 800.0), text(row(home, 0), R.id.buttonAcceptRide));
		// A further step would pass 800, so it is refused with a toast.
		row(home, 0).findViewById(R.id.llPlus).performClick();
		assertEquals(home.getString(R.string.home_screen_alert_please_enter_less_value_for_bid), ShadowToast.getTextOfLatestToast());

		RecyclerView quickBids = row(home, 0).findViewById(R.id.rvBidValues);
		// Choosing the first quick-bid value brings up an alert naming the allowed range instead
		// of placing a bid.
		laidOut(quickBids).findViewHolderForAdapterPosition(0).itemView.performClick();
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals("Your bid must be between BBD 200.00 and BBD 800.00",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		row(home, 0).findViewById(R.id.llMinus).performClick();
		// After the minus step the accept places the bid, and the server stores 800.
		row(home, 0).findViewById(R.id.buttonAcceptRide).performClick();
		// The bid reaches the server asynchronously, so the test waits for a bids array on the
		// request before reading it.
		await(() -> request(7003).has("bids"));
		JsonArray bids = request(7003).getAsJsonArray("bids");
		assertEquals(800.0, bids.get(0).getAsJsonObject().get("bid_value").getAsDouble(), 0.001);
		// The row's bid label changes to the placed text only after the server answers.
		await(() -> text(row(home, 0), R.id.tvPlaceBid).startsWith(home.getString(R.string.home_screen_tv_bid_placed)));
	}

	@Test
	public void onALockedScreenTheRequestOpensTheLockScreenList() throws Exception {
		HomeActivity home = home();
		// With the keyguard reported locked, the request's notification carries a full-screen
		// intent. It is posted under the engagement id, 7001.
		shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setKeyguardLocked(true);
		pushRequests(home, 7001);
		Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(7001);
		Intent wakeUp = shadowOf(notification.fullScreenIntent).getSavedIntent();
		// The full-screen intent is only saved, so the wake-up list is built from it here.
		WakeUpNotificationActivity list = Robolectric.buildActivity(WakeUpNotificationActivity.class, wakeUp).setup().get();
		View row = laidOut(list.findViewById(R.id.driverNotificationRideRequestsList)).findViewHolderForAdapterPosition(0).itemView;
		assertEquals("Fairchild St, Bridgetown", text(row, R.id.textViewWakeUpPickup));

		// Tapping a row opens home and finishes the lock-screen list.
		row.performClick();
		assertEquals(HomeActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
		assertTrue(list.isFinishing());
	}

	@Test
	public void theTutorialFromTheMenuShowsAPracticeRequestWhoseCancelEndsTheTour() throws Exception {
		HomeActivity home = home();
		tapMenu(home, "set_driver_tutorial_status");
		// The tutorial lists one practice request, which appears as engagement 7900 in the server
		// calls, and sets the tour flag.
		await(() -> requests(home).getAdapter().getItemCount() == 1);
		assertTrue(home.isTourFlag);
		assertEquals("Broad St, Bridgetown (tutorial)", text(row(home, 0), R.id.textViewCustomerPickupAddress));
		// Cancelling the practice request ends the tour through complete_driver_tour with
		// status=2.
		row(home, 0).findViewById(R.id.tvCancelRide).performClick();
		await(() -> requests(home).getAdapter().getItemCount() == 0);
		assertEquals(1, requests("/complete_driver_tour", "status=2"));
		assertEquals(1, requests("/complete_driver_tour", "engagement_id=7900"));
		assertFalse(home.isTourFlag);
	}

	@Test
	public void swipingThePracticeRequestAwayEndsTheTourAndABidSwipedToAcceptWaitsForItsAmount() throws Exception {
		HomeActivity home = home();
		tapMenu(home, "set_driver_tutorial_status");
		await(() -> requests(home).getAdapter().getItemCount() == 1);
		// The swipe callback is called directly, as a left swipe on row 0 would call it.
		home.swipeCallback.onSwiped(laidOut(requests(home)).findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
		// Waits for either call, so the checks below see settled counts. The practice request must
		// end the tour and never be rejected.
		await(() -> requests("/complete_driver_tour", "engagement_id=7900") + requests("/reject_a_request", "engagement_id=7900") > 0);
		assertEquals(0, requests("/reject_a_request", "engagement_id=7900"));
		assertEquals(1, requests("/complete_driver_tour", "status=2"));
		await(() -> requests(home).getAdapter().getItemCount() == 0);
		assertFalse(home.isTourFlag);

		// a reverse-bid request swiped to accept has no bid yet: it stays, and only its own Cancel answers it
		pushRequests(home, 7003);
		// A right swipe on a bid request with no amount leaves the row in the list.
		home.swipeCallback.onSwiped(laidOut(requests(home)).findViewHolderForAdapterPosition(0), ItemTouchHelper.RIGHT);
		assertEquals(1, requests(home).getAdapter().getItemCount());
		row(home, 0).findViewById(R.id.tvCancelRide).performClick();
		await(() -> requests(home).getAdapter().getItemCount() == 0);
		// Neither the swipe nor the cancel placed a bid for 7003.
		assertEquals(0, requests("/place_bid", "engagement_id=7003"));
	}

	@Test
	public void logoutFromTheMenuAsksThenLogsTheDriverOutOnTheServer() throws Exception {
		HomeActivity home = home();
		tapMenu(home, "logout");
		// Logout first asks for confirmation, and the positive button confirms.
		AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
		question.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The server must see the logout with the driver's token, and home must have opened the
		// splash.
		await(() -> requests("/logout_driver", "access_token=tok-driver-101") == 1 && shadowOf(home).peekNextStartedActivity() != null);
		assertEquals(DriverSplashActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		// The stored access token is emptied by the logout.
		assertEquals("", JSONParser.getAccessTokenPair(app).first);
	}
}
