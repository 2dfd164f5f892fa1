/*
 * Builds one signup form row where the user picks a value for a CustomField from a spinner, and
 * keeps the field's fleet data and updated value in step with that pick. render binds the field,
 * draws the label and fills the spinner with a "select" placeholder followed by the field's
 * dropdown values. onItemSelected then writes each pick back into the same CustomField. The whole
 * row opens the spinner when tapped unless the field is read-only.
 */
package obvalin.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import obvalin.activities.VerificationActivity;
import obvalin.agent.sdk.R;
import obvalin.appdata.Constants;
import obvalin.appdata.Restring;
import obvalin.model.CustomField;
import obvalin.model.CustomFieldDropDownItem;
import obvalin.utility.Utils;

public class SignupTemplateDropDown implements CustomField.Listener, AdapterView.OnItemSelectedListener {

    private RelativeLayout rlDropDownParent;
    private TextView tvDropDownValue, tvLabel;
    private View view;
    private Spinner spnCustomFieldValues;
    /**
     * Spinner index to show when rendering; 0 is the placeholder, so the dropdown item at list
     * index i sits at spinner index i + 1.
     */
    private int lastPosition = 0;
    private CustomField customField;
    private SpannableStringBuilder builder;
    private ImageView vDownArrow;
    private VerificationActivity activity;

    public SignupTemplateDropDown(Activity activity) {
        // The cast throws ClassCastException unless the activity is a VerificationActivity.
        this.activity = (VerificationActivity) activity;
        LayoutInflater inflater = (LayoutInflater)
                activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.layout_signup_template_dropdown, null);
        rlDropDownParent = view.findViewById(R.id.rlDropDownParent);
        spnCustomFieldValues = view.findViewById(R.id.spnCustomFieldValues);
        tvDropDownValue = view.findViewById(R.id.tvDropDownValue);
        vDownArrow = view.findViewById(R.id.vDownArrow);
        tvLabel = view.findViewById(R.id.tvLabel);
    }

    @Override
    public View render(final CustomField customField) {
        this.customField = customField;
        // Registering as the field's listener lets the field reach this row.
        customField.setListener(this);
        String data_type = Utils.assign(this.customField.getData_type(), "text");
        String fleet_data = Utils.assign(this.customField.getFleet_data());

        builder = new SpannableStringBuilder();
        builder.append(customField.getLabelName(activity));
        // Mandatory fields get a trailing asterisk, and only that one character is colored red.
        if (this.customField.isMandatory()) {
            int start = builder.length();
            builder.append("*");
            int end = builder.length();

            builder.setSpan(new ForegroundColorSpan(Color.RED), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvLabel.setText(builder);

        tvDropDownValue.setText(Restring.getString(activity, R.string.select_text));

        // Only the "Dropdown" data type swaps the arrow image; any other type keeps the image from
        // the layout.
        switch (data_type) {
            case "Dropdown": {
                vDownArrow.setImageResource(R.drawable.custom_field_dropdown);
                break;
            }
        }
        ArrayList<CustomFieldDropDownItem> dropDownList = customField.getDropdown();

        if (dropDownList != null) {
            // first entry is the "select" placeholder
            String[] spinnerList = new String[dropDownList.size() + 1];
            spinnerList[0] = Restring.getString(activity, R.string.select_text);
            // Matching trims both sides and ignores case, and a later duplicate overwrites an
            // earlier one. With dropdown values "A" and "B" and fleet data "b", the spinner holds
            // [select, A, B] and lastPosition becomes 2.
            for (int i = 0; i < spinnerList.length - 1; i++) {
                spinnerList[i + 1] = dropDownList.get(i).getValue().trim();
                if (fleet_data.trim().equalsIgnoreCase(dropDownList.get(i).getValue().trim())) {
                    lastPosition = i + 1;
                }
            }
            // A mandatory field with no stored value is flagged as needing an update, with an
            // empty updated value.
            if (fleet_data.equalsIgnoreCase("") && this.customField.isMandatory()) {
                this.customField.setNeedsUpdate(true);
                this.customField.setUpdatedValue("");
            }
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(activity, R.layout.layout_tkn_custom_field_drop_down_list_item, spinnerList);
            spnCustomFieldValues.setAdapter(arrayAdapter);
            spnCustomFieldValues.setOnItemSelectedListener(this);
            // Preselects the matched entry, or the placeholder when nothing matched.
            spnCustomFieldValues.setSelection(lastPosition);

            tvDropDownValue.setHint(Restring.getString(activity, R.string.select_text));
            rlDropDownParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!SignupTemplateDropDown.this.customField.isReadOnly()) {
                        spnCustomFieldValues.performClick();
                    }
                }
            });
        }

        // Replaces the "select" text set above with the stored value chosen through Utils.assign
        // from fleet data, data and updated value.
        tvDropDownValue.setText(Utils.assign(Utils.assign(this.customField.getFleet_data(),
                this.customField.getData()), this.customField.getUpdatedValue()));

        // In read-only mode the spinner is disabled and the arrow becomes a lock, so the row's
        // click handler no longer opens it.
        if(this.customField.isReadOnly()) {
            tvDropDownValue.setFocusableInTouchMode(false);
            tvDropDownValue.setOnClickListener(null);
            spnCustomFieldValues.setEnabled(false);
            vDownArrow.setImageResource(R.drawable.ic_icon_lock_field);
            tvDropDownValue.setText(Utils.assign(Utils.assign(this.customField.getFleet_data(), this.customField.getData()),
                "", this.customField.getUpdatedValue()));
            tvDropDownValue.setHint(Utils.assign(Utils.assign(this.customField.getFleet_data(),
                this.customField.getData()), "", this.customField.getUpdatedValue()));
        }

        return view;
    }

    @Override
    public View getItemView() {
        return view;
    }

    @Override
    public void reflect(CustomField customField) {
        this.customField = customField;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Choosing the placeholder clears both fleet data and updated value and flags the field as
        // needing an update.
        if (position == 0) {
            lastPosition = position;
            this.customField.setFleet_data("");
            this.customField.setUpdatedValue("");
            tvDropDownValue.setText(Restring.getString(activity, R.string.select_text));
            this.customField.setNeedsUpdate(true);
        } else {
            this.customField.setNeedsUpdate(false);
            // The spinner position is shifted down by one to index the dropdown list. The label
            // shows the trimmed value, while fleet data and updated value keep it untrimmed.
            tvDropDownValue.setText(customField.getDropdown().get(position - 1).getValue().trim());
            customField.setFleet_data(customField.getDropdown().get(position - 1).getValue());
            customField.setUpdatedValue(customField.getDropdown().get(position - 1).getValue());
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public Constants.ActionEvent getStatus() {
        // This row reports no upload status, unlike the image field.
        return null;
    }

    @Override
    public Object getView() {
        return this;
    }
}
