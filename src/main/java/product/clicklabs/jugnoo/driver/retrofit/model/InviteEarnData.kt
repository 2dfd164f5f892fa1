/*
 * Plain holder for a referral benefit amount, type and text, without Gson annotations.
 */
package product.clicklabs.jugnoo.driver.retrofit.model

class InviteEarnData(var benefitAmount: Double = 0.0, var referralType: Int,var benefitText :String ="")
