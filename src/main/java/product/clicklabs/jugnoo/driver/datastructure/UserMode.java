/*
 * Only one mode exists, so getOrdinal always returns 0, the position of DRIVER.
 */
package product.clicklabs.jugnoo.driver.datastructure;

/**
 * Who uses the app.
 */
public enum UserMode {
    DRIVER;

    public int getOrdinal() {
        return ordinal();
    }
}
