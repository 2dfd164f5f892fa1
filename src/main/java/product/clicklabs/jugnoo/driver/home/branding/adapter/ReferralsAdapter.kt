/*
 * Lists InviteEarnData items as referral rows, with a label and icon chosen from each item's
 * referralType, and passes a tapped row's referralType to the ReferralListener. Each view holder
 * sends clicks on its root layout to this adapter as ItemListener. onClickItem resolves the
 * position through rv and reads the item from list, so list must match what the RecyclerView
 * currently shows.
 */
package product.clicklabs.jugnoo.driver.home.branding.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import product.clicklabs.jugnoo.driver.R
import product.clicklabs.jugnoo.driver.adapters.ItemListener
import product.clicklabs.jugnoo.driver.home.HomeBannerAction
import product.clicklabs.jugnoo.driver.retrofit.model.InviteEarnData

class ReferralsAdapter internal constructor(val activity: Activity,
                                            val rv: RecyclerView,
                                            val callback: ReferralListener,
                                            val list: ArrayList<InviteEarnData>
) : RecyclerView.Adapter<ReferralsAdapter.AvailablePlansViewHolder>() , ItemListener {

    override fun onCreateViewHolder(parent: ViewGroup, p1: Int): AvailablePlansViewHolder {
        val view = AvailablePlansViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_view_invite_and_earn, parent, false), this)
        return view
    }

    override fun getItemCount(): Int = list.size

    interface ReferralListener {
        fun onReferralSelected(type: Int)
    }

    override fun onBindViewHolder(holder: AvailablePlansViewHolder, position: Int) {
        // benefitType supplies a string resource id, which getString resolves in the activity's
        // current locale.
        holder.tvBenefitType.text = activity.getString(benefitType(list[position].referralType))
        // REFER_A_DRIVER and SUBSCRIPTION_REFERRAL share one icon; every other type, including
        // unknown values, gets the other icon.
        if (list[position].referralType == HomeBannerAction.REFER_A_DRIVER || list[position].referralType == HomeBannerAction.SUBSCRIPTION_REFERRAL) {
            holder.ivBenefitType.setImageResource(R.drawable.ic_new_d2d_referral)
        } else {
            holder.ivBenefitType.setImageResource(R.drawable.ic_new_d2c_referral)
        }
    }

    /**
     * Maps a referralType to a label resource: REFER_A_DRIVER and SUBSCRIPTION_REFERRAL each get
     * their own string, and any other value falls back to the dc referral text.
     */
    fun benefitType(referralType: Int): Int {
        return if (referralType == HomeBannerAction.REFER_A_DRIVER){
            R.string.earn_more_screen_tv_dd_referral

        } else if (referralType == HomeBannerAction.SUBSCRIPTION_REFERRAL){
            R.string.earn_more_screen_tv_subscription_referral

        } else {
            R.string.earn_more_screen_tv_dc_referral
        }
    }

    inner class AvailablePlansViewHolder(view: View,
                                         listener: ItemListener) : RecyclerView.ViewHolder(view) {

        val tvBenefitAmount: TextView = view.findViewById(R.id.tvBenefitAmount)
        val tvBenefitType: TextView = view.findViewById(R.id.tvBenefitType)
        val ivBenefitType: ImageView = view.findViewById(R.id.ivBenefitType)
        val clReferral: ConstraintLayout = view.findViewById(R.id.clReferral)


        init {
            // Clicks go to the adapter, which was passed in as listener.
            clReferral.setOnClickListener{
                listener.onClickItem(itemView, clReferral)
            }
        }
    }

    override fun onClickItem(parentView: View?, childView: View?) {
        // A row that is not laid out gives NO_POSITION and is ignored, so list is never indexed
        // with it; a null parentView throws.
        rv.getChildLayoutPosition(parentView!!).let { position->
            if (position!=RecyclerView.NO_POSITION) {
                // Only the clReferral id triggers onReferralSelected.
                when(childView!!.id){
                    R.id.clReferral-> {
                        callback.onReferralSelected(list[position].referralType)
                    }
                }
            }

        }
    }
}
