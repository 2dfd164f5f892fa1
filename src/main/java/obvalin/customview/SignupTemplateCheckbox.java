/*
 * Renders one signup template custom field on the verification screen as a tappable row and writes
 * the user's choice back into the CustomField. render builds the label, adding a red asterisk for
 * mandatory fields, and sets the initial checkbox state from the data. Taps toggle that state and
 * store "true" or "false". The checkbox image's tag holds its current drawable id and serves as
 * the checked flag between render and onClick.
 */
package obvalin.customview;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import obvalin.activities.VerificationActivity;
import obvalin.agent.sdk.R;
import obvalin.appdata.Restring;
import obvalin.model.CustomField;
import obvalin.utility.Utils;

public class SignupTemplateCheckbox implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    private final String TAG = "SignupTemplateCheckbox";
    private final VerificationActivity activity;
    private Context context;
    private View view;
    private TextView tvPlaceHolder;
    private ImageView vCustomFieldIcon;
    private Spinner spnCustomFieldValues;
    private CustomField customField;
    private String dataType;
    private int lastPosition = 0;

    public SignupTemplateCheckbox(Context context) {
        this.context = context;
        // The context must be a VerificationActivity; a null context leaves the view uninflated.
        this.activity = (VerificationActivity) context;
        if (activity == null) {
            return;
        }
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = mInflater.inflate(R.layout.layout_signup_template_checkbox, null);
        tvPlaceHolder = view.findViewById(R.id.tvPlaceHolder);
        vCustomFieldIcon = view.findViewById(R.id.vCustomFieldIcon);
        spnCustomFieldValues = view.findViewById(R.id.spnCustomFieldValues);
    }

    public View render(final CustomField customField) {
        this.customField = customField;
        // Only the exact strings Checkbox and Dropdown get behavior below, so any other type
        // leaves the label and icon as the layout sets them.
        dataType = Utils.assign(customField.getData_type(), "", "text");

        SpannableStringBuilder fieldLabel = new SpannableStringBuilder();
        fieldLabel.append(customField.getLabel());
        if (customField.isMandatory()) {
            // The red span covers only the asterisk appended after the label; for a label of
            // Terms, start is 5 and end is 6.
            int start = fieldLabel.length();
            fieldLabel.append("*");
            int end = fieldLabel.length();
            fieldLabel.setSpan(new ForegroundColorSpan(Color.RED), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        switch (dataType) {
            case "Checkbox":
                // Only data equal to true, ignoring case, ticks the box; any other text, including
                // empty, starts unticked.
                boolean isChecked = customField.getData().equalsIgnoreCase("true");
                vCustomFieldIcon.setTag(isChecked ? R.drawable.ic_icon_checkbox_ticked : R.drawable.ic_icon_checkbox_unticked);
                vCustomFieldIcon.setBackgroundResource(isChecked ? R.drawable.ic_icon_checkbox_ticked : R.drawable.ic_icon_checkbox_unticked);
                tvPlaceHolder.setTextColor(ContextCompat.getColor(context, isChecked ? R.color.black : R.color.black_30));
                tvPlaceHolder.setText(fieldLabel);
                break;
        }


        // Read-only fields get no click listener, so they cannot be toggled.
        if (!customField.isReadOnly()) {
            Utils.setOnClickListener(this, view.findViewById(R.id.rlParent));
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rlParent) {
            switch (dataType) {
                case "Dropdown":
                    // Tapping a dropdown row opens the spinner's list.
                    spnCustomFieldValues.performClick();
                    break;

                case "Checkbox":

                    // getTag returns the boxed drawable id set in render or here, so equals
                    // compares it with the autoboxed ticked id.
                    if (vCustomFieldIcon.getTag().equals(R.drawable.ic_icon_checkbox_ticked)) {
                        vCustomFieldIcon.setTag(R.drawable.ic_icon_checkbox_unticked);
                        vCustomFieldIcon.setBackgroundResource(R.drawable.ic_icon_checkbox_unticked);
                        tvPlaceHolder.setTextColor(ContextCompat.getColor(context, R.color.black_30));
                        // Data and fleet data are both set, so either one holds the checkbox
                        // value.
                        customField.setData("false");
                        customField.setFleet_data("false");
                        Log.e("onClick: ", "" + customField.getData());
                    } else {
                        vCustomFieldIcon.setTag(R.drawable.ic_icon_checkbox_ticked);
                        vCustomFieldIcon.setBackgroundResource(R.drawable.ic_icon_checkbox_ticked);
                        tvPlaceHolder.setTextColor(ContextCompat.getColor(context, R.color.black));
                        customField.setData("true");
                        customField.setFleet_data("true");
                        Log.e("onClick: ", "" + customField.getData());
                    }
                    break;
            }
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Position 0 is the placeholder and clears the data; the other positions map to dropdown
        // entries shifted by one, so position 2 picks entry 1.
        customField.setData(i == 0 ? "" : customField.getDropdown().get(i - 1).getValue());
        // An empty value shows the select prompt instead of a value.
        tvPlaceHolder.setText(customField.getData().toString().isEmpty() ? Restring.getString(activity, R.string.select_text) : customField.getData().toString());
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
