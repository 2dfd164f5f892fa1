/*
 * Immutable holder grouping three strings: country code, country ISO and phone number.
 */
package product.clicklabs.jugnoo.driver.utils

class CountryCodePhoneNo(val countryCode:String, val countryIso:String, val phoneNo:String)
