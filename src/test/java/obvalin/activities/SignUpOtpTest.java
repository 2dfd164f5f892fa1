/*
 * Walks a new agent through sign-up against the test server. The form is filled and a country code
 * is picked, then a wrong code is refused, a resend is asked for, and the new code is accepted.
 * otp() reads the code the server stored for agent 211, and enterOtp types it one digit per box.
 * Each call to otp() has to come after the server made the code it is meant to read.
 */
package obvalin.activities;

import static com.sydedex.ChatServerTest.await;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import obvalin.AgentServerTest;
import obvalin.agent.sdk.R;
import obvalin.fragment.launcher.LoginFragment;

@RunWith(RobolectricTestRunner.class)
public class SignUpOtpTest extends AgentServerTest {


    /**
     * Reads the server afresh on every call, so after the resend it returns the new code rather
     * than the first one.
     */
    private String otp() {
        return server.agents.agent("211").get("signup_otp").getAsString();
    }

    /** The 4 boxes; the last one sends the code. */
    private void enterOtp(OTPActivity otpScreen, String otp) {
        // Types one character per box in order; otp needs at least four characters or substring
        // throws.
        int[] boxes = {R.id.etOTP1, R.id.etOTP2, R.id.etOTP3, R.id.etOTP4};
        for (int i = 0; i < 4; i++) {
            type(otpScreen.getWindow().getDecorView(), boxes[i], otp.substring(i, i + 1));
        }
    }

    @Test
    public void aNewAgentSignsUpThenTheCodeIsRefusedResentAndTaken() throws Exception {
        LauncherActivity launcher = launch(null);
        // Lets a second of main-looper time pass so that delayed work posted by the launcher runs
        // before the login fragment is used.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        LoginFragment.getInstance().requireView().findViewById(R.id.tvSignUp).performClick();
        SignUpActivity signUp = next(launcher, SignUpActivity.class);
        View form = signUp.getWindow().getDecorView();

        form.findViewById(R.id.rlCountryCode).performClick();
        ShadowLooper.idleMainLooper();
        ListView countries = (ListView) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> v instanceof ListView);
        // Position 3 in the country dialog's list is the entry the next line expects to show as
        // +91.
        countries.performItemClick(null, 3, 3);
        assertEquals("+91", ((TextView) form.findViewById(R.id.tvCountryCode)).getText().toString());
        type(form, R.id.metFirstName, "Nina");
        type(form, R.id.metLastName, "Shah");
        type(form, R.id.metEmail, "nina@agents.example");
        type(form, R.id.metPhone, "9876543210");
        type(form, R.id.metPassword, "nina210");
        type(form, R.id.metConfirmPassword, "nina210");
        form.findViewById(R.id.btnSignUp).performClick();
        OTPActivity otpScreen = next(signUp, OTPActivity.class);
        // The server stores the phone as the code and the number joined by one space.
        assertEquals("+91 9876543210", server.agents.agent("211").get("phone").getAsString());

        String first = otp();
        // Builds a code that is surely wrong by changing only the first digit: a 9 becomes 0 and
        // any other digit becomes 9, so "4821" would be sent as "9821".
        enterOtp(otpScreen, (first.charAt(0) == '9' ? "0" : "9") + first.substring(1));
        await(() -> shows(otpScreen.getWindow().getDecorView(), "The code is not right."));
        otpScreen.findViewById(R.id.tvResendOTP).performClick();
        await(() -> shows(otpScreen.getWindow().getDecorView(), "A new code was sent to +91 9876543210"));
        enterOtp(otpScreen, otp());
        started(otpScreen, VerificationActivity.class);
        // Status 3 on the server, together with exactly one resend request, shows that the flow
        // went through once.
        assertEquals(3, server.agents.agent("211").get("registration_status").getAsInt());
        assertEquals(1, requests("/resend_signup_otp"));
    }
}
