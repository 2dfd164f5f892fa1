/*
 * Starts a StandInServer on a free port and points the app's REST client at it through the
 * customServer preference. It then makes one synchronous ride-request acknowledgement call. The
 * raw response body is parsed as JSON and the server's own record of acks is checked, so both the
 * reply and its side effect are confirmed.
 */
package product.clicklabs.jugnoo.driver.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import product.clicklabs.jugnoo.driver.MyApplication;
import product.clicklabs.jugnoo.driver.utils.Prefs;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;
import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RestClientTest {

	@Test
	public void followsTheServerLinkSetting() throws Exception {
		MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
		StandInServer server = new StandInServer();
		// Port 0 asks for any free port; baseUrl then reports the one chosen.
		server.start(0);
		try {
			// The preference is saved before initializeServerURLAndRestClient so the rebuilt
			// client targets this server; here the URL gets a trailing slash.
			Prefs.with(app).save("customServer", server.baseUrl() + "/");
			app.initializeServerURLAndRestClient(app);

			// the synchronous call of the ride-request ack, read as NotificationHandler reads it
			HashMap<String, String> params = new HashMap<>();
			params.put("access_token", "tok-driver-101");
			params.put("engagement_id", "9100");
			params.put("via_socket", "1");
			Response response = RestClient.getApiServices().sendRequestAckToServerRetro(params);
			// The body is read as TypedByteArray bytes, so the cast fails if the client returns
			// another body type.
			JSONObject json = new JSONObject(new String(((TypedByteArray) response.getBody()).getBytes()));
			assertEquals(0, json.getInt("flag"));
			assertEquals("ack of engagement 9100 from driver 101 via socket", json.getString("log"));
			assertTrue(server.snapshot().getAsJsonArray("acks").size() == 1);
		} finally {
			// Stopped in finally so a failed assertion still frees the port.
			server.stop();
		}
	}
}
