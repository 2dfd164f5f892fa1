package product.clicklabs.jugnoo.driver.ui.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The fields every answer of the driver server carries: the flag (a position in
 * ApiResponseFlags), and a message or an error text.
 */
public class FeedCommonResponse {

	@Expose
	@SerializedName("flag")
	private int flag;
	@Expose
	@SerializedName("message")
	private String message;
	@Expose
	@SerializedName("error")
	private String error;

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	/**
	 * The text to show for this answer: the error when there is one, else the message.
	 */
	public String getServerMessage() {
		if (error != null && !error.isEmpty()) {
			return error;
		}
		return message == null ? "" : message;
	}
}
