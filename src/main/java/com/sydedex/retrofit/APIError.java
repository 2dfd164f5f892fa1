/*
 * Immutable holder for a failure message, which may be null when none was given.
 */
package com.sydedex.retrofit;

/**
 * A failed call: the server's message, or the reason when no answer came.
 */
public class APIError {

    private final String message;

    public APIError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
