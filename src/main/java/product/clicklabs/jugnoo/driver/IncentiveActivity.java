package product.clicklabs.jugnoo.driver;

/**
 * The driver's incentives, a screen of the wider program, in its plainest form (the title the
 * side menu hands it).
 */
public class IncentiveActivity extends ScreenActivity {
}
