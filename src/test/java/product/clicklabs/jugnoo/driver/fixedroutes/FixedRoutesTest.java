/*
 * Follows a fixed-route journey against the test server. routes() signs in through home and opens
 * the routes screen; startJourney() taps the first route and builds the journey screen from the
 * started intent. arrive() taps the arrival button and returns the riders dialog it brings up,
 * while typeOtp() and dialogOf() carry a rider through boarding, leaving and rating. rider() reads
 * the server's own record, so each step is checked where it lands.
 */
package product.clicklabs.jugnoo.driver.fixedroutes;

import static com.sydedex.ChatServerTest.await;
import static com.sydedex.ChatServerTest.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import product.clicklabs.jugnoo.driver.DriverServerTest;
import product.clicklabs.jugnoo.driver.HomeActivity;
import product.clicklabs.jugnoo.driver.R;
import product.clicklabs.jugnoo.driver.fixedroutes.dialog.FixedRouteOffboardCustomerDialog;
import product.clicklabs.jugnoo.driver.fixedroutes.dialog.FixedRouteRateCustomerDialog;
import product.clicklabs.jugnoo.driver.utils.Utils;

/** The routes screen as the side menu opens it, and a route's journey: stops, riders boarding by OTP, leaving, rated. */
@RunWith(RobolectricTestRunner.class)
public class FixedRoutesTest extends DriverServerTest {

	private RoutesActivity routes() throws Exception {
		HomeActivity home = home();
		// The static location is set before the routes screen is built, so the list's nearness
		// order has a point to measure from.
		Location here = new Location("test");
		here.setLatitude(13.0958);
		here.setLongitude(-59.6105);
		HomeActivity.myLocation = here;
		return Robolectric.buildActivity(RoutesActivity.class, new Intent(home, RoutesActivity.class)).setup().get();
	}

