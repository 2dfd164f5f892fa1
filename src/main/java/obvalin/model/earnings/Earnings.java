/*
 * A page of one week's earnings. week_tasks is a list of groups, each group a list of WeekTask,
 * alongside one WeekReport per day. The next page starts at offset, and paging stops when offset
 * reads -1.
 */
package obvalin.model.earnings;

import java.util.List;

/**
 * A week of earnings: the total, each day's total, and a page of the tasks in groups; offset is
 * the next page's start, -1 after the last.
 */
public class Earnings {

    private String week_total;
    private int offset;
    private List<List<WeekTask>> week_tasks;
    private List<WeekReport> week_report;

    public String getWeek_total() {
        return week_total;
    }

    public int getOffset() {
        return offset;
    }

    public List<List<WeekTask>> getWeek_tasks() {
        return week_tasks;
    }

    public List<WeekReport> getWeek_report() {
        return week_report;
    }
}
