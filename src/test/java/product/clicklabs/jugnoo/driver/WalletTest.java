/*
 * Drives the wallet against the test server. Home's method starts it, the recorded intent builds
 * it, and its list loads transactions page by page through a show-more row at its end. A row opens
 * the trip screen, whose break-up dialog lists the fare's parts. A token the server refuses sends
 * the driver back to the splash screen.
 */
package product.clicklabs.jugnoo.driver;

import static com.sydedex.ChatServerTest.await;
import static com.sydedex.ChatServerTest.laidOut;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import product.clicklabs.jugnoo.driver.utils.Utils;

/** The wallet that home opens: its transactions a page at a time, and a ride's details from its row. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest extends DriverServerTest {

	/**
	 * The list is laid out first, since a row not yet bound has no view holder.
	 */
	private static View row(RecyclerView list, int position) {
		return laidOut(list).findViewHolderForAdapterPosition(position).itemView;
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void transactionsArePagedAndARidesDetailsShowItsFareBreakUp() throws Exception {
		HomeActivity home = home();
		home.openWalletActivity();
		WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		RecyclerView list = wallet.findViewById(R.id.recyclerView);
		// The first page fills six items, the last of them the show-more row tapped next.
		await(() -> list.getAdapter().getItemCount() == 6);
		assertEquals("Ride earning", text(row(list, 0), R.id.tvTransactionReason));
		row(list, 5).findViewById(R.id.relativeLayoutShowMore).performClick();
		// Showing more appends two items, putting the show-more row at position 7.
		await(() -> list.getAdapter().getItemCount() == 8);
		assertEquals("Ride earning", text(row(list, 6), R.id.tvTransactionReason));
		row(list, 7).findViewById(R.id.relativeLayoutShowMore).performClick();
		// The next tap must leave seven items, one fewer, so a fetch that brings nothing more
		// removes the show-more row.
		await(() -> list.getAdapter().getItemCount() == 7);

		row(list, 0).performClick();
		await(() -> shadowOf(wallet).peekNextStartedActivity() != null);
		TripDetailsActivity trip = Robolectric.buildActivity(TripDetailsActivity.class, shadowOf(wallet).getNextStartedActivity()).setup().get();
		assertEquals("#9001", text(trip.findViewById(android.R.id.content), R.id.tvTripEngId));
		// Expected amounts come from the same formatter the app uses, so the test doesn't hang on
		// the currency's format.
		assertEquals(Utils.formatCurrencyValue("BBD", 24.0, false), text(trip.findViewById(android.R.id.content), R.id.tvTripAmount));
		trip.findViewById(R.id.tvViewBreakUp).performClick();
		Dialog breakUp = ShadowDialog.getLatestDialog();
		RecyclerView parts = breakUp.findViewById(R.id.rvFareBreakUp);
		assertEquals(2, parts.getAdapter().getItemCount());
		assertEquals("Distance", text(row(parts, 1), R.id.tvBreakUpFareName));
		assertEquals(Utils.formatCurrencyValue("BBD", 20.0), text(row(parts, 1), R.id.tvBreakUpFareValue));
	}

	@Test
	public void aStaleTokenLogsTheDriverOut() throws Exception {
		HomeActivity home = home();
		// The server rejects this token, so the wallet's request must end the session and start
		// the splash screen.
		Data.userData.accessToken = "tok-gone";
		home.openWalletActivity();
		WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		await(() -> shadowOf(wallet).peekNextStartedActivity() != null);
		assertEquals(product.clicklabs.jugnoo.driver.ui.DriverSplashActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
	}
}
