/*
 * Gson fills the three fields through the empty constructor from the keys in the annotations; a
 * missing value key leaves 0.0, and missing strings stay null. The three-argument constructor
 * builds an entry in code, and only getters are offered.
 */
package product.clicklabs.jugnoo.driver.datastructure;

import com.google.gson.annotations.SerializedName;

/**
 * One line of a trip's fare break-up: what it is for and its amount in the given currency.
 */
public class FareStructureInfo {

    @SerializedName("info")
    private String info;

    @SerializedName("value")
    private double value;

    @SerializedName("currency_unit")
    private String currencyUnit;

    public FareStructureInfo() {
    }

    public FareStructureInfo(String info, double value, String currencyUnit) {
        this.info = info;
        this.value = value;
        this.currencyUnit = currencyUnit;
    }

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