	private static View row(RecyclerView list, int position) {
		return laidOut(list).findViewHolderForAdapterPosition(position).itemView;
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private FixedRouteHomeActivity journey() throws Exception {
		return startJourney().get();
	}

	/**
	 * The controller is returned, not just the activity, so a test can recreate the journey
	 * screen.
	 */
	private ActivityController<FixedRouteHomeActivity> startJourney() throws Exception {
		RoutesActivity routes = routes();
		RecyclerView list = routes.findViewById(R.id.rvRoutes);
		// The adapter can still be null while the routes load, so the wait checks it first.
		await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
		row(list, 0).performClick();
		return Robolectric.buildActivity(FixedRouteHomeActivity.class, shadowOf(routes).getNextStartedActivity()).setup();
	}

	private Dialog arrive(FixedRouteHomeActivity journey) throws Exception {
		// Cleared so the latest dialog can only be one the arrival opened, not one left from an
		// earlier step.
		ShadowDialog.reset();
		journey.findViewById(R.id.btnArrived).performClick();
		await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_fixed_rv_rides) != null);
		return ShadowDialog.getLatestDialog();
	}

	private static RecyclerView riders(Dialog dialog) {
		return dialog.findViewById(R.id.dialog_fixed_rv_rides);
	}

	/** Taps the rider's OTP, types the digits on the OTP screen and verifies; the screen is returned. */
	private ShuttleOTPActivity typeOtp(FixedRouteHomeActivity journey, Dialog dialog, String otp) {
		row(riders(dialog), 0).findViewById(R.id.tvOtp).performClick();
		// The OTP screen is started for a result; Robolectric only records the intent, so the
		// screen is built from it here.
		ShadowActivity.IntentForResult started = shadowOf(journey).getNextStartedActivityForResult();
		ShuttleOTPActivity screen = Robolectric.buildActivity(ShuttleOTPActivity.class, started.intent).setup().get();
		LinearLayout boxes = screen.findViewById(R.id.llEditText);
		// Child i of the box row takes the i-th digit, one character per box, so the OTP can't be
		// longer than the row of boxes.
		for (int i = 0; i < otp.length(); i++) {
			((EditText) boxes.getChildAt(i)).setText(otp.substring(i, i + 1));
		}
		screen.findViewById(R.id.shuttle_request_btn_accept).performClick();
		// Only a verified OTP finishes the screen, and only then is its result passed back to the
		// journey, as Android would on return. A wrong one leaves the screen open and the journey
		// untouched.
		if (screen.isFinishing()) {
			shadowOf(journey).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
		}
		return screen;
	}

	private JsonObject rider(int engagementId) {
		// The server's current snapshot is searched, so a step is judged by what reached the
		// server rather than by the screen.
		for (JsonElement e : server.snapshot().getAsJsonArray("route_riders")) {
			if (e.getAsJsonObject().get("engagement_id").getAsInt() == engagementId) return e.getAsJsonObject();
		}
		// An engagement id the server doesn't hold fails with that id as the message.
		throw new AssertionError(engagementId);
	}

	@Test
	public void routesAreListedNearestFirstAndOneOpens() throws Exception {
		FixedRouteHomeActivity journey = journey();
		assertEquals("Bridgetown - Oistins", text(journey, R.id.title));
		assertEquals("Next stop: Fairchild Street", text(journey, R.id.tvActiveStop));
	}

	/**
	 * This overload takes an activity, and the id is looked up in its whole view hierarchy.
	 */
	private static String text(FixedRouteHomeActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void aRiderBoardsOnlyWithTheRightOtp() throws Exception {
		FixedRouteHomeActivity journey = journey();
		Dialog dialog = arrive(journey);
		// The on-boarding tab's label counts the two riders listed for boarding.
		assertEquals("On-boarding (2)", ((TextView) dialog.findViewById(R.id.dialog_fixed_rb_onboarding)).getText().toString());
		assertEquals("Maya", text(row(riders(dialog), 0), R.id.tvCustomerName));

		// A wrong OTP keeps the OTP screen open and shows the error as a toast.
		assertFalse(typeOtp(journey, dialog, "0000").isFinishing());
		assertEquals("Invalid OTP", ShadowToast.getTextOfLatestToast());
		assertTrue(typeOtp(journey, dialog, "5101").isFinishing());
		// Boarding is confirmed on the server, where the rider's status becomes 2; the dialog then
		// drops that rider, leaving one.
		await(() -> rider(5101).get("status").getAsInt() == 2);
		await(() -> riders(dialog).getAdapter().getItemCount() == 1);
		assertEquals("Devon", text(row(riders(dialog), 0), R.id.tvCustomerName));
		// the tabs, switched over and back, show the riders as they are now
		dialog.findViewById(R.id.dialog_fixed_rb_offboarding).performClick();
		dialog.findViewById(R.id.dialog_fixed_rb_onboarding).performClick();
		assertEquals(1, riders(dialog).getAdapter().getItemCount());
		assertEquals("Devon", text(row(riders(dialog), 0), R.id.tvCustomerName));
	}

	@Test
	public void aRefusedRiderStaysAndOneOnBoardLeavesAtTheDropAndIsRated() throws Exception {
		FixedRouteHomeActivity journey = journey();
		Dialog dialog = arrive(journey);
		typeOtp(journey, dialog, "5101");
		await(() -> riders(dialog).getAdapter().getItemCount() == 1);
		// Cancelling the remaining rider and confirming the alert must move rider 5102 to status 4
		// on the server.
		row(riders(dialog), 0).findViewById(R.id.tvCancel).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		await(() -> rider(5102).get("status").getAsInt() == 4);

		// The second arrival is at the drop stop: the button turns to ending the route and the
		// dialog lists the rider on board for leaving.
		Dialog atDrop = arrive(journey);
		assertEquals("End route", ((TextView) journey.findViewById(R.id.btnArrived)).getText().toString());
		row(riders(atDrop), 0).findViewById(R.id.tvOffboard).performClick();
		FixedRouteOffboardCustomerDialog offboard = dialogOf(journey, FixedRouteOffboardCustomerDialog.class);
		// The offboard dialog shows the ride's fare, formatted as the app formats it.
		assertEquals(Utils.formatCurrencyValue("BBD", 4.5), text(offboard.requireView(), R.id.tvFareAmountValue));
		offboard.requireView().findViewById(R.id.btnConfirm).performClick();
		await(() -> rider(5101).get("status").getAsInt() == 3);

		FixedRouteRateCustomerDialog rate = dialogOf(journey, FixedRouteRateCustomerDialog.class);
		// Submitting with no stars is refused with a toast. Only after the rating is set to 4 does
		// the server receive it.
		rate.requireView().findViewById(R.id.btnSubmit).performClick();
		assertEquals(journey.getString(R.string.shuttle_home_screen_alert_please_give_some_rating_to_rider), ShadowToast.getTextOfLatestToast());
		((RatingBar) rate.requireView().findViewById(R.id.ratingBar)).setRating(4);
		rate.requireView().findViewById(R.id.btnSubmit).performClick();
		await(() -> rider(5101).has("customer_rating"));
		assertEquals(4, rider(5101).get("customer_rating").getAsInt());

		// With every rider done, the same button ends the route, finishing the journey with
		// RESULT_OK.
		journey.findViewById(R.id.btnArrived).performClick();
		assertEquals(android.app.Activity.RESULT_OK, shadowOf(journey).getResultCode());
		assertTrue(journey.isFinishing());
	}

	private <T extends Fragment> T dialogOf(FixedRouteHomeActivity journey, Class<T> type) throws Exception {
		// Dialog fragments are added by fragment transactions that may not have run yet, so the
		// wait polls until one of the type is present.
		await(() -> journey.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
		return type.cast(journey.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
	}

	@Test
	public void aReachedStopStaysReachedWhenTheScreenIsRecreated() throws Exception {
		ActivityController<FixedRouteHomeActivity> controller = startJourney();
		// Arriving moves the next stop on; the dialog is dismissed only to read the screen beneath
		// it.
		arrive(controller.get()).dismiss();
		assertEquals("Next stop: Oistins Bay", text(controller.get(), R.id.tvActiveStop));
		// The next stop must survive the activity being rebuilt rather than reset to the first.
		controller.recreate();
		assertEquals("Next stop: Oistins Bay", text(controller.get(), R.id.tvActiveStop));
	}

	@Test
	public void aStopOutOfOrderIsRefused() throws Exception {
		FixedRouteHomeActivity journey = journey();
		arrive(journey).dismiss();
		// the server already counts the first stop: a second arrival there is out of order
		Intent again = new Intent(journey.getIntent());
		FixedRouteHomeActivity stale = Robolectric.buildActivity(FixedRouteHomeActivity.class, again).setup().get();
		stale.findViewById(R.id.btnArrived).performClick();
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals("Please reach the stops in their order", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
