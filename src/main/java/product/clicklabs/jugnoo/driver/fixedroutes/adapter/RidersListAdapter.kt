/*
 * Shows one row per rider, with the trip's stops named through the stop-id map. A single flag
 * switches every row between the boarding actions and the off-boarding action. Each holder wires
 * its four buttons once and, on a click, looks up the rider at the row's current position and
 * passes it to the callback. What each action does is left to the host.
 */
package product.clicklabs.jugnoo.driver.fixedroutes.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.util.HashMap
import product.clicklabs.jugnoo.driver.R
import product.clicklabs.jugnoo.driver.retrofit.model.fixedroutes.Riders
import product.clicklabs.jugnoo.driver.retrofit.model.fixedroutes.Stops

/**
 * The riders of a stop: on the on-boarding tab each can be boarded by OTP or ticket scan, or
 * refused; on the off-boarding tab each can be taken off.
 */
class RidersListAdapter(
    private val activity: Activity,
    private var stops: HashMap<Int, Stops>,
    private val callback: Callback
) : RecyclerView.Adapter<RidersListAdapter.RiderViewHolder>() {

    /**
     * One mode for all rows; true until setData sets it otherwise.
     */
    private var onboarding = true
    /**
     * Replaced by the list passed to setData; the adapter reads that list directly.
     */
    private var riders = ArrayList<Riders>()

    interface Callback {
        fun onScanClick(rider: Riders)
        fun onOffboardClick(rider: Riders)
        fun onOTPClick(rider: Riders)
        fun onCancelClick(rider: Riders)
    }

    /**
     * Mode, riders and stop map change together, and every row is redrawn, because the mode
     * changes the buttons of every row.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(onboarding: Boolean, riders: ArrayList<Riders>, stops: HashMap<Int, Stops>) {
        this.onboarding = onboarding
        this.riders = riders
        this.stops = stops
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = riders.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RiderViewHolder(LayoutInflater.from(activity).inflate(R.layout.list_item_shuttle_rider, parent, false))

    override fun onBindViewHolder(holder: RiderViewHolder, position: Int) {
        val rider = riders[position]
        holder.tvName.text = rider.userName
        holder.tvStops.text = activity.getString(R.string.shuttle_home_screen_dialog_tv_trip_from_to_format,
            stops[rider.pickupStopId]?.stopName, stops[rider.dropStopId]?.stopName)
        // OTP, scan and cancel share one visibility and show only while boarding; off-board shows
        // only when not boarding.
        holder.tvOtp.visibility = if (onboarding) View.VISIBLE else View.GONE
        holder.tvScan.visibility = holder.tvOtp.visibility
        holder.tvCancel.visibility = holder.tvOtp.visibility
        holder.tvOffboard.visibility = if (onboarding) View.GONE else View.VISIBLE
    }

    inner class RiderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvName: TextView = view.findViewById(R.id.tvCustomerName)
        val tvStops: TextView = view.findViewById(R.id.tvPickUpDrop)
        val tvOtp: TextView = view.findViewById(R.id.tvOtp)
        val tvScan: TextView = view.findViewById(R.id.tvScan)
        val tvCancel: TextView = view.findViewById(R.id.tvCancel)
        val tvOffboard: TextView = view.findViewById(R.id.tvOffboard)

        init {
            // Listeners are set once per holder. The rider is looked up at click time, so a
            // recycled row acts on the rider it now shows.
            tvOtp.setOnClickListener { rider()?.let { callback.onOTPClick(it) } }
            tvScan.setOnClickListener { rider()?.let { callback.onScanClick(it) } }
            tvCancel.setOnClickListener { rider()?.let { callback.onCancelClick(it) } }
            tvOffboard.setOnClickListener { rider()?.let { callback.onOffboardClick(it) } }
        }

        /**
         * While a row is being removed or moved its position is NO_POSITION, so a click then is
         * dropped.
         */
        private fun rider(): Riders? = bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { riders[it] }
    }
}
