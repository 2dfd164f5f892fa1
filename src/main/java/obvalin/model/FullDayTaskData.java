/*
 * Holds one day's tasks as two lists of groups, where each inner list is one group of tasks.
 */
package obvalin.model;

import java.util.List;

/**
 * A day's tasks in groups: the routed ones, then the rest.
 */
public class FullDayTaskData {

    private List<List<Task>> routed_tasks, data;

    public List<List<Task>> getRouted_tasks() {
        return routed_tasks;
    }

    public List<List<Task>> getData() {
        return data;
    }
}
