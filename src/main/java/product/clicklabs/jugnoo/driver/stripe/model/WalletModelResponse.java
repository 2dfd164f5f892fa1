/*
 * Gson fills balance, currency and the 3D flag from the wallet answer; numbers the answer omits
 * read as 0.
 */
package product.clicklabs.jugnoo.driver.stripe.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import product.clicklabs.jugnoo.driver.ui.models.FeedCommonResponse;

/**
 * The driver's wallet: balance, currency, and whether cards are added with 3D secure.
 */
public class WalletModelResponse extends FeedCommonResponse {

	@Expose
	@SerializedName("balance")
	private double balance;
	@Expose
	@SerializedName("currency")
	private String currency;
	@Expose
	@SerializedName("stripe_3d_enabled")
	private int stripe3dEnabled;

	public double getBalance() {
		return balance;
	}

	public String getCurrency() {
		return currency;
	}

	/**
	 * Only the value 1 turns 3D secure on; 0, a missing field or any other number reads as off.
	 */
	public boolean is3DCardEnable() {
		return stripe3dEnabled == 1;
	}
}
