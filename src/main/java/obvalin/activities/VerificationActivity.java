package obvalin.activities;

import android.os.Bundle;
import android.widget.TextView;

import obvalin.agent.sdk.R;
import obvalin.appdata.Restring;
import obvalin.model.AppNotification;
import obvalin.structure.BaseActivity;

/**
 * Where an agent whose sign-up is not yet approved waits, in its plainest form (the sign-up
 * template comes with the account screens): it says the account is being verified, and shows the
 * message of the push that changes the registration status.
 */
public class VerificationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tkn_verification);
        ((TextView) findViewById(R.id.tvVerificationStatus)).setText(Restring.getString(this, R.string.tkn_account_under_verification));
    }

    /**
     * The push service calls it from its own thread.
     */
    public void updateRegistrationStatus(AppNotification notification) {
        runOnUiThread(() -> ((TextView) findViewById(R.id.tvVerificationStatus)).setText(notification.getMessage()));
    }
}
