/*
 * Stand-in for the library com.github.mukeshsolanki:country-picker-android (see Country): hears the
 * country picked in a CountryPicker.
 */
package com.mukesh.countrypicker;

public interface CountryPickerListener {

    void onSelectCountry(String name, String code, String dialCode, int flagDrawableResID);
}
