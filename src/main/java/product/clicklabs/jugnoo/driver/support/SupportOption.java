/*
 * Gson fills tag, name and amount from each list element; amount is boxed, so an option without
 * one gives null rather than 0.
 */
package product.clicklabs.jugnoo.driver.support;

import com.google.gson.annotations.SerializedName;

/**
 * One option of a list the login gives (the ways to earn credits): its tag, what it says and the
 * credits it earns.
 */
public class SupportOption {

	@SerializedName("tag")
	private String tag;
	@SerializedName("name")
	private String name;
	@SerializedName("amount")
	private Double amount;

	public String getTag() {
		return tag;
	}

	public String getName() {
		return name;
	}

	public Double getAmount() {
		return amount;
	}
}
