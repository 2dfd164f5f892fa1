/*
 * Tests that TokenService sends a new push token to /chat/put_user_details for the signed-in user,
 * both with and without an ANDROID_ID on the device.
 */
package com.sydedex.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;

import com.sydedex.ChatServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TokenServiceTest extends ChatServerTest {

    @Test
    public void aNewPushTokenIsRegisteredForTheUser() throws Exception {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        Robolectric.buildService(TokenService.class).create().get().userDetailApi("fcm-token-7");
        // Two requests carry driver_101's key but only one carries the token, so one of the two
        // was sent before this call.
        await(() -> requests("/chat/put_user_details", "device_token=fcm-token-7") == 1
                && requests("/chat/put_user_details", "user_unique_key=driver_101") == 2);
    }

    @Test
    public void withoutADeviceIdThePushTokenIsStillRegisteredUnderAnIconedNotification() throws Exception {
        // With no ANDROID_ID, the request should leave out device_id altogether rather than send
        // it empty.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, null);
        TokenService service = Robolectric.buildService(TokenService.class).create().get();
        // The service runs in the foreground from create, with a notification that has an icon
        // set.
        assertNotEquals(0, shadowOf(service).getLastForegroundNotification().icon);
        service.userDetailApi("fcm-token-8");
        await(() -> requests("/chat/put_user_details", "device_token=fcm-token-8") == 1);
        assertEquals(0, requests("/chat/put_user_details", "device_id="));
    }
}
