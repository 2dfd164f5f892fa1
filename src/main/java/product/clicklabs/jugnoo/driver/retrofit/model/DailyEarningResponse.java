/*
 * Gson reads the trips array into Tile objects; getTrips returns that list as read, or null when
 * the answer has no trips field.
 */
package product.clicklabs.jugnoo.driver.retrofit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import product.clicklabs.jugnoo.driver.ui.models.FeedCommonResponse;

/**
 * Trips of one engagement (or of a day) with their earnings.
 */
public class DailyEarningResponse extends FeedCommonResponse {

	@Expose
	@SerializedName("trips")
	private List<Tile> trips;

	public List<Tile> getTrips() {
		return trips;
	}
}
