/*
 * Holds process-wide static state shared by the push service, the location service and the
 * screens: the logged-in user, the latest coordinates, and one list of customers identified by
 * engagement id. Every access to that list locks on the list itself. The readers return new lists
 * or single entries, so callers can loop or remove without holding the lock. A customer's status
 * decides which reader returns it: REQUESTED entries are waiting requests, and every other status
 * is an engaged ride. Being static, none of this survives the process being killed.
 */
package product.clicklabs.jugnoo.driver;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;

import product.clicklabs.jugnoo.driver.datastructure.CustomerInfo;
import product.clicklabs.jugnoo.driver.datastructure.EngagementStatus;
import product.clicklabs.jugnoo.driver.datastructure.UserData;
import product.clicklabs.jugnoo.driver.p2prental.model.CRPickupDeliveryRide;
import product.clicklabs.jugnoo.driver.support.SupportOption;

/**
 * What the running app holds about the driver: the logged-in user, the last known position, and
 * the customers (ride requests and engaged rides) by engagement.
 */
public class Data {

    /** The logged-in driver, null when logged out. */
    public static UserData userData;

    /** True while the lock-screen list of requests is showing. */
    public static boolean lockOpened = false;

    /**
     * Last fix written by DriverLocationUpdateService; both stay 0 until the first fix arrives.
     */
    public static double latitude = 0, longitude = 0;

    public static int appVersion;

    private static int multipleDestinationCount = 0;

    private static int multipleVehiclesEnabled = 0;

    /**
     * Final so that it can serve as its own lock; it is never replaced, only added to and removed
     * from.
     */
    private static final ArrayList<CustomerInfo> assignedCustomerInfos = new ArrayList<>();

    /** The car-rental pickup or delivery ride being tracked, null when none. */
    private static CRPickupDeliveryRide crPickupDeliveryRideCurrent;

    /** A captive driver works for a fleet and is not shown earnings; false when logged out. */
    public static boolean isCaptive() {
        return userData != null && userData.isCaptiveDriver();
    }

    /** The given currency, or the driver's own when it is missing. */
    public static String getCurrencyNullSafety(String currency) {
        if (!TextUtils.isEmpty(currency)) {
            return currency;
        }
        // Example: with currency "" and the driver's currency "INR", this gives "INR"; when logged
        // out it gives an empty string rather than null.
        return userData != null && userData.getCurrency() != null ? userData.getCurrency() : "";
    }

    /** The ways to earn credits that the login gave; null when logged out or none were given. */
    public static ArrayList<SupportOption> getCreditOptions() {
        return userData == null ? null : userData.getCreditOptions();
    }

    public static void setCrPickupDeliveryRideCurrent(CRPickupDeliveryRide crPickupDeliveryRide) {
        crPickupDeliveryRideCurrent = crPickupDeliveryRide;
    }

    public static void setSetMultipleDestinationCount(int count) {
        multipleDestinationCount = count;
    }

    public static void setMultipleVehiclesEnabled(int enabled) {
        multipleVehiclesEnabled = enabled;
    }

    /**
     * There is no check for an existing entry with the same engagement id, so adding twice keeps
     * two entries, and removeCustomerInfo drops only the first.
     */
    public static void addCustomerInfo(CustomerInfo customerInfo) {
        synchronized (assignedCustomerInfos) {
            assignedCustomerInfos.add(customerInfo);
        }
    }

    /**
     * Removes the customer of an engagement; true when one was held.
     */
    public static boolean removeCustomerInfo(int engagementId) {
        synchronized (assignedCustomerInfos) {
            // The iterator's own remove is used because removing through the list during a
            // for-each loop would throw ConcurrentModificationException.
            Iterator<CustomerInfo> iterator = assignedCustomerInfos.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getEngagementId() == engagementId) {
                    iterator.remove();
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * The customer of an engagement, or null when none is held or the id is not a number.
     */
    public static CustomerInfo getCustomerInfo(String engagementId) {
        int id;
        try {
            // Example: " 42" trims to 42. "abc" and a null id both end in the catch (the null one
            // through trim) and give null.
            id = Integer.parseInt(engagementId.trim());
        } catch (Exception e) {
            return null;
        }
        synchronized (assignedCustomerInfos) {
            for (CustomerInfo customerInfo : assignedCustomerInfos) {
                if (customerInfo.getEngagementId() == id) {
                    return customerInfo;
                }
            }
        }
        return null;
    }

    /**
     * A new list of the customers in the given status, in the order they came.
     */
    public static ArrayList<CustomerInfo> getAssignedCustomerInfosListForStatus(int status) {
        ArrayList<CustomerInfo> list = new ArrayList<>();
        // The copy is filled under the lock and returned after it, so callers may remove entries
        // from Data while looping over it, as logoutUser does.
        synchronized (assignedCustomerInfos) {
            for (CustomerInfo customerInfo : assignedCustomerInfos) {
                if (customerInfo.getStatus() == status) {
                    list.add(customerInfo);
                }
            }
        }
        return list;
    }

    /**
     * A new list of the customers the driver is engaged with: all but those still requesting.
     */
    public static ArrayList<CustomerInfo> getAssignedCustomerInfosListForEngagedStatus() {
        ArrayList<CustomerInfo> list = new ArrayList<>();
        synchronized (assignedCustomerInfos) {
            for (CustomerInfo customerInfo : assignedCustomerInfos) {
                // Every status other than REQUESTED counts as engaged, so any new status value
                // lands in this list.
                if (customerInfo.getStatus() != EngagementStatus.REQUESTED.getOrdinal()) {
                    list.add(customerInfo);
                }
            }
        }
        return list;
    }

}
