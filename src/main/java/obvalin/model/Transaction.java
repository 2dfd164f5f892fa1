/*
 * Holds one wallet line with its reference, text, type, amount and time.
 */
package obvalin.model;

/**
 * A line of the agent's wallet: type 1 is a debit, any other a credit; creation_datetime is UTC.
 */
public class Transaction {

    private String reference_id, description, remarks, creation_datetime;
    /**
     * Only 1 is a debit, so 0 or any other value is read as a credit.
     */
    private int transaction_type;
    private double amount;

    public String getReferenceId() {
        return reference_id;
    }

    public String getDescription() {
        return description;
    }

    public String getRemarks() {
        return remarks;
    }

    public int getTransactionType() {
        return transaction_type;
    }

    public double getAmount() {
        return amount;
    }

    public String getCreationDatetime() {
        return creation_datetime;
    }
}
