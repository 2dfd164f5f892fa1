package product.clicklabs.jugnoo.driver.support;

import product.clicklabs.jugnoo.driver.ScreenActivity;

/**
 * Mail to support, a screen of the wider program, in its plainest form (its title); the side
 * menu opens it.
 */
public class SupportMailActivity extends ScreenActivity {
}
