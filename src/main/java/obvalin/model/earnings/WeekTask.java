/*
 * A single task of the week's earnings, made Parcelable through JsonParcelable together with the
 * CREATOR below. The numeric status is turned into a Constants.TaskStatus on every call, and the
 * description resource is read from that result.
 */
package obvalin.model.earnings;


import obvalin.appdata.Constants;
import obvalin.model.JsonParcelable;

/**
 * A task of the week's earnings; job_status is the code of Constants.TaskStatus.
 */
public class WeekTask extends JsonParcelable {

    /**
     * Android looks up a static field named CREATOR to rebuild parcelled objects; JsonCreator is
     * given the class it should build.
     */
    public static final Creator<WeekTask> CREATOR = new JsonCreator<>(WeekTask.class);

    private String job_id, order_id, time, job_type, total, distance, duration;
    private int job_status, linkedLineStatus;

    public String getJob_id() {
        return job_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getTime() {
        return time;
    }

    /**
     * The task's type as text, e.g. "Pickup".
     */
    public String getJob_type() {
        return job_type;
    }

    public String getTotal() {
        return total;
    }

    public String getDistance() {
        return distance;
    }

    public String getDuration() {
        return duration;
    }

    /**
     * Looks the status up by its code on each call; what an unknown code yields depends on
     * getTaskStatusByValue.
     */
    public Constants.TaskStatus getTaskStatus() {
        return Constants.TaskStatus.getTaskStatusByValue(job_status);
    }

    /**
     * Goes through getTaskStatus, so job_status 2 returns the descriptionResourceId of whichever
     * status has code 2.
     */
    public int getTaskStatusDescription() {
        return getTaskStatus().descriptionResourceId;
    }

    public void setLinkedLineStatus(int linkedLineStatus) {
        this.linkedLineStatus = linkedLineStatus;
    }
}
