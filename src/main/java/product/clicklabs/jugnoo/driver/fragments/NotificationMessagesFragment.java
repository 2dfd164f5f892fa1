/*
 * Reuses the tips page's centred text view and overrides only title(), so the page reads as
 * messages.
 */
package product.clicklabs.jugnoo.driver.fragments;

import product.clicklabs.jugnoo.driver.R;

/**
 * The messages tab of the notifications, in its plainest form: its title.
 */
public class NotificationMessagesFragment extends NotificationTipsFragment {

	@Override
	int title() {
		return R.string.notification_screen_tv_messages;
	}
}
