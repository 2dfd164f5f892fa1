package product.clicklabs.jugnoo.driver.ui.models;

/**
 * The common answer for the Kotlin models, which call getFlag() as a method: a Java class keeps
 * that form.
 */
public class FeedCommonResponseKotlin extends FeedCommonResponse {
}
