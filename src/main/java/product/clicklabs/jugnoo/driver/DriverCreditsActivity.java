package product.clicklabs.jugnoo.driver;

import android.content.Context;
import android.content.Intent;

/**
 * The driver credits screen, in its plainest form; the earn-credits tab
 * (fragments.EarnCreditsFragment) is to be shown in it.
 */
public class DriverCreditsActivity extends ScreenActivity {

	public static final String KEY_TAB = "tab";

	public static Intent createIntent(Context context, int tab) {
		return new Intent(context, DriverCreditsActivity.class).putExtra(KEY_TAB, tab);
	}
}
