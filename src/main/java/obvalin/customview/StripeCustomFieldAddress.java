/*
 * Builds one vertical block for a group of address fields: a plain title text on top, then one
 * input view per field. The inputs are made and rendered by StripeCustomFieldAddressField.
 */
package obvalin.customview;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import obvalin.model.kycdetails.StripeCustomField;

/**
 * A titled block of Stripe KYC address fields, one input (StripeCustomFieldAddressField) a field;
 * the host hears every edit.
 */
public class StripeCustomFieldAddress {

    private final Activity activity;

    public StripeCustomFieldAddress(Activity activity) {
        this.activity = activity;
    }

    public View render(String title, ArrayList<StripeCustomField> fields) {
        LinearLayout block = new LinearLayout(activity);
        block.setOrientation(LinearLayout.VERTICAL);
        TextView tvTitle = new TextView(activity);
        tvTitle.setText(title);
        block.addView(tvTitle);
        for (StripeCustomField field : fields) {
            // Each field gets its own StripeCustomFieldAddressField on the same activity. The
            // inputs appear in the list's order, and an empty list leaves just the title.
            block.addView(new StripeCustomFieldAddressField(activity).render(field));
        }
        return block;
    }
}
