/*
 * Extends CustomFieldHostActivity, whose field views write into currentTask. Edits stay on the
 * copy until the server accepts them; only then does the copy become the current task and
 * RESULT_OK go back. Back leaves with no result set, so the caller sees RESULT_CANCELED.
 */
package obvalin.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

import obvalin.agent.sdk.R;
import obvalin.appdata.Dependencies;
import obvalin.appdata.Restring;
import obvalin.model.CustomField;
import obvalin.model.Task;
import obvalin.retrofit2.APIError;
import obvalin.retrofit2.CommonResponse;
import obvalin.retrofit2.ResponseResolver;
import obvalin.retrofit2.RestClient;
import obvalin.structure.CustomFieldHostActivity;
import obvalin.utility.Transition;
import obvalin.utility.Utils;

/**
 * A finished task's custom fields, to be changed together: the field views keep each edit on a
 * copy of the task, and Save sends the fields (fleet/edit_task); the task screen then shows the
 * task as saved. Started with the task's "job_id".
 */
public class EditTaskActivity extends CustomFieldHostActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tkn_edit_task);
        Task task = getAppManager().getCurrentTask(this, getIntent().getStringExtra("job_id"));
        // Serializing and parsing back gives a separate object graph, so nested fields and lists
        // are not shared with the stored task.
        currentTask = new Gson().fromJson(new Gson().toJson(task), Task.class);
        ((TextView) findViewById(R.id.tvTaskId)).setText(currentTask.getJob_id());
        renderCustomFields(findViewById(R.id.llCustomFields));
        TextView tvSave = findViewById(R.id.tvSave);
        tvSave.setText(Restring.getString(this, R.string.save));
        tvSave.setOnClickListener(v -> save());
        findViewById(R.id.llBack).setOnClickListener(v -> onBackPressed());
    }

    @Override
    protected boolean isEditTask() {
        return true;
    }

    private void save() {
        if (isSaving()) {
            return;
        }
        JSONArray fields = new JSONArray();
        try {
            for (CustomField customField : currentTask.getFields().getCustom_field()) {
                // Fields go out as a JSON array of label/data objects, in the task's field order.
                fields.put(new JSONObject().put("label", customField.getLabel())
                        .put("data", Utils.assign(customField.getFleet_data(), customField.getData())));
            }
        } catch (JSONException e) {
            // A JSONException ends the loop, and the fields put before it are still sent.
            e.printStackTrace();
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("access_token", Dependencies.getAccessToken(this));
        params.put("job_id", currentTask.getJob_id());
        // The array goes as its string form inside the parameter map.
        params.put("custom_fields", fields.toString());
        // The resolver shows a loader now and toasts errors, so a failure shows both a toast and a
        // snackbar with the same message.
        RestClient.getApiInterface(this).editTask(params).enqueue(new ResponseResolver<CommonResponse>(this, true, true) {
            @Override
            public void success(CommonResponse commonResponse) {
                // Only a successful save replaces the stored task. A failed save leaves the stored
                // task as it was, and the screen stays open with the edits.
                getAppManager().setCurrentTask(currentTask);
                setResult(RESULT_OK);
                Transition.exit(EditTaskActivity.this);
            }

            @Override
            public void failure(APIError error) {
                Utils.snackBar(EditTaskActivity.this, error.getMessage());
            }
        });
    }

    @Override
    public void onTaskDeleted(String message) {
        Utils.snackBar(this, message);
        setResult(RESULT_OK);
        Transition.exit(this);
    }

    @Override
    public void onBackPressed() {
        // Skips super.onBackPressed and leaves through Transition.exit with no result set, so
        // unsaved edits are dropped.
        Transition.exit(this);
    }
}
