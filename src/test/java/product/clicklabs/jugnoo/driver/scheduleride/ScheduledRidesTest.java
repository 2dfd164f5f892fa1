/*
 * Exercises the scheduled-rides screen, whose fragments hold the ride lists, and the outstation
 * rides screen, against the server from DriverServerTest. Helpers build each screen with a title
 * extra, find a fragment's list, lay out a row, press a dialog button and read one record from the
 * server's snapshot. Each test can therefore drive the UI and then confirm what the server stored.
 * The tests cover deleting a scheduled ride, accepting, tracking and ending a car-rental ride with
 * its location-service effects, and two copies of the outstation screen competing for one ride.
 */
package product.clicklabs.jugnoo.driver.scheduleride;

import static com.sydedex.ChatServerTest.await;
import static com.sydedex.ChatServerTest.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import product.clicklabs.jugnoo.driver.Database2;
import product.clicklabs.jugnoo.driver.DriverLocationUpdateService;
import product.clicklabs.jugnoo.driver.DriverServerTest;
import product.clicklabs.jugnoo.driver.HomeActivity;
import product.clicklabs.jugnoo.driver.R;
import product.clicklabs.jugnoo.driver.outstationscheduleride.activity.OutStationScheduledRideActivity;
import product.clicklabs.jugnoo.driver.p2prental.activity.CRPickupDeliveryRideTrackingActivity;
import product.clicklabs.jugnoo.driver.p2prental.fragment.CRPickupDeliveryRidesFragment;
import product.clicklabs.jugnoo.driver.scheduleride.activity.ScheduledRidesActivity;
import product.clicklabs.jugnoo.driver.scheduleride.fragment.ScheduledRidesFragment;

/** The scheduled rides and car-rental rides as the side menu opens them, and the outstation rides to take. */
@RunWith(RobolectricTestRunner.class)
public class ScheduledRidesTest extends DriverServerTest {

	/**
	 * Builds the screen straight from an explicit intent rather than a menu tap, supplying the
	 * screen_title extra.
	 */
	private ScheduledRidesActivity scheduled(HomeActivity home) {
		return Robolectric.buildActivity(ScheduledRidesActivity.class,
				new Intent(home, ScheduledRidesActivity.class).putExtra("screen_title", "scheduled rides")).setup().get();
	}

