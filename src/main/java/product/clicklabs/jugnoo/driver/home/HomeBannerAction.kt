/*
 * Turns a numeric deep link into a screen launch with a slide-in animation. Both referral kinds
 * share one invite screen, the subscription referral adds a flag extra, and unknown codes return
 * without doing anything.
 */
package product.clicklabs.jugnoo.driver.home

import android.app.Activity
import android.content.Intent
import product.clicklabs.jugnoo.driver.R
import product.clicklabs.jugnoo.driver.ShareActivity
import product.clicklabs.jugnoo.driver.home.plans.PlansActivity

/**
 * What a banner's or a referral card's deep link opens: 1 (refer a customer) and 2 (refer a
 * driver) the invite screen, 21 the subscription referral, 3 the plans.
 */
object HomeBannerAction {

    const val REFER_A_CUSTOMER = 1
    const val REFER_A_DRIVER = 2
    const val PLANS = 3
    const val SUBSCRIPTION_REFERRAL = 21

    fun performBannerClick(activity: Activity, deepLink: Int) {
        val intent = when (deepLink) {
            REFER_A_CUSTOMER, REFER_A_DRIVER -> Intent(activity, ShareActivity::class.java)
            SUBSCRIPTION_REFERRAL -> Intent(activity, ShareActivity::class.java).putExtra("for_jul_referral", true)
            PLANS -> PlansActivity.callingIntent(activity)
            else -> return
        }
        activity.startActivity(intent)
        // Set right after startActivity, so the slide animation applies to this launch.
        activity.overridePendingTransition(R.anim.right_in, R.anim.right_out)
    }
}
