/*
 * Drives Stripe3DApi with a callback that appends every value it receives to one list, so each
 * step's output can be awaited by the list's size and read back by position. The first test walks
 * the enabled check, the set-up secret and the card confirmation in order. The second confirms
 * against an id the server does not know, and checks that an alert shows and no callback fires.
 */
package product.clicklabs.jugnoo.driver.stripe;

import static com.sydedex.ChatServerTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.stripe.android.model.Card;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import product.clicklabs.jugnoo.driver.DriverServerTest;
import product.clicklabs.jugnoo.driver.HomeActivity;
import product.clicklabs.jugnoo.driver.stripe.model.StripeCardResponse;
import product.clicklabs.jugnoo.driver.stripe.paymentgateway.Stripe3DApi;

/** Adding a card with 3-D secure: the wallet says it is on, the server's set-up secret, then the card confirmed. */
@RunWith(RobolectricTestRunner.class)
public class Stripe3DApiTest extends DriverServerTest {

	/**
	 * Shared by all three callbacks; tests read entries by index, so the order of steps matters.
	 */
	private final List<Object> told = new ArrayList<>();

	private Stripe3DApi api(HomeActivity home) {
		return new Stripe3DApi(home, new Stripe3DApi.Stripe3dCallback() {
			@Override
			public void setClientIdFromServer(String clientId) {
				told.add(clientId);
			}

			@Override
			public void confirm3DCardAdded(StripeCardResponse response, String message, int flag) {
				// Only the response is kept; message and flag are dropped.
				told.add(response);
			}

			@Override
			public void stripe3DEnabled(boolean enabled) {
				told.add(enabled);
			}
		});
	}

	@Test
	public void aThreeDCardIsConfirmed() throws Exception {
		Stripe3DApi api = api(home());
		api.fetchWalletData(true);
		await(() -> told.size() == 1);
		assertEquals(true, told.get(0));
		// Entry 1 must be the secret string; the cast below fails if the step order changes.
		api.getClientSecretFor3DCardFromServer(true);
		await(() -> told.size() == 2);
		String secret = (String) told.get(1);
		// what the card SDK does with the secret: confirms the set-up intent, whose id it names
		api.confirm3DCard(new Card("4242424242424242", 12, 2030, "123"), secret.replace("_secret", ""), true);
		await(() -> told.size() == 3);
		StripeCardResponse added = (StripeCardResponse) told.get(2);
		// The stored card reports the last four digits and brand of the test number.
		assertEquals("4242", added.getCards().get(0).getLast4());
		assertEquals("Visa", added.getCards().get(0).getBrand());
	}

	@Test
	public void anUnknownSetUpIsRefusedWithTheRetryAlert() throws Exception {
		Stripe3DApi api = api(home());
		// seti_none is an id for which the server holds no set-up.
		api.confirm3DCard(new Card("4242424242424242", 12, 2030, "123"), "seti_none", true);
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// No callback ran, not even the enabled flag.
		assertTrue(told.isEmpty());
	}
}
