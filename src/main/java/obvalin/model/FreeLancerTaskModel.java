/*
 * Models the freelancer job list. Data wraps the list of jobs, and each FreelancerTask splits into
 * pickups and deliveries of NewTask offers. The three type checks read those two lists. The sort
 * time and the point (a LatLng) are set on the client through their setters after the jobs arrive.
 * The second getTimeForSorting reformats the stored time for display.
 */
package obvalin.model;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import obvalin.appdata.Dependencies;
import obvalin.utility.DateUtils;

/**
 * The jobs open to freelancers on a day.
 */
public class FreeLancerTaskModel {

    public static class Data {

        /**
         * Has no default value, so it stays null when it was never filled; getFreelancerTasks
         * returns it as it is.
         */
        private List<FreelancerTask> freelancer_tasks;

        public List<FreelancerTask> getFreelancerTasks() {
            return freelancer_tasks;
        }
    }

    /**
     * One job: its pickups and deliveries, with the time and point the list is sorted by.
     */
    public static class FreelancerTask {

        /**
         * Either list may be null or empty; the three checks below treat null and empty the same
         * way.
         */
        private ArrayList<NewTask> pickups, deliveries;
        private String timeForSorting;
        private LatLng distanceOfTaskFromUser;

        public ArrayList<NewTask> getPickups() {
            return pickups;
        }

        public ArrayList<NewTask> getDeliveries() {
            return deliveries;
        }

        /**
         * The three checks exclude each other, and all are false when both lists are null or
         * empty. For example, pickups [a] with deliveries null makes only this one true, while
         * pickups [a] with deliveries [b] makes only isPickupAndDelivery true.
         */
        public boolean isPickUpOnly() {
            return pickups != null && !pickups.isEmpty() && (deliveries == null || deliveries.isEmpty());
        }

        public boolean isDeliveryOnly() {
            return deliveries != null && !deliveries.isEmpty() && (pickups == null || pickups.isEmpty());
        }

        public boolean isPickupAndDelivery() {
            return pickups != null && !pickups.isEmpty() && deliveries != null && !deliveries.isEmpty();
        }

        /**
         * The job's time, "yyyy-MM-dd HH:mm:ss".
         */
        public String getTimeForSorting() {
            return timeForSorting;
        }

        public void setTimeForSorting(String timeForSorting) {
            this.timeForSorting = timeForSorting;
        }

        /**
         * The job's time in the account's date and time format.
         */
        public String getTimeForSorting(Context context) {
            // Passes the stored text, the pattern it is stored in, the target pattern from
            // Dependencies and Locale.ENGLISH to DateUtils.parseDateAs. The text must therefore
            // have been set in "yyyy-MM-dd HH:mm:ss" first.
            return DateUtils.getInstance().parseDateAs(timeForSorting, "yyyy-MM-dd HH:mm:ss",
                    Dependencies.getDateAndTimeFormat(context), Locale.ENGLISH);
        }

        public LatLng getDistanceOfTaskFromUser() {
            return distanceOfTaskFromUser;
        }

        /**
         * Holds a point (a LatLng), not a number of metres; it is whatever the caller sets here.
         */
        public void setDistanceOfTaskFromUser(LatLng distanceOfTaskFromUser) {
            this.distanceOfTaskFromUser = distanceOfTaskFromUser;
        }
    }
}
