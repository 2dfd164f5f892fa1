package product.clicklabs.jugnoo.driver.retrofit.model;

import product.clicklabs.jugnoo.driver.ui.models.FeedCommonResponse;

/**
 * The answer to a login; its callback reads the raw body (flag, login, access_token).
 */
public class RegisterScreenResponse extends FeedCommonResponse {
}
