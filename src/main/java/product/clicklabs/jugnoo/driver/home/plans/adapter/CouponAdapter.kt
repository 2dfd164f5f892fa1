/*
 * Lists coupons with their title, subtitle, local expiry time and use count, and forwards taps to
 * a CouponApplyListener. Each holder sends clicks on its apply text or its container to the
 * adapter's onClickItem, with the row view as the parent. The adapter looks up the row's layout
 * position and dispatches on the clicked view's id. It reads the list but never changes it.
 */
package product.clicklabs.jugnoo.driver.home.plans.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import product.clicklabs.jugnoo.driver.R
import product.clicklabs.jugnoo.driver.adapters.ItemListener
import product.clicklabs.jugnoo.driver.retrofit.model.Coupons
import product.clicklabs.jugnoo.driver.utils.DateOperations
import product.clicklabs.jugnoo.driver.utils.Fonts

class CouponAdapter(val activity: Activity, val rv: RecyclerView, val callback: CouponApplyListener, val list: ArrayList<Coupons>) :
    RecyclerView.Adapter<CouponAdapter.CouponViewHolder>(), ItemListener {
    /**
     * onCouponApply is triggered by the apply text, and onViewClicked by the coupon container.
     */
    interface CouponApplyListener {
        fun onCouponApply(coupons: Coupons)
        fun onViewClicked(coupons: Coupons)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_view_coupons, parent, false)
        return CouponViewHolder(view, this)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: CouponViewHolder, position: Int) {
        holder.tvCouponTitle.text = list[position].title
        holder.tvCouponDescription.text = list[position].subtitle
        // expiryDate is converted from UTC to local time by DateOperations before it fills the
        // format placeholder.
        holder.tvValidUntil.text =
            activity.getString(
                R.string.coupons_screen_tv_valid_until,
                DateOperations.utcToLocalTime(list[position].expiryDate)
            )
        // noOfUse is turned into a string because the format resource receives it as its
        // placeholder argument.
        holder.tvNoOfUse.text = activity.getString(
            R.string.coupons_screen_tv_quantity_format,
            list[position].noOfUse.toString()
        )
        if (position == list.size - 1) {
            holder.viewSeparator.visibility = View.INVISIBLE
        } else {
            holder.viewSeparator.visibility = View.INVISIBLE
        }
    }

    inner class CouponViewHolder(view: View, listener: ItemListener) : RecyclerView.ViewHolder(view) {
        val clPromo: ConstraintLayout
        val tvCouponTitle: TextView
        val tvCouponDescription: TextView
        val tvValidUntil: TextView
        val tvNoOfUse: TextView
        val viewSeparator: View
        /**
         * Private because only the click wiring inside the holder uses it, and binding never
         * touches it.
         */
        private val tvApply: TextView

        init {
            clPromo = view.findViewById(R.id.clPromo)
            tvCouponTitle = view.findViewById(R.id.tvCouponTitle)
            tvCouponDescription = view.findViewById(R.id.tvCouponDescription)
            tvValidUntil = view.findViewById(R.id.tvValidUntil)
            tvNoOfUse = view.findViewById(R.id.tvNoOfUse)
            viewSeparator = view.findViewById(R.id.viewSeparator)
            tvApply = view.findViewById(R.id.tvApply)
            tvCouponTitle.typeface = Fonts.mavenBold
            tvCouponDescription.typeface = Fonts.mavenMedium
            tvApply.typeface = Fonts.mavenBold
            tvValidUntil.typeface = Fonts.mavenMedium
            tvNoOfUse.typeface = Fonts.mavenMedium
            // The parent is always the row root, so the position lookup works no matter which
            // child was tapped.
            tvApply.setOnClickListener {
                listener.onClickItem(view, tvApply)
            }
            clPromo.setOnClickListener {
                listener.onClickItem(view, clPromo)
            }
        }
    }

    override fun onClickItem(parentView: View?, childView: View?) {
        // A result of -1 means the row is not laid out, so the click is dropped. Ids other than
        // tvApply and clPromo fall through with no action.
        val position: Int = rv.getChildLayoutPosition(parentView!!)
        if (position != -1) {
            when (childView!!.id) {
                R.id.tvApply -> {
                    callback.onCouponApply(list[position])
                }
                R.id.clPromo -> {
                    callback.onViewClicked(list[position])
                }
            }
        }
    }
}
