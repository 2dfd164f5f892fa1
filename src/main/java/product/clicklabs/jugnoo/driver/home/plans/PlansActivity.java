package product.clicklabs.jugnoo.driver.home.plans;

import android.content.Context;
import android.content.Intent;

import product.clicklabs.jugnoo.driver.ScreenActivity;

/**
 * The driver's plans screen, in its plainest form; the plans (fragment.AllPlansFragment) are to be
 * shown in it.
 */
public class PlansActivity extends ScreenActivity {

	public static Intent callingIntent(Context context) {
		return new Intent(context, PlansActivity.class);
	}
}
