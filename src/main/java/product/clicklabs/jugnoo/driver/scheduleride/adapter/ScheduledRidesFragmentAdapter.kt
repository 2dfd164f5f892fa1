package product.clicklabs.jugnoo.driver.scheduleride.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import java.util.ArrayList
import product.clicklabs.jugnoo.driver.fragments.BaseFragment

/**
 * The scheduled-rides screen's pages, each tab titled by its fragment.
 */
class ScheduledRidesFragmentAdapter(
    context: Context,
    private val fragments: ArrayList<Fragment>,
    fragmentManager: FragmentManager
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getPageTitle(position: Int): CharSequence? = (fragments[position] as? BaseFragment)?.title
}
