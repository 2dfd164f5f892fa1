/*
 * Shows a list of Task objects as rows in a RecyclerView and turns a tap on a row into navigation.
 * Each bind builds a time, type and coloured-status line and a name and vehicle line from custom
 * fields. It then picks the connector layout for the row from the host activity's filter and the
 * task's linking status. A delivery marked delivery-disabled is dimmed and disabled while a
 * matching pickup in the adapter's own list is incomplete. A tap opens in-screen details in
 * RelatedTaskActivity, TaskDetailsActivity on the home screen, or TaxiActivity; for sequential
 * fleets isTaskEditable decides whether the task may be worked yet.
 */
package obvalin.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Locale;

import obvalin.activities.HomeActivity;
import obvalin.activities.RelatedTaskActivity;
import obvalin.activities.TaskDetailsActivity;
import obvalin.activities.TaxiActivity;
import obvalin.agent.sdk.R;
import obvalin.appdata.AppManager;
import obvalin.appdata.Codes;
import obvalin.appdata.Constants;
import obvalin.appdata.Restring;
import obvalin.model.Filters;
import obvalin.model.FleetInfo;
import obvalin.model.Task;
import obvalin.utility.Log;
import obvalin.utility.Transition;
import obvalin.utility.Utils;

public class TasksAsListAdapter extends RecyclerView.Adapter<TasksAsListAdapter.ViewHolder> {

    private static final String TAG = TasksAsListAdapter.class.getName();
    /**
     * Set from the parent in onCreateViewHolder and used later as the launch context for the
     * TaskDetailsActivity intent.
     */
    private Context context;
    /**
     * The adapter owns its own list and copies entries in on construction and refresh, so later
     * changes to the caller's list are not shown until refreshAdapterDataSet runs.
     */
    private ArrayList<Task> tasksList = new ArrayList<>();
    private Activity activity;
    /**
     * When true, the "more tasks" label stays hidden, and the flag is passed on to
     * TaskDetailsActivity as "isFromHistory".
     */
    private boolean isHistoryScreen = false;

    public TasksAsListAdapter(Activity activity, ArrayList<Task> tasksList, boolean isHistoryScreen) {
        this.activity = activity;
        this.tasksList.clear();
        this.tasksList.addAll(tasksList);
        this.isHistoryScreen = isHistoryScreen;
    }

