/*
 * Home screen states coded by position, with D_INITIAL as 0 and D_OFFLINE as 3.
 */
package product.clicklabs.jugnoo.driver.datastructure;

/**
 * The state the home screen shows.
 */
public enum DriverScreenMode {
    D_INITIAL,
    D_REQUEST_ACCEPT,
    D_RIDE_END,
    D_OFFLINE;

    public int getOrdinal() {
        return ordinal();
    }
}
