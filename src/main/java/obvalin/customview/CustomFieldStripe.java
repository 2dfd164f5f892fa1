/*
 * Wraps the checklist layout for a custom field on the task details screen: the constructor
 * requires a TaskDetailsActivity context, reads its current task and inflates the layout, and
 * render returns that inflated view unchanged, ignoring the field it is given.
 */
package obvalin.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import obvalin.activities.TaskDetailsActivity;
import obvalin.agent.sdk.R;
import obvalin.appdata.Constants;
import obvalin.model.CustomField;
import obvalin.model.Task;

class CustomFieldStripe {

    private TextView tvRequired;
    private Constants.ActionEvent event;
    private CustomField customField;
    private TextView tvCustomFieldLabel;
    private RelativeLayout rlCheckList;
    private final String TAG = this.getClass().getSimpleName();
    private TaskDetailsActivity activity;
    private Task task;
    private View view;

    public CustomFieldStripe(final Context context) {
        // Casting any other context type throws ClassCastException; a null context leaves task and
        // view unset, so render then returns null.
        activity = (TaskDetailsActivity) context;
        if (activity == null) {
            return;
        }
        task = activity.getCurrentTask();
        view = LayoutInflater.from(context).inflate(R.layout.layout_tkn_custom_field_checklist, null);
    }

    public View render(final CustomField customField) {
        return view;
    }

    private void enableControls(boolean canEdit) {
        rlCheckList.setEnabled(canEdit);
    }

    public CustomField getCurrentCustomFields() {
        return customField;
    }
}
