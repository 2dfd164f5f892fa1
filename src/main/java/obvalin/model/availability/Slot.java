/*
 * One hour of a schedule row: its time text and a status code that callers can overwrite. It is
 * Serializable so a Day and its slots travel together.
 */
package obvalin.model.availability;

import java.io.Serializable;

/**
 * An hour of a day's schedule and the agent's Constants.AvailableStatus in it.
 */
public class Slot implements Serializable {

    private String slot_timming;
    private int available_status;

    public String getSlotTimming() {
        return slot_timming;
    }

    public int getAvailableStatus() {
        return available_status;
    }

    /**
     * Stores any int, with no check against the status codes.
     */
    public void setAvailableStatus(int available_status) {
        this.available_status = available_status;
    }
}
