/*
 * Permission flags stored as integers and exposed as booleans. Each getter is true only for the
 * stored value 1, so 0, 2 or an unfilled field all deny.
 */
package obvalin.model.userdata;

/**
 * What the agent may do with one kind of thing (tasks, the profile, the schedule); 1 allows.
 */
public class RuleDefinition {

    private int create, update, read, update_custom_field, update_profile_pic, change_job_status, create_unassigned_task;

    public boolean isCreate() {
        return create == 1;
    }

    public boolean isUpdate() {
        return update == 1;
    }

    public boolean isRead() {
        return read == 1;
    }

    public boolean isUpdateCustomField() {
        return update_custom_field == 1;
    }

    public boolean isUpdateProfilePic() {
        return update_profile_pic == 1;
    }

    public boolean isChangeJobStatus() {
        return change_job_status == 1;
    }

    public boolean issCreateUnassignedTask() {
        return create_unassigned_task == 1;
    }
}
