/*
 * Renders one Stripe account field as a labelled MaterialEditText and reports every edit to the
 * hosting activity, which must implement OnStripListener. The constructor inflates the row and
 * attaches the watcher; render then labels it from the field model, applies numeric limits for the
 * SSN-last-four and personal ID keys, and fills in the default value. Each text change ends in
 * afterTextChanged, which passes the field key and the full text to the listener.
 */
package obvalin.customview;

import android.app.Activity;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import obvalin.agent.sdk.R;
import obvalin.appdata.Constants;
import obvalin.listener.OnStripListener;
import obvalin.model.kycdetails.StripeCustomField;
import obvalin.plugin.MaterialEditText;
import obvalin.utility.Utils;

public class StripeCustomFieldAddressField implements StripeCustomField.StripeCustomFieldListener, TextWatcher {


    private Activity activity;
    private MaterialEditText metAddressField;
    private View view;
    private StripeCustomField stripeField;
    private OnStripListener listener;

    public StripeCustomFieldAddressField(Activity activity) {
        this.activity = activity;
        // Throws ClassCastException for an activity that does not implement OnStripListener.
        this.listener = (OnStripListener) activity;
        view = LayoutInflater.from(activity).inflate(R.layout.custom_tkn_field_stripe_address_field, null);
        metAddressField = view.findViewById(R.id.metAddressField);
        // Attached before render, so the default value set there is reported to the listener
        // straight away.
        metAddressField.addTextChangedListener(this);
    }

    public View render(final StripeCustomField stripeField) {
        this.stripeField = stripeField;
        if (stripeField.isRequired()) {
            // Only the hint carries the asterisk, parsed as HTML; the floating label shows the
            // plain label.
            metAddressField.setHint(Html.fromHtml(activity.getString(stripeField.getLabelRes()) + Utils.getAsterisk()));
            metAddressField.setFloatingLabelText(activity.getString(stripeField.getLabelRes()));
        } else {
            metAddressField.setHint(activity.getString(stripeField.getLabelRes()));
            metAddressField.setFloatingLabelText(activity.getString(stripeField.getLabelRes()));
        }
        if (stripeField.getKey().equals(Constants.StripeField.SSN_LAST_4.id)) {
            metAddressField.setMaxCharacters(4);
            metAddressField.setInputType(InputType.TYPE_CLASS_NUMBER);
            // The LengthFilter hard-caps input at 4 characters and replaces any filters set
            // before.
            metAddressField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        }
        if (stripeField.getKey().equals(Constants.StripeField.PERSONAL_ID_NUMBER.id)) {
            // Only the keyboard is numeric here; unlike the SSN key there is no length cap.
            metAddressField.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        metAddressField.setText(Utils.assign(stripeField.getDefaultValue()));
        return view;
    }

    @Override
    public Object getView() {
        return this;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Sends the whole current text, not the changed range, under the field's key; render must
        // have run first, since stripeField is set there.
        listener.onCustomFieldUpdated(stripeField.getKey(), s.toString());

    }
}
