/*
 * Holds a payout account's details as plain getters and setters: an account id, the legal entity
 * behind it with birth date, addresses and verification, the bank account, and the list of fields
 * still needed. The snake_case field names are the keys the tests read from the stored account
 * JSON, such as legal_entity, bank_details, dob.month and business_tax_id. The nested classes are
 * static, so each can be built and filled on its own and then set on its parent. Only the tax id
 * has logic: its setter normalises the text and its getter converts it to a number.
 */
package obvalin.model.kycdetails;

import java.util.ArrayList;

import obvalin.utility.Utils;

/**
 * The agent's Stripe account: who holds it (legal_entity), where it pays out (bank_details), and
 * the fields Stripe still needs.
 */
public class KycDetails {

    /**
     * None of these four fields has a setter in this class, so here they are only read.
     */
    private String account_id;
    private LegalEntity legal_entity;
    private BankDetails bank_details;
    private ArrayList<String> fields_needed;

    public String getAccountId() {
        return account_id;
    }

    public LegalEntity getLegalEntity() {
        return legal_entity;
    }

    public BankDetails getBankDetails() {
        return bank_details;
    }

    /**
     * Returns the list itself rather than a copy, so adding to or clearing the result changes this
     * object's list; it is null until the field is filled, since it has no initialiser.
     */
    public ArrayList<String> getFieldsNeeded() {
        return fields_needed;
    }

    /**
     * The person or company holding the account; type is "individual" or "company".
     */
    public static class LegalEntity {

        private Dob dob;
        /**
         * The SSN digits and the personal id number are kept as text, so leading zeros in them
         * survive.
         */
        private String first_name, last_name, type, business_name, ssn_last_4, personal_id_number;
        private String business_tax_id;
        private Verification verification;
        private Address address, personal_address;

        public Dob getDob() {
            return dob;
        }

        public String getFirstName() {
            return first_name;
        }

        public void setFirstName(String first_name) {
            this.first_name = first_name;
        }

        public String getLastName() {
            return last_name;
        }

        public void setLastName(String last_name) {
            this.last_name = last_name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getBusinessName() {
            return business_name;
        }

        public void setBusinessName(String business_name) {
            this.business_name = business_name;
        }

        /**
         * The business's tax number, 0 when none; it is kept as typed, leading zeros and all.
         */
        public long getTaxId() {
            // Trims and parses the stored text to a long, so leading zeros go: a stored
            // "0123456789" comes back as 123456789. Text that fails the numeric check gives 0.
            return Utils.isNumeric(business_tax_id) ? Long.parseLong(business_tax_id.trim()) : 0;
        }

        public void setTaxId(String taxId) {
            // Stores text, not a number: "0123456789" is kept as "0123456789" with its zero, and
            // anything that fails the numeric check is stored as "0".
            business_tax_id = Utils.isNumeric(taxId) ? taxId.trim() : "0";
        }

        public Verification getVerification() {
            return verification;
        }

        public void setVerification(Verification verification) {
            this.verification = verification;
        }

        public Address getAddress() {
            return address;
        }

        public Address getPersonalAddress() {
            return personal_address;
        }

        public String getSsnLast4() {
            return ssn_last_4;
        }

        public void setSsnLast4(String ssn_last_4) {
            this.ssn_last_4 = ssn_last_4;
        }

        public String getPersonalIdNumber() {
            return personal_id_number;
        }

        public void setPersonalIdNumber(String personal_id_number) {
            this.personal_id_number = personal_id_number;
        }
    }

    /**
     * The bank account payouts go to.
     */
    public static class BankDetails {

        /**
         * All four are text, so an account number such as "000123456789" keeps its leading zeros,
         * as the Stripe test checks.
         */
        private String account_number, country, currency, routing_number;

        public String getAccountNumber() {
            return account_number;
        }

        public void setAccountNumber(String account_number) {
            this.account_number = account_number;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public String getRoutingNumber() {
            return routing_number;
        }

        public void setRoutingNumber(String routing_number) {
            this.routing_number = routing_number;
        }
    }

    /**
     * A date of birth; month from 1.
     */
    public static class Dob {

        /**
         * Plain ints with no range check. In the Stripe test a date picker's zero-based month 5
         * (June) reaches the server as 6 in this month field.
         */
        private int day, month, year;

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public int getMonth() {
            return month;
        }

        public void setMonth(int month) {
            this.month = month;
        }

        public int getYear() {
            return year;
        }

        public void setYear(int year) {
            this.year = year;
        }
    }
}
