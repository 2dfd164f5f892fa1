/*
 * Hands each of the credits screen's four entry points to the host that opens the matching screen.
 */
package product.clicklabs.jugnoo.driver.listeners;

/**
 * What the driver credits screen opens for each way of earning credits.
 */
public interface DriverCreditsListener {

	void openGetCreditsInfoScreen();

	void openDriverEarnScreen();

	void openCustomerEarnScreen();

	void openAdvertiseScreen();
}
