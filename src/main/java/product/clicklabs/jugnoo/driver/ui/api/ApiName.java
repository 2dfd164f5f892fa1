package product.clicklabs.jugnoo.driver.ui.api;

/**
 * The driver server's calls that ApiCommon and ApiCommonKt make; each has its method in
 * ApiService.
 */
public enum ApiName {
	RATE_THE_CUSTOMER,
	GET_BRANDING_TASK,
	TILES_INFO,
	PURCHASE_SUBSCRIPTION,
	FETCH_WALLET,
	SHOW_OUTSTATION_DRIVER_SCHEDULES,
	ACCEPT_ACTIVE_SCHEDULE_RIDES,
	CR_END_RIDE,
	SHOW_DRIVER_SCHEDULES,
	REMOVE_PICKUP_SCHEDULE,
	CR_CANCEL_RIDE,
	CR_START_RIDE,
	ADD_STRIPE_3D_CARD,
	CONFIRM_ADD_STRIPE_3D_CARD
}
