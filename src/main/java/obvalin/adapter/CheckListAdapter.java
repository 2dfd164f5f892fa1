/*
 * Binds each check-list item to a CheckBox and writes every tick back into the shared items list,
 * then serialises the whole list as the field's data. The host must be a CheckListActivity, cast
 * in the constructor, which supplies the current task at every bind. hitCount counts saves in
 * flight so the host can wait while any of them is pending. A failed save flips the item back and
 * redraws the list.
 */
package obvalin.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;

import obvalin.activities.CheckListActivity;
import obvalin.agent.sdk.R;
import obvalin.appdata.Dependencies;
import obvalin.location.LocationUtils;
import obvalin.model.CustomField;
import obvalin.model.CustomFieldCheckListItem;
import obvalin.model.Task;
import obvalin.retrofit2.APIError;
import obvalin.retrofit2.CommonResponse;
import obvalin.retrofit2.MultipartParams;
import obvalin.retrofit2.ResponseResolver;
import obvalin.retrofit2.RestClient;

/**
 * The lines of a check-list custom field, each ticked or not. While the task can be changed, a
 * tick is saved with the whole list as the field's value (update_custom_fields), or only kept on
 * the field while the task is being edited; getStatus tells whether a save is still going.
 */
public class CheckListAdapter extends RecyclerView.Adapter<CheckListAdapter.ViewHolder> {

    private final CheckListActivity activity;
    private final ArrayList<CustomFieldCheckListItem> items;
    private final boolean isEditTask;
    private final CustomField customField;
    /**
     * Goes up by one for each save sent and down by one when that save answers, whether it
     * succeeded or failed.
     */
    private int hitCount;

    public CheckListAdapter(Activity activity, ArrayList<CustomFieldCheckListItem> items, boolean isEditTask, CustomField customField) {
        this.activity = (CheckListActivity) activity;
        this.items = items;
        this.isEditTask = isEditTask;
        this.customField = customField;
    }

    /**
     * Stays true while any save is pending: two quick ticks make the count 2, and it returns false
     * only after both have answered.
     */
    public boolean getStatus() {
        return hitCount > 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final CheckBox cbCheckListItem;

        ViewHolder(View itemView) {
            super(itemView);
            cbCheckListItem = itemView.findViewById(R.id.cbCheckListItem);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_tkn_check_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CustomFieldCheckListItem item = items.get(position);
        Task task = activity.getCurrentTask();
        // The listener is cleared before setChecked so that rebinding a recycled row does not fire
        // the old listener and save the wrong item.
        holder.cbCheckListItem.setOnCheckedChangeListener(null);
        holder.cbCheckListItem.setText(item.getValue());
        holder.cbCheckListItem.setChecked(item.getCheck());
        // The task decides per field whether ticking is allowed, taking edit mode into account.
        holder.cbCheckListItem.setEnabled(task.isEditable(customField, isEditTask));
        holder.cbCheckListItem.setOnCheckedChangeListener((button, isChecked) -> {
            // The item is changed before serialising so the JSON already carries the new tick.
            item.setCheck(String.valueOf(isChecked));
            String list = new Gson().toJson(items);
            if (isEditTask) {
                // In edit mode the list is only kept on the field and no request is made.
                customField.setFleet_data(list);
            } else {
                save(task, item, list);
            }
        });
    }

    private void save(Task task, CustomFieldCheckListItem item, String list) {
        // The count goes up before the request so that getStatus is true at once.
        hitCount++;
        MultipartParams params = new MultipartParams.Builder()
                .add("access_token", Dependencies.getAccessToken(activity))
                .add("custom_field_label", customField.getLabel())
                .add("data", list)
                .add("job_id", task.getJob_id())
                .add("lat", LocationUtils.getLATITUDE(activity))
                .add("lng", LocationUtils.getLONGITUDE(activity))
                .build();
        RestClient.getApiInterface(activity).updateCustomFields(params.getMap()).enqueue(new ResponseResolver<CommonResponse>(activity, false, true) {
            @Override
            public void success(CommonResponse commonResponse) {
                hitCount--;
                // The field's data changes only once the server has accepted the save.
                customField.setFleet_data(list);
            }

            @Override
            public void failure(APIError error) {
                hitCount--;
                // The tick is reverted by flipping the item's current value, and the redraw
                // restores the box; no new save is sent, because each bind clears the listener
                // before calling setChecked.
                item.setCheck(String.valueOf(!item.getCheck()));
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
