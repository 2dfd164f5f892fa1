/*
 * A FragmentPagerAdapter over a fixed list of fragments, one page each, that resumes only the
 * visible page. Tab titles come from the fragments themselves, so they exist only once each
 * fragment is added.
 */
package product.clicklabs.jugnoo.driver.scheduleride.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import java.util.ArrayList
import product.clicklabs.jugnoo.driver.fragments.BaseFragment

/**
 * The scheduled-rides screen's pages, each tab titled by its fragment. A fragment knows its title
 * once it is added, so the tabs are told again when the pages are first added.
 */
class ScheduledRidesFragmentAdapter(
    context: Context,
    private val fragments: ArrayList<Fragment>,
    fragmentManager: FragmentManager
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private var titled = false

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]

    /**
     * A fragment that is not yet added gives a null title; a fragment that is not a BaseFragment
     * fails this cast.
     */
    override fun getPageTitle(position: Int): CharSequence? =
        (fragments[position] as BaseFragment).takeIf { it.isAdded }?.title

    /**
     * After each pager transaction finishes, this checks whether every fragment is now added. The
     * first time they all are, notifyDataSetChanged makes the tabs ask for titles again, and
     * titled keeps that from happening twice.
     */
    override fun finishUpdate(container: ViewGroup) {
        super.finishUpdate(container)
        if (!titled && fragments.all { it.isAdded }) {
            titled = true
            notifyDataSetChanged()
        }
    }
}
