/*
 * Shows subscription plans: the plans already purchased appear as pages in a pager, and the plans
 * on offer appear as a selectable list with a recharge button. newInstance stores a
 * SubscriptionPlan in the arguments under "allPlans", and onViewCreated reads it back to build
 * both sections. Clicks reach the host only if it implements AllPlansListener, which onAttach
 * checks. The plan last picked in the list is held in selectedPlanInfo and is what the recharge
 * button sends.
 */
package product.clicklabs.jugnoo.driver.home.plans.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import product.clicklabs.jugnoo.driver.R
import product.clicklabs.jugnoo.driver.home.plans.adapter.AvailablePlanAdapter
import product.clicklabs.jugnoo.driver.home.plans.adapter.PlanPagerAdapter
import product.clicklabs.jugnoo.driver.retrofit.model.PlanInfo
import product.clicklabs.jugnoo.driver.retrofit.model.SubscriptionPlan
import product.clicklabs.jugnoo.driver.utils.Fonts
import product.clicklabs.jugnoo.driver.utils.WrapContentHeightViewPager

class AllPlansFragment : Fragment() {

    /**
     * Set in onAttach only when the host context implements AllPlansListener; otherwise it stays
     * null and every callback here does nothing.
     */
    private var listener: AllPlansListener? = null
    /**
     * Assigned only when the "allPlans" argument is present, and setViewPager and
     * setAvailablePlans run only after that, since reading it unassigned throws.
     */
    private lateinit var subscriptionPlan: SubscriptionPlan
    /**
     * Stays null until a plan is picked in the list; the recharge button is hidden until then, so
     * a click normally sends a non-null plan.
     */
    private var selectedPlanInfo: PlanInfo? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_all_plans, container, false) as ViewGroup
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setFontType(view)
        // Without the argument, neither section is filled, but fonts and the button listener are
        // still set up.
        if (arguments != null && arguments?.getParcelable<SubscriptionPlan>("allPlans") != null) {
            subscriptionPlan = arguments?.getParcelable("allPlans")!!
            setViewPager(view)
            setAvailablePlans(view)
        }
        setViewListener(view)
    }

    private fun setViewListener(view: View) {
        view.findViewById<AppCompatButton>(R.id.btnRechargePlan).setOnClickListener {
            listener?.purchasePlan(selectedPlanInfo)
        }
    }

    private fun setFontType(view: View) {
        view.findViewById<AppCompatTextView>(R.id.tvRechargeMsg).typeface = Fonts.mavenRegular
        view.findViewById<AppCompatButton>(R.id.btnRechargePlan).typeface =
            Fonts.mavenBold
        view.findViewById<AppCompatTextView>(R.id.tvBrowsePlans).typeface =
            Fonts.mavenBold

        // The recharge button starts hidden, until a plan is picked.
        view.findViewById<AppCompatButton>(R.id.btnRechargePlan).visibility = View.GONE
    }

    private fun setAvailablePlans(view: View) {
        // A null list and an empty list are handled alike: both the list and its heading are
        // hidden.
        if(subscriptionPlan.planData == null || subscriptionPlan.planData?.size == 0){
            view.findViewById<RecyclerView>(R.id.rvAvailablePlans).visibility = View.GONE
            view.findViewById<AppCompatTextView>(R.id.tvBrowsePlans).visibility = View.GONE
        }else{
            view.findViewById<RecyclerView>(R.id.rvAvailablePlans).layoutManager = LinearLayoutManager(activity)
            view.findViewById<RecyclerView>(R.id.rvAvailablePlans).isNestedScrollingEnabled = false
            view.findViewById<RecyclerView>(R.id.rvAvailablePlans).adapter = AvailablePlanAdapter(
                requireActivity(),
                view.findViewById(R.id.rvAvailablePlans),
                object : AvailablePlanAdapter.PlanSelectListener{
                    override fun onViewPlan(planInfo: PlanInfo) {
                        // The false flag marks this as viewing a plan rather than renewing one.
                        listener?.onViewPlanClick(planInfo, false)
                    }
                    override fun onPlanSelected(planInfo: PlanInfo) {
                        // Records the choice and shows the recharge button, which buys it.
                        selectedPlanInfo = planInfo
                        view.findViewById<AppCompatButton>(R.id.btnRechargePlan).visibility = View.VISIBLE
                    }
                },
                subscriptionPlan.planData!!
            )
        }
    }

    private fun setViewPager(view: View) {
        // Uses the same null-or-empty rule as the available list, hiding the pager when nothing
        // was purchased.
        if(subscriptionPlan.purchasedPlan == null || subscriptionPlan.purchasedPlan?.size == 0){
            view.findViewById<WrapContentHeightViewPager>(R.id.vpBoughtPlan).visibility = View.GONE
        }else{
            val fragments = ArrayList<Fragment>()
            val titleList = ArrayList<String>()
            // One page per purchased plan, so three purchased plans give three BoughtPlanFragment
            // pages.
            for (index in 0 until subscriptionPlan.purchasedPlan?.size!!) {
                fragments.add(
                    BoughtPlanFragment.newInstance(subscriptionPlan.purchasedPlan?.get(index)!!)
                )
                // The titles are blank, but one is added per page so titleList always matches
                // fragments in size.
                titleList.add("")
            }
            view.findViewById<WrapContentHeightViewPager>(R.id.vpBoughtPlan).adapter =
                PlanPagerAdapter(childFragmentManager, fragments, titleList)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is AllPlansListener) {
            listener = context
        }
    }

    companion object {
        /**
         * The plan goes through the arguments bundle rather than a field, so it is still there
         * when the system recreates the fragment.
         */
        fun newInstance(allPlans: SubscriptionPlan) = AllPlansFragment().apply {
            val bundle = Bundle()
            bundle.putParcelable("allPlans", allPlans)

            arguments = bundle
        }
    }

    interface AllPlansListener {
        fun purchasePlan(planInfo: PlanInfo?)
        fun onViewPlanClick(planInfo: PlanInfo?, isRenewPlan: Boolean)
    }
}
