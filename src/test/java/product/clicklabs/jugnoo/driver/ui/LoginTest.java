/*
 * Drives the splash screen's login form against the server from DriverServerTest. A successful
 * login must start HomeActivity, fill Data.userData and register the driver with the chat service.
 * A table of refused logins checks each alert message in turn on the same screen, and a driver
 * with pending documents is sent to the setup view without user data being kept.
 */
package product.clicklabs.jugnoo.driver.ui;

import static com.sydedex.ChatServerTest.await;
import static com.sydedex.ChatServerTest.laidOut;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import product.clicklabs.jugnoo.driver.Data;
import product.clicklabs.jugnoo.driver.DriverServerTest;
import product.clicklabs.jugnoo.driver.HomeActivity;
import product.clicklabs.jugnoo.driver.R;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends DriverServerTest {

	/**
	 * The language spinner becoming visible is taken as the sign that the form is ready for input.
	 */
	private DriverSplashActivity loginScreen() throws InterruptedException {
		DriverSplashActivity splash = launch().get();
		await(() -> splash.findViewById(R.id.spinnerLanguage).getVisibility() == View.VISIBLE);
		return splash;
	}

	/**
	 * Fills both fields and presses login without waiting; callers await the outcome.
	 */
	private void logIn(DriverSplashActivity splash, String phone, String password) {
		((TextView) splash.findViewById(R.id.edtPhoneNo)).setText(phone);
		((TextView) splash.findViewById(R.id.edtPassword)).setText(password);
		splash.findViewById(R.id.buttonLogin).performClick();
	}

	@Test
	public void theRightPasswordOpensHomeWithTheDriverSignedInToTheChat() throws Exception {
		DriverSplashActivity splash = loginScreen();
		logIn(splash, "2465550101", "ravi101");
		// peekNextStartedActivity leaves the intent queued, so the following
		// getNextStartedActivity returns it.
		await(() -> shadowOf(splash).peekNextStartedActivity() != null);
		assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertEquals("Ravi Kumar", Data.userData.getUserName());
		// Exactly one chat registration request is keyed to driver 101.
		await(() -> requests("/chat/put_user_details", "user_unique_key=driver_101") == 1);
	}

	@Test
	public void eachRefusalShowsItsMessageAndPendingDocumentsOpenTheSetup() throws Exception {
		DriverSplashActivity splash = loginScreen();
		// Each row holds a phone, a password and the expected alert; the last message comes from a
		// string resource so it matches the app's text.
		String[][] refusals = {
				{"2465550101", "wrong", "The password is not right."},
				{"2465550301", "any", "This number belongs to a customer. Please use the customer app."},
				{"2465550999", "any", "No driver is registered with this number."},
				{"2465550105", "kemar105", "Your account is blocked. Please contact support."},
				{"2465550103", "marcus103", splash.getString(R.string.otp_screen_alert_no_not_verified)}};
		for (String[] refusal : refusals) {
			// The previous dialog is remembered so the wait ends only when a different one
			// appears; each refusal must raise its own alert.
			AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
			logIn(splash, refusal[0], refusal[1]);
			await(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
			assertEquals(refusal[2], shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		}
		logIn(splash, "2465550104", "shanice104");
		// Pending documents bring up textViewDriverSetup, and userData stays null because login
		// never completed.
		await(() -> splash.findViewById(R.id.textViewDriverSetup) != null);
		assertEquals(null, Data.userData);
	}
}
