/*
 * Holds one task of the agent as the server sends it. It is parcelled whole as JSON through
 * JsonParcelable. The status text is converted to a Constants.TaskStatus on every call, and the
 * completion, progress and custom-field editing checks build on that conversion. Integer flags are
 * exposed as booleans only when they equal 1. The date helpers turn job_time into a Date through
 * DateUtils and then cut it to a day or format it as a time.
 */
package obvalin.model;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import obvalin.appdata.Constants;
import obvalin.appdata.Restring;
import obvalin.utility.DateUtils;
import obvalin.utility.Utils;

/**
 * A task of the agent as the server sends it; job_status and job_type are the codes of
 * Constants.TaskStatus and Constants.TaskType, job_time is "yyyy-MM-dd HH:mm:ss".
 */
public class Task extends JsonParcelable {

    public static final Creator<Task> CREATOR = new JsonCreator<>(Task.class);

    private String job_id, job_status, job_time, job_address, customer_username, pickup_delivery_relationship;
    private double job_latitude, job_longitude, auto_arrival_distance;
    private int job_type, vertical, linked_status, more_task_count;
    private int has_arrive_option, has_image_caption, is_routed, is_delivery_disable;
    private Fields fields;
    /**
     * Starts as an empty list, so a new Task, or one read from JSON without this key, has a list
     * rather than null.
     */
    private ArrayList<TaskHistory> task_history = new ArrayList<>();

    public String getJob_id() {
        return job_id;
    }

    /**
     * "yyyy-MM-dd HH:mm:ss", so the text sorts as the time does.
     */
    public String getJob_time() {
        return job_time;
    }

    public String getJobStatus() {
        return job_status;
    }

    public void setJob_status(String job_status) {
        this.job_status = job_status;
    }

    public Constants.TaskStatus getTaskStatus() {
        // Converts the status text with Utils.toInt on every call, so a changed job_status takes
        // effect at once.
        return Constants.TaskStatus.getTaskStatusByValue(Utils.toInt(job_status));
    }

    public int getTaskStatusDescription() {
        // Depends on getTaskStatus, so the resource id always follows the current job_status.
        return getTaskStatus().descriptionResourceId;
    }

    public Constants.TaskType getTaskType() {
        return Constants.TaskType.getTaskTypeByCode(job_type);
    }

    public String getTaskTypeText(Context context) {
        return Restring.getString(context, getTaskType().resourceId);
    }

    /**
     * Successful, partly done, failed or cancelled.
     */
    public boolean isCompleted() {
        Constants.TaskStatus status = getTaskStatus();
        return status == Constants.TaskStatus.SUCCESSFUL || status == Constants.TaskStatus.PARTIAL
                || status == Constants.TaskStatus.FAILED || status == Constants.TaskStatus.CANCELED;
    }

    /**
     * Started or arrived.
     */
    public boolean isInProgress() {
        // Calls getTaskStatus twice, and each call parses job_status again.
        return getTaskStatus() == Constants.TaskStatus.STARTED || getTaskStatus() == Constants.TaskStatus.ARRIVED;
    }

    /**
     * A ride (vertical 1), done on the taxi screen.
     */
    public boolean isTaxiTask() {
        // Every other vertical value, 0 included, counts as not a ride.
        return vertical == 1;
    }

    public int getVertical() {
        return vertical;
    }

    public boolean hasArriveOption() {
        return has_arrive_option == 1;
    }

    /**
     * Metres from the task within which it is marked arrived by itself; 0 for never.
     */
    public double getAutoArrivalDistance() {
        return auto_arrival_distance;
    }

    public LatLng getLatLng() {
        return new LatLng(job_latitude, job_longitude);
    }

    public Fields getFields() {
        return fields;
    }

    public boolean hasCustomFields() {
        // Is false when fields is null, and otherwise is true only when Utils.hasData accepts the
        // custom field list.
        return fields != null && Utils.hasData(fields.getCustom_field());
    }

    public boolean hasImagesCaption() {
        return has_image_caption == 1;
    }

    public ArrayList<TaskHistory> getTask_history() {
        return task_history;
    }

    /**
     * A custom field can be changed while the task is not completed, or while the task is being
     * edited, unless the field is read-only.
     */
    public boolean isEditable(CustomField customField, boolean isEditTask) {
        // A read-only field is never editable. Otherwise a completed task allows editing only when
        // isEditTask is true. For example, a failed task with isEditTask false gives false, and
        // the same task with isEditTask true gives true.
        return !customField.isReadOnly() && (isEditTask || !isCompleted());
    }

    /**
     * Whether a mandatory field that can still be changed has no value yet.
     */
    public boolean isShowRequired(CustomField customField, boolean isEditTask) {
        // Both conditions must hold before the value is checked. So a read-only mandatory field,
        // or one on a completed task outside editing, is never flagged as required.
        return customField.isMandatory() && isEditable(customField, isEditTask)
                && Utils.isEmpty(Utils.assign(customField.getFleet_data(), customField.getData()));
    }

    /**
     * The day of the task, at midnight.
     */
    public Date getOnlyDateOfTask(Context context) {
        // Uses the device's default time zone and calendar, so the day boundary is that of the
        // device.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(DateUtils.getInstance().getDate(job_time, context));
        // Clears hour, minute, second and millisecond, so a task at 14:35:20.000 becomes
        // 00:00:00.000 of the same day. This lets tasks on one day compare equal.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * The task's time on the device's clock, e.g. "3:15 PM".
     */
    public String getTimeOfTask(Context context) {
        // Uses the device's 12- or 24-hour setting, not the account's format.
        return android.text.format.DateFormat.getTimeFormat(context).format(DateUtils.getInstance().getDate(job_time, context));
    }

    public String getCustomerName() {
        return customer_username;
    }

    public String getJobAddress() {
        return job_address;
    }

    /**
     * How many more tasks of its group fall on other days.
     */
    public int getMoreTaskCount() {
        return more_task_count;
    }

    /**
     * Its Constants.TASK_LINKING_STATUS in its group.
     */
    public int getLinkedStatus() {
        return linked_status;
    }

    /**
     * Whether its delivery waits for the group's pickups.
     */
    public boolean isDeliveryDisable() {
        // Only the value 1 counts as disabled.
        return is_delivery_disable == 1;
    }

    public boolean isRoutedTask() {
        return is_routed == 1;
    }

    /**
     * The group of pickups and deliveries it belongs to.
     */
    public String getPickup_delivery_relationship() {
        return pickup_delivery_relationship;
    }
}
