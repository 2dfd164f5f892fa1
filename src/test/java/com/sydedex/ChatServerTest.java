/*
 * Shared JUnit setup for the chat tests. Each test starts a StandInServer on a free port, saves
 * its URL as the chat server setting, initialises the SDK as user driver_101, and waits on the
 * main looper until the user details are stored. Subclasses use await to wait for asynchronous
 * answers, laidOut to make a RecyclerView create its rows, and requests to count what reached the
 * server.
 */
package com.sydedex;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import com.sydedex.database.CommonData;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import stubs.server.StandInServer;

/**
 * The chat tests' start: the stand-in server on a free port as the chat server setting, and the
 * SDK set up for driver 101 of its seed, as the app's start does after login.
 */
public abstract class ChatServerTest {

    protected StandInServer server;
    protected Application app;

    @Before
    public void signInToChat() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new StandInServer();
        // Port 0 lets the system pick a free port, and baseUrl then carries that port.
        server.start(0);
        // commit writes synchronously, so the server URL is saved before init runs two lines
        // below.
        app.getSharedPreferences(HippoConfig.PREFS, 0).edit().putString(HippoConfig.KEY_SERVER_URL, server.baseUrl()).commit();
        // Clears any stored details first. Without this, the await below could pass on details
        // left by an earlier test instead of this init's answer.
        CommonData.saveUserDetails(null);
        HippoConfig.init(app, "hippo-key-driver", "1", "1.0", new HippoUserData("driver_101", "Ravi Kumar"));
        await(() -> CommonData.getUserDetails() != null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper, where answers arrive, until the condition holds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of about 10 ms each, roughly five seconds, before the assertion fails
        // with "timed out".
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The list at a phone's size, so that it holds its rows. */
    public static RecyclerView laidOut(RecyclerView list) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** How many requests went to the path with the text in their parameters. */
    protected long requests(String path, String text) {
        // A request counts only if its path is followed by a space, so "/chat/x" does not also
        // match "/chat/xy". The text is matched as a plain substring anywhere in the request.
        return server.requests().stream().filter(r -> r.startsWith(path + " ") && r.contains(text)).count();
    }
}
