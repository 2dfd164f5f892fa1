/*
 * Wraps the list of Day objects for the requested range, plus an edit flag kept as an integer.
 */
package obvalin.model.availability;

import java.util.ArrayList;

/**
 * The agent's schedule for the days asked, and whether the agent may change it.
 */
public class AvailabilityData {

    private ArrayList<Day> days;
    private int fleet_calendar__edit_status;

    public ArrayList<Day> getDays() {
        return days;
    }

    /**
     * Only the stored value 1 counts as editable; 0, any other number or an unfilled field gives
     * false.
     */
    public boolean isEdit() {
        return fleet_calendar__edit_status == 1;
    }
}
