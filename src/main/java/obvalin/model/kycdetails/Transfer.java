/*
 * Read-only payout record whose amount, currency, status and creation time are all kept as text,
 * so no arithmetic or date parsing happens here.
 */
package obvalin.model.kycdetails;

/**
 * A payout made to the agent's Stripe account.
 */
public class Transfer {

    private String id, amount, currency, status, created;

    public String getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public String getStatus() {
        return status;
    }

    public String getCreated() {
        return created;
    }
}
