/*
 * Covers the launcher's paths to home: password sign-in from the login fragment, sign-in with a
 * saved token across a screen turn, and a password reset request. The fragments are reached
 * through static getInstance accessors, so the screen-turn test first sets them to null. A second
 * of main-looper time is run so the splash gives way to sign-in. Results are checked on screen and
 * in the server's agent records and request counts.
 */
package obvalin.activities;

import static com.sydedex.ChatServerTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import obvalin.AgentServerTest;
import obvalin.agent.sdk.R;
import obvalin.appdata.Dependencies;
import obvalin.fragment.launcher.ForgotPasswordFragment;
import obvalin.fragment.launcher.LoginFragment;
import obvalin.fragment.launcher.SplashFragment;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest extends AgentServerTest {

    /** The launcher without a stored token: the splash, and a second later the sign-in. */
    private View signInScreen(LauncherActivity launcher) {
        // Advances the main looper by a second and runs whatever is due, which covers the splash's
        // delay.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return LoginFragment.getInstance().requireView();
    }

    private void signIn(View login, String email, String password) {
        ((TextView) login.findViewById(R.id.etEmail)).setText(email);
        ((TextView) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.btnSignIn).performClick();
    }

    @Test
    public void aWrongPasswordIsRefusedAndTheRightOneOpensHomeInTheServersTexts() throws Exception {
        LauncherActivity launcher = launch(null);
        View login = signInScreen(launcher);
        // Differs from the right password only in its last character.
        signIn(login, "asha@agents.example", "asha20l");
        await(() -> shows(launcher.getWindow().getDecorView(), "The password is not right."));
        // After a refusal the sign-in button can be pressed again.
        assertTrue(login.findViewById(R.id.btnSignIn).isClickable());

        signIn(login, "asha@agents.example", "asha201");
        HomeActivity home = next(launcher, HomeActivity.class);
        assertEquals("Asha Grant", ((TextView) home.findViewById(R.id.tvHomeTitle)).getText().toString());
        // The token from the sign-in is stored where Dependencies reads it.
        assertEquals("tok-agent-201", Dependencies.getAccessToken(app));
        // Translations are fetched once during the sign-in.
        assertEquals(1, requests("/jungle/get_app_translations"));
        assertEquals("On duty", ((TextView) home.findViewById(R.id.tvDutyStatus)).getText().toString());
    }

    @Test
    public void turnedWhileTheSavedTokensSignInIsPendingItStillSignsIn() throws Exception {
        // Static fragment instances left by an earlier launcher are cleared so this one makes its
        // own.
        LoginFragment.setInstance(null);
        SplashFragment.setInstance(null);
        Dependencies.saveAccessToken(app, "tok-agent-201");
        // setup() creates, starts and resumes the launcher with the saved token already in place.
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class).setup();
        // the screen turns before the answer comes
        launcher.recreate();
        HomeActivity home = next(launcher.get(), HomeActivity.class);
        // the turned screen itself signs in again with the saved token and goes on to home
        assertTrue("the turned launcher stays on its splash", launcher.get().isFinishing());
        // Two token sign-ins, one from each launcher instance.
        assertEquals(2, requests("/fleet_access_token_login"));
        assertEquals("tok-agent-201", Dependencies.getAccessToken(app));
        assertEquals("Asha Grant", ((TextView) home.findViewById(R.id.tvHomeTitle)).getText().toString());
    }

    @Test
    public void forgotPasswordMailsTheTypedEmailAndReturnsToSignIn() throws Exception {
        LauncherActivity launcher = launch(null);
        View login = signInScreen(launcher);
        ((TextView) login.findViewById(R.id.etEmail)).setText("kofi@agents.example");
        login.findViewById(R.id.tvForgotPassword).performClick();
        ShadowLooper.idleMainLooper();
        // The typed email carries over into the reset form.
        View forgot = ForgotPasswordFragment.getInstance(null).requireView();
        assertEquals("kofi@agents.example", ((TextView) forgot.findViewById(R.id.etEmail)).getText().toString());
        forgot.findViewById(R.id.btnSubmit).performClick();
        await(() -> shows(launcher.getWindow().getDecorView(), "We mailed kofi@agents.example a link to set a new password"));
        assertTrue(LoginFragment.getInstance().isVisible());
        // The reset request shows on agent 202's record in the server.
        assertTrue(server.agents.agent("202").get("password_reset_requested").getAsBoolean());
    }
}
