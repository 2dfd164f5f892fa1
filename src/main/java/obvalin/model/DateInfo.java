/*
 * A mutable holder that the calendar fills cell by cell; each field stays null or false until it
 * is set.
 */
package obvalin.model;

/**
 * A cell of the calendar grid: its day, whether it only fills the grid (a day of the month before
 * or after), and the day's tasks.
 */
public class DateInfo {

    private DateItem dateItem;
    /**
     * True for filler days, whose DateItem carries only the day.
     */
    private boolean isExtra;
    private DateTasks dateTasks;

    public DateItem getDateItem() {
        return dateItem;
    }

    public void setDateItem(DateItem dateItem) {
        this.dateItem = dateItem;
    }

    public boolean isExtra() {
        return isExtra;
    }

    public void setIsExtra(boolean isExtra) {
        this.isExtra = isExtra;
    }

    public DateTasks getDateTasks() {
        return dateTasks;
    }

    public void setDateTasks(DateTasks dateTasks) {
        this.dateTasks = dateTasks;
    }
}
