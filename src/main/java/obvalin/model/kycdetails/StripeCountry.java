/*
 * Read-only country entry. currencies is one comma-separated string, so callers split it, for
 * example "usd,eur" into two codes.
 */
package obvalin.model.kycdetails;

/**
 * A country Stripe accounts can be opened in, with its currencies ("usd,eur").
 */
public class StripeCountry {

    private String code, name, currencies;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getCurrencies() {
        return currencies;
    }
}
