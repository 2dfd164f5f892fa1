package product.clicklabs.jugnoo.driver;

/**
 * The driver's support tickets, a screen of the wider program, in its plainest form (its title);
 * the side menu opens it.
 */
public class DriverTicketHistory extends ScreenActivity {
}
