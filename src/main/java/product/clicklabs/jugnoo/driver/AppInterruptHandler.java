/*
 * HomeActivity implements each callback by posting to the UI thread with runOnUiThread and
 * re-reading Data's waiting requests. Where an engagement id is needed, it arrives as a string and
 * is looked up with Data.getCustomerInfo.
 */
package product.clicklabs.jugnoo.driver;

/**
 * What pushes and timers tell the home screen (HomeActivity.appInterruptHandler), from any thread.
 */
public interface AppInterruptHandler {
	void refreshTractionScreen();

	void onNewRideRequest(int isPerfectRide, int isPooled, int isDelivery);

	void onRideRequestTimeout(String engagementId);

	void onCancelRideRequest(String engagementId, boolean acceptedByOtherDriver, String message);

	void onChangeStatePushReceived(int flag, String engagementId, String message, int playRing);
}
