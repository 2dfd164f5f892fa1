package com.sydedex.retrofit;

/**
 * A failed call: the server's status code and message, or code 0 and the reason when no answer
 * came.
 */
public class APIError {

    private final int statusCode;
    private final String message;

    public APIError(int statusCode, String message) {
        this.statusCode = statusCode;
        this.message = message;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }
}
