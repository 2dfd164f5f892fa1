package product.clicklabs.jugnoo.driver.ui.models;

/**
 * The answer that lists the languages of the login screen; the login screen reads its flag and
 * message.
 */
public class DriverLanguageResponse extends FeedCommonResponse {
}