    /**
     * Looks up the row's views once so each rebind of a recycled row only updates them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private View taskView;
        private TextView tvMoreTask, tvTaskTimeAndType;
        private TextView tvTaskAddress;
        private ImageView imgDot;
        private View vVerticalSeparator, vOverlay;
        private View vDivider;
        private View vSeparatorAboveDot;
        private View rlTask;
        private final ImageView imgRightArrow;

        ViewHolder(View view) {
            super(view);
            this.taskView = view;
            tvMoreTask = (TextView) view.findViewById(R.id.tvMoreTask);
            tvTaskTimeAndType = (TextView) view.findViewById(R.id.tvTimeAndType);
            tvTaskAddress = (TextView) view.findViewById(R.id.tvAddress);
            vVerticalSeparator = view.findViewById(R.id.vSeparator);
            imgDot = (ImageView) view.findViewById(R.id.imgDotPickup);
            imgRightArrow = (ImageView) view.findViewById(R.id.imgRightArrow);
            rlTask = view.findViewById(R.id.rlTask);
            vDivider = view.findViewById(R.id.vDivider);
            vSeparatorAboveDot = view.findViewById(R.id.vSeparatorAboveDot);
            vOverlay = view.findViewById(R.id.vOverlay);
            tvMoreTask = (TextView) view.findViewById(R.id.tvMoreTask);
        }

        public View getTaskView() {
            return taskView;
        }

    }

    /**
     * Replaces the whole contents and rebinds every row, which also reruns the delivery lock
     * checks against the new list.
     */
    public void refreshAdapterDataSet(ArrayList<Task> tasksList) {
        this.tasksList.clear();
        this.tasksList.addAll(tasksList);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // The view is inflated with attachToRoot false because RecyclerView attaches the row
        // itself.
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_tkn_obvalin_task_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        final Task task = tasksList.get(position);
        // The value -1 keeps the "more tasks" label hidden on screens that never load a count,
        // because both display branches need a value above 0.
        int moreTaskCount = -1;
        Constants.TaskType taskType = task.getTaskType();
        // Only pickup and delivery rows append " - " and the type text after the time; other types
        // show the time alone.
        if (taskType != Constants.TaskType.DELIVERY && taskType != Constants.TaskType.PICK_UP) {
            viewHolder.tvTaskTimeAndType.setText(task.getTimeOfTask(activity));
        } else {
            viewHolder.tvTaskTimeAndType.setText(task.getTimeOfTask(activity) + " - " + task.getTaskTypeText(activity));
        }
        // The status text is appended after two spaces, coloured with the status's own colour
        // resource through getColoredString.
        viewHolder.tvTaskTimeAndType.append("  ");
        Spannable spannable = getColoredString(Restring.getString(activity, task.getTaskStatusDescription()), ContextCompat.getColor(activity, task.getTaskStatus().colorResourceId));
        viewHolder.tvTaskTimeAndType.append(spannable);
        Log.i("tvTaskTimeAndType", "==" + task.getTimeOfTask(activity));
        if (task.getCustomerName().isEmpty())
            viewHolder.tvTaskAddress.setText(task.getJobAddress().replaceAll("\\n", ""));
        else {
            viewHolder.tvTaskAddress.setText(task.getCustomerName() + ", " + task.getJobAddress().replaceAll("\\n", ""));
        }

        // For each label the last matching custom field wins, and labels are compared without
        // regard to case.
        String name = "";
        String vehicle_no = "";
        if (task.getFields() != null && task.getFields().getCustom_field() != null && task.getFields().getCustom_field().size() > 0) {
            for (int i = 0; i < task.getFields().getCustom_field().size(); i++) {
                if (task.getFields().getCustom_field().get(i).getLabel().equalsIgnoreCase("Name")) {
                    name = task.getFields().getCustom_field().get(i).getData();
                } else if (task.getFields().getCustom_field().get(i).getLabel().equalsIgnoreCase("Vehicle_No")) {
                    vehicle_no = task.getFields().getCustom_field().get(i).getData();
                }
            }
        }

        // The outcome: with both values the row shows "Name : x, Vehicle No : y", with one value
        // only that part, and with neither the line is left empty.
        if (!Utils.isEmpty(name)) {
            if (!Utils.isEmpty(vehicle_no)) {
                viewHolder.tvTaskAddress.setText("Name : " + name + ", Vehicle No : " + vehicle_no);
            } else {
                viewHolder.tvTaskAddress.setText("Name : " + name);
            }
        } else if (!Utils.isEmpty(vehicle_no)) {
            if (!Utils.isEmpty(name)) {
                viewHolder.tvTaskAddress.setText("Name : " + name + ", Vehicle No : " + vehicle_no);
            } else {
                viewHolder.tvTaskAddress.setText("Vehicle No : " + vehicle_no);
            }
        } else {
            viewHolder.tvTaskAddress.setText("");
        }

        // Recycled rows may keep state from an earlier task, so every visual property below is set
        // again on each bind.
        viewHolder.vVerticalSeparator.setBackgroundResource(R.drawable.vertical_dotted_line);
        Filters filter = null;
        if (activity instanceof HomeActivity)
            filter = ((HomeActivity) activity).getFilter();

        // With a keyword search or a non-default sort, linked tasks are no longer next to each
        // other, so each row is drawn as a standalone task with no chain line and no more-tasks
        // label.
        if (filter != null && (!Utils.isEmpty(filter.getKeyword()) || filter.getTaskSorting() != Constants.TaskSortingFilter.DEFAULT.code)) {
            viewHolder.vVerticalSeparator.setVisibility(View.GONE);
            viewHolder.imgDot.setBackgroundResource(R.drawable.black_color_oval);
            viewHolder.vSeparatorAboveDot.setVisibility(View.GONE);
            viewHolder.vDivider.setVisibility(View.VISIBLE);
            viewHolder.tvMoreTask.setVisibility(View.GONE);
        } else {

            // The more-tasks count is read only for the main task list; history and related-task
            // screens keep -1.
            if (!isHistoryScreen && !(activity instanceof RelatedTaskActivity)) {
                moreTaskCount = task.getMoreTaskCount();
            }
            // The template's task word is swapped for the fleet's task name, with the plural
            // suffix added when the count is above 1. For example, a count of 3 gives "3 "
            // followed by the template with the fleet's task name plus the suffix.
            String display_text = String.format("%d %s", moreTaskCount, activity.getString(R.string.more_task_on_other_date)
                    .replace(activity.getString(R.string.task_en),
                            AppManager.getInstance().getFleetInfo().getTaskName(activity) + ((moreTaskCount > 1) ? Restring.getString(activity, R.string.s_word_without_bracket) : "")));
            Constants.TASK_LINKING_STATUS type = null;
            type = Constants.TASK_LINKING_STATUS.getLinkingStatusByValue(task.getLinkedStatus());
            // Connector layout for a chain of linked tasks. ONLY_TASK is a filled dot with a
            // divider. FIRST_TASK has a line below a filled dot and no divider. LAST_TASK has a
            // line above a hollow dot and a divider. Any other status is a middle task with lines
            // on both sides of a hollow dot. Only the rows that close a chain show the more-tasks
            // label.
            switch (type) {
                case ONLY_TASK:
                    viewHolder.vVerticalSeparator.setVisibility(View.GONE);
                    viewHolder.imgDot.setBackgroundResource(R.drawable.black_color_oval);
                    viewHolder.vSeparatorAboveDot.setVisibility(View.GONE);
                    viewHolder.vDivider.setVisibility(View.VISIBLE);
                    viewHolder.tvMoreTask.setVisibility(moreTaskCount > 0 ? View.VISIBLE : View.GONE);
                    viewHolder.tvMoreTask.setText(display_text);
                    break;
                case FIRST_TASK:
                    viewHolder.vVerticalSeparator.setVisibility(View.VISIBLE);
                    viewHolder.vSeparatorAboveDot.setVisibility(View.GONE);
                    viewHolder.imgDot.setBackgroundResource(R.drawable.black_color_oval);
                    viewHolder.vDivider.setVisibility(View.GONE);
                    viewHolder.tvMoreTask.setVisibility(View.GONE);
                    break;
                case LAST_TASK:
                    viewHolder.vVerticalSeparator.setVisibility(View.GONE);
                    viewHolder.vSeparatorAboveDot.setVisibility(View.VISIBLE);
                    viewHolder.imgDot.setBackgroundResource(R.drawable.white_oval_stroke);
                    viewHolder.vDivider.setVisibility(View.VISIBLE);
                    viewHolder.tvMoreTask.setVisibility(moreTaskCount > 0 ? View.VISIBLE : View.GONE);
                    viewHolder.tvMoreTask.setText(display_text);
                    break;
                default:
                    viewHolder.vVerticalSeparator.setVisibility(View.VISIBLE);
                    viewHolder.vSeparatorAboveDot.setVisibility(View.VISIBLE);
                    viewHolder.imgDot.setBackgroundResource(R.drawable.white_oval_stroke);
                    viewHolder.vDivider.setVisibility(View.GONE);
                    viewHolder.tvMoreTask.setVisibility(View.GONE);
                    break;
            }
        }

        // Only delivery tasks flagged as delivery-disabled can be locked; every other row is
        // unlocked in the else branch.
        if (task.isDeliveryDisable() && task.getTaskType() == Constants.TaskType.DELIVERY) {
            ArrayList<Task> parentTaskArrayList = new ArrayList<>();

            if (activity instanceof HomeActivity) {
                // The home screen supplies the parent tasks for this task, while the related-task
                // screen supplies its own single parent list.
                parentTaskArrayList.addAll(((HomeActivity) activity).getParentTaskList(task));
            } else if (activity instanceof RelatedTaskActivity) {
                parentTaskArrayList = ((RelatedTaskActivity) activity).getParentTaskList();
            }

            // Starts unlocked, so a missing parent list, or one with no incomplete pickups, leaves
            // the row enabled.
            boolean isPickedAllTasks = true;

            // A delivery stays locked while a pickup of it is listed here and not yet completed
            if (parentTaskArrayList != null) {
                for (Task item : parentTaskArrayList) {
                    if (item.getTaskType() == Constants.TaskType.PICK_UP) {
                        if (!item.isCompleted()) {
                            boolean isPickedTask = true;
                            // The pickup's state is read again from this adapter's list, matched
                            // on job_id without regard to case. Example: if the parent list marks
                            // pickup P incomplete but the adapter's copy of P is completed, the
                            // delivery stays enabled. If P is not found here, isPickedTask stays
                            // true.
                            for (Task task_item : tasksList) {
                                if (task_item.getJob_id().equalsIgnoreCase(item.getJob_id())) {
                                    if (task_item.isCompleted()) {
                                        isPickedTask = true;
                                    } else {
                                        isPickedTask = false;
                                    }
                                    break;
                                }
                            }
                            if (!isPickedTask) {
                                isPickedAllTasks = false;
                                break;
                            }
                        }
                    }
                }
            }

            // A disabled row does not deliver clicks, and the overlay dims it so the lock is
            // visible.
            if (!isPickedAllTasks) {
                viewHolder.rlTask.setEnabled(false);
                viewHolder.vOverlay.setVisibility(View.VISIBLE);
            } else {
                viewHolder.rlTask.setEnabled(true);
                viewHolder.vOverlay.setVisibility(View.GONE);
            }
        } else {
            // Recycled rows must be re-enabled, or a lock from an earlier task would carry over.
            viewHolder.rlTask.setEnabled(true);
            viewHolder.vOverlay.setVisibility(View.GONE);
        }
        viewHolder.rlTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isClickable()) {
                    return;
                }
                // A task without fields cannot be opened. In English the message is built around
                // the fleet's task word, lowercased in the app language; other languages use one
                // fixed string.
                if (null == task.getFields()) {
                    String message;
                    if (AppManager.getInstance().isEnglishLanguage(activity)) {
                        message = Restring.getString(activity, R.string.this_text) + " " + AppManager.getInstance().callTaskas(activity).toLowerCase(new Locale(AppManager.getInstance().getLanguage(activity))) + " " + Restring.getString(activity, R.string.has_insufficient_data);
                    } else {
                        message = Restring.getString(activity, R.string.insufficient_data);
                    }
                    Utils.snackBar(activity, message, Codes.SnackBarType.ERROR);
                    return;
                }

