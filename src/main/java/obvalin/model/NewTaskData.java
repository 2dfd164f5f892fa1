/*
 * Holds the waiting offers as a list of groups, each inner list being one group of NewTask.
 */
package obvalin.model;

import java.util.List;

/**
 * The offers waiting for the agent, in groups.
 */
public class NewTaskData {

    private List<List<NewTask>> new_tasks;

    public List<List<NewTask>> getNewTasks() {
        return new_tasks;
    }

    public void setNewTasks(List<List<NewTask>> new_tasks) {
        this.new_tasks = new_tasks;
    }
}
