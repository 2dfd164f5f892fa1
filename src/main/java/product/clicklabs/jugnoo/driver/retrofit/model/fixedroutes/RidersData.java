package product.clicklabs.jugnoo.driver.retrofit.model.fixedroutes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import product.clicklabs.jugnoo.driver.ui.models.FeedCommonResponse;

/**
 * Rider list response for a fixed route, parsed by Gson on top of the shared FeedCommonResponse
 * fields.
 */
public class RidersData extends FeedCommonResponse {
	/**
	 * Primitive ints default to 0 when the key is missing from the JSON, so an absent count cannot
	 * be told apart from a real zero.
	 */
	@Expose
	@SerializedName("onboard_customer_count")
	private int onboardCustomerCount;
	@Expose
	@SerializedName("offboard_customer_count")
	private int offboardCustomerCount;
	/**
	 * The JSON key is "data", not "riders"; renaming the annotation breaks parsing. The list stays
	 * null when the key is absent.
	 */
	@Expose
	@SerializedName("data")
	private ArrayList<Riders> riders;

	/**
	 * Returns onboard customer count
	 *
	 * @return onboard customer count
	 */
	public int getOnboardCustomerCount() {
		return onboardCustomerCount;
	}

	/**
	 * Sets onboard customer count
	 *
	 * @param onboardCustomerCount onboard customer count
	 */
	public void setOnboardCustomerCount(int onboardCustomerCount) {
		this.onboardCustomerCount = onboardCustomerCount;
	}

	/**
	 * returns offboard customer count
	 *
	 * @return offboard customer count
	 */
	public int getOffboardCustomerCount() {
		return offboardCustomerCount;
	}

	/**
	 * sets offboard customer count
	 *
	 * @param offboardCustomerCount offboard customer count
	 */
	public void setOffboardCustomerCount(int offboardCustomerCount) {
		this.offboardCustomerCount = offboardCustomerCount;
	}

	/**
	 * returns array of profile of riders
	 *
	 * @return profiles of riders
	 */
	public ArrayList<Riders> getRiders() {
		// May return null; callers should check before iterating.
		return riders;
	}
}
