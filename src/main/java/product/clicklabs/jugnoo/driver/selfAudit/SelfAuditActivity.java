package product.clicklabs.jugnoo.driver.selfAudit;

import product.clicklabs.jugnoo.driver.ScreenActivity;

/**
 * The vehicle's self audit, a screen of the wider program, in its plainest form (its title); the
 * side menu opens it.
 */
public class SelfAuditActivity extends ScreenActivity {
}
