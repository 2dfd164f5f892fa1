package product.clicklabs.jugnoo.driver.datastructure;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import product.clicklabs.jugnoo.driver.ui.models.FeedCommonResponse;

/**
 * One page of wallet transactions, newest first, and the date the next page starts before.
 */
public class WalletTransactionResponse extends FeedCommonResponse {

	@Expose
	@SerializedName("transactions")
	private ArrayList<Transactions> transactions = new ArrayList<>();
	@Expose
	@SerializedName("next_wallet_transaction_date")
	private String next_wallet_transaction_date;
	@Expose
	@SerializedName("num_txns")
	private int numTxns;

	public ArrayList<Transactions> getTransactions() {
		return transactions;
	}

	public String getNext_wallet_transaction_date() {
		return next_wallet_transaction_date;
	}

	public int getNumTxns() {
		return numTxns;
	}

	public void setNumTxns(int numTxns) {
		this.numTxns = numTxns;
	}

	public static class Transactions {
		@Expose
		@SerializedName("txn_id")
		private int txnId;
		@Expose
		@SerializedName("amount")
		private double amount;
		@Expose
		@SerializedName("txn_type")
		private String txnType;
		@Expose
		@SerializedName("reason")
		private String reason;
		@Expose
		@SerializedName("wallet_name")
		private String walletName;
		@Expose
		@SerializedName("engagement_id")
		private int engagementId;
		@Expose
		@SerializedName("txn_date")
		private String txnDate;

		public int getTxnId() {
			return txnId;
		}

		public double getAmount() {
			return amount;
		}

		public String getTxnType() {
			return txnType;
		}

		public String getReason() {
			return reason;
		}

		public String getWalletName() {
			return walletName;
		}

		public int getEngagementId() {
			return engagementId;
		}

		public String getTxnDate() {
			return txnDate;
		}
	}
}
