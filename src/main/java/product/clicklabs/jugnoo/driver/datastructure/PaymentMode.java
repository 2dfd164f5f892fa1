/*
 * Only CASH exists, so both getOrdinal and getKOrdinal return 0.
 */
package product.clicklabs.jugnoo.driver.datastructure;

/**
 * Payment mode of a ride; the code sent is the constant's position.
 */
public enum PaymentMode {
    CASH;

    public int getOrdinal() {
        return ordinal();
    }

    public int getKOrdinal() {
        return ordinal();
    }
}
