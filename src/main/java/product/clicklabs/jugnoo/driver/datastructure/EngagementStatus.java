/*
 * Engagement states coded by position, so STARTED is 2; moving a constant would change the codes
 * getOrdinal gives.
 */
package product.clicklabs.jugnoo.driver.datastructure;

/**
 * Status of an engagement; REQUESTED is 0, the status of a request still waiting for the driver,
 * ACCEPTED once the driver has taken it.
 */
public enum EngagementStatus {
    REQUESTED,
    ACCEPTED,
    STARTED;

    public int getOrdinal() {
        return ordinal();
    }
}
