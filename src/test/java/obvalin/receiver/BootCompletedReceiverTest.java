/*
 * Exercises the boot receiver. With no signed-in agent, a boot broadcast registers no location
 * listener. With a saved token, fleet id and logged-in flag, it starts tracking and uploads the
 * agent's path to the server. boot delivers the broadcast and drains the main looper, move feeds
 * fixes through the shadow location manager, and latitudes reads back what the server stored for
 * agent 201.
 */
package obvalin.receiver;

import static com.sydedex.ChatServerTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import obvalin.AgentServerTest;
import obvalin.appdata.AppManager;
import obvalin.appdata.Dependencies;

@RunWith(RobolectricTestRunner.class)
public class BootCompletedReceiverTest extends AgentServerTest {

    private void boot() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Draining the main looper runs the receiver's work posted there before the test looks at
        // the listeners.
        ShadowLooper.idleMainLooper();
    }

    /** The agent moves 45 m north a second later, when the meter takes its next fix. */
    private void move(ShadowLocationManager locations, int step) throws InterruptedException {
        // The real sleep plus five seconds of looper time both pass the one-second gap, so the
        // next simulated fix counts as a new reading.
        Thread.sleep(1100);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // 0.000405 degrees of latitude is about 45 m, so step 1 puts the agent 45 m north of here
        // and step 2 puts it 90 m north.
        locations.simulateLocation(fix(here.getLatitude() + step * 0.000405, here.getLongitude()));
        ShadowLooper.idleMainLooper();
    }

    private List<Double> latitudes() {
        List<Double> latitudes = new ArrayList<>();
        JsonObject agent = server.agents.agent("201");
        // An agent with no locations array yet gives an empty list, so the await keeps polling
        // instead of throwing.
        if (agent.has("locations")) {
            agent.getAsJsonArray("locations").forEach(point -> latitudes.add(point.getAsJsonObject().get("lat").getAsDouble()));
        }
        return latitudes;
    }

    @Test
    public void afterBootOnlyASignedInAgentIsTrackedAndItsPathUploaded() throws Exception {
        ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        boot();
        assertTrue(locations.getLocationUpdateListeners().isEmpty());

        // All three are set so that the second boot sees a signed-in agent; the first boot ran
        // with none of them.
        Dependencies.saveAccessToken(app, "tok-agent-201");
        Dependencies.saveFleetId(app, "201");
        AppManager.getInstance().setLoggedIn(app, true);
        boot();
        move(locations, 1);
        move(locations, 2);
        // the agent's place at once, then the measured path: the hop to the second fix
        await(() -> latitudes().size() == 2);
        // The first stored point is the starting position and the second is step 2's latitude,
        // here plus 0.00081. The step-1 fix is therefore not uploaded as a point of its own.
        assertEquals(here.getLatitude(), latitudes().get(0), 1e-9);
        assertEquals(here.getLatitude() + 2 * 0.000405, latitudes().get(1), 1e-9);
    }
}
