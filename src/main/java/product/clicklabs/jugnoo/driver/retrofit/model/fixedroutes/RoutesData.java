/*
 * Gson reads the routes array into Routes objects; getRoutes returns the list in the server's
 * order, or null when the field is absent.
 */
package product.clicklabs.jugnoo.driver.retrofit.model.fixedroutes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import product.clicklabs.jugnoo.driver.ui.models.FeedCommonResponse;

/**
 * The fixed routes offered to the driver, nearest first.
 */
public class RoutesData extends FeedCommonResponse {

	@Expose
	@SerializedName("routes")
	private List<Routes> routes;

	public List<Routes> getRoutes() {
		return routes;
	}
}
