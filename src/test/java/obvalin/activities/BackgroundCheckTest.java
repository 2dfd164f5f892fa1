/*
 * Walks a signed-in agent's background check through its summary, disclosure and authorization
 * screens, then checks a refused and an accepted authorization against the test server.
 * acknowledge serves both document screens and authorize fills and submits the authorization form,
 * so the test reads as the order of screens.
 */
package obvalin.activities;

import static com.sydedex.ChatServerTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import obvalin.AgentServerTest;
import obvalin.agent.sdk.R;

@RunWith(RobolectricTestRunner.class)
public class BackgroundCheckTest extends AgentServerTest {

    /** The screen's document shows; then its acknowledgement can be ticked and Next taken. */
    private void acknowledge(Activity screen) {
        WebView document = screen.findViewById(R.id.webDocument);
        // Robolectric's WebView loads nothing, so the client's onPageFinished is called by hand
        // with the last loaded URL to mark the document as finished.
        shadowOf(document).getWebViewClient().onPageFinished(document, shadowOf(document).getLastLoadedUrl());
        CheckBox acknowledgement = screen.findViewById(R.id.cbDisclosure);
        acknowledgement.performClick();
        // Asserted so that a tick which did not take fails here, not on a later screen.
        assertTrue(acknowledgement.isChecked());
        screen.findViewById(R.id.btnNext).performClick();
    }

    private void authorize(AuthorizationActivity screen, String ssn) {
        ((TextView) screen.findViewById(R.id.metSSN)).setText(ssn);
        ((TextView) screen.findViewById(R.id.metSignature)).setText("Kofi Mensah");
        screen.findViewById(R.id.btnSubmit).performClick();
    }

    @Test
    public void summaryAndDisclosureLeadToTheAuthorizationWhichFailsThenSucceeds() throws Exception {
        BackgroundCheckActivity summary = next(launch("tok-agent-202"), BackgroundCheckActivity.class);
        // The summary's URL carries the company name as a query parameter.
        assertEquals("https://checks.example/summary?company_name=Island Couriers", shadowOf((WebView) summary.findViewById(R.id.webDocument)).getLastLoadedUrl());
        acknowledge(summary);
        DisclosureActivity disclosure = next(summary, DisclosureActivity.class);
        acknowledge(disclosure);
        AuthorizationActivity authorization = next(disclosure, AuthorizationActivity.class);
        // Eight digits, one short of the nine required.
        authorize(authorization, "12345678");
        await(() -> shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "The social security number must have 9 digits"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        // Dismissing the error goes on to the verification screen, not home.
        started(authorization, VerificationActivity.class);

        // signed in again, the agent authorizes with a right number and goes home
        started(launch("tok-agent-202"), BackgroundCheckActivity.class);
        // Built directly instead of going through the summary and disclosure again.
        authorization = Robolectric.buildActivity(AuthorizationActivity.class).setup().get();
        authorize(authorization, "123456789");
        started(authorization, HomeActivity.class);
        // The server records the accepted authorization on agent 202 as 1.
        assertEquals(1, server.agents.agent("202").get("checker_authorization").getAsInt());
    }
}
