/*
 * Holds one task offer and its accept countdown. The server fills the offer data, and the client
 * changes the countdown, expiry, dummy and "just now" state through setters. getLatLng builds a
 * new point from the two coordinates on every call. An offer belongs to its group through
 * parentJobID, an int, while its own job_id is a string. push_time, parentJobTimer and
 * time_left_in_seconds are all plain numbers kept here with no arithmetic of their own, so any
 * countdown is computed by their callers.
 */
package obvalin.model;

import com.google.android.gms.maps.model.LatLng;

/**
 * A task offered to the agent, with the countdown for accepting it. Offers of one push form a
 * group under the first one's job id.
 */
public class NewTask {

    /**
     * These four fields are public and are read or written directly, without accessors.
     */
    public String job_pickup_datetime, job_delivery_datetime, job_address, name;
    private String job_id, customer_username, m, pickup_delivery_relationship;
    /**
     * Primitive doubles, so an offer with no coordinates has 0.0 for both and getLatLng returns
     * (0,0) rather than null.
     */
    private double job_latitude, job_longitude;
    private long time_left_in_seconds, parentJobTimer, push_time;
    private int just_now, accept_button, vertical, linkedLineStatus, parentJobID;
    private boolean timerExpired, dummyTask;

    public String getJob_id() {
        return job_id;
    }

    public void setJob_id(String job_id) {
        this.job_id = job_id;
    }

    public String getPickup_delivery_relationship() {
        return pickup_delivery_relationship;
    }

    public String getCustomerName() {
        return customer_username;
    }

    public LatLng getLatLng() {
        // A new LatLng on each call, so changing the returned point does not change this offer.
        return new LatLng(job_latitude, job_longitude);
    }

    /**
     * 1 while the offer just came in.
     */
    public int getJust_now() {
        return just_now;
    }

    public void setJust_now(int just_now) {
        this.just_now = just_now;
    }

    public long getTime_left_in_seconds() {
        return time_left_in_seconds;
    }

    public void setTime_left_in_seconds(long time_left_in_seconds) {
        this.time_left_in_seconds = time_left_in_seconds;
    }

    /**
     * The seconds the whole group had when it was pushed.
     */
    public long getParentJobTimer() {
        return parentJobTimer;
    }

    public void setParentJobTimer(long parentJobTimer) {
        this.parentJobTimer = parentJobTimer;
    }

    /**
     * When the offer was pushed, in epoch millis; 0 when not known.
     */
    public long getPush_time() {
        return push_time;
    }

    public void setPush_time(long push_time) {
        this.push_time = push_time;
    }

    public String getM() {
        return m;
    }

    public void setM(String m) {
        this.m = m;
    }

    public void setAccept_button(int accept_button) {
        this.accept_button = accept_button;
    }

    public void setVertical(int vertical) {
        this.vertical = vertical;
    }

    public void setLinkedLineStatus(int linkedLineStatus) {
        this.linkedLineStatus = linkedLineStatus;
    }

    public int getParentJobID() {
        return parentJobID;
    }

    public void setParentJobID(int parentJobID) {
        this.parentJobID = parentJobID;
    }

    /**
     * Set only from outside through setTimerExpired; nothing in this class compares the time left
     * to zero.
     */
    public boolean isTimerExpired() {
        return timerExpired;
    }

    public void setTimerExpired(boolean timerExpired) {
        this.timerExpired = timerExpired;
    }

    /**
     * Marks a row that only fills the list, not a real offer.
     */
    public boolean isDummyTask() {
        return dummyTask;
    }

    public void setDummyTask(boolean dummyTask) {
        this.dummyTask = dummyTask;
    }
}
