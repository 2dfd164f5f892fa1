/*
 * Builds a full-screen dialog that loads the terms page in a WebView above an agree button.
 * Builder setters write into one TermsConditionDialog, and build() runs init() at once. The page
 * URL and the button text are therefore taken as they stand at build(). Tapping agree dismisses
 * the dialog and then calls the listener with purpose 0 and null extras.
 */
package obvalin.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import obvalin.agent.sdk.R;
import obvalin.appdata.Restring;

/**
 * The terms and conditions page with an agree button; it cannot be closed any other way, and
 * agreeing closes it, then tells the listener.
 */
public final class TermsConditionDialog {

    private Activity activity;
    private Dialog dialog;
    private String button, termUrl;
    private Listener listener;

    private TermsConditionDialog init() {
        dialog = new Dialog(activity, R.style.DialogTheme);
        dialog.setContentView(R.layout.dialog_tkn_terms_condition);
        Window window = dialog.getWindow();
        // Set after setContentView so the dialog fills the whole screen, not a dialog-sized box.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(false);
        WebView webTerms = dialog.findViewById(R.id.webTerms);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to a browser.
        webTerms.setWebViewClient(new WebViewClient());
        webTerms.loadUrl(termUrl);
        Button btnAgree = dialog.findViewById(R.id.btnAgree);
        btnAgree.setText(button);
        btnAgree.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                // Always purpose 0, since this builder has no purpose setter.
                listener.performPostAlertAction(0, null);
            }
        });
        return this;
    }

    public void show() {
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    public static class Builder {

        private final TermsConditionDialog termsConditionDialog = new TermsConditionDialog();

        /**
         * Unlike the other builders, it does not take the host activity as the listener. Without a
         * listener() call, the agree tap only closes the dialog.
         */
        public Builder(Activity activity) {
            termsConditionDialog.activity = activity;
        }

        public Builder button(int resId) {
            termsConditionDialog.button = Restring.getString(termsConditionDialog.activity, resId);
            return this;
        }

        public Builder termUrl(String termUrl) {
            termsConditionDialog.termUrl = termUrl;
            return this;
        }

        public Builder listener(Listener listener) {
            termsConditionDialog.listener = listener;
            return this;
        }

        public TermsConditionDialog build() {
            return termsConditionDialog.init();
        }
    }

    public interface Listener {
        void performPostAlertAction(int purpose, Bundle extras);
    }
}
