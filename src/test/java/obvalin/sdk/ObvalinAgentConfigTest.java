package obvalin.sdk;

import static com.sydedex.ChatServerTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;

import androidx.core.content.FileProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

import obvalin.AgentServerTest;
import obvalin.activities.LauncherActivity;
import obvalin.appdata.Dependencies;
import obvalin.fragment.launcher.LoginFragment;
import product.clicklabs.jugnoo.driver.GCMIntentService;
import product.clicklabs.jugnoo.driver.ScreenActivity;

@RunWith(RobolectricTestRunner.class)
public class ObvalinAgentConfigTest extends AgentServerTest {

    @Test
    public void theDriverAppOpensTheAgentSignInWithTheSdkSetUp() throws Exception {
        Robolectric.buildService(GCMIntentService.class).create().get().onNewToken("fcm-token-9");
        ScreenActivity driverScreen = Robolectric.buildActivity(ScreenActivity.class).setup().get();
        ObvalinAgentConfig.getInstance().triggerToObvalin(driverScreen, 5012);

        ShadowActivity.IntentForResult opened = shadowOf(driverScreen).getNextStartedActivityForResult();
        assertEquals(5012, opened.requestCode);
        ObvalinConfigAttributes sdk = Dependencies.getSDKAgentData(app);
        assertEquals("fcm-token-9", sdk.getDeviceToken());
        // the camera's photos are shared through the app's file provider under the SDK's authority
        FileProvider.getUriForFile(app, sdk.getProvider(), new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "IMG_1.jpg"));

        Robolectric.buildActivity(LauncherActivity.class, opened.intent).setup();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        await(() -> LoginFragment.getInstance().isVisible());
    }
}
