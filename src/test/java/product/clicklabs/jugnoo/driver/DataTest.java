/*
 * Checks Data's static store of assigned customers. Entries come back filtered by engagement
 * status in the order they were added. They can be looked up by an engagement id given as text,
 * and removed once. customer builds a CustomerInfo whose only varying fields are the engagement
 * id, status and name. tearDown empties the store after each test so tests never see each other's
 * customers.
 */
package product.clicklabs.jugnoo.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.maps.model.LatLng;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import product.clicklabs.jugnoo.driver.datastructure.CustomerInfo;
import product.clicklabs.jugnoo.driver.datastructure.EngagementStatus;

@RunWith(RobolectricTestRunner.class)
public class DataTest {

    /**
     * CustomerInfo takes its status as a plain int, so the enum's ordinal numbers are used.
     */
    private static final int REQUESTED = EngagementStatus.REQUESTED.getOrdinal();
    private static final int STARTED = EngagementStatus.STARTED.getOrdinal();

    private static CustomerInfo customer(int engagementId, int status, String name) {
        LatLng at = new LatLng(13.1, -59.6);
        // Positional constructor: the first argument is the engagement id, the status is the ninth
        // argument and the name follows later. All other arguments are the same for every
        // customer.
        return new CustomerInfo(engagementId, 0, 7, at, "2024-03-01 10:02:00", "Bridgetown", 0, 1.0,
                status, 0, 0, 0, 0, 0.0, name, 0.0, 0.0, at, "", new ArrayList<>(), 0.0, "USD", 0, 0,
                0.0, 10.0, 0.0, "", "", 10.0, 5, "Pickup", "Drop", "2024-03-01 10:00:00",
                "2024-03-01 10:00:00", 0, null, 0, "", "", "", "", 0, "", 0, 0, "", "", "");
    }

    @After
    public void tearDown() {
        // Data is static, so without this cleanup the customers added here would stay for later
        // tests. Requested and engaged customers are listed by separate queries, so both are
        // emptied.
        for (CustomerInfo held : Data.getAssignedCustomerInfosListForStatus(REQUESTED)) {
            Data.removeCustomerInfo(held.getEngagementId());
        }
        for (CustomerInfo held : Data.getAssignedCustomerInfosListForEngagedStatus()) {
            Data.removeCustomerInfo(held.getEngagementId());
        }
    }

    @Test
    public void customersAreListedByStatusInArrivalOrder() {
        Data.addCustomerInfo(customer(1, REQUESTED, "a"));
        Data.addCustomerInfo(customer(2, STARTED, "b"));
        Data.addCustomerInfo(customer(3, REQUESTED, "c"));

        // Customers 1 and 3 come back in that order; a customer of another status added between
        // them does not change the arrival order.
        List<CustomerInfo> requested = Data.getAssignedCustomerInfosListForStatus(REQUESTED);
        assertEquals(2, requested.size());
        assertEquals(1, requested.get(0).getEngagementId());
        assertEquals(3, requested.get(1).getEngagementId());
        // The STARTED customer is returned by the engaged query, not by the requested one.
        assertEquals(1, Data.getAssignedCustomerInfosListForEngagedStatus().size());
        assertEquals(2, Data.getAssignedCustomerInfosListForEngagedStatus().get(0).getEngagementId());
    }

    @Test
    public void removeAndGetByEngagementId() {
        CustomerInfo one = customer(41, REQUESTED, "a");
        Data.addCustomerInfo(one);
        assertSame(one, Data.getCustomerInfo("41"));
        assertNull(Data.getCustomerInfo("42"));
        // An id that is not a number gives null instead of throwing.
        assertNull(Data.getCustomerInfo("x"));

        assertTrue(Data.removeCustomerInfo(41));
        // A second removal returns false because the id is already gone.
        assertFalse(Data.removeCustomerInfo(41));
        assertNull(Data.getCustomerInfo("41"));
        assertTrue(Data.getAssignedCustomerInfosListForStatus(REQUESTED).isEmpty());
    }
}
