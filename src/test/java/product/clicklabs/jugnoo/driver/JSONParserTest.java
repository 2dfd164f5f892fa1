/*
 * Checks where the driver's access token is read from and what a parsed login reply leaves behind.
 * The token comes from the in-memory user data when a driver is logged in, and otherwise from what
 * was saved on the device. It also checks which text of a server reply is shown.
 */
package product.clicklabs.jugnoo.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import product.clicklabs.jugnoo.driver.datastructure.UserData;

@RunWith(RobolectricTestRunner.class)
public class JSONParserTest {

	/**
	 * Data.userData is static and outlives a test, so it is cleared here to keep a logged-in
	 * driver from leaking into the next test.
	 */
	@After
	public void tearDown() {
		Data.userData = null;
	}

	@Test
	public void tokenComesFromTheLoggedInDriverElseFromTheSavedOne() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).get();
		// With nothing saved and no user data, the token is the empty string.
		assertEquals("", JSONParser.getAccessTokenPair(activity).first);
		JSONParser.saveAccessToken(activity, "saved-token");
		assertEquals("saved-token", JSONParser.getAccessTokenPair(activity).first);
		Data.userData = new UserData();
		Data.userData.accessToken = "live-token";
		assertEquals("live-token", JSONParser.getAccessTokenPair(activity).first);

		Data.userData = null;
		// Parsing the login reply must both set the user data and save the token and identifier,
		// as the reads after the user data is cleared again show.
		new JSONParser().parseAccessTokenLoginData(activity, "{\"flag\":8,\"access_token\":\"login-token\","
				+ "\"login\":{\"user_name\":\"Alana\",\"user_identifier\":\"d-102\",\"refer_a_driver\":1,\"refer_a_customer\":0}}");
		assertEquals("Alana", Data.userData.getUserName());
		assertEquals("login-token", JSONParser.getAccessTokenPair(activity).first);
		assertEquals("d-102", JSONParser.getAccessTokenPair(activity).second);
		Data.userData = null;
		// With the user data gone, the token parsed above still comes back from storage.
		assertEquals("login-token", JSONParser.getAccessTokenPair(activity).first);
		// A tag is enabled when the login reply gave it 1 and disabled when it gave 0.
		assertTrue(JSONParser.isTagEnabled(activity, "refer_a_driver"));
		assertFalse(JSONParser.isTagEnabled(activity, "refer_a_customer"));
	}

	@Test
	public void serverMessagePrefersTheError() throws Exception {
		// An error is chosen over the message. A null error falls back to the message, and a reply
		// with neither gives the empty string.
		assertEquals("Invalid access token", JSONParser.getServerMessage(new JSONObject("{\"flag\":2,\"message\":\"m\",\"error\":\"Invalid access token\"}")));
		assertEquals("Done", JSONParser.getServerMessage(new JSONObject("{\"flag\":1,\"message\":\"Done\",\"error\":null}")));
		assertEquals("", JSONParser.getServerMessage(new JSONObject("{\"flag\":1}")));
	}
}
