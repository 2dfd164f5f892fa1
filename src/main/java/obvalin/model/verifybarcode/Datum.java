/*
 * One expected barcode. data is the code to match, and a scan marks it as checked with
 * setIsVerified(1); setFleetData records a further text value on it.
 */
package obvalin.model.verifybarcode;

/**
 * A barcode to be checked off in a verify-barcode custom field; is_verified 1 once scanned.
 */
public class Datum {

    private String data, fleet_data;
    private int is_verified;

    public String getData() {
        return data;
    }

    public int getIsVerified() {
        return is_verified;
    }

    public void setIsVerified(int is_verified) {
        this.is_verified = is_verified;
    }

    public void setFleetData(String fleet_data) {
        this.fleet_data = fleet_data;
    }
}
