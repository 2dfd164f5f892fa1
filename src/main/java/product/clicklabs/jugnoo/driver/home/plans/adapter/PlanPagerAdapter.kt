/*
 * Pages a fixed list of fragments, using the title at the same index for each page. getCount reads
 * only the fragments, so titles must be at least as long as fragments or getPageTitle throws. The
 * fragment instances passed in are returned as they are.
 */
package product.clicklabs.jugnoo.driver.home.plans.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import java.util.ArrayList

/**
 * Pages of fragments with their titles (the offer banners, the plans bought).
 */
class PlanPagerAdapter(
    fragmentManager: FragmentManager,
    private val fragments: ArrayList<out Fragment>,
    private val titles: ArrayList<String>
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
