/*
 * Shows one bought plan, passed as a Parcelable through newInstance. It shows the plan's title,
 * its number of days followed by the localised word for days, and its amount in the logged-in
 * driver's currency.
 */
package product.clicklabs.jugnoo.driver.home.plans.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import product.clicklabs.jugnoo.driver.Data
import product.clicklabs.jugnoo.driver.R
import product.clicklabs.jugnoo.driver.retrofit.model.PlanInfo
import product.clicklabs.jugnoo.driver.utils.Utils

/**
 * A plan the driver bought: its name, its days and what it cost.
 */
class BoughtPlanFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_bought_plan, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! throws if the fragment was created without newInstance, because the plan has no
        // default value.
        val plan = requireArguments().getParcelable<PlanInfo>(KEY_PLAN)!!
        view.findViewById<TextView>(R.id.tvPlanName).text = plan.title
        view.findViewById<TextView>(R.id.tvPlanDays).text = "${plan.numOfDays} ${getString(R.string.plans_screen_tv_text_days)}"
        // The currency comes from the global Data.userData and not from the plan, so userData must
        // be loaded before this view is created.
        view.findViewById<TextView>(R.id.tvPlanAmount).text = Utils.formatCurrencyValue(Data.userData.currency, plan.amount)
    }

    companion object {
        private const val KEY_PLAN = "plan"

        fun newInstance(planInfo: PlanInfo) = BoughtPlanFragment().apply {
            arguments = Bundle().apply { putParcelable(KEY_PLAN, planInfo) }
        }
    }
}
