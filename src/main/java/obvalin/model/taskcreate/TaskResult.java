/*
 * Groups the ids of newly created tasks into three lists by kind. Each CreatedTask carries only a
 * job id, and a list stays null when nothing filled it.
 */
package obvalin.model.taskcreate;

import java.util.List;

/**
 * The tasks that creating a group made, by kind.
 */
public class TaskResult {

    private List<CreatedTask> pickups, deliveries, appointments;

    public List<CreatedTask> getPickups() {
        return pickups;
    }

    public List<CreatedTask> getDeliveries() {
        return deliveries;
    }

    public List<CreatedTask> getAppointments() {
        return appointments;
    }

    public static class CreatedTask {

        private String job_id;

        public String getJob_id() {
            return job_id;
        }
    }
}
