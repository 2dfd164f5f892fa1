/*
 * A serializable day of the schedule: its timestamp text, its list of Slot hours, and a blocked
 * flag stored as an integer. setIsDayBlocked takes an int while getIsDayBlocked returns a boolean,
 * so callers pass 1 to block the day and read true or false back.
 */
package obvalin.model.availability;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A day of the agent's schedule ("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") with its hours; a blocked day
 * is unavailable all day.
 */
public class Day implements Serializable {

    /**
     * Kept as text in the format named above; nothing here parses it.
     */
    private String date_time;
    private ArrayList<Slot> slots;
    private int is_day_blocked;
    private boolean availableStatusChanged, edit, view;

    public String getDateTime() {
        return date_time;
    }

    public ArrayList<Slot> getSlots() {
        return slots;
    }

    /**
     * Only 1 reads as blocked, so setIsDayBlocked(2) or any other value reads back as not blocked.
     */
    public boolean getIsDayBlocked() {
        return is_day_blocked == 1;
    }

    public void setIsDayBlocked(int is_day_blocked) {
        this.is_day_blocked = is_day_blocked;
    }

    public void setAvailableStatusChanged(boolean availableStatusChanged) {
        this.availableStatusChanged = availableStatusChanged;
    }

    /**
     * Whether the agent may change the schedule.
     */
    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    /**
     * Whether the agent may see the schedule.
     */
    public void setView(boolean view) {
        this.view = view;
    }
}
