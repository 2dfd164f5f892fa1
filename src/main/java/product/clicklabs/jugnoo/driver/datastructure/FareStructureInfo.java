package product.clicklabs.jugnoo.driver.datastructure;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One line of a trip's fare break-up: what it is for, its amount and currency.
 */
public class FareStructureInfo {

	@Expose
	@SerializedName("info")
	private String info;
	@Expose
	@SerializedName("value")
	private double value;
	@Expose
	@SerializedName("currency_unit")
	private String currencyUnit;

	public String getInfo() {
		return info;
	}

	public double getValue() {
		return value;
	}

	public String getCurrencyUnit() {
		return currencyUnit;
	}
}
