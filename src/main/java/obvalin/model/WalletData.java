/*
 * Pairs the transaction list with the wallet list. The getters hand back the stored lists
 * themselves, so changes made through them alter this object.
 */
package obvalin.model;

import java.util.ArrayList;

/**
 * The agent's wallets and their transactions.
 */
public class WalletData {

    private ArrayList<Transaction> transaction_history;
    private ArrayList<Wallet> wallet_balance;

    public ArrayList<Transaction> getTransactionHistory() {
        return transaction_history;
    }

    public ArrayList<Wallet> getWalletBalance() {
        return wallet_balance;
    }
}
