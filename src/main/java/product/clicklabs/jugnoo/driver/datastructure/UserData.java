/*
 * Holds the logged-in driver's profile as Gson reads it, plus static helpers that turn distances
 * into the unit the driver sees. The unit comes from settings under KEY_DISTANCE_UNIT, and
 * getDistanceUnitFactor derives a multiplier from it for input in metres or kilometres. The
 * vehicle services list decides which ride kinds are on: isAnyAutoServiceEnabled and
 * isCarRentalEnabled scan it and count only services whose active flag is exactly 1. The nested
 * FeedBacks carries one rider review.
 */
package product.clicklabs.jugnoo.driver.datastructure;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import product.clicklabs.jugnoo.driver.retrofit.model.MenuData;
import product.clicklabs.jugnoo.driver.retrofit.model.VehicleServices;
import product.clicklabs.jugnoo.driver.support.SupportOption;
import product.clicklabs.jugnoo.driver.utils.Prefs;

/**
 * The logged-in driver, as the login answer's "login" object carries it (read with Gson).
 */
public class UserData {

    /** Kilometres per mile, for drivers who see distances in miles. */
    public static final double KM_PER_MILE = 1.609344;

    /** The settings key of the distance unit the server gives the driver ("km" or "mile"). */
    public static final String KEY_DISTANCE_UNIT = "distance_unit";

    /**
     * Public, unlike the other fields, so callers read and set it directly.
     */
    @SerializedName("access_token")
    public String accessToken;

    @SerializedName("user_name")
    private String userName;

    @SerializedName("user_image")
    private String userImage;

    @SerializedName("user_identifier")
    private String userIdentifier;

    @SerializedName("phone_no")
    private String phoneNo;

    @SerializedName("country_code")
    private String countryCode;

    @SerializedName("currency")
    private String currency;

    @SerializedName("driver_support_number")
    private String driverSupportNumber;

    @SerializedName("hippo_ticket_faq")
    private String hippoTicketFAQ;

    @SerializedName("credit_options")
    private ArrayList<SupportOption> creditOptions;

    @SerializedName("get_credits_info")
    private String getCreditsInfo;

    /**
     * Kept as the raw int from the answer; callers compare it themselves.
     */
    @SerializedName("resend_email_invoice_enabled")
    private int resendEmailInvoiceEnabled;

    /**
     * Arrives as an int; isCaptiveDriver treats only 1 as true, so 0 or any other value means
     * false.
     */
    @SerializedName("is_captive_driver")
    private int captiveDriver;

    @SerializedName("vehicle_services")
    private ArrayList<VehicleServices> vehicleServices;

    /** The chat SDK's key of this app, for HippoConfig.init; the chat knows the driver by userIdentifier. */
    @SerializedName("hippo_app_key")
    private String hippoAppKey;

    /** The side menu's entries, in order. */
    @SerializedName("menu")
    private ArrayList<MenuData> menu;

    public UserData() {
    }


    /**
     * The distance unit the driver sees, from settings: "km" unless the server set another.
     */
    public static String getDistanceUnit(Context context) {
        return Prefs.with(context).getString(KEY_DISTANCE_UNIT, "km");
    }

    /**
     * The factor that turns a distance into the driver's unit. Distances come in metres, so the
     * factor is 1/1000 for kilometres and 1/1609.344 for miles; with fromKm the distance comes in
     * kilometres instead (1 or 1/1.609344).
     */
    public static double getDistanceUnitFactor(Context context, boolean fromKm) {
        // Any text that starts with "mi" after trimming and lowercasing counts as miles, so
        // "Mile", " miles" and "mi" all match; everything else, including "km", is kilometres.
        boolean miles = getDistanceUnit(context).trim().toLowerCase().startsWith("mi");
        // For miles, 1 km is 1/1.609344, about 0.621371 mile.
        double kmFactor = miles ? 1.0 / KM_PER_MILE : 1.0;
        // Example: 5000 m for a miles driver gives 5000 × 0.621371 / 1000, about 3.107; for a km
        // driver it gives 5000 / 1000 = 5.
        return fromKm ? kmFactor : kmFactor / 1000.0;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserImage() {
        return userImage;
    }

    public String getUserIdentifier() {
        return userIdentifier;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getDriverSupportNumber() {
        return driverSupportNumber;
    }

    public String getHippoAppKey() {
        return hippoAppKey;
    }

    public ArrayList<MenuData> getMenu() {
        // A missing menu gives a fresh empty list on each call, so adding to it changes nothing
        // stored.
        return menu == null ? new ArrayList<>() : menu;
    }

    public String getHippoTicketFAQ() {
        return hippoTicketFAQ;
    }

    public ArrayList<SupportOption> getCreditOptions() {
        // Null when the answer had no credit_options; unlike getMenu, there is no empty fallback.
        return creditOptions;
    }

    public String getGetCreditsInfo() {
        return getCreditsInfo;
    }

    public int getResendEmailInvoiceEnabled() {
        return resendEmailInvoiceEnabled;
    }

    public boolean isCaptiveDriver() {
        return captiveDriver == 1;
    }

    public ArrayList<VehicleServices> getVehicleServices() {
        return vehicleServices;
    }

    public void setVehicleServices(ArrayList<VehicleServices> vehicleServices) {
        this.vehicleServices = vehicleServices;
    }

    /** True when an active service of the driver is a ride service, any but car rental. */
    public boolean isAnyAutoServiceEnabled() {
        // No list means no service, so the result is false rather than a NullPointerException.
        if (vehicleServices == null) {
            return false;
        }
        for (VehicleServices service : vehicleServices) {
            // The first active service that is not a rental ends the scan; an empty list returns
            // false.
            if (isActive(service) && !service.isP2PRental()) {
                return true;
            }
        }
        return false;
    }

    /** True when the driver has an active car-rental (pickup and delivery) service. */
    public boolean isCarRentalEnabled() {
        // This is the same scan with the rental test reversed, so a driver with both kinds active
        // gets true from both checks.
        if (vehicleServices == null) {
            return false;
        }
        for (VehicleServices service : vehicleServices) {
            if (isActive(service) && service.isP2PRental()) {
                return true;
            }
        }
        return false;
    }

    private static boolean isActive(VehicleServices service) {
        // isActive() returns an Integer that may be null; the null check comes first so the
        // comparison never unboxes null, and only the value 1 counts as active.
        return service != null && service.isActive() != null && service.isActive() == 1;
    }

    /**
     * A rider's review of the driver: the text, the badge images it gave, and when.
     */
    public static class FeedBacks {

        @SerializedName("review")
        private String review;

        @SerializedName("created_at")
        private String createdAt;

        @SerializedName("image_address")
        private ArrayList<String> imageAdd;

        public FeedBacks() {
        }

        public FeedBacks(String review, String createdAt, ArrayList<String> imageAdd) {
            this.review = review;
            this.createdAt = createdAt;
            this.imageAdd = imageAdd;
        }

        public String getReview() {
            return review;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public ArrayList<String> getImageAdd() {
            // Null becomes a new empty list, so callers can iterate without checking.
            return imageAdd == null ? new ArrayList<>() : imageAdd;
        }
    }
}
