package product.clicklabs.jugnoo.driver;

/**
 * The wallet screen that HomeActivity opens, in its plainest form; the wallet's transactions
 * (fragments.WalletTransactionFragmentNew) are to be shown in it.
 */
public class WalletActivity extends ScreenActivity {
}