	/**
	 * Both ride fragments live in the same activity; the first fragment of the requested class is
	 * used, and an AssertionError naming the class is thrown if none is attached. requireView
	 * throws if that fragment has no view yet.
	 */
	private static RecyclerView list(ScheduledRidesActivity activity, Class<? extends Fragment> page) {
		for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
			if (page.isInstance(f)) return f.requireView().findViewById(R.id.rvScheduledRides);
		}
		throw new AssertionError(page);
	}

	private static View row(RecyclerView list, int position) {
		return laidOut(list).findViewHolderForAdapterPosition(position).itemView;
	}

	/**
	 * Waits for a showing dialog, then resets the shadow's record before clicking, so the next
	 * call waits for a new dialog instead of seeing this one again. Two calls in a row therefore
	 * handle two dialogs shown one after another.
	 */
	private static void answer(int button) throws InterruptedException {
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ShadowAlertDialog.reset();
		dialog.getButton(button).performClick();
	}

	/**
	 * Scans a fresh server snapshot for the first entry whose key equals the id; it returns null
	 * when none matches, so a chained get would throw.
	 */
	private JsonObject row(String list, String key, int id) {
		for (JsonElement e : server.snapshot().getAsJsonArray(list)) {
			if (e.getAsJsonObject().get(key).getAsInt() == id) return e.getAsJsonObject();
		}
		return null;
	}

	@Test
	public void scheduledRidesAreListedAndOneDeleted() throws Exception {
		ScheduledRidesActivity activity = scheduled(home());
		await(() -> list(activity, ScheduledRidesFragment.class).getAdapter().getItemCount() == 1);
		View ride = row(list(activity, ScheduledRidesFragment.class), 0);
		assertEquals("Fairchild St, Bridgetown", ((TextView) ride.findViewById(R.id.tvPickupAddress)).getText().toString());
		ride.findViewById(R.id.tvDelete).performClick();
		answer(AlertDialog.BUTTON_POSITIVE);
		// The ride record stays on the server with driver_id set to JSON null, so the check looks
		// at that field of the same record.
		await(() -> row("scheduled_rides", "pickup_id", 601).get("driver_id").isJsonNull());
		await(() -> list(activity, ScheduledRidesFragment.class).getAdapter().getItemCount() == 0);
	}

	@Test
	public void aCarRentalRideIsStartedTrackedAndEnded() throws Exception {
		ScheduledRidesActivity activity = scheduled(home());
		await(() -> list(activity, CRPickupDeliveryRidesFragment.class).getAdapter().getItemCount() == 1);
		row(list(activity, CRPickupDeliveryRidesFragment.class), 0).findViewById(R.id.tvAccept).performClick();
		// Two dialogs follow the accept tap, and each is confirmed in turn.
		answer(AlertDialog.BUTTON_POSITIVE);
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(2, row("car_rental_rides", "engagement_id", 8001).get("engagement_status").getAsInt());

		// The tracking screen is built from the intent that the accepted ride started.
		CRPickupDeliveryRideTrackingActivity tracking = Robolectric.buildActivity(CRPickupDeliveryRideTrackingActivity.class,
				shadowOf(activity).getNextStartedActivity()).setup().get();
		assertEquals("Grantley Adams Airport", ((TextView) tracking.findViewById(R.id.tvPickupAddress)).getText().toString());
		// Database2's fast-service value reads yes while tracking and must read no once the ride
		// has ended.
		assertEquals("yes", Database2.getInstance(tracking).getDriverServiceFast());
		assertEquals(DriverLocationUpdateService.class.getName(), shadowOf(tracking).getNextStartedService().getComponent().getClassName());
		tracking.findViewById(R.id.tvEndRide).performClick();
		answer(AlertDialog.BUTTON_POSITIVE);
		answer(AlertDialog.BUTTON_POSITIVE);
		// Ending the ride finishes the tracking screen.
		assertTrue(tracking.isFinishing());
		assertEquals(3, row("car_rental_rides", "engagement_id", 8001).get("engagement_status").getAsInt());
		assertEquals("no", Database2.getInstance(tracking).getDriverServiceFast());
	}

	private OutStationScheduledRideActivity outstation(HomeActivity home) {
		return Robolectric.buildActivity(OutStationScheduledRideActivity.class,
				new Intent(home, OutStationScheduledRideActivity.class).putExtra("screen_title", "city rides")).setup().get();
	}

	@Test
	public void anOutstationRideIsAcceptedAndTakenAgainIsRefused() throws Exception {
		HomeActivity home = home();
		// Two separate instances of the same screen load the same single ride, so accepting in the
		// first leaves the second's list stale.
		OutStationScheduledRideActivity first = outstation(home), second = outstation(home);
		assertEquals("city rides", ((TextView) first.findViewById(R.id.title)).getText().toString());
		RecyclerView rides = first.findViewById(R.id.rvScheduledRides), stale = second.findViewById(R.id.rvScheduledRides);
		await(() -> rides.getAdapter().getItemCount() == 1 && stale.getAdapter().getItemCount() == 1);
		row(rides, 0).findViewById(R.id.tvAccept).performClick();
		answer(AlertDialog.BUTTON_POSITIVE);
		assertEquals(101, row("scheduled_rides", "pickup_id", 602).get("driver_id").getAsInt());
		// The accepting screen drops the ride from its own list at once and opens the scheduled
		// rides screen.
		assertEquals(0, rides.getAdapter().getItemCount());
		assertEquals(ScheduledRidesActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());

		// The stale copy still shows the ride; its accept brings up an alert and the row stays.
		// The dialog is awaited directly here, without answer.
		row(stale, 0).findViewById(R.id.tvAccept).performClick();
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals("This ride is no longer available", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals(1, stale.getAdapter().getItemCount());
	}
}
