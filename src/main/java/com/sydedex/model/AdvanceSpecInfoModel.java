/*
 * Immutable value holding a session's start time in milliseconds and a message; both are set once
 * in the constructor.
 */
package com.sydedex.model;

/**
 * A session opened from a push: when it started (0 when none is open) and the push's message.
 */
public class AdvanceSpecInfoModel {

    private final long start_time_milis;
    private final String message;

    public AdvanceSpecInfoModel(long start_time_milis, String message) {
        this.start_time_milis = start_time_milis;
        this.message = message;
    }

    public long getStart_time_milis() {
        return start_time_milis;
    }

    public String getMessage() {
        return message;
    }
}
