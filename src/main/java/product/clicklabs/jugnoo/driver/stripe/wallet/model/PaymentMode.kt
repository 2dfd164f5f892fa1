/*
 * Integer codes matched against PaymentOptionModel.paymentOptionPref when binding rows.
 */
package product.clicklabs.jugnoo.driver.stripe.wallet.model

object PaymentMode {
    const val PAYTM = 2
    const val RAZOR_PAY = 6
}
