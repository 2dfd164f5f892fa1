/*
 * Push types coded by position, with REQUEST as 0 and CHANGE_STATE as 4; getOrdinal returns that
 * code.
 */
package product.clicklabs.jugnoo.driver.datastructure;

/**
 * Flags of the pushes sent to the driver; the code sent is the constant's position, read both as ordinal and getOrdinal().
 */
public enum PushFlags {
    REQUEST,
    REQUEST_TIMEOUT,
    REQUEST_CANCELLED,
    RIDE_ACCEPTED_BY_OTHER_DRIVER,
    CHANGE_STATE;

    public int getOrdinal() {
        return ordinal();
    }
}
