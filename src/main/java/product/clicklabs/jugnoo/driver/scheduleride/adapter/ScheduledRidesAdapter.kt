/*
 * A RecyclerView adapter with one row per ScheduledRideModel in the list last passed to setList;
 * fares are formatted in the currency fixed at construction. setList swaps the whole list and
 * redraws every row, and a null or empty list shows nothing. Each row's delete action is wired
 * once, when its holder is made. The row's position is looked up at click time and handed to
 * Callback with its model, and the host decides what to remove.
 */
package product.clicklabs.jugnoo.driver.scheduleride.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList
import product.clicklabs.jugnoo.driver.R
import product.clicklabs.jugnoo.driver.scheduleride.model.ScheduledRideModel
import product.clicklabs.jugnoo.driver.utils.DateOperations
import product.clicklabs.jugnoo.driver.utils.Utils

/**
 * The driver's scheduled rides; a row's delete asks the host to remove that schedule.
 */
class ScheduledRidesAdapter(private val currency: String?, private val callback: Callback) :
    RecyclerView.Adapter<ScheduledRidesAdapter.ScheduledRideViewHolder>() {

    /**
     * Held by reference, not copied, so changes the caller makes to this list only appear after
     * the adapter is notified.
     */
    private var scheduledRideModels: ArrayList<ScheduledRideModel>? = null

    interface Callback {
        fun onDeleteScheduleClick(position: Int, scheduledRideModel: ScheduledRideModel)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setList(scheduledRideModels: ArrayList<ScheduledRideModel>?) {
        this.scheduledRideModels = scheduledRideModels
        notifyDataSetChanged()
    }

    /**
     * A null list counts as empty, so no rows are requested before the first setList.
     */
    override fun getItemCount(): Int = scheduledRideModels?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScheduledRideViewHolder {
        val holder = ScheduledRideViewHolder(parent)
        // Delete is shown on every row; accept is never made visible here.
        holder.tvDelete.visibility = View.VISIBLE
        holder.tvDelete.setOnClickListener {
            // The position is read at click time rather than captured at bind, so a row that moved
            // after inserts or removals reports where it is now. NO_POSITION means the row is
            // leaving or not yet laid out, and the click is dropped.
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                callback.onDeleteScheduleClick(position, scheduledRideModels!![position])
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: ScheduledRideViewHolder, position: Int) {
        // Rows are only requested below getItemCount, which is 0 while the list is null, so the
        // list is set here.
        holder.bind(scheduledRideModels!![position], currency)
    }

    /**
     * A scheduled ride's row: its id, type, pickup time, addresses, customer and the fare
     * estimate; the delete and accept actions start hidden for the adapter to show.
     */
    class ScheduledRideViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.list_item_scheduled_ride, parent, false)
    ) {
        val tvDelete: TextView = itemView.findViewById(R.id.tvDelete)
        val tvAccept: TextView = itemView.findViewById(R.id.tvAccept)

        fun bind(model: ScheduledRideModel, currency: String?) {
            val context = itemView.context
            itemView.findViewById<TextView>(R.id.tvPickupId).text = context.getString(R.string.id) + ": " + model.pickupId
            itemView.findViewById<TextView>(R.id.tvRideType).text = model.getRideTypeName(context)
            // The pickup time is converted from UTC to local time, using DateOperations' time-zone
            // fallback, before it is shortened for display.
            itemView.findViewById<TextView>(R.id.tvPickupTime).text = context.getString(R.string.home_screen_tv_pickup_format,
                DateOperations.convertDateSmallViaFormat(DateOperations.utcToLocalWithTZFallback(model.pickupTime)))
            itemView.findViewById<TextView>(R.id.tvPickupAddress).text = model.pickupLocationAddress
            itemView.findViewById<TextView>(R.id.tvDropAddress).text = model.dropLocationAddress
            itemView.findViewById<TextView>(R.id.tvCustomerName).text = model.userName
            // A missing fare estimate shows as a zero amount in the currency, not as a blank.
            itemView.findViewById<TextView>(R.id.tvEstimatedFareValue).text =
                Utils.formatCurrencyValue(currency, model.driverFareEstimate ?: 0.0)
        }
    }
}
