package product.clicklabs.jugnoo.driver.datastructure;

/**
 * Status of an engagement; REQUESTED is 0, the status of a request still waiting for the driver.
 */
public enum EngagementStatus {
    REQUESTED,
    STARTED;

    public int getOrdinal() {
        return ordinal();
    }
}
