/*
 * Base Gson model holding the answer's flag; the flag stays 0 when the answer has none, and
 * subclasses add the other fields.
 */
package product.clicklabs.jugnoo.driver.ui.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The field every answer of the driver server carries: the flag, a position in ApiResponseFlags.
 */
public class FeedCommonResponse {

	@Expose
	@SerializedName("flag")
	private int flag;

	public int getFlag() {
		return flag;
	}
}
