/*
 * Gson fills the customer's name, phone number, picture and identifier from the accept answer,
 * alongside what FeedCommonResponse reads.
 */
package product.clicklabs.jugnoo.driver.retrofit.model;

import com.google.gson.annotations.SerializedName;

import product.clicklabs.jugnoo.driver.ui.models.FeedCommonResponse;

/**
 * The answer to accepting a request: the customer the driver now drives, to call them.
 */
public class AcceptRideResponse extends FeedCommonResponse {

	@SerializedName("user_name")
	private String userName;
	@SerializedName("phone_no")
	private String phoneNo;
	@SerializedName("user_image")
	private String userImage;
	@SerializedName("user_identifier")
	private String userIdentifier;

	public String getUserName() {
		return userName;
	}

	public String getPhoneNo() {
		return phoneNo;
	}

	/**
	 * An absent picture comes back as an empty string, not null, so image loading gets a string;
	 * the other getters can return null.
	 */
	public String getUserImage() {
		return userImage == null ? "" : userImage;
	}

	public String getUserIdentifier() {
		return userIdentifier;
	}
}
