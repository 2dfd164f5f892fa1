/*
 * Shows each checklist item of one CustomField as a checkbox. A tap writes the checkbox state into
 * that item and saves the whole list as JSON into the field's fleet data, so the field holds the
 * current state after every tap. The activity passed in must be a VerificationActivity, since the
 * constructor casts it. When the field is read-only, every checkbox is disabled.
 */
package obvalin.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import obvalin.activities.VerificationActivity;
import obvalin.agent.sdk.R;
import obvalin.model.CustomField;
import obvalin.model.CustomFieldCheckListItem;
import obvalin.utility.Log;

/**
 * Adapter implementation to populate checklist items
 */

public final class SignupTemplateChecklistAdapter extends RecyclerView.Adapter<SignupTemplateChecklistAdapter.ViewHolder> {

    private ArrayList<CustomFieldCheckListItem> checkListItems;
    private VerificationActivity activity;
    private CustomField customField;

    public SignupTemplateChecklistAdapter(@NonNull Activity activity, ArrayList<CustomFieldCheckListItem> checkListItems, CustomField customField) {
        this.checkListItems = checkListItems;
        this.activity = (VerificationActivity) activity;
        this.customField = customField;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null parent, the layout_ attributes on the item's root are not applied.
        final View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.layout_tkn_checklist_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        final CustomFieldCheckListItem checkListItem = checkListItems.get(position);
        viewHolder.cbCheckListItem.setText(checkListItem.getValue().trim());   // set checklist item text
        viewHolder.cbCheckListItem.setChecked(checkListItem.getCheck());

        // Read-only is a property of the one CustomField behind the whole adapter, so every row
        // gets the same enabled state.
        if (customField.isReadOnly()) {
            viewHolder.cbCheckListItem.setEnabled(false);
        }

        Log.i("getCheck", "==" + position + " " + checkListItem.getCheck());
        viewHolder.cbCheckListItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("onClick", "==" + viewHolder.cbCheckListItem.isChecked());

                // The boolean is stored as the string "true" or "false" before the list is saved.
                checkListItem.setCheck(viewHolder.cbCheckListItem.isChecked() + "");
                performSaveAction();
            }
        });
    }

    /**
     * Method used to store current checklist item states
     */
    private void performSaveAction() {
        // Serializes the full list, not only the tapped item. The TypeToken gives Gson the generic
        // element type, so each entry is written as a CustomFieldCheckListItem.
        final Gson gson = new Gson();
        final Type listType = new TypeToken<ArrayList<CustomFieldCheckListItem>>() {
        }.getType();
        final String checkListItemJSON = gson.toJson(checkListItems, listType);
        customField.setFleet_data(checkListItemJSON);
    }

    @Override
    public int getItemCount() {
        return checkListItems.size();
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Check box to display each checklist item
         */
        private AppCompatCheckBox cbCheckListItem;

        ViewHolder(View itemView) {
            super(itemView);
            cbCheckListItem = itemView.findViewById(R.id.cbCheckListItem);
        }
    }
}
