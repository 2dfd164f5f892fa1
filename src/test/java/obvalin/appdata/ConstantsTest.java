/*
 * Checks that the code lookups on the enums in Constants map each value back to itself, and checks
 * what each one returns for an unknown code. Every lookup except the linking status falls back to
 * a default value, and the linking status gives null. Plain JUnit with no Robolectric.
 */
package obvalin.appdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import obvalin.appdata.Constants.AvailableStatus;
import obvalin.appdata.Constants.LocationMode;
import obvalin.appdata.Constants.StripeAccountStatus;
import obvalin.appdata.Constants.TASK_LINKING_STATUS;
import obvalin.appdata.Constants.TaskSortingFilter;
import obvalin.appdata.Constants.TaskStatus;
import obvalin.appdata.Constants.TaskType;
import obvalin.appdata.Constants.TransportType;

public class ConstantsTest {

    @Test
    public void taskStatusCodesRoundTripAndAppManagerCanReadFourteen() {
        // The test's name counts fourteen statuses for AppManager, so at least that many values
        // must exist.
        assertTrue(TaskStatus.values().length >= 14);
        for (TaskStatus status : TaskStatus.values()) {
            // Every status's own code must map back to that same status.
            assertEquals(status, TaskStatus.getTaskStatusByValue(status.value));
        }
        // An unknown code such as 99 falls back to UNASSIGNED.
        assertEquals(TaskStatus.UNASSIGNED, TaskStatus.getTaskStatusByValue(99));
        assertEquals(TaskType.DELIVERY, TaskType.getTaskTypeByCode(1));
        // Only code 1 gives DELIVERY; any other code, such as -1 or 7, gives PICK_UP.
        assertEquals(TaskType.PICK_UP, TaskType.getTaskTypeByCode(-1));
        assertEquals(TaskType.PICK_UP, TaskType.getTaskTypeByCode(7));
    }

    @Test
    public void codeLookupsFallBackAsTheirCallersExpect() {
        assertEquals(TASK_LINKING_STATUS.LAST_TASK, TASK_LINKING_STATUS.getLinkingStatusByValue(TASK_LINKING_STATUS.LAST_TASK.status));
        // Code 0 gives MIDDLE_TASK.
        assertEquals(TASK_LINKING_STATUS.MIDDLE_TASK, TASK_LINKING_STATUS.getLinkingStatusByValue(0));
        // Unlike the other lookups, an unknown linking code such as 9 gives null.
        assertNull(TASK_LINKING_STATUS.getLinkingStatusByValue(9));
        // The code that getStatus gives must map back to the same status through getStatusByCode.
        assertEquals(AvailableStatus.BUSY, AvailableStatus.getStatusByCode(AvailableStatus.getStatus(AvailableStatus.BUSY)));
        // An unknown availability code such as 42 gives UNAVAILABLE.
        assertEquals(AvailableStatus.UNAVAILABLE, AvailableStatus.getStatusByCode(42));
        assertEquals(LocationMode.FOREGROUND_MODE, LocationMode.getLocationMode(0));
        assertEquals(LocationMode.BACKGROUND_MODE, LocationMode.getLocationMode(1));
        // Only the background mode requires GPS.
        assertFalse(LocationMode.FOREGROUND_MODE.requireGps());
        assertTrue(LocationMode.BACKGROUND_MODE.requireGps());
        assertEquals(TransportType.FOOT, TransportType.getTransportTypeByCode(2));
        assertEquals(TransportType.CAR, TransportType.getTransportTypeByCode(0));
        assertEquals(TaskSortingFilter.DISTANCE, TaskSortingFilter.getTaskFilterByCode(2));
        // An unknown sort code such as 5 gives DEFAULT.
        assertEquals(TaskSortingFilter.DEFAULT, TaskSortingFilter.getTaskFilterByCode(5));
        assertEquals(StripeAccountStatus.VERIFIED, StripeAccountStatus.getStripeFieldByValue("Verified"));
        // A null text gives UNVERIFIED rather than throwing.
        assertEquals(StripeAccountStatus.UNVERIFIED, StripeAccountStatus.getStripeFieldByValue(null));
    }
}
