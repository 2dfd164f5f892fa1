/*
 * Gson fills the fields from the JSON keys in the annotations, with from and to becoming the
 * pickup and drop addresses. Everything but amount is kept as text, the engagement id and times
 * included. A missing amount reads 0.0 and missing strings read null, and only getters exist.
 */
package product.clicklabs.jugnoo.driver.datastructure;

import com.google.gson.annotations.SerializedName;

/**
 * A past ride in the driver's history, as a row of the rides list shows it.
 */
public class RideHistoryItem {

    @SerializedName("engagement_id")
    private String engagementId;

    @SerializedName("date")
    private String date;

    @SerializedName("from")
    private String pickupAddress;

    @SerializedName("to")
    private String dropAddress;

    @SerializedName("start_time")
    private String startTime;

    @SerializedName("end_time")
    private String endTime;

    /**
     * Read as a number; currency names its unit separately.
     */
    @SerializedName("amount")
    private double amount;

    @SerializedName("currency")
    private String currency;

    @SerializedName("status")
    private String status;

    public String getEngagementId() {
        return engagementId;
    }

    public String getDate() {
        return date;
    }

    public String getPickupAddress() {
        return pickupAddress;
    }

    public String getDropAddress() {
        return dropAddress;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public double getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public String getStatus() {
        return status;
    }
}
