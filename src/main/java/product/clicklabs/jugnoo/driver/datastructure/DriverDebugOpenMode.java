/*
 * A single mode, whose getOrdinal always returns 0.
 */
package product.clicklabs.jugnoo.driver.datastructure;

/**
 * How the debug options were opened.
 */
public enum DriverDebugOpenMode {
    DEBUG;

    public int getOrdinal() {
        return ordinal();
    }
}
