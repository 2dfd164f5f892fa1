/*
 * Holds an error reply whose code may arrive as statusCode or code, and whose text may arrive as
 * message, error or error_message. The getters fold these into one value with fallbacks, and
 * toResponseModel re-reads the generic data as a chosen class.
 */
package obvalin.retrofit2;

import com.google.gson.Gson;

import obvalin.utility.Utils;

/**
 * Model for services error response
 */
public class APIError<T> {

    private int statusCode;
    private String message;
    private int code;
    private String error;
    private String status;
    private String error_message;
    private T data;
    private String app_id;

    public APIError(int statusCode, String message, T data) {
        this.message = message;
        this.statusCode = statusCode;
        this.data = data;
    }

    public APIError(int statusCode, String message) {
        this.message = message;
        this.statusCode = statusCode;
    }

    /**
     * Prefers statusCode, then code; if both are 0 it writes 900 into statusCode, so isEmptyObject
     * returns false from then on.
     */
    public int getStatusCode() {
        if (statusCode == 0) {
            if (code != 0) {
                return code;
            } else {
                statusCode = 900;
            }
        }
        return statusCode;
    }

    public String getMessage() {
        if (message == null) {
            if (error != null) {
                return error;
            } else if (error_message != null) {
                return error_message;
            } else {
                return "Something went wrong. Please try again later";
            }
        } else return message;
    }

    /**
     * Serializes data back to JSON and parses it as classOfT; null data gives null.
     */
    public <T> T toResponseModel(Class<T> classOfT) {
        return new Gson().fromJson(new Gson().toJson(data), classOfT);
    }

    public String getData() {
        return data.toString();
    }

    public boolean isEmptyObject() {
        return statusCode == 0 && code == 0 && message == null && error == null && error_message == null && status == null && data == null;
    }

    public String getAppId() {
        return Utils.assign(app_id);
    }
}
