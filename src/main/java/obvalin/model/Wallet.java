/*
 * Read-only wallet record. No constructor or setter assigns its fields, so each getter returns 0,
 * null or 0.0 unless something fills the fields by reflection.
 */
package obvalin.model;

/**
 * One of the agent's wallets: type 1 the wallet, 2 the credit.
 */
public class Wallet {

    private int wallet_type;
    private String wallet_name;
    private double wallet_balance;

    public int getWalletType() {
        return wallet_type;
    }

    public String getWalletName() {
        return wallet_name;
    }

    public double getWalletBalance() {
        return wallet_balance;
    }
}
