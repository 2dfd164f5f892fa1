/*
 * Drives the Stripe account screens against the test server. Each test starts from a token that
 * selects a different agent's state: registering bank details, filling fields the account still
 * needs, sending a company tax number, uploading a document next to a failed check, and paging
 * payouts. Results are checked on screen by awaiting dialog text, and in the server's stored
 * account through AgentAccountEndpoints. Two tests share history() as the path from home through
 * the menu to payout history.
 */
package obvalin.activities;

import static com.sydedex.ChatServerTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import obvalin.AgentServerTest;
import obvalin.agent.sdk.R;
import stubs.server.AgentAccountEndpoints;

@RunWith(RobolectricTestRunner.class)
public class StripeActivityTest extends AgentServerTest {

    /** Agent 201's payouts, opened from home's menu. */
    private StripeHistoryActivity history() throws InterruptedException {
        HomeActivity home = home();
        home.findViewById(R.id.tvStripe).performClick();
        return next(home, StripeHistoryActivity.class);
    }


    @Test
    public void anAgentWithBankDetailsToGiveRegistersAStripeAccount() throws Exception {
        // For this token the launcher goes straight to the Stripe form, and the country shows
        // United States before anything is typed.
        StripeActivity stripe = next(launch("tok-agent-207"), StripeActivity.class);
        View form = stripe.getWindow().getDecorView();
        assertEquals("United States", ((TextView) form.findViewById(R.id.tvCountryValue)).getText().toString());
        type(form, R.id.metFirstName, "Mei");
        type(form, R.id.metLastName, "Lin");
        // Calls the picker callback directly with month 5, counted from 0 and so June; the month
        // check below expects 6 on the server.
        stripe.onDateSet(null, 1992, 5, 14);
        type(form, R.id.metAccountNumber, "000123456789");
        type(form, R.id.metRoutingNumber, "110000000");
        ((CheckBox) form.findViewById(R.id.cbStripeTnC)).setChecked(true);
        form.findViewById(R.id.btnSubmit).performClick();
        // Waits until a dialog exists and shows the text, because the request answers
        // asynchronously.
        await(() -> ShadowDialog.getLatestDialog() != null && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Your Stripe account is registered"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        started(stripe, HomeActivity.class);
        JsonObject account = AgentAccountEndpoints.stripeAccount(server, "207");
        assertEquals("000123456789", account.getAsJsonObject("bank_details").get("account_number").getAsString());
        assertEquals("usd", account.getAsJsonObject("bank_details").get("currency").getAsString());
        assertEquals(6, account.getAsJsonObject("legal_entity").getAsJsonObject("dob").get("month").getAsInt());
        // Once the account exists, the server clears the agent's flag that bank info is still
        // required.
        assertEquals(0, server.agents.agent("207").get("is_bank_info_required").getAsInt());
    }

    @Test
    public void aMissingRequiredDetailIsRefusedThenTheAccountIsVerified() throws Exception {
        StripeHistoryActivity history = history();
        history.findViewById(R.id.llProfile).performClick();
        StripeActivity stripe = next(history, StripeActivity.class);
        View form = stripe.getWindow().getDecorView();
        // Two children in the required-fields layout mean that the server's list of needed fields
        // has arrived and been drawn.
        await(() -> ((android.view.ViewGroup) form.findViewById(R.id.llRequiredFields)).getChildCount() == 2);
        assertEquals("Asha", ((TextView) form.findViewById(R.id.metFirstName)).getText().toString());
        form.findViewById(R.id.btnSubmit).performClick();
        await(() -> shows(form, "City cannot be empty"));
        // The empty city is refused on the device, so no update request reached the server.
        assertEquals(0, requests("/update_stripe_details_fleet"));
        ((EditText) find(form, v -> v instanceof EditText && v.getId() == R.id.metAddressField
                && String.valueOf(((EditText) v).getHint()).startsWith("City"))).setText("Bridgetown");
        ((EditText) find(form, v -> v instanceof EditText && v.getId() == R.id.metAddressField
                && String.valueOf(((EditText) v).getHint()).startsWith("Last 4"))).setText("6789");
        form.findViewById(R.id.btnSubmit).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Your Stripe account is verified"));
        JsonObject legal = AgentAccountEndpoints.stripeAccount(server, "201").getAsJsonObject("legal_entity");
        assertEquals("Bridgetown", legal.getAsJsonObject("address").get("city").getAsString());
        // The verified status comes from the server after the completed update.
        assertEquals("verified", legal.getAsJsonObject("verification").get("status").getAsString());
    }

    @Test
    public void aCompanysTaxNumberStripeAsksForIsSentWithItsLeadingZero() throws Exception {
        HomeActivity home = next(launch("tok-agent-210"), HomeActivity.class);
        home.findViewById(R.id.tvStripe).performClick();
        StripeHistoryActivity history = next(home, StripeHistoryActivity.class);
        history.findViewById(R.id.llProfile).performClick();
        StripeActivity stripe = next(history, StripeActivity.class);
        View form = stripe.getWindow().getDecorView();
        // Waits for the business name the server returned, so the form is filled before the tax
        // number is typed.
        await(() -> "Ali Freight".equals(((TextView) form.findViewById(R.id.metBusinessName)).getText().toString()));
        type(form, R.id.metTaxId, "0123456789");
        form.findViewById(R.id.btnSubmit).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Your Stripe account is verified"));
        // The server has to receive the tax number as text with its leading zero, not as a number
        // that would drop it.
        assertEquals("0123456789", AgentAccountEndpoints.stripeAccount(server, "210").getAsJsonObject("legal_entity").get("business_tax_id").getAsString());
    }

    @Test
    public void aDocumentPickedWithARequiredDetailMissingLeavesNoProgressShowing() throws Exception {
        // Lena's account asks for an identity document and the city; she agrees to the terms first
        LauncherActivity launcher = launch("tok-agent-205");
        // This agent first gets a terms dialog, and agreeing to it lets the launcher go on to
        // home.
        await(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAgree).performClick();
        HomeActivity home = next(launcher, HomeActivity.class);
        home.findViewById(R.id.tvStripe).performClick();
        StripeHistoryActivity history = next(home, StripeHistoryActivity.class);
        history.findViewById(R.id.llProfile).performClick();
        StripeActivity stripe = next(history, StripeActivity.class);
        View form = stripe.getWindow().getDecorView();
        await(() -> ((android.view.ViewGroup) form.findViewById(R.id.llRequiredFields)).getChildCount() == 2);
        // Permissions are granted up front, so tapping add document reaches the source chooser
        // instead of a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        form.findViewById(R.id.rlAddDocument).performClick();
        // from the gallery
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // A small real JPEG in the cache dir gives the picked Uri something to decode and upload.
        File id = new File(app.getCacheDir(), "id.jpg");
        try (FileOutputStream out = new FileOutputStream(id)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Hands the file back to the activity as the answer to the gallery request it started.
        shadowOf(stripe).receiveResult(shadowOf(stripe).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(id)));
        form.findViewById(R.id.btnSubmit).performClick();
        await(() -> shows(form, "City cannot be empty"));
        // The document was uploaded once, even though the form's check failed afterwards.
        assertEquals(1, requests("/update_stripe_docs_fleet"));
        assertFalse("the upload's progress still covers the form", ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void thePayoutsComeAPageAtATime() throws Exception {
        StripeHistoryActivity history = history();
        RecyclerView rows = history.findViewById(R.id.rvStripeHistory);
        // The first page holds 20 payouts.
        await(() -> rows.getAdapter().getItemCount() == 20);
        // what the list's scroll listener does three rows from the end
        history.transferAdapter.showLoading();
        // 23 rows mean the next page carried 3, and the last request asked for rows from offset
        // 20.
        await(() -> rows.getAdapter().getItemCount() == 23);
        assertTrue(server.requests().get(server.requests().size() - 1).contains("offset=20"));
        // A second load adds nothing: the counts stay at 23 rows and 2 history requests.
        history.transferAdapter.showLoading();
        assertEquals(23, rows.getAdapter().getItemCount());
        assertEquals(2, requests("/stripe_connect/read_transfer_history_fleet"));
    }
}
