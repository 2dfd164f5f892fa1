/*
 * Sends a forgot-password request for the typed email and returns to sign-in on success.
 * getInstance keeps one static fragment and hands it the prefilled email, and onAttach takes the
 * hosting LauncherActivity. onCreateView builds the form with Restring texts, and onClick checks
 * the email, then posts it through RestClient. The submit button is unclickable while the call
 * runs and clickable again on either result, so repeated taps cannot stack requests.
 */
package obvalin.fragment.launcher;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import obvalin.activities.LauncherActivity;
import obvalin.agent.sdk.R;
import obvalin.appdata.Codes;
import obvalin.appdata.Restring;
import obvalin.plugin.MaterialEditText;
import obvalin.retrofit2.APIError;
import obvalin.retrofit2.CommonParams;
import obvalin.retrofit2.CommonResponse;
import obvalin.retrofit2.ResponseResolver;
import obvalin.retrofit2.RestClient;
import obvalin.structure.BaseFragmentX;
import obvalin.utility.Utils;

/**
 * Forgot-password screen of the launcher flow: the email, prefilled from the sign-in screen, goes
 * to the server, which mails the agent how to set a new password; the server's message shows and
 * the sign-in screen comes back. Like LoginFragment, one shared instance, hosted by a
 * LauncherActivity.
 */
public class ForgotPasswordFragment extends BaseFragmentX implements View.OnClickListener {

    /**
     * The shared instance. setInstance lets the host swap in another fragment object, which must
     * be a ForgotPasswordFragment or the cast throws.
     */
    private static ForgotPasswordFragment forgotPasswordFragment;
    private LauncherActivity activity;
    private MaterialEditText etEmail;
    private Button btnSubmit;
    private String email;

    /**
     * The bundle's "email" prefills the field; a null bundle keeps what was given before.
     */
    public static ForgotPasswordFragment getInstance(Bundle bundle) {
        if (forgotPasswordFragment == null)
            forgotPasswordFragment = new ForgotPasswordFragment();
        if (bundle != null)
            forgotPasswordFragment.email = bundle.getString("email");
        return forgotPasswordFragment;
    }

    public static void setInstance(Fragment fragment) {
        forgotPasswordFragment = (ForgotPasswordFragment) fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast means only a LauncherActivity can host this fragment; any other host throws
        // ClassCastException here.
        activity = (LauncherActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tkn_forgot_password, container, false);
        etEmail = view.findViewById(R.id.etEmail);
        btnSubmit = view.findViewById(R.id.btnSubmit);
        ((TextView) view.findViewById(R.id.tvForgotPasswordText)).setText(Restring.getString(activity, R.string.forgot_password));
        etEmail.setHint(Restring.getString(activity, R.string.your_email));
        // Set on every view creation, so coming back to this screen resets the field to the email
        // from getInstance, not to what was last typed.
        etEmail.setText(email);
        btnSubmit.setText(Restring.getString(activity, R.string.submit));
        btnSubmit.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Utils.get reads the field's text. An invalid email puts an error on the field and sends
        // nothing.
        if (!Utils.isEmailValid(Utils.get(etEmail))) {
            Utils.setErrorOn(etEmail, Restring.getString(activity, R.string.please_enter_valid_email_text));
            return;
        }
        Utils.hideSoftKeyboard(activity);
        // Blocks further taps until the call ends; both callbacks below turn the button back on.
        btnSubmit.setClickable(false);
        CommonParams params = new CommonParams.Builder().add("email", Utils.get(etEmail)).build();
        RestClient.getApiInterface(activity).fleetForgotPassword(params.getMap()).enqueue(new ResponseResolver<CommonResponse>(activity, true, true) {
            @Override
            public void success(CommonResponse response) {
                btnSubmit.setClickable(true);
                // The snackbar comes after the switch back to sign-in and goes on the activity, so
                // it shows with the sign-in screen.
                activity.showSignInScreen(ForgotPasswordFragment.this, false);
                Utils.snackBar(activity, response.getMessage(), Codes.SnackBarType.SUCCESS);
            }

            @Override
            public void failure(APIError error) {
                // Only the button is re-enabled here; the field keeps its text for another try.
                btnSubmit.setClickable(true);
            }
        });
    }
}
