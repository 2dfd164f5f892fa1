/*
 * Shows plans as selectable cards and reports taps back to a PlanSelectListener. onBindViewHolder
 * fills each row from planList, and each view holder sends clicks on the row or its radio button
 * to the adapter's own onClickItem, which maps the row to its list position. A radio tap sets
 * isSelect to 1 on the tapped plan and to 0 on all others, redraws every row, then calls
 * onPlanSelected. A row tap calls onViewPlan when the row's id is cvRoot. The list passed in by
 * the caller is changed in place.
 */
package product.clicklabs.jugnoo.driver.home.plans.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import product.clicklabs.jugnoo.driver.Data
import product.clicklabs.jugnoo.driver.R
import product.clicklabs.jugnoo.driver.adapters.ItemListener
import product.clicklabs.jugnoo.driver.retrofit.model.CustomTagHandler
import product.clicklabs.jugnoo.driver.retrofit.model.PlanInfo
import product.clicklabs.jugnoo.driver.utils.Fonts
import product.clicklabs.jugnoo.driver.utils.Utils

class AvailablePlanAdapter (val activity: Activity, val rv: RecyclerView, val callback: PlanSelectListener,
                            val planList: ArrayList<PlanInfo>) :
    RecyclerView.Adapter<AvailablePlanAdapter.AvailablePlansViewHolder>(), ItemListener {

    /**
     * onPlanSelected is called after the selection flags in planList have been updated. onViewPlan
     * leaves the selection untouched.
     */
    interface PlanSelectListener {
        fun onPlanSelected(planInfo: PlanInfo)
        fun onViewPlan(planInfo: PlanInfo)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvailablePlansViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_view_available_plans, parent, false)
        return AvailablePlansViewHolder(view, this)
    }

    override fun getItemCount(): Int {
        return planList.size
    }

    override fun onBindViewHolder(holder: AvailablePlansViewHolder, position: Int) {
        holder.tvPlanName.text = planList[position].title
        holder.tvDescription.text = Utils.fromHtml(planList[position].subTitleCustom?:"", CustomTagHandler())
        val planDays: String
        // A numOfDays above 1 picks plans_screen_tv_text_days, so 5 shows "5 " followed by that
        // string. A value of 1, or 0, picks plans_screen_tv_days.
        planDays = if (planList[position].numOfDays > 1){
            activity.getString(R.string.plans_screen_tv_text_days)
        }else{
            activity.getString(R.string.plans_screen_tv_days)
        }
        holder.tvPlanDays.text = "${planList[position].numOfDays} $planDays"
        holder.tvPlanAmount.text = Utils.formatCurrencyValue(Data.userData.currency, planList[position].amount)
        // The checked state comes only from isSelect. Rebinding after notifyDataSetChanged
        // therefore shows whatever onClickItem last set.
        holder.rbPlan.isChecked = planList[position].isSelect == 1

        // Tiers are tested from highest to lowest and the bounds are inclusive, so each amount
        // lands in exactly one band. For example, 1500 is platinum, 500 is gold, 250 is silver and
        // 150 is bronze.
        if (planList[position].amount >= 1000) {
            holder.ivPlanImageUpper.setBackgroundColor(ContextCompat.getColor(activity, R.color.plan_platinum_dark))
            holder.ivPlanImageBottom.setBackgroundColor(ContextCompat.getColor(activity, R.color.plan_platinum_light))
        } else if (planList[position].amount >= 500) {
            holder.ivPlanImageUpper.setBackgroundColor(ContextCompat.getColor(activity, R.color.plan_gold_dark))
            holder.ivPlanImageBottom.setBackgroundColor(ContextCompat.getColor(activity, R.color.plan_gold_light))
        } else if (planList[position].amount >= 200) {
            holder.ivPlanImageUpper.setBackgroundColor(ContextCompat.getColor(activity, R.color.plan_silver_dark))
            holder.ivPlanImageBottom.setBackgroundColor(ContextCompat.getColor(activity, R.color.plan_silver_light))
        } else {
            holder.ivPlanImageUpper.setBackgroundColor(ContextCompat.getColor(activity, R.color.plan_bronze_dark))
            holder.ivPlanImageBottom.setBackgroundColor(ContextCompat.getColor(activity, R.color.plan_bronze_light))
        }
    }

    /**
     * The listener is the adapter itself, as passed in onCreateViewHolder.
     */
    inner class AvailablePlansViewHolder(view: View, listener: ItemListener) : RecyclerView.ViewHolder(view) {
        val tvPlanName: TextView
        val tvPlanDays: TextView
        val tvPlanAmount: TextView
        val rbPlan: RadioButton
        val tvDescription: TextView
        val ivPlanImageUpper: ImageView
        val ivPlanImageBottom: ImageView

        init {
            tvPlanName = view.findViewById(R.id.tvPlanName)
            tvPlanDays = view.findViewById(R.id.tvPlanDays)
            tvPlanAmount = view.findViewById(R.id.tvPlanAmount)
            rbPlan = view.findViewById(R.id.rbPlan)
            tvDescription = view.findViewById(R.id.tvDescription)
            ivPlanImageUpper = view.findViewById(R.id.ivPlanImageUpper)
            ivPlanImageBottom = view.findViewById(R.id.ivPlanImageBottom)
            tvPlanName.typeface = Fonts.mavenBold
            tvPlanDays.typeface = Fonts.mavenRegular
            tvDescription.typeface = Fonts.mavenMedium
            tvPlanAmount.typeface = Fonts.mavenBold
            // Both listeners pass the row view as the parent so the adapter can find the position.
            // The child view's id then selects the action.
            rbPlan.setOnClickListener { listener.onClickItem(view, rbPlan) }
            // The row passes itself as the child, so a row tap does something only if the row's
            // root id is cvRoot.
            view.setOnClickListener { listener.onClickItem(view, view) }
        }
    }

    override fun onClickItem(parentView: View?, childView: View?) {
        // getChildLayoutPosition returns -1 (RecyclerView.NO_POSITION) for a view that is not
        // currently laid out, and such clicks are ignored.
        val position: Int = rv.getChildLayoutPosition(parentView!!)
        if (position != -1) {
            when (childView!!.id) {
                R.id.cvRoot -> {
                    callback.onViewPlan(planList[position])
                }
                R.id.rbPlan -> {
                    // Exactly one plan ends up selected. For example, tapping position 2 of 4
                    // leaves the flags as 0, 0, 1, 0.
                    for (i in 0 until planList.size) {
                        when (i) {
                            position -> {
                                planList[i].isSelect = 1
                            }
                            else -> {
                                planList[i].isSelect = 0
                            }
                        }
                    }
                    // A full refresh is needed because the previously checked row, which may be
                    // anywhere in the list, must also be redrawn as unchecked.
                    notifyDataSetChanged()
                    callback.onPlanSelected(planList[position])
                }
            }
        }
    }
}
