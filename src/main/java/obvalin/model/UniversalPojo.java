/*
 * Holds the fields of the agent API's smaller answers, all in one class. Each answer fills only
 * its own keys, so any other field stays null, or 0 for the ints. A caller must read only the
 * fields that belong to the request it made. Nothing in the class marks which answer filled it.
 */
package obvalin.model;

import java.util.ArrayList;

import obvalin.model.kycdetails.StripeCountry;
import obvalin.model.kycdetails.Transfer;

/**
 * The data of the agent API's smaller answers; each answer fills the fields it has.
 */
public class UniversalPojo {

    private String access_token, fleet_image, status, inserted_id, image_url, ref_doc;
    /**
     * Plain ints, so a key missing from an answer reads as 0, the same as a sent 0.
     */
    private int registration_status, is_job_removed, fleet_calendar__edit_status, fleet_calendar__view_status, total_count;
    private FleetInfo fleet_info;
    private ArrayList<String> teams, tags;
    private ArrayList<StripeCountry> stripe_country;
    private ArrayList<Transfer> stripe_transfers;

    public String getAccessToken() {
        return access_token;
    }

    public FleetInfo getFleet_info() {
        return fleet_info;
    }

    public int getRegistration_status() {
        return registration_status;
    }

    public String getFleetImage() {
        return fleet_image;
    }

    public String getStatus() {
        return status;
    }

    public ArrayList<String> getTeams() {
        return teams;
    }

    public ArrayList<String> getTags() {
        return tags;
    }

    public ArrayList<StripeCountry> getStripeCountry() {
        return stripe_country;
    }

    public int getFleet_calendar__edit_status() {
        return fleet_calendar__edit_status;
    }

    public int getFleet_calendar__view_status() {
        return fleet_calendar__view_status;
    }

    public ArrayList<Transfer> getStripeTransfers() {
        return stripe_transfers;
    }

    public int getTotalCount() {
        return total_count;
    }

    /**
     * Whether the task the request was about no longer exists.
     */
    public boolean isJobRemoved() {
        // Only the value 1 means removed, so an answer without the key reads as not removed.
        return is_job_removed == 1;
    }

    public String getInsertedID() {
        return inserted_id;
    }

    public String getImageUrl() {
        return image_url;
    }

    public String getRef_doc() {
        return ref_doc;
    }
}
