/*
 * Edits the table held by a task's custom field. onCreate parses the field's JSON into tableData
 * and gives its rows and columns to SubTaskAdapter, which reads the task, the field and the table
 * back through the getters. A place picked in GetAddress returns through onActivityResult and is
 * written into every location cell of its row. On back the whole table is serialized into the
 * field's fleet data and returned, unless the adapter is still updating.
 */
package obvalin.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import obvalin.adapter.SubTaskAdapter;
import obvalin.agent.sdk.R;
import obvalin.appdata.Codes;
import obvalin.model.BodyList;
import obvalin.model.CustomField;
import obvalin.model.Task;
import obvalin.model.subtask.TableData;
import obvalin.structure.BaseActivity;
import obvalin.utility.Transition;
import obvalin.utility.Utils;

/**
 * A table custom field of a task (CustomField and Task extras, "is_edit_task"): its rows, whose
 * status the agent sets (SubTaskAdapter), and in an edited task the places of its location cells
 * (GetAddress). Back gives the field with its table to the task screen once nothing is saving.
 */
public class SubTaskActivity extends BaseActivity {

    private CustomField customField;
    private Task currentTask;
    private TableData tableData;
    private SubTaskAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tkn_sub_task);
        customField = getIntent().getParcelableExtra(CustomField.class.getName());
        currentTask = getIntent().getParcelableExtra(Task.class.getName());
        // The JSON is whatever Utils.assign picks from the field's fleet data and data. The same
        // table object is then edited in place for as long as the screen lives.
        tableData = new Gson().fromJson(Utils.assign(customField.getFleet_data(), customField.getData()), TableData.class);
        ((TextView) findViewById(R.id.tvTitle)).setText(customField.getLabelName(this));
        findViewById(R.id.llBack).setOnClickListener(v -> onBackPressed());
        RecyclerView rvRows = findViewById(R.id.rvRows);
        rvRows.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the table's own body and head lists, so its edits and this activity's
        // edits land on the same rows.
        adapter = new SubTaskAdapter(this, tableData.getBody(), tableData.getHead(), getIntent().getBooleanExtra("is_edit_task", false));
        rvRows.setAdapter(adapter);
    }

    public Task getCurrentTask() {
        return currentTask;
    }

    public CustomField getCurrentTaskCustomField() {
        return customField;
    }

    public TableData getSubTasks() {
        return tableData;
    }

    /**
     * The place picked for a row's location cells.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Codes.Request.OPEN_GET_ADDRESS_ACTIVITY && resultCode == RESULT_OK) {
            // The row comes back as "position"; a missing one means row 0.
            int row = data.getIntExtra("position", 0);
            LatLng latLng = data.getParcelableExtra("selected_latlng");
            // Each location cell stores the place as a JSON object of lat, lng and add texts, with
            // the same text in every location column of the row.
            LinkedTreeMap<String, String> place = new LinkedTreeMap<>();
            place.put("lat", String.valueOf(latLng.latitude));
            place.put("lng", String.valueOf(latLng.longitude));
            place.put("add", data.getStringExtra("selected_address"));
            BodyList cells = tableData.getBody().get(row);
            for (int col = 0; col < cells.size(); col++) {
                if ("location".equals(tableData.getHead().get(col).getType())) {
                    cells.get(col).setVal(new Gson().toJson(place));
                }
            }
            // The adapter also gets the place and the row, so it can redraw them.
            adapter.upDateAdapter(this, tableData.getBody(), place, row);
        }
    }

    @Override
    public void onBackPressed() {
        // While the adapter reports an update in progress, back only shows a wait message, so a
        // half-saved table is never returned.
        if (adapter.getStatus()) {
            Utils.snackBar(this, R.string.please_wait_while_updating_data_text);
            return;
        }
        // the table as it now stands, typed cells included
        customField.setFleet_data(new Gson().toJson(tableData));
        setResult(RESULT_OK, new Intent().putExtra(CustomField.class.getName(), customField));
        Transition.exit(this);
    }
}
