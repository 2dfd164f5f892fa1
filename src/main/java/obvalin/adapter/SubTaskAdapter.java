/*
 * Renders the rows of a sub-task table, where head holds the column definitions and each row's
 * bodies are index-aligned with it. Non-status cells become TableField views. The status cell,
 * found by the head type "status", instead decides whether the row shows Complete/Cancel buttons
 * or a completed/cancelled badge, with the values "1" for completed and "2" for cancelled. Tapping
 * Complete, Cancel or Undo writes "1", "2" or "0" into the row. In edit-task mode the change goes
 * only into the activity's serialized table. Otherwise the status is saved to the local Realm
 * cache or sent to the server, and the row is rolled back if the request fails. hitCount counts
 * saves still in flight, and getStatus reports whether any remain.
 */
package obvalin.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.List;

import obvalin.activities.SubTaskActivity;
import obvalin.agent.sdk.R;
import obvalin.appdata.AppManager;
import obvalin.appdata.Constants;
import obvalin.appdata.Dependencies;
import obvalin.appdata.Restring;
import obvalin.customview.TableField;
import obvalin.database.RealmOperations;
import obvalin.location.LocationUtils;
import obvalin.model.BodyList;
import obvalin.model.CustomField;
import obvalin.model.subtask.Body;
import obvalin.model.subtask.Head;
import obvalin.model.subtask.TableData;
import obvalin.retrofit2.APIError;
import obvalin.retrofit2.CommonParams;
import obvalin.retrofit2.CommonResponse;
import obvalin.retrofit2.ResponseResolver;
import obvalin.retrofit2.RestClient;
import obvalin.utility.Log;
import obvalin.utility.Utils;

/**
 * <p>
 * {@link RecyclerView.Adapter} class for the rows of a sub task table field.
 * </p>
 *
 */
public class SubTaskAdapter extends RecyclerView.Adapter<SubTaskAdapter.ViewHolder> {

    /**
     * Tag used for every log call in this adapter.
     */
    private final String TAG = "SubTaskAdapter";

    /**
     * {@link SubTaskActivity} hosting this adapter.
     */
    private SubTaskActivity activity;

    /**
     * Column definitions; head.get(i) is paired with the cell at index i of each row, so a row
     * must not have more cells than head has entries.
     */
    private List<Head> head;

    /**
     * One entry per table row, each used as the row's list of cells.
     */
    private List<BodyList> bodyList;

    /**
     * LinkedTreeMap containing all the dependencies of dropdown.
     */
    private LinkedTreeMap<String, String> linkedTreeMap;

    /**
     * Variable holding the boolean value if its edit task or not.
     */
    private boolean isEditTask;

    /**
     * State of the latest save: UPDATING while a request runs, then SUCCESSFUL or FAILED.
     */
    private Constants.ActionEvent event;

    /**
     * Constructor for SubTaskAdapter.
     *
     * @param activity containing all the fields
     */
    public SubTaskAdapter(Activity activity, List<BodyList> bodyList, List<Head> head, boolean isEditTask) {
        this.bodyList = bodyList;
        this.head = head;
        this.isEditTask = isEditTask;

        // The cast throws ClassCastException unless the host is a SubTaskActivity, whose task and
        // table data later calls rely on.
        this.activity = (SubTaskActivity) activity;
    }

    /**
     * Replaces the rows and the dropdown dependency map, but redraws only the given position;
     * other rows pick up the new data on their next bind.
     */
    public void upDateAdapter(Activity activity, List<BodyList> bodyList, LinkedTreeMap<String, String> linkedTreeMap, int position) {
        this.bodyList = bodyList;
        this.linkedTreeMap = linkedTreeMap;
        notifyItemChanged(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept for the Restring lookups in onBindViewHolder, which RecyclerView only calls after a
        // holder has been created, so it is set by then.
        context = parent.getContext();
        //inflate view from layout xml
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_subtask_item, null);
        return new ViewHolder(rowView);
    }

    private Context context;

