/*
 * Holds a service reply of status, message, data, polylines and app_id as Gson maps them. Callers
 * check status and message, then turn data or polylines into a concrete model through a JSON round
 * trip.
 */
package obvalin.retrofit2;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Model for services response
 */
public class CommonResponse<T> {
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("status")
    private int status;
    @Expose
    @SerializedName("data")
    private T data;
    @SerializedName("polylines")
    @Expose
    private T polylines;
    @SerializedName("app_id")
    @Expose
    private String appId;

    public String getMessage() {
        return message;
    }

    /**
     * Under the raw CommonResponse type, Gson fills data with maps, lists and numbers.
     * Re-serializing it and parsing it as classOfT yields the typed model, or null when data is
     * null.
     */
    public <T> T toResponseModel(Class<T> classOfT) {
        Gson gson = new Gson();
        return gson.fromJson(new Gson().toJson(data), classOfT);
    }

    public <T> T toResponsePolyline(Class<T> classOfT) {
        Gson gson = new Gson();
        return gson.fromJson(new Gson().toJson(polylines), classOfT);
    }

    @Override
    public String toString() {
        return status + " " + message + "\n" + data;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Prints the trace and returns null when data is null or is not a JSON object, such as a list.
     */
    public JSONObject getJson() {
        try {
            return new JSONObject(new Gson().toJson(data));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getData() {
        return data.toString();
    }

    public T getDataObject() {
        return data;
    }

    public String getAppId() {
        if (appId != null && !appId.isEmpty()) {
            return appId;
        } else {
            return "";
        }
    }
}
