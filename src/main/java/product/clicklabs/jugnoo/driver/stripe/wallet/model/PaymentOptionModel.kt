/*
 * Mutable state for one payment option row; the adapter reads every field except settlementAmount
 * and resets isSelected on each tap.
 */
package product.clicklabs.jugnoo.driver.stripe.wallet.model

class PaymentOptionModel(paymentOptionPref: Int, balance: String?, linked: Int, isSelected: Int, settlementAmount: String) {
    var paymentOptionPref: Int = paymentOptionPref
    var linked: Int = linked               /* 1/0 */
    var isSelected: Int = isSelected       /* 1/0 */
    var balance: String? = balance
    var settlementAmount: String = settlementAmount
}