    /**
     * Returns the index of the first column whose head type is "status", ignoring case. For
     * example, head types [text, number, Status] give 2. If no column matches, the result is 0, so
     * column 0 is then treated as the status cell.
     */
    private int getStatusPosition(List<Body> bodies) {
        int statusPosition = 0;
        for (int i = 0; i < bodies.size(); i++) {
            if (Utils.assign(head.get(i).getType()).equalsIgnoreCase("status")) {
                statusPosition = i;
                break;
            }
        }
        return statusPosition;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        List<Body> bodies = bodyList.get(position);

        // In edit mode each cell is stamped with its row index before TableField renders it.
        if (isEditTask)
            for (int i = 0; i < bodies.size(); i++) {
                bodies.get(i).setPosition(position);
            }
        // The holder may be recycled, so the previous row's field views are removed before this
        // row's views are added.
        holder.llTableFields.removeAllViews();
        holder.btnComplete.setText(Restring.getString(context, R.string.complete));
        holder.btnCancel.setText(Restring.getString(context, R.string.cancel));
        for (int i = 0; i < bodies.size(); i++) {
            View view;

            // The status cell is never rendered as a field; it only drives the visibility of the
            // button group and the badge below.
            if (!Utils.assign(head.get(i).getType()).equalsIgnoreCase("status")) {
                view = new TableField(activity).render(bodies.get(i), head.get(i), isEditTask, linkedTreeMap);
                holder.llTableFields.addView(view);
            } else if (isEditTask) {
                // In edit mode "1" shows the completed badge, "2" shows the cancelled badge, and
                // any other value, including "0", shows the Complete/Cancel buttons.
                switch (bodies.get(i).getVal("")) {

                    case "1":
                        holder.linearTaskCompleted.setVisibility(View.VISIBLE);
                        holder.llCompleteCancel.setVisibility(View.GONE);
                        holder.btnAction.setBackgroundResource(R.drawable.table_action_completed_button_background);
                        holder.btnAction.setText(Restring.getString(activity, R.string.completed));

                        break;
                    case "2":
                        holder.linearTaskCompleted.setVisibility(View.VISIBLE);
                        holder.llCompleteCancel.setVisibility(View.GONE);
                        holder.btnAction.setBackgroundResource(R.drawable.table_action_button_background);
                        holder.btnAction.setText(Restring.getString(activity, R.string.canceled_text));
                        break;
                    default:
                        holder.llCompleteCancel.setVisibility(View.VISIBLE);
                        holder.linearTaskCompleted.setVisibility(View.GONE);
                        break;
                }

            } else if (!activity.getCurrentTask().isEditable(activity.getCurrentTaskCustomField(), isEditTask)) {
                holder.llCompleteCancel.setVisibility(View.GONE);
                holder.linearTaskCompleted.setVisibility(View.GONE);
                if (activity.getCurrentTask().isCompleted()) {
                    holder.rlUndo.setVisibility(View.GONE);
                    holder.linearTaskCompleted.setVisibility(View.VISIBLE);
                    switch (bodies.get(i).getVal("")) {

                        case "1":
                            holder.btnAction.setBackgroundResource(R.drawable.table_action_completed_button_background);
                            holder.btnAction.setText(Restring.getString(activity, R.string.completed));

                            break;
                        case "2":
                            holder.btnAction.setBackgroundResource(R.drawable.table_action_button_background);
                            holder.btnAction.setText(Restring.getString(activity, R.string.canceled_text));
                            break;
                        default:
                            holder.linearTaskCompleted.setVisibility(View.GONE);
                            break;
                    }
                }
            } else {
                // An editable task outside edit mode uses the same status-to-view mapping as edit
                // mode.
                switch (bodies.get(i).getVal("")) {

                    case "1":
                        holder.linearTaskCompleted.setVisibility(View.VISIBLE);
                        holder.llCompleteCancel.setVisibility(View.GONE);
                        holder.btnAction.setBackgroundResource(R.drawable.table_action_completed_button_background);
                        holder.btnAction.setText(Restring.getString(activity, R.string.completed));

                        break;
                    case "2":
                        holder.linearTaskCompleted.setVisibility(View.VISIBLE);
                        holder.llCompleteCancel.setVisibility(View.GONE);
                        holder.btnAction.setBackgroundResource(R.drawable.table_action_button_background);
                        holder.btnAction.setText(Restring.getString(activity, R.string.canceled_text));
                        break;
                    default:
                        holder.llCompleteCancel.setVisibility(View.VISIBLE);
                        holder.linearTaskCompleted.setVisibility(View.GONE);
                        break;
                }

            }

            // Runs for every column after the status handling, so an editable cell anywhere in the
            // row hides both the buttons and the badge, whatever the status is.
            if (bodies.get(i).isEditable()) {
                holder.llCompleteCancel.setVisibility(View.GONE);
                holder.linearTaskCompleted.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Number of saves started but not yet finished. It is raised once per performSaveAction and
     * lowered on success, on a failure that is not cached, or inside updateDatabase.
     */
    private int hitCount;

    /**
     * The status column comes first and the row second. When caching is required the status is
     * written locally and to Realm at once; otherwise it is posted to the server with the current
     * location.
     */
    private void performSaveAction(final int col, final int row, final String taskStatus, final String previousStatus) {
        hitCount++;
        event = Constants.ActionEvent.UPDATING;
        if (AppManager.getInstance().isCachingRequired(this.activity)) {
            updateDatabase(taskStatus, row, col);
            RealmOperations.updateSubTask(activity, activity.getCurrentTaskCustomField().getLabel(), activity.getCurrentTask()
                    .getJob_id(), taskStatus, "" + row, "" + col);
        } else {
            CommonParams commonParams = new CommonParams.Builder()
                    .add("access_token", Dependencies.getAccessToken(activity))
                    .add("custom_field_label", activity.getCurrentTaskCustomField().getLabel())
                    .add("data", taskStatus)
                    .add("job_id", activity.getCurrentTask().getJob_id())
                    .add("row", row)
                    .add("col", col)
                    .add("lat", LocationUtils.getLATITUDE(activity))
                    .add("lng", LocationUtils.getLONGITUDE(activity))
                    .build();

            RestClient.getApiInterface(this.activity).updateTableFields(commonParams.getMap()).enqueue(new ResponseResolver<CommonResponse>(activity, false, true) {
                @Override
                public void success(CommonResponse commonResponse) {
                    // The row already holds the new value in bodyList; success copies it into the
                    // activity's TableData and stores the whole table as JSON in the field's fleet
                    // data.
                    event = Constants.ActionEvent.SUCCESSFUL;
                    try {
                        TableData tableData = activity.getSubTasks();
                        tableData.getBody().get(row).get(col).setVal(taskStatus);
                        activity.getCurrentTaskCustomField().setFleet_data(new Gson().toJson(tableData));
                        Log.e(TAG, "performSaveAction: " + tableData);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Lowered even if the JSON update above threw, so one failed update does not
                    // leave getStatus stuck at true.
                    hitCount--;
                }

                @Override
                public void failure(APIError error) {
                    // A failure whose status code calls for caching is saved locally instead, just
                    // like offline mode; updateDatabase lowers hitCount for this path.
                    if (AppManager.getInstance().isCachingRequired(activity, error.getStatusCode())) {
                        updateDatabase(taskStatus, row, col);
                        RealmOperations.updateSubTask(activity, activity.getCurrentTaskCustomField().getLabel(), activity.getCurrentTask()
                                .getJob_id(), taskStatus, "" + row, "" + col);
                    } else {
                        // Otherwise the cell is rolled back to the status read before the tap, and
                        // the table is redrawn, so the row shows what the server still has.
                        event = Constants.ActionEvent.FAILED;
                        bodyList.get(row).get(col).setVal(previousStatus);
                        notifyDataSetChanged();
                        hitCount--;
                    }

                }
            });
        }
    }

    /**
     * Writes the status into the table JSON, swaps the updated custom field into the current task
     * by matching label, and then persists the whole task to Realm.
     */
    private void updateDatabase(final String taskStatus, final int row, final int col) {
        event = Constants.ActionEvent.SUCCESSFUL;

        CustomField customField = activity.getCurrentTaskCustomField();
        try {
            TableData tableData = activity.getSubTasks();
            tableData.getBody().get(row).get(col).setVal(taskStatus);
            customField.setFleet_data(new Gson().toJson(tableData));
            Log.e(TAG, "performSaveAction: " + tableData);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Lowered even if the table update failed, which balances the increment in
        // performSaveAction.
        hitCount--;
        ArrayList<CustomField> customFields = activity.getCurrentTask().getFields().getCustom_field();

        for (int i = 0; i < customFields.size(); i++) {
            // Only the first field with the same label is replaced.
            if (customFields.get(i).getLabel().equals(customField.getLabel())) {
                customFields.set(i, customField);
                Log.e(TAG, "CustomField Changed");
                break;
            }
        }
        RealmOperations.updateRealmDatabase(activity, activity.getCurrentTask());

    }

    /**
     * True while any save is pending; for example, after two taps with only one answer received,
     * hitCount is 1 and this returns true.
     */
    public boolean getStatus() {
        return hitCount > 0;
    }

    @Override
    public int getItemCount() {
        return bodyList.size();
    }

    /**
     * Class for viewHolder.
     *
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private LinearLayout llTableFields;

        private LinearLayout linearTaskCompleted;

        private LinearLayout llCompleteCancel;

        private final Button btnComplete;

        private final Button btnCancel;

        private final Button btnAction;

        private final RelativeLayout rlUndo;


        /**
         * Constructor for viewHolder.
         *
         * @param itemView for this.
         */
        ViewHolder(View itemView) {
            super(itemView);

            llTableFields = itemView.findViewById(R.id.llTablesItems);
            linearTaskCompleted = itemView.findViewById(R.id.linearTaskCompleted);
            llCompleteCancel = itemView.findViewById(R.id.llCompleteCancel);
            btnComplete = itemView.findViewById(R.id.btnComplete);
            btnCancel = itemView.findViewById(R.id.btnCancel);
            btnAction = itemView.findViewById(R.id.btnAction);
            rlUndo = itemView.findViewById(R.id.rlRevert);
            btnComplete.setOnClickListener(this);
            btnCancel.setOnClickListener(this);
            rlUndo.setOnClickListener(this);

        }


        @Override
        public void onClick(View v) {
            // The status read here is taken before any change, so performSaveAction can restore it
            // if the request fails.
            Log.d(TAG, "onClick " + getAdapterPosition() + " ");
            final int position = getAdapterPosition();
            String previousStatus = bodyList.get(position).get(getStatusPosition(bodyList.get(position))).getVal("");

            Bundle bundle = new Bundle();
            int viewId = v.getId();
            if (viewId == R.id.rlRevert) {
                try {
                    bundle.putString("action", "INITIAL");
                    bodyList.get(position).get(getStatusPosition(bodyList.get(position))).setVal("0");

                    // In edit mode only the activity's table JSON is changed, and the early return
                    // skips both the server save and the analytics event. If that update throws,
                    // the code falls through to a normal save.
                    if (isEditTask) {
                        try {
                            TableData tableData = activity.getSubTasks();
                            tableData.getBody().get(position).get(getStatusPosition(bodyList.get(position))).setVal("0");
                            activity.getCurrentTaskCustomField().setFleet_data(new Gson().toJson(tableData));
                            notifyDataSetChanged();
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The status column index comes first and the row second, matching
                    // performSaveAction's (col, row) order.
                    performSaveAction(getStatusPosition(bodyList.get(position)), position, "0", previousStatus);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (viewId == R.id.btnComplete) {
                try {
                    bundle.putString("action", "COMPLETED");
                    bodyList.get(position).get(getStatusPosition(bodyList.get(position))).setVal("1");
                    if (isEditTask) {
                        try {
                            TableData tableData = activity.getSubTasks();
                            tableData.getBody().get(position).get(getStatusPosition(bodyList.get(position))).setVal("1");
                            activity.getCurrentTaskCustomField().setFleet_data(new Gson().toJson(tableData));
                            notifyDataSetChanged();
                            return;

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    performSaveAction(getStatusPosition(bodyList.get(position)), position, "1", previousStatus);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (viewId == R.id.btnCancel) {
                try {
                    bundle.putString("action", "CANCELLED");
                    bodyList.get(position).get(getStatusPosition(bodyList.get(position))).setVal("2");
                    if (isEditTask) {
                        try {
                            TableData tableData = activity.getSubTasks();
                            tableData.getBody().get(position).get(getStatusPosition(bodyList.get(position))).setVal("2");
                            activity.getCurrentTaskCustomField().setFleet_data(new Gson().toJson(tableData));
                            notifyDataSetChanged();
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    performSaveAction(getStatusPosition(bodyList.get(position)), position, "2", previousStatus);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Logs which action was tapped: INITIAL, COMPLETED or CANCELLED.
            AppManager.getInstance().logFirebaseEvent("custom_field_table_status", bundle);
            // Redraws at once, so the new status is shown before the server answers.
            notifyDataSetChanged();
        }

    }

}
