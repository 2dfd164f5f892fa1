/*
 * Holds the OTP length and derives a ride OTP from an engagement id for Kotlin and Java callers.
 */
package product.clicklabs.jugnoo.driver.utils

/**
 * Helpers that Kotlin code calls through the class name UtilsKt.
 */
object UtilsKt {

    /** Digits in a rider's ride OTP. */
    const val OTP_LENGTH = 4

    /**
     * The OTP a rider shows the driver for an engagement: the last four digits of the engagement
     * id, with zeros in front for shorter ids (engagement 98765 gives "8765", 42 gives "0042").
     */
    @JvmStatic
    fun getOtpFromEngagementId(engagementId: String): String {
        // Non-digits are dropped first, so "E-12" gives "0012", and an id with no digits gives
        // "0000".
        val digits = engagementId.filter { it.isDigit() }
        return digits.takeLast(OTP_LENGTH).padStart(OTP_LENGTH, '0')
    }
}
