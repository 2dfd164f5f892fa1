/*
 * Hosts one fragment in flContainer and adds no behaviour of its own.
 */
package product.clicklabs.jugnoo.driver;

import android.os.Bundle;

import product.clicklabs.jugnoo.driver.fragments.WalletTransactionFragmentNew;
import product.clicklabs.jugnoo.driver.utils.BaseFragmentActivity;

/**
 * The wallet screen that HomeActivity opens: the wallet's transactions a page at a time
 * (WalletTransactionFragmentNew), under the screen's title.
 */
public class WalletActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fragment_host);
		// On recreation the fragment manager restores the fragment, so adding it again would stack
		// a second copy. commitNow attaches the fragment before onCreate returns.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.flContainer, WalletTransactionFragmentNew.newInstance(true)).commitNow();
		}
	}
}
