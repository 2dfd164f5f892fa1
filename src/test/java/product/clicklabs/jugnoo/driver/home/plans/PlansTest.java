/*
 * Checks the plans screen and the driver credits screen that HomeActivity opens, against the
 * server from DriverServerTest. The plans test waits for the wallet balance, plan list and coupons
 * to load, then applies a coupon, picks a plan and buys it. It reads the server's stored wallet to
 * confirm the charge and checks the bought-plan pager. The credits test counts the rows built into
 * the credits layout and follows the refer-a-driver row to the share screen.
 */
package product.clicklabs.jugnoo.driver.home.plans;

import static com.sydedex.ChatServerTest.await;
import static com.sydedex.ChatServerTest.laidOut;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import product.clicklabs.jugnoo.driver.DriverCreditsActivity;
import product.clicklabs.jugnoo.driver.DriverServerTest;
import product.clicklabs.jugnoo.driver.HomeActivity;
import product.clicklabs.jugnoo.driver.R;
import product.clicklabs.jugnoo.driver.ShareActivity;
import product.clicklabs.jugnoo.driver.utils.Utils;

/** The plans and driver credits screens that home opens. */
@RunWith(RobolectricTestRunner.class)
public class PlansTest extends DriverServerTest {

	/**
	 * Lays the list out first so the holder at the position exists; a null holder would throw.
	 */
	private static View row(RecyclerView list, int position) {
		return laidOut(list).findViewHolderForAdapterPosition(position).itemView;
	}

	@Test
	public void plansAreListedAndOneIsBoughtWithACoupon() throws Exception {
		HomeActivity home = home();
		home.openPlanScreen();
		PlansActivity plans = Robolectric.buildActivity(PlansActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		// The list view is looked up inside the wait because the screen may not have it yet; both
		// checks must pass before the adapter is used.
		await(() -> plans.findViewById(R.id.rvAvailablePlans) != null && ((RecyclerView) plans.findViewById(R.id.rvAvailablePlans)).getAdapter() != null);
		TextView balance = plans.findViewById(R.id.tvWalletBalance);
		// The expected text is built with Utils.formatCurrencyValue so the test follows the app's
		// own currency formatting.
		await(() -> balance.getText().toString().equals("Wallet balance: " + Utils.formatCurrencyValue("BBD", 250.0)));
		RecyclerView available = plans.findViewById(R.id.rvAvailablePlans);
		assertEquals(2, available.getAdapter().getItemCount());
		assertEquals("Weekly", ((TextView) row(available, 0).findViewById(R.id.tvPlanName)).getText().toString());
		// Before any plan is picked the recharge button is hidden.
		assertEquals(View.GONE, plans.findViewById(R.id.btnRechargePlan).getVisibility());

		RecyclerView coupons = plans.findViewById(R.id.rvCoupons);
		await(() -> coupons.getAdapter() != null && coupons.getAdapter().getItemCount() == 1);
		// Applying the only coupon is confirmed by a toast naming its code.
		row(coupons, 0).findViewById(R.id.tvApply).performClick();
		assertEquals("WELCOME20 applied", ShadowToast.getTextOfLatestToast());
		row(available, 0).findViewById(R.id.rbPlan).performClick();
		plans.findViewById(R.id.btnRechargePlan).performClick();
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals("Plan bought, valid for 7 days", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		JsonObject driver = server.snapshot().getAsJsonArray("drivers").get(0).getAsJsonObject();
		// 250 minus 28 leaves 222, compared within 0.001 because the stored balance is a double.
		assertEquals(250.0 - 28.0, driver.get("wallet_balance").getAsDouble(), 0.001);
		// After the purchase the bought-plan pager appears with one page.
		await(() -> plans.findViewById(R.id.vpBoughtPlan) != null && ((ViewPager) plans.findViewById(R.id.vpBoughtPlan)).getAdapter() != null);
		assertEquals(1, ((ViewPager) plans.findViewById(R.id.vpBoughtPlan)).getAdapter().getCount());
	}

	@Test
	public void creditsListTheWaysToEarnAndAReferralOpensTheInviteScreen() throws Exception {
		HomeActivity home = home();
		home.openDriverCreditsActivity(0);
		DriverCreditsActivity credits = Robolectric.buildActivity(DriverCreditsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		LinearLayout rows = credits.findViewById(R.id.llRoot);
		// The count is written as 1 + 4 children of llRoot; the row read next is child 2.
		assertEquals(1 + 4, rows.getChildCount());
		View referDriver = rows.getChildAt(2).findViewById(R.id.tv_get_credits);
		// The referral amount is formatted with the same helper, so only the surrounding words are
		// fixed.
		assertEquals("Refer a driver (earn " + Utils.formatCurrencyValue("BBD", 50.0) + ")", ((TextView) referDriver).getText().toString());
		referDriver.performClick();
		assertEquals(ShareActivity.class.getName(), shadowOf(credits).getNextStartedActivity().getComponent().getClassName());
	}
}
