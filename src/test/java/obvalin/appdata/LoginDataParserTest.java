/*
 * Checks that launching the app with each stored agent token opens the screen that fits that
 * agent's registration state. It also checks that agreeing in the terms dialog sends the consent
 * before home opens. Both tests use launch to start the launcher with a token. started then takes
 * what the launcher opened next, together with the activity class that is expected.
 */
package obvalin.appdata;

import static com.sydedex.ChatServerTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import obvalin.AgentServerTest;
import obvalin.activities.BackgroundCheckActivity;
import obvalin.activities.HomeActivity;
import obvalin.activities.LauncherActivity;
import obvalin.activities.OTPActivity;
import obvalin.activities.StripeActivity;
import obvalin.activities.TaxiActivity;
import obvalin.activities.VerificationActivity;
import obvalin.agent.sdk.R;

@RunWith(RobolectricTestRunner.class)
public class LoginDataParserTest extends AgentServerTest {

    @Test
    @SuppressWarnings("unchecked")
    public void eachRegistrationStatusOpensItsScreen() throws Exception {
        // Each row pairs a token with the activity expected after login. The trailing notes give
        // the agent's status code and the extra condition the server's record holds. Tokens 202
        // and 208 both reach the background check from different statuses, and 204 and 209 both
        // reach verification.
        Object[][] routes = {
                {"tok-agent-201", HomeActivity.class},            // 1, registered
                {"tok-agent-202", BackgroundCheckActivity.class}, // 1 with the background check pending
                {"tok-agent-206", TaxiActivity.class},            // 1 with a ride under way
                {"tok-agent-207", StripeActivity.class},          // 1 with bank details to give
                {"tok-agent-203", OTPActivity.class},             // 2, phone not verified
                {"tok-agent-204", VerificationActivity.class},    // 4, waiting for approval
                {"tok-agent-208", BackgroundCheckActivity.class}, // 7 with the background check pending
                {"tok-agent-209", VerificationActivity.class}};   // 3, sign-up details to give
        // The cast is unchecked because the table is Object[][]. A row whose second slot is not an
        // Activity class would only fail when the test runs.
        for (Object[] route : routes) {
            started(launch((String) route[0]), (Class<? extends Activity>) route[1]);
        }
    }

    @Test
    public void agreeingToTheTermsRecordsTheConsentThenGoesHome() throws Exception {
        LauncherActivity launcher = launch("tok-agent-205");
        // The terms dialog opens only after the login answer has arrived, so the test waits for it
        // before reading the latest dialog.
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog terms = ShadowDialog.getLatestDialog();
        assertEquals("https://couriers.example/terms", shadowOf((WebView) terms.findViewById(R.id.webTerms)).getLastLoadedUrl());
        // The agree button must both record consent and move on. The server's record for agent 205
        // is read afterwards to show the consent reached it as terms_and_conditions equal to 1.
        terms.findViewById(R.id.btnAgree).performClick();
        started(launcher, HomeActivity.class);
        assertEquals(1, server.agents.agent("205").get("terms_and_conditions").getAsInt());
    }
}
