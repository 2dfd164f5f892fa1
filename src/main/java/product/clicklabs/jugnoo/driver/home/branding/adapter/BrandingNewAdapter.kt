/*
 * Shows InviteEarnData items as branding cards whose width comes from the screen width, and passes
 * a tapped card's referralType to the BrandingListener. Each view holder sends clicks on its card
 * to this adapter, which acts as the ItemListener. onClickItem then uses rv to turn the tapped row
 * view into a position and reads that item from list. list is read by index when binding and
 * clicking, so it must still hold an item at every position the RecyclerView shows.
 */
package product.clicklabs.jugnoo.driver.home.branding.adapter

import android.app.Activity
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import product.clicklabs.jugnoo.driver.R
import product.clicklabs.jugnoo.driver.adapters.ItemListener
import product.clicklabs.jugnoo.driver.retrofit.model.InviteEarnData
import product.clicklabs.jugnoo.driver.utils.Utils
import product.clicklabs.jugnoo.driver.utils.invisible

class BrandingNewAdapter internal constructor(val activity: Activity,
                                              val rv: RecyclerView,
                                              val callback: BrandingListener,
                                              val list: ArrayList<InviteEarnData>
) : RecyclerView.Adapter<BrandingNewAdapter.AvailablePlansViewHolder>(), ItemListener {


    /**
     * Set once in init and never refreshed, so later display changes are not picked up; while
     * null, cards keep the width from their layout.
     */
    private var screenWidth: Int? = null

    init {
        val displayMetrics = DisplayMetrics()
        // getMetrics fills displayMetrics, so widthPixels is the display width in pixels, not dp.
        activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        screenWidth = displayMetrics.widthPixels
    }

    override fun onCreateViewHolder(parent: ViewGroup, p1: Int): AvailablePlansViewHolder {
        val view = AvailablePlansViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_view_branding_new, parent, false), this)
        return view
    }

    override fun getItemCount(): Int = list.size

    interface BrandingListener {
        fun onBrandingClicked(type: Int)
    }

    override fun onBindViewHolder(holder: AvailablePlansViewHolder, position: Int) {
        (holder.cvBranding.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // Card width is the screen width minus 65dp when there are several items, else minus
            // 50dp; if dpToPx turns 65f into 195 px, a 1080 px screen gives 885 px cards.
            screenWidth?.let {
                // Narrower cards when more than one item is shown
                this.width = it - Utils.dpToPx(
                    activity,
                    if (list.size > 1) 65f else 50f
                )
                // Needed so the changed width takes effect on recycled holders that are already
                // laid out.
                holder.cvBranding.requestLayout()
            }
        }

        holder.tvDescription.text = list[position].benefitText
        // referralType 1 gets the self-branding background and any other value gets the generic
        // one; the vehicle image is hidden in both cases.
        if (list[position].referralType == 1) {
            holder.ivBackground.setImageResource(R.drawable.ic_new_self_branding)
            holder.ivVehicleImage.invisible()
        } else {
            holder.ivBackground.setImageResource(R.drawable.ic_new_branding)
            holder.ivVehicleImage.invisible()
        }

    }

    inner class AvailablePlansViewHolder(view: View,
                                         listener: ItemListener) : RecyclerView.ViewHolder(view) {

        val cvBranding = view.findViewById<View>(R.id.cvBranding) as CardView
        val tvDescription = view.findViewById<View>(production.pickupbarbodas.driver.R.id.tvDescription) as TextView
        val ivVehicleImage = view.findViewById<View>(R.id.ivVehicleImage) as ImageView
        val ivBackground = view.findViewById<View>(R.id.ivBackground) as ImageView

        init {
            // The listener passed in is the adapter itself, so the click is routed to its
            // onClickItem.
            cvBranding.setOnClickListener{
                listener.onClickItem(itemView , cvBranding)
            }

        }
    }


    override fun onClickItem(parentView: View?, childView: View?) {
        // getChildLayoutPosition returns NO_POSITION for a view that is not laid out as a child,
        // and that click is dropped; a null parentView throws here.
        rv.getChildLayoutPosition(parentView!!).let { position ->
            if (position!=RecyclerView.NO_POSITION) {
                // Only a click from the card's id reaches the callback; any other child id is
                // ignored.
                when(childView!!.id){
                    R.id.cvBranding-> {
                        callback.onBrandingClicked(list[position].referralType)
                    }
                }
            }
        }
    }
}
