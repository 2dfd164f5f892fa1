/*
 * Base class for the driver tests. Before each test it starts a StandInServer on a free port and
 * points both the app's REST client and the chat library's saved server url at it. After each test
 * it stops the server and resets the static state the app keeps between activities. Subclasses
 * start the app with launch or home, pick side-menu rows with tapMenu, deliver messages as the
 * push service would with push, and count calls the server received with requests.
 */
package product.clicklabs.jugnoo.driver;

import static com.sydedex.ChatServerTest.await;
import static com.sydedex.ChatServerTest.laidOut;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.sydedex.HippoConfig;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import product.clicklabs.jugnoo.driver.datastructure.CustomerInfo;
import product.clicklabs.jugnoo.driver.datastructure.DriverScreenMode;
import product.clicklabs.jugnoo.driver.datastructure.EngagementStatus;
import product.clicklabs.jugnoo.driver.retrofit.model.MenuData;
import product.clicklabs.jugnoo.driver.ui.DriverSplashActivity;
import product.clicklabs.jugnoo.driver.utils.Prefs;
import stubs.server.StandInServer;

/**
 * The driver tests' start: the stand-in server on a free port as the app's (and the chat's)
 * server link, and the app started from its launcher. (Waiting for answers and laying lists out:
 * ChatServerTest's await and laidOut.)
 */
public abstract class DriverServerTest {

	protected StandInServer server;
	protected MyApplication app;

	@Before
	public void startServer() throws Exception {
		app = (MyApplication) RuntimeEnvironment.getApplication();
		server = new StandInServer();
		// Port 0 lets the system pick a free port, which is read back through baseUrl.
		server.start(0);
		Prefs.with(app).save(MyApplication.KEY_CUSTOM_SERVER, server.baseUrl());
		// The custom server is saved first; rebuilding the REST client afterwards picks up the new
		// url.
		app.initializeServerURLAndRestClient(app);
		// commit writes the preference synchronously, unlike apply, so the new url is stored
		// before the test goes on.
		app.getSharedPreferences(HippoConfig.PREFS, 0).edit().putString(HippoConfig.KEY_SERVER_URL, server.baseUrl()).commit();
	}

	@After
	public void stopServer() {
		server.stop();
		// Data and HomeActivity keep static fields that outlive any activity. A leftover user,
		// customer, screen mode or lock flag would carry into the next test.
		Data.userData = null;
		for (CustomerInfo held : Data.getAssignedCustomerInfosListForStatus(EngagementStatus.REQUESTED.getOrdinal())) {
			Data.removeCustomerInfo(held.getEngagementId());
		}
		for (CustomerInfo held : Data.getAssignedCustomerInfosListForEngagedStatus()) {
			Data.removeCustomerInfo(held.getEngagementId());
		}
		HomeActivity.activity = null;
		HomeActivity.appInterruptHandler = null;
		// The screen mode goes back to D_INITIAL, so the next test's home does not start in a ride
		// screen left from this one.
		HomeActivity.driverScreenMode = DriverScreenMode.D_INITIAL;
		Data.lockOpened = false;
	}

	protected ActivityController<DriverSplashActivity> launch() {
		return Robolectric.buildActivity(DriverSplashActivity.class).setup();
	}

	/** Driver 101 with a stored token: the launcher logs in again and opens home, which is returned. */
	protected HomeActivity home() throws InterruptedException {
		// The token must be saved before launch so that the splash finds it while starting.
		Prefs.with(app).save(JSONParser.KEY_ACCESS_TOKEN, "tok-driver-101");
		DriverSplashActivity splash = launch().get();
		// The splash's start of home is only recorded, so home is built from that intent and set
		// up here.
		await(() -> shadowOf(splash).peekNextStartedActivity() != null);
		return Robolectric.buildActivity(HomeActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
	}

	/** Opens home's drawer and taps the side menu's row of the tag (the login answer's menu). */
	protected void tapMenu(HomeActivity home, String tag) {
		home.drawerLayout.openDrawer(GravityCompat.START);
		RecyclerView menu = laidOut(home.findViewById(R.id.rvSideMenu));
		// The row at adapter position i is the menu entry at index i of the login answer, which is
		// why that position is clicked. A tag missing from the menu fails the test.
		List<MenuData> rows = Data.userData.getMenu();
		for (int i = 0; i < rows.size(); i++) {
			if (rows.get(i).getMenuTag().equals(tag)) {
				// A view holder exists only after a layout pass, which is why the menu was laid
				// out first.
				menu.findViewHolderForAdapterPosition(i).itemView.performClick();
				return;
			}
		}
		throw new AssertionError("no menu row " + tag);
	}

	/** The push as the push service gets it, its JSON in the data entry "message". */
	public static void push(JsonObject json) {
		Bundle bundle = new Bundle();
		// The whole JSON goes in as one string under message.
		bundle.putString("message", json.toString());
		// A fresh service is built and created for each push, and its message handler is called
		// directly.
		Robolectric.buildService(GCMIntentService.class).create().get().onMessageReceived(new RemoteMessage(bundle));
	}

	protected long requests(String path, String text) {
		// Each recorded request starts with its path followed by a space, so only that exact path
		// matches. The text is matched anywhere in the record, for example engagement_id=7001.
		return server.requests().stream().filter(r -> r.startsWith(path + " ") && r.contains(text)).count();
	}
}
