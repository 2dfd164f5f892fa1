/*
 * Describes a freelancer plan with its dates, task allowance, name and description.
 */
package obvalin.model;

/**
 * A freelancer's plan: its validity (UTC times) and how many tasks it allows (-1 for no limit).
 */
public class SubscriptionPlan {

    private String start_date, end_date, plan_name, plan_description;
    /**
     * An Integer, so it is null when absent, which is different from -1, the value for no limit.
     */
    private Integer tasks_count;

    public String getStartDate() {
        return start_date;
    }

    public String getEndDate() {
        return end_date;
    }

    public Integer getTasksCount() {
        return tasks_count;
    }

    public String getPlanName() {
        return plan_name;
    }

    public String getPlanDescrption() {
        return plan_description;
    }
}
