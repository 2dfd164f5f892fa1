/*
 * Shows a custom field's checklist in a list and returns the field, with the list written back
 * into its data, as the activity result. init takes the field, task and edit flag from the saved
 * state or, on first launch, the launch extras. setAdapter then parses the checklist through
 * getChecklist and binds it to CheckListAdapter. Leaving by the back control or the system back
 * key goes through performBackAction, which blocks the exit while the adapter reports a pending
 * status and otherwise serializes checkListItems into the field.
 */
package obvalin.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import obvalin.adapter.CheckListAdapter;
import obvalin.agent.sdk.R;
import obvalin.model.CustomField;
import obvalin.model.CustomFieldCheckListItem;
import obvalin.model.Task;
import obvalin.structure.BaseActivity;
import obvalin.utility.Log;
import obvalin.utility.Transition;
import obvalin.utility.Utils;

/**
 * Check list will be shown to user
 */
public final class CheckListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * View id of the back control, compared against the clicked view in onClick.
     */
    private final int iBack = R.id.llBack;
    private final String TAG = CheckListActivity.class.getName();
    private RecyclerView rvCheckList;
    private CheckListAdapter checkListAdapter;
    private boolean isEditTask;
    private Task currentTask;
    private CustomField customField;
    /**
     * The parsed checklist; this same list reference is handed to the adapter and is the one
     * serialized on exit, and it stays null when parsing produced nothing.
     */
    private ArrayList<CustomFieldCheckListItem> checkListItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tkn_check_list);
        init(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == iBack) {
            performBackAction();
        }
    }

    private void init(Bundle savedInstanceState) {
        Log.e(TAG, "init");
        Bundle bundle;
        // A saved state takes priority over the launch extras, so after recreation the values kept
        // by onSaveInstanceState are used rather than the original intent's.
        if (savedInstanceState != null) {
            bundle = savedInstanceState;
        } else {
            bundle = getIntent().getExtras();
        }
        if (bundle != null) {
            customField = bundle.getParcelable(CustomField.class.getName());
            currentTask = bundle.getParcelable(Task.class.getName());
            isEditTask = bundle.getBoolean("is_edit_task");
        }
        TextView tvTitle = findViewById(R.id.tvTitle);
        findViewById(iBack).setOnClickListener(this);
        rvCheckList = findViewById(R.id.rvCheckList);
        rvCheckList.setLayoutManager(new LinearLayoutManager(this));
        setAdapter();
        // customField must have arrived in the bundle, since its label becomes the screen title.
        tvTitle.setText(customField.getLabelName(this));
    }

    public void performBackAction() {
        // While the adapter's getStatus() returns true, leaving is refused with a wait snackbar;
        // the back control and onBackPressed both pass through this one gate.
        if (checkListAdapter != null && checkListAdapter.getStatus()) {
            Utils.snackBar(this, getString(R.string.please_wait_while_updating_data_text),
                    findViewById(R.id.rlParent), 2);
            return;
        }
        Gson gson = new Gson();
        Type token = new TypeToken<ArrayList<CustomFieldCheckListItem>>() {
        }.getType();
        // The TypeToken keeps the generic element type for Gson; if checkListItems is null, Gson
        // writes the text null into the field's data.
        String json = gson.toJson(checkListItems, token);
        // The result always goes into data, even when the list was originally read from fleet
        // data.
        customField.setData(json);
        Intent returnIntent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable(CustomField.class.getName(), customField);
        Log.e(TAG, "CustomField Sent: " + customField.toString());
        returnIntent.putExtras(bundle);
        setResult(RESULT_OK, returnIntent);
        Transition.exit(this);
    }

    @Override
    public void onBackPressed() {
        performBackAction();
    }

    private void setAdapter() {
        try {
            // A null result, for example from an empty data string, which Gson parses to null,
            // leaves the list unbound and no adapter set, so performBackAction skips its wait
            // check.
            checkListItems = getChecklist(customField);
            if (checkListItems == null)
                return;
            checkListAdapter = new CheckListAdapter(this, checkListItems, isEditTask, customField);
            rvCheckList.setAdapter(checkListAdapter);
        } catch (Exception e) {
            e.printStackTrace();
            Utils.snackBar(this, getString(R.string.parse_problem),
                    findViewById(R.id.rlParent), 0);
        }

    }

    private ArrayList<CustomFieldCheckListItem> getChecklist(CustomField customField) {
        Log.e(TAG, "CustomField: " + customField.toString());
        Log.e(TAG, "CustomField Data: " + customField.getData());
        // Fleet data is parsed only when it is non-null and non-empty; otherwise data is parsed,
        // so fleet data "" with data "[...]" reads the list from data.
        if (null == customField.getFleet_data()) {
            Gson gson = new Gson();
            Type fieldDataType = new TypeToken<ArrayList<CustomFieldCheckListItem>>() {
            }.getType();
            ArrayList<CustomFieldCheckListItem> dataMap = gson.fromJson(customField.getData(), fieldDataType);
            return dataMap;
        } else {
            if (customField.getFleet_data().equalsIgnoreCase("")) {
                Gson gson = new Gson();
                Type fieldDataType = new TypeToken<ArrayList<CustomFieldCheckListItem>>() {
                }.getType();
                ArrayList<CustomFieldCheckListItem> dataMap = gson.fromJson(customField.getData(), fieldDataType);
                return dataMap;
            } else {
                Gson gson = new Gson();
                Type fieldDataType = new TypeToken<ArrayList<CustomFieldCheckListItem>>() {
                }.getType();
                ArrayList<CustomFieldCheckListItem> dataMap = gson.fromJson(customField.getFleet_data(), fieldDataType);
                return dataMap;
            }
        }
    }

    public CustomField getCurrentTaskCustomField() {
        return customField;
    }

    public Task getCurrentTask() {
        return currentTask;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // isEditTask is saved too, so after recreation the edit mode is restored from the saved bundle.
        outState.putBoolean("is_edit_task", isEditTask);
        outState.putParcelable(Task.class.getName(), currentTask);
        outState.putParcelable(CustomField.class.getName(), customField);
        super.onSaveInstanceState(outState);
    }
}
