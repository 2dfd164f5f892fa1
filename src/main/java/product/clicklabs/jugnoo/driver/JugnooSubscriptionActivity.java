package product.clicklabs.jugnoo.driver;

/**
 * The driver's subscription, a screen of the wider program, in its plainest form (its title);
 * the side menu opens it.
 */
public class JugnooSubscriptionActivity extends ScreenActivity {
}
