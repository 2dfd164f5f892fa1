/*
 * A mutable postal address with a getter and setter for each field, so a form can read an existing
 * Stripe address and write edits back into the same object. LegalEntity holds two of these.
 */
package obvalin.model.kycdetails;

/**
 * An address of a Stripe account, business or personal.
 */
public class Address {

    private String city, line1, line2, postal_code, state;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLine1() {
        return line1;
    }

    public void setLine1(String line1) {
        this.line1 = line1;
    }

    public String getLine2() {
        return line2;
    }

    public void setLine2(String line2) {
        this.line2 = line2;
    }

    /**
     * The getter and setter names use camelCase, while the stored field keeps the name
     * postal_code.
     */
    public String getPostalCode() {
        return postal_code;
    }

    public void setPostalCode(String postal_code) {
        this.postal_code = postal_code;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
