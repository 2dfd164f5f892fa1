/*
 * Gson fills these fields by their JSON names, and the class mostly reads them back. The
 * transactions list is never handed out as null. numTxns is the one value callers may overwrite.
 */
package product.clicklabs.jugnoo.driver.datastructure;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the driver's wallet transactions, and the date the next page starts from.
 */
public class WalletTransactionResponse {

    @SerializedName("flag")
    private int flag;

    @SerializedName("next_wallet_transaction_date")
    private String next_wallet_transaction_date;

    @SerializedName("num_txns")
    private int numTxns;

    @SerializedName("transactions")
    private List<Transactions> transactions;

    public int getFlag() {
        return flag;
    }

    public String getNext_wallet_transaction_date() {
        return next_wallet_transaction_date;
    }

    public List<Transactions> getTransactions() {
        // A reply without transactions gets an empty list, kept in the field so that every later
        // call returns that same list rather than null.
        if (transactions == null) {
            transactions = new ArrayList<>();
        }
        return transactions;
    }

    public int getNumTxns() {
        return numTxns;
    }

    /**
     * Overwrites the count alone; the transactions list is left as it is, so the count and the
     * list size can differ.
     */
    public void setNumTxns(int numTxns) {
        this.numTxns = numTxns;
    }

    /**
     * One wallet transaction: when, how much, and what for.
     */
    public static class Transactions {

        @SerializedName("txn_date")
        private String txnDate;

        /**
         * Parsed from JSON as a double; when the key is missing it stays 0.0.
         */
        @SerializedName("amount")
        private double amount;

        @SerializedName("reason")
        private String reason;

        @SerializedName("engagement_id")
        private String engagementId;

        public String getTxnDate() {
            return txnDate;
        }

        public double getAmount() {
            return amount;
        }

        public String getReason() {
            return reason;
        }

        public String getEngagementId() {
            return engagementId;
        }
    }
}
