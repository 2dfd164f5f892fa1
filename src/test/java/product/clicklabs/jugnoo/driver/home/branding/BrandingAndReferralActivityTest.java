/*
 * Drives the earn-more screen opened from the home side menu, against the server that
 * DriverServerTest sets up, and checks that its history list, offer banner and branding cards fill
 * from server answers. The first test follows one screen from the menu tap through card taps that
 * start the agent SDK's launcher. It also checks the SDK settings built from the app's push token
 * and file provider, and ends by handing back a cancelled result. The second test recreates the
 * screen and checks that reloading the first page does not double the history rows.
 */
package product.clicklabs.jugnoo.driver.home.branding;

import static com.sydedex.ChatServerTest.await;
import static com.sydedex.ChatServerTest.laidOut;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import obvalin.activities.LauncherActivity;
import obvalin.appdata.AppManager;
import obvalin.appdata.Dependencies;
import obvalin.model.FleetInfo;
import obvalin.sdk.ObvalinConfigAttributes;
import product.clicklabs.jugnoo.driver.DriverServerTest;
import product.clicklabs.jugnoo.driver.GCMIntentService;
import product.clicklabs.jugnoo.driver.HomeActivity;
import product.clicklabs.jugnoo.driver.R;

/** Earn more, as the side menu opens it. */
@RunWith(RobolectricTestRunner.class)
public class BrandingAndReferralActivityTest extends DriverServerTest {

	/**
	 * laidOut is called before the lookup because findViewHolderForAdapterPosition only finds rows
	 * bound to views; a missing row gives null and the click throws. The click goes to the
	 * cvBranding view inside the row, not to the row itself.
	 */
	private static void tapCard(RecyclerView cards, int position) {
		laidOut(cards).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.cvBranding).performClick();
	}

	@Test
	public void earnMoreShowsBrandingHistoryAndOffersAndItsCardsOpenTheAgentSdk() throws Exception {
		// Hands the service a push token before home is built; the same string is expected back
		// from the agent SDK settings further down.
		Robolectric.buildService(GCMIntentService.class).create().get().onNewToken("fcm-token-9");
		HomeActivity home = home();
		tapMenu(home, "earn_more");
		// getNextStartedActivity removes the intent from the queue, so it is read once and reused
		// to build the real screen.
		Intent opened = shadowOf(home).getNextStartedActivity();
		assertEquals(BrandingAndReferralActivity.class.getName(), opened.getComponent().getClassName());
		BrandingAndReferralActivity earnMore = Robolectric.buildActivity(BrandingAndReferralActivity.class, opened).setup().get();
		RecyclerView history = earnMore.findViewById(R.id.rvBrandingHistory);
		// The history list fills asynchronously from the server; two entries are expected.
		await(() -> history.getAdapter().getItemCount() == 2);
		ViewPager offers = earnMore.findViewById(R.id.vpBanner);
		await(() -> offers.getAdapter() != null);
		assertEquals(1, offers.getAdapter().getCount());

		// with no agent signed in, both cards (the driver's own car, another vehicle) open the agent's sign-in
		RecyclerView cards = earnMore.findViewById(R.id.rvBranding);
		await(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == 2);
		tapCard(cards, 0);
		// getNextStartedActivityForResult consumes the queued launch, so the second tap's launch
		// is the next one read.
		assertEquals(LauncherActivity.class.getName(), shadowOf(earnMore).getNextStartedActivityForResult().intent.getComponent().getClassName());
		tapCard(cards, 1);
		// This record is kept because its intent and request code are needed again when the result
		// is handed back below.
		ShadowActivity.IntentForResult agent = shadowOf(earnMore).getNextStartedActivityForResult();
		assertEquals(LauncherActivity.class.getName(), agent.intent.getComponent().getClassName());
		assertEquals(5012, agent.requestCode);
		// the SDK's settings: the app's push token, and the app's file provider for the camera's photos
		ObvalinConfigAttributes sdk = Dependencies.getSDKAgentData(app);
		assertEquals("fcm-token-9", sdk.getDeviceToken());
		// getUriForFile throws IllegalArgumentException when the authority is not a declared
		// provider or the file lies outside its paths, so this line passes only if the SDK's
		// provider name matches the app's manifest.
		FileProvider.getUriForFile(app, sdk.getProvider(), new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "IMG_1.jpg"));
		// once an agent is signed in, the own car's card opens the task creation for the driver's phone
		AppManager.getInstance().setLoggedIn(earnMore, true);
		AppManager.getInstance().setFleetInfo(new FleetInfo());
		tapCard(cards, 0);
		assertEquals("2465550101", shadowOf(earnMore).getNextStartedActivityForResult().intent.getStringExtra("customer_phone"));

		// Handing back a cancelled result for the sign-in request makes the screen ask for the
		// first page again, which raises the offset=0 request count to two.
		shadowOf(earnMore).receiveResult(agent.intent, Activity.RESULT_CANCELED, null);
		await(() -> requests("/get_branding_task", "offset=0") == 2);
	}

	@Test
	public void theBrandingHistoryShowsItsTasksOnceAfterTheScreenIsRecreated() throws Exception {
		HomeActivity home = home();
		tapMenu(home, "earn_more");
		// The ActivityController is kept, not just the activity, so recreate can be called on it.
		ActivityController<BrandingAndReferralActivity> earnMore = Robolectric.buildActivity(BrandingAndReferralActivity.class, shadowOf(home).getNextStartedActivity()).setup();
		await(() -> ((RecyclerView) earnMore.get().findViewById(R.id.rvBrandingHistory)).getAdapter().getItemCount() == 2);
		// recreate destroys and rebuilds the activity, so the list is looked up again through
		// earnMore.get() afterwards; the old views belong to the destroyed instance.
		earnMore.recreate();
		// the first page is asked for again; once its answer is in, the list still holds each task once
		await(() -> requests("/get_branding_task", "offset=0") == 2);
		// Fifty passes of idling with 10 ms sleeps, about half a second, give a late duplicate
		// page time to land before the count is checked.
		for (int i = 0; i < 50; i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(10);
		}
		assertEquals(2, ((RecyclerView) earnMore.get().findViewById(R.id.rvBrandingHistory)).getAdapter().getItemCount());
	}
}