                // On the related-task screen details open in place; editability defaults to true
                // and is checked only for sequential fleets. The current task is stored in
                // AppManager before showTaskDetails.
                if (activity instanceof RelatedTaskActivity) {
                    boolean isTaskEditable = true;
                    final RelatedTaskActivity relatedTaskActivity = (RelatedTaskActivity) activity;
                    ArrayList<Task> parentTaskArrayList = relatedTaskActivity.getParentTaskList();
                    FleetInfo fleetInfo = AppManager.getInstance().getFleetInfo();
                    if (fleetInfo != null && fleetInfo.isSequentialTask()) {
                        isTaskEditable = isTaskEditable(task, parentTaskArrayList);
                    }
                    AppManager.getInstance().setCurrentTask(task);
                    relatedTaskActivity.showTaskDetails(isTaskEditable, task.getJob_id());
                    return;
                } else {
                    // Completed tasks, and tasks whose vertical is not 1, open
                    // TaskDetailsActivity; the others open TaxiActivity.
                    if (task.isCompleted() || task.getVertical() != 1) {
                        boolean isStarted = false;
                        // Any task in this list that is STARTED or ARRIVED marks a task as in
                        // progress; it need not be the tapped one.
                        for (Task item : tasksList) {
                            if (item.getTaskStatus() == Constants.TaskStatus.STARTED || item.getTaskStatus() == Constants.TaskStatus.ARRIVED) {
                                isStarted = true;
                                break;
                            }
                        }
                        // Every host other than RelatedTaskActivity reaches this cast, so this
                        // branch needs a HomeActivity host.
                        HomeActivity homeActivity = (HomeActivity) activity;
                        Filters filter = homeActivity.getFilter();
                        AppManager.getInstance().logFirebaseEvent("task_list_task_card");
                        Intent intent = new Intent(context, TaskDetailsActivity.class);
                        boolean isFilterAvailable = false;
                        // Only sorting codes 1 and 2 set is_filter_available; other codes and a
                        // null filter leave it false.
                        if (filter != null && (filter.getTaskSorting() == 1 || filter.getTaskSorting() == 2)) {
                            isFilterAvailable = true;
                        }

                        Bundle bundle = new Bundle();
                        bundle.putBoolean("is_task_in_progress", isStarted);
                        bundle.putBoolean("is_filter_available", isFilterAvailable);
                        bundle.putBoolean("isFromHistory", isHistoryScreen);
                        bundle.putString("job_id", task.getJob_id());
                        ArrayList<Task> parentTaskArrayList = homeActivity.getParentTaskList(task);
                        FleetInfo fleetInfo = AppManager.getInstance().getFleetInfo();

                        // For fleets that are not sequential, is_task_editable is left out of the
                        // bundle entirely rather than set to true.
                        if (fleetInfo != null && fleetInfo.isSequentialTask()) {
                            bundle.putBoolean("is_task_editable", isTaskEditable(task, parentTaskArrayList));
                        }
                        AppManager.getInstance().setCurrentTask(task);
                        intent.putExtras(bundle);
                        // The address and time views are shared elements. Their names are the
                        // transition names the scene animation matches in the opened screen.
                        Pair<View, String> p1 = Pair.create((View) viewHolder.tvTaskAddress, "address");
                        Pair<View, String> p2 = Pair.create((View) viewHolder.tvTaskTimeAndType, "taskTypeAndTime");
                        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, p1, p2);
                        // The result comes back to the host activity's onActivityResult under
                        // OPEN_TASK_ACTIVITY.
                        activity.startActivityForResult(intent, Codes.Request.OPEN_TASK_ACTIVITY, options.toBundle());
                    } else {
                        // An off-duty agent only gets a message, and the early return also skips
                        // hiding the keyboard.
                        if (AppManager.getInstance().getFleetStatus(activity)) {
                            Bundle bundle = new Bundle();
                            bundle.putParcelable(Task.class.getName(), task);
                            Transition.transitForResult(activity, TaxiActivity.class, Codes.Request.OPEN_TAXI_ACTIVITY, bundle);
                        } else {
                            Utils.snackBar(activity, Restring.getString(activity, R.string.switch_to_on_duty), Codes.SnackBarType.MESSAGE);
                            return;
                        }
                    }
                }
                Utils.hideSoftKeyboard(activity);
            }
        });
    }

    /**
     * For sequential fleets, a task may be worked only if it is the first incomplete task of its
     * kind in the parent list. Deliveries are compared against deliveries, and every other type
     * against non-deliveries. Routed tasks, and a null or empty parent list, always allow it.
     * Example: for parents [P1 open, P2 open], tapping P2 returns false because P1 comes first;
     * tapping P1 returns true.
     */
    private boolean isTaskEditable(Task currentTask, ArrayList<Task> parentTaskArrayList) {
        if (currentTask.isRoutedTask() || parentTaskArrayList == null || parentTaskArrayList.isEmpty()) {
            return true;
        }
        if (currentTask.getTaskType() == Constants.TaskType.DELIVERY) {
            for (Task task : parentTaskArrayList) {
                if (task.getTaskType() == Constants.TaskType.DELIVERY && !task.isCompleted()) {
                    return task.getJob_id().equalsIgnoreCase(currentTask.getJob_id());
                }
            }
        } else {
            for (Task task : parentTaskArrayList) {
                if (task.getTaskType() != Constants.TaskType.DELIVERY && !task.isCompleted()) {
                    return task.getJob_id().equalsIgnoreCase(currentTask.getJob_id());
                }
            }
        }
        // Reached when no incomplete task of the same kind is listed.
        return false;
    }

    @Override
    public int getItemCount() {
        return tasksList.size();
    }

    /**
     * The colour span covers the whole text. SPAN_EXCLUSIVE_EXCLUSIVE stops text later inserted at
     * either edge from taking the colour.
     */
    private Spannable getColoredString(String text, int color) {
        Spannable spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(color), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Returns the adapter's own list rather than a copy, so a caller's change alters lock checks
     * and clicks without any rebind.
     */
    public ArrayList<Task> getTasksList() {
        return tasksList;
    }
}
