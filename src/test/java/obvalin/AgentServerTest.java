/*
 * Shared setup for the agent SDK's tests. Each test looks like a fresh process on a device with
 * Play services, location permission, a GPS fix and automatic time, with the SDK in manual mode
 * pointed at a StandInServer. All tests share one JVM, so process-wide statics are reset by
 * reflection before each test. Helpers launch the SDK, follow the activities it starts, type into
 * fields, count requests, and search the view tree for a text.
 */
package obvalin;

import static com.sydedex.ChatServerTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteOpenHelper;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.function.Predicate;

import obvalin.activities.HomeActivity;
import obvalin.activities.LauncherActivity;
import obvalin.appdata.AppManager;
import obvalin.appdata.Config.AppMode;
import obvalin.appdata.Dependencies;
import obvalin.fcm.MyFirebaseMessagingService;
import obvalin.fragment.launcher.ForgotPasswordFragment;
import obvalin.fragment.launcher.LoginFragment;
import obvalin.fragment.launcher.SplashFragment;
import obvalin.location.LocationUtils;
import obvalin.metering.DatabaseMM;
import obvalin.metering.GpsDistanceCalculator;
import obvalin.retrofit2.RestClient;
import obvalin.utility.Prefs;
import stubs.server.StandInServer;

/**
 * The agent SDK tests' start, as a new process of the app on a device with Google Play services,
 * the location permission and a fix, and automatic time: the SDK's process-wide objects start
 * empty, and the stand-in server runs on a free port as the SDK's manual server.
 */
@Config(shadows = AgentServerTest.PlayServices.class)
public abstract class AgentServerTest {

    protected StandInServer server;
    protected Application app;
    /**
     * The fix given to the location manager in setup, which subclasses can compare against.
     */
    protected final Location here = fix(13.0958, -59.6105);

    /** The device has Google Play services, which the SDK asks for before it signs in. */
    @Implements(GoogleApiAvailability.class)
    public static class PlayServices {
        /**
         * Returning SUCCESS lets the SDK pass its Play services check.
         */
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }
    }

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Each clear nulls a static field, so no object built for an earlier test's server or
        // database carries over.
        clear(AppManager.class, "appManager");
        clear(RestClient.class, "retrofitApi");
        clear(RestClient.class, "retrofitGoogleApi");
        clear(GpsDistanceCalculator.class, "instance");
        clear(GpsDistanceCalculator.class, "gpsLocationUpdate");
        clear(DatabaseMM.class, "instance");
        clear(Class.forName("obvalin.database.ObvalinDatabase"), "instance");
        clear(MyFirebaseMessagingService.class, "notificationManager");
        // a snack bar of an earlier test, whose timeout went with its looper, would hold back this test's
        clear(Class.forName("com.google.android.material.snackbar.SnackbarManager"), "snackbarManager");
        // Zeroed so the coordinates of an earlier test are not reused before this test's fix
        // arrives.
        LocationUtils.LATITUDE = LocationUtils.LONGITUDE = 0;
        // the last tap of an earlier test would hold back this test's taps
        java.lang.reflect.Field lastClick = obvalin.utility.Utils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        // Half of Long.MIN_VALUE lies far in the past, so any tap counts as long after the last
        // one. The result stays within a long: now minus MIN_VALUE would overflow to a negative
        // number, while now minus MIN_VALUE/2 is about 4.6e18, below Long.MAX_VALUE.
        lastClick.set(null, Long.MIN_VALUE / 2);
        server = new StandInServer();
        server.start(0);
        // Manual mode with the server's URL saved as the manual server, map server and file
        // server. Only the file server URL is saved without a trailing slash.
        obvalin.appdata.Config.setAppMode(app, AppMode.MANUAL.name());
        Prefs.with(app).save("obvalin_app_manual_mode", server.baseUrl() + "/");
        Prefs.with(app).save("obvalin_map_server", server.baseUrl() + "/");
        Prefs.with(app).save("obvalin_file_server", server.baseUrl());
        // Retrofit and OkHttp tell Android by the VM's name: so answers come on the main thread, as
        // on a device, where the SDK's callbacks open screens and dialogs.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        RestClient.getApiInterface(app);
        RestClient.getGoogleApiInterface(app);
        // Restored once both clients are built, so the rest of the run sees the real VM name.
        System.setProperty("java.vm.name", vm);
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AUTO_TIME, 1);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE);
        // Hands this fix to Robolectric's location manager as the device's current location.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static void clear(Class<?> type, String field) throws Exception {
        java.lang.reflect.Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        // A cached SQLiteOpenHelper is closed before its reference is dropped, so its database
        // connection does not outlive it.
        if (f.get(null) instanceof SQLiteOpenHelper) {
            ((SQLiteOpenHelper) f.get(null)).close();
        }
        f.set(null, null);
    }

    protected static Location fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(5);
        // Current wall-clock and elapsed times, so the fix reads as fresh rather than old.
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    /**
     * The SDK's start, as the host app opens it, with its screens new; with the agent's stored
     * token it signs in at once.
     */
    protected LauncherActivity launch(String accessToken) {
        // These fragments are held in statics. Nulling them makes each launch build new ones.
        LoginFragment.setInstance(null);
        SplashFragment.setInstance(null);
        ForgotPasswordFragment.setInstance(null);
        // With null nothing is saved, and any token already stored stays as it is.
        if (accessToken != null) {
            Dependencies.saveAccessToken(app, accessToken);
        }
        return Robolectric.buildActivity(LauncherActivity.class).setup().get();
    }

    /** Agent 201's home, signed in at once with the stored token. */
    protected HomeActivity home() throws InterruptedException {
        // The launcher should go straight to HomeActivity when given this stored token.
        return next(launch("tok-agent-201"), HomeActivity.class);
    }

    /** The text typed into the field of the id under the view or on the screen. */
    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    protected static void type(Activity screen, int id, String text) {
        // The decor view spans the whole window, so fields inside fragments are found too.
        type(screen.getWindow().getDecorView(), id, text);
    }

    /** The screen the activity opens next, once it does, with its name checked. */
    protected Intent started(Activity from, Class<? extends Activity> screen) throws InterruptedException {
        // peek waits without taking the intent, and get then takes it. Each started activity is
        // therefore checked only once.
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** That screen, shown. */
    protected <T extends Activity> T next(Activity from, Class<T> screen) throws InterruptedException {
        return Robolectric.buildActivity(screen, started(from, screen)).setup().get();
    }

    protected long requests(String path) {
        // Counts by path alone. The trailing space stops "/a" from also matching "/ab".
        return server.requests().stream().filter(r -> r.startsWith(path + " ")).count();
    }

    /** The first view under root that passes the test, or null. */
    protected static View find(View root, Predicate<View> test) {
        // Depth-first, testing the parent before its children and the children in index order, so
        // the first match in layout order wins.
        if (test.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether a text view under root shows the text. */
    protected static boolean shows(View root, String text) {
        // The whole text must match exactly, so a view whose text only contains it does not count.
        return find(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString())) != null;
    }
}
