/*
 * Hosts EarnCreditsFragment in a single container and answers its DriverCreditsListener calls by
 * opening the matching screen. The info option shows a popup built from the login data, both
 * referral options open ShareActivity, and advertising opens a titled ScreenActivity.
 */
package product.clicklabs.jugnoo.driver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import product.clicklabs.jugnoo.driver.fragments.EarnCreditsFragment;
import product.clicklabs.jugnoo.driver.listeners.DriverCreditsListener;
import product.clicklabs.jugnoo.driver.utils.BaseFragmentActivity;
import product.clicklabs.jugnoo.driver.utils.DialogPopup;

/**
 * The driver credits screen: the ways to earn credits (EarnCreditsFragment), each opening what it
 * offers. Its only tab is the earn-credits one.
 */
public class DriverCreditsActivity extends BaseFragmentActivity implements DriverCreditsListener {

	public static final String KEY_TAB = "tab";

	public static Intent createIntent(Context context, int tab) {
		return new Intent(context, DriverCreditsActivity.class).putExtra(KEY_TAB, tab);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fragment_host);
		// The fragment is added only on first creation. After a configuration change, the fragment
		// manager restores it itself, and adding it again would stack a second copy.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.flContainer, EarnCreditsFragment.newInstance()).commitNow();
		}
	}

	@Override
	public void openGetCreditsInfoScreen() {
		// Reads Data.userData directly, so it needs a logged-in driver; the popup's title is
		// empty.
		DialogPopup.alertPopup(this, "", Data.userData.getGetCreditsInfo());
	}

	@Override
	public void openDriverEarnScreen() {
		startActivity(new Intent(this, ShareActivity.class));
	}

	@Override
	public void openCustomerEarnScreen() {
		startActivity(new Intent(this, ShareActivity.class));
	}

	@Override
	public void openAdvertiseScreen() {
		startActivity(ScreenActivity.intent(this, getString(R.string.driver_credits_screen_title_advertise)));
	}
}
