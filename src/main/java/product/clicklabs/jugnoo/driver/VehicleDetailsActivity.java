package product.clicklabs.jugnoo.driver;

/**
 * The driver's vehicles, a screen of the wider program, in its plainest form (the title the side
 * menu hands it).
 */
public class VehicleDetailsActivity extends ScreenActivity {
}
