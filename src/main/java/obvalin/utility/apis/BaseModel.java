/*
 * Holds a generic server reply with status, message, ip and two untyped payloads, data and
 * metaInfo, and converts either payload into a class the caller chooses by passing it through Gson
 * twice.
 */
package obvalin.utility.apis;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaseModel {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    public Object data;
    @SerializedName("metaInfo")
    @Expose
    public Object metaInfo;
    @SerializedName("ip")
    @Expose
    private String ip;

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getIp() {
        return ip;
    }

    /**
     * Serializes data back to JSON and parses that JSON as tClass, which turns a generically
     * parsed payload into a typed object; when data is null the result is null.
     */
    public <T> T toResponseModel(Class<T> tClass) {
        return new Gson().fromJson(new Gson().toJson(this.data), tClass);
    }

    public <T> T toResponseModelMetaInfo(Class<T> tClass) {
        return new Gson().fromJson(new Gson().toJson(this.metaInfo), tClass);
    }
}
