package obvalin.activities;

import static com.sydedex.ChatServerTest.await;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import obvalin.AgentServerTest;
import obvalin.agent.sdk.R;
import obvalin.appdata.Dependencies;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest extends AgentServerTest {

    /** Agent 201's profile, opened from home. */
    private ProfileActivity profile() throws InterruptedException {
        HomeActivity home = next(launch("tok-agent-201"), HomeActivity.class);
        home.findViewById(R.id.tvProfile).performClick();
        ProfileActivity profile = next(home, ProfileActivity.class);
        await(() -> "North".equals(((Spinner) profile.findViewById(R.id.spnTeams)).getSelectedItem()));
        return profile;
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    @Test
    public void theAgentEditsNameAndPhone() throws Exception {
        ProfileActivity profile = profile();
        profile.findViewById(R.id.llEdit).performClick();
        type(profile, R.id.metName, "Asha Grant-Bell");
        type(profile, R.id.metPhone, "+1 (246) 555-0299");
        profile.findViewById(R.id.btnDoneEditing).performClick();
        await(() -> profile.findViewById(R.id.btnDoneEditing).getVisibility() == View.GONE);
        JsonObject agent = server.agents.agent("201");
        assertEquals("Asha Grant-Bell", agent.get("name").getAsString());
        assertEquals("12465550299", agent.get("phone").getAsString());
        assertEquals("North", agent.get("selected_team").getAsString());
    }

    @Test
    public void aPasswordChangeWithAWrongCurrentPasswordIsRefused() throws Exception {
        ProfileActivity profile = profile();
        profile.findViewById(R.id.llEdit).performClick();
        type(profile, R.id.metPassword, "asha999");
        type(profile, R.id.metNewPassword, "asha2026");
        type(profile, R.id.metRetypePassword, "asha2026");
        profile.findViewById(R.id.btnDoneEditing).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "Your profile was not saved: The current password is not right."));
        assertEquals("asha201", server.agents.agent("201").get("password").getAsString());
        assertEquals("tok-agent-201", Dependencies.getAccessToken(app));
    }

    @Test
    public void signUpDetailsAreRefusedWithoutARequiredFieldThenSent() throws Exception {
        // the sign-up switch of the SDK's manual server setting
        Dependencies.setSignupEnable(app, true);
        ProfileActivity profile = profile();
        profile.findViewById(R.id.rlSignupdetails).performClick();
        VerificationActivity details = next(profile, VerificationActivity.class);
        View form = details.getWindow().getDecorView();
        type(details, R.id.etCustomFieldValue, "B-7781");
        form.findViewById(R.id.btnSubmit).performClick();
        await(() -> shows(form, "Vehicle is required"));
        ((Spinner) details.findViewById(R.id.spnCustomFieldValues)).setSelection(2);
        ShadowLooper.idleMainLooper();
        form.findViewById(R.id.btnSubmit).performClick();
        await(() -> shows(form, "Your sign-up details were sent"));
        JsonObject given = new JsonObject();
        for (JsonElement e : server.agents.agent("201").getAsJsonArray("signup_template_data")) {
            given.add(e.getAsJsonObject().get("label").getAsString(), e.getAsJsonObject().get("data"));
        }
        assertEquals("B-7781", given.get("Licence").getAsString());
        assertEquals("Car", given.get("Vehicle").getAsString());
        assertEquals(2, requests("/submit_signup_template"));
    }
}
