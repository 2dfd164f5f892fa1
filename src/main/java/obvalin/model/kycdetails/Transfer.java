package obvalin.model.kycdetails;

/**
 * A payout made to the agent's Stripe account.
 */
public class Transfer {

    private String id, amount, currency, status, created;
}
