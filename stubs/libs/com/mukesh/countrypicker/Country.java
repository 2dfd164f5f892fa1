/*
 * Stand-in for the library com.github.mukeshsolanki:country-picker-android, which no registry here
 * serves: only the members the agent SDK's sign-up screen calls. A country is its name, its ISO
 * code and its dial code, from a short list of countries.
 */
package com.mukesh.countrypicker;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Arrays;
import java.util.List;

public class Country {

    /**
     * Only eight countries, where the library lists every country; a SIM from any other country
     * makes getCountryFromSIM give null.
     */
    private static final List<Country> COUNTRIES = Arrays.asList(
            new Country("AU", "Australia", "+61"),
            new Country("BB", "Barbados", "+1"),
            new Country("CA", "Canada", "+1"),
            new Country("IN", "India", "+91"),
            new Country("JM", "Jamaica", "+1"),
            new Country("AE", "United Arab Emirates", "+971"),
            new Country("GB", "United Kingdom", "+44"),
            new Country("US", "United States", "+1"));

    private final String code, name, dialCode;

    private Country(String code, String name, String dialCode) {
        this.code = code;
        this.name = name;
        this.dialCode = dialCode;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getDialCode() {
        return dialCode;
    }

    /** The countries of the list, by name. */
    public static List<Country> getAllCountries() {
        return COUNTRIES;
    }

    /** The country of the SIM card, or null when there is none or it is not on the list. */
    public static Country getCountryFromSIM(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String iso = telephonyManager == null ? null : telephonyManager.getSimCountryIso();
        for (Country country : COUNTRIES) {
            if (country.code.equalsIgnoreCase(iso)) {
                return country;
            }
        }
        return null;
    }
}
