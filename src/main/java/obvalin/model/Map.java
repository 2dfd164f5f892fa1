/*
 * Holds the account's Google Maps credentials. Only the plan type decides which of the three
 * strings are used.
 */
package obvalin.model;

/**
 * The account's Google Maps access: plan type 1 signs requests with the key, 2 with the client id
 * and signature key.
 */
public class Map {

    private String google_key, client_id, signature_key;
    private int plan_type;

    public String getGoogleKey() {
        return google_key;
    }

    public int getPlanType() {
        return plan_type;
    }

    public String getClientId() {
        return client_id;
    }

    public String getSignatureKey() {
        return signature_key;
    }
}
