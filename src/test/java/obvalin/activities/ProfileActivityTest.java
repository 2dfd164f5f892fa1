/*
 * Tests agent 201's profile screen, opened from home: editing name and phone, uploading a gallery
 * picture, a refused password change, and the sign-up details form. profile() keeps home in a
 * field so the edit test can pass the profile's result back to it. It also waits until the team
 * spinner shows North, so the profile data has loaded before any action. Each test checks the
 * server's agent record as well as the screen.
 */
package obvalin.activities;

import static com.sydedex.ChatServerTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import obvalin.AgentServerTest;
import obvalin.agent.sdk.R;
import obvalin.appdata.Dependencies;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest extends AgentServerTest {

    /**
     * Set by profile(); read after the profile finishes so its result can be delivered.
     */
    private HomeActivity home;

    /** Agent 201's profile, opened from home. */
    private ProfileActivity profile() throws InterruptedException {
        home = home();
        home.findViewById(R.id.tvProfile).performClick();
        ProfileActivity profile = next(home, ProfileActivity.class);
        // The spinner shows the agent's team only once the profile has loaded.
        await(() -> "North".equals(((Spinner) profile.findViewById(R.id.spnTeams)).getSelectedItem()));
        return profile;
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
        // Spaces, brackets, the plus sign and the dash are dropped, so +1 (246) 555-0299 is stored
        // as 12465550299.
        assertEquals("12465550299", agent.get("phone").getAsString());
        // Saving keeps the team that was already selected.
        assertEquals("North", agent.get("selected_team").getAsString());
        profile.onBackPressed();
        // Back ends the profile with a result, which is handed to home by hand because Robolectric
        // does not deliver it.
        shadowOf(home).receiveResult(new Intent(home, ProfileActivity.class), Activity.RESULT_OK, shadowOf(profile).getResultIntent());
        assertEquals("Asha Grant-Bell", ((TextView) home.findViewById(R.id.tvHomeTitle)).getText().toString());
    }

    @Test
    public void aPictureFromTheGalleryIsUploaded() throws Exception {
        ProfileActivity profile = profile();
        profile.findViewById(R.id.profileRl).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult gallery = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        File picture = new File(app.getCacheDir(), "picked.png");
        // The picked file is written to the app's cache and returned as a file Uri, as a gallery
        // would return it.
        Files.write(picture.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR4nGP4z8DwHwAFAAH/iZk9HQAAAABJRU5ErkJggg=="));
        shadowOf(profile).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        await(() -> server.agents.agent("201").has("fleet_image"));
        // The server keeps the upload under its files path with a JPEG_ prefix and a .jpg
        // extension.
        assertTrue(server.agents.agent("201").get("fleet_image").getAsString().matches(server.baseUrl() + "/files/JPEG_.*\\.jpg"));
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
        // After the refusal, the stored password and the saved token are both unchanged.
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
        // The first submit is refused because the Vehicle field is empty.
        await(() -> shows(form, "Vehicle is required"));
        ((Spinner) details.findViewById(R.id.spnCustomFieldValues)).setSelection(2);
        // Idling lets the spinner's selection take effect before the next submit.
        ShadowLooper.idleMainLooper();
        form.findViewById(R.id.btnSubmit).performClick();
        await(() -> shows(form, "Your sign-up details were sent"));
        JsonObject given = new JsonObject();
        // The server keeps the template data as label and data pairs; they are gathered into one
        // object keyed by label for the checks.
        for (JsonElement e : server.agents.agent("201").getAsJsonArray("signup_template_data")) {
            given.add(e.getAsJsonObject().get("label").getAsString(), e.getAsJsonObject().get("data"));
        }
        assertEquals("B-7781", given.get("Licence").getAsString());
        // Position 2 of the vehicle spinner gives Car.
        assertEquals("Car", given.get("Vehicle").getAsString());
        // Two requests, one for each press of Submit.
        assertEquals(2, requests("/submit_signup_template"));
    }
}
