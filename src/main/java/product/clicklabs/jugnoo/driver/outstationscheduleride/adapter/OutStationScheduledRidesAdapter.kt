/*
 * Lists outstation rides using ScheduledRidesAdapter's view holder and its bind, with the accept
 * button always shown. A tap on accept sends the row's current position and ride to the Callback.
 * itemRemovedAt removes a ride from a given list and animates its row out.
 */
package product.clicklabs.jugnoo.driver.outstationscheduleride.adapter

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList
import product.clicklabs.jugnoo.driver.scheduleride.adapter.ScheduledRidesAdapter
import product.clicklabs.jugnoo.driver.scheduleride.model.ScheduledRideModel

/**
 * The outstation rides of the driver's city that no driver has taken yet; a row's accept asks the
 * host to take it.
 */
class OutStationScheduledRidesAdapter(private val currency: String?, private val callback: Callback) :
    RecyclerView.Adapter<ScheduledRidesAdapter.ScheduledRideViewHolder>() {

    /**
     * Null until setList is called, and getItemCount counts null as no rows. The list is kept as
     * given, not copied, so changes the caller makes to it show here.
     */
    private var scheduledRideModels: ArrayList<ScheduledRideModel>? = null

    interface Callback {
        fun onDeleteScheduleClick(position: Int, scheduledRideModel: ScheduledRideModel)
        fun onScheduleRideRequestAcceptClick(position: Int, scheduledRideModel: ScheduledRideModel)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setList(scheduledRideModels: ArrayList<ScheduledRideModel>?) {
        this.scheduledRideModels = scheduledRideModels
        notifyDataSetChanged()
    }

    /** Takes the accepted ride off the list the screen holds and off the rows. */
    fun itemRemovedAt(position: Int, scheduledRideModels: ArrayList<ScheduledRideModel>?) {
        // Removes the ride from the list passed in and then holds that list. A position out of
        // range throws IndexOutOfBoundsException before any row changes.
        scheduledRideModels?.removeAt(position)
        this.scheduledRideModels = scheduledRideModels
        notifyItemRemoved(position)
    }

    override fun getItemCount(): Int = scheduledRideModels?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScheduledRidesAdapter.ScheduledRideViewHolder {
        val holder = ScheduledRidesAdapter.ScheduledRideViewHolder(parent)
        // Set once per holder when it is created. No row in this adapter ever calls
        // onDeleteScheduleClick.
        holder.tvAccept.visibility = View.VISIBLE
        holder.tvAccept.setOnClickListener {
            // The position is read at tap time, so the right ride is used after rows above it were
            // removed. NO_POSITION during a pending layout change drops the tap.
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                callback.onScheduleRideRequestAcceptClick(position, scheduledRideModels!![position])
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: ScheduledRidesAdapter.ScheduledRideViewHolder, position: Int) {
        holder.bind(scheduledRideModels!![position], currency)
    }
}
