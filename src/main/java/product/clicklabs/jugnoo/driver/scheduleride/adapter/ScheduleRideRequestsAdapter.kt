/*
 * Displays a list of scheduled ride requests in a RecyclerView, each with a per-second countdown
 * until it expires, and passes accept and cancel taps to a Callback. setList stores the list and
 * currency, clears the set of bound holders, shows or hides the RecyclerView, and either starts a
 * one-second handler tick or, for an empty list, stops the ring through GCMIntentService. On each
 * tick, updateProgress refreshes the countdown on holders that are currently bound. When any of
 * those requests have run out, it removes them from the shared list, clears their notifications
 * and calls setList again, which restarts or stops the tick. The list given to setList is changed
 * in place, so the caller's list shrinks along with it.
 */
package product.clicklabs.jugnoo.driver.scheduleride.adapter

import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList
import java.util.HashSet
import product.clicklabs.jugnoo.driver.Data
import product.clicklabs.jugnoo.driver.GCMIntentService
import product.clicklabs.jugnoo.driver.R
import product.clicklabs.jugnoo.driver.datastructure.UserData
import product.clicklabs.jugnoo.driver.scheduleride.model.ScheduleRideRequest
import product.clicklabs.jugnoo.driver.utils.DateOperations
import product.clicklabs.jugnoo.driver.utils.Log
import product.clicklabs.jugnoo.driver.utils.Utils

class ScheduleRideRequestsAdapter(val rvScheduleRideRequests: RecyclerView, val callback: Callback?) :
    RecyclerView.Adapter<ScheduleRideRequestsAdapter.ViewHolderScheduleRideRequest>() {

    /**
     * Held by reference, not copied; updateProgress removes expired entries from this same object.
     * Null and empty both show nothing.
     */
    private var scheduleRideRequests: ArrayList<ScheduleRideRequest>? = null
    private var currency = ""
    private val TAG = "ScheduleRideRequestsAdapter"

    /**
     * Order matters: bound holders are cleared before notifyDataSetChanged so the rebind refills
     * the set, and removeCallbacks runs before postDelayed so repeated calls, including from
     * updateProgress, leave only one pending tick.
     */
    fun setList(scheduleRideRequests: ArrayList<ScheduleRideRequest>?, currency: String) {
        this.scheduleRideRequests = scheduleRideRequests
        this.currency = currency
        mBoundViewHolders.clear()
        rvScheduleRideRequests.visibility = if (scheduleRideRequests != null && scheduleRideRequests.size > 0) View.VISIBLE else View.GONE
        handler.removeCallbacks(runnable)
        if (scheduleRideRequests != null && scheduleRideRequests.size > 0) {
            handler.postDelayed(runnable, 1000)
        } else {
            // An empty or null list means no pending request remains, so the ring is stopped here.
            GCMIntentService.stopRing(true, rvScheduleRideRequests.context)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderScheduleRideRequest {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_schedule_ride_request, parent, false)
        return ViewHolderScheduleRideRequest(view)
    }

    override fun getItemCount(): Int {
        return this.scheduleRideRequests?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolderScheduleRideRequest, position: Int) {
        // The non-null assertion relies on getItemCount returning 0 for a null list, so a bind
        // only happens when the list exists and position is in range.
        val scheduleRideRequest = scheduleRideRequests?.get(position)
        holder.bind(position, scheduleRideRequest!!, currency)
        // Tracks holders whose views are currently bound so the tick updates only those; a HashSet
        // keeps a rebound holder from being added twice.
        mBoundViewHolders.add(holder)
    }

    override fun onViewRecycled(holder: ViewHolderScheduleRideRequest) {
        /* Called when RecyclerView recycles a view, e.g. as items move offscreen */
        super.onViewRecycled(holder)
        // Dropping the holder here stops the tick from writing a countdown into a view that now
        // belongs to another item.
        mBoundViewHolders.remove(holder)
    }

    private val handler = Handler()
    private val mBoundViewHolders = HashSet<ViewHolderScheduleRideRequest>()

    // Ticks the countdowns every second until an update removes expired requests
    private val runnable = object : Runnable {
        // When updateProgress returns true it has already called setList, which posts a fresh tick
        // or stops it, so reposting here would schedule a second tick.
        override fun run() {
            if (scheduleRideRequests != null && scheduleRideRequests!!.size > 0) {
                if (!updateProgress()) {
                    handler.postDelayed(this, 1000)
                }
            } else {
                handler.removeCallbacks(this)
            }
        }
    }

    /**
     * Returns true only when at least one bound request has expired and the list was rebuilt. Only
     * requests shown in bound holders are checked. Example: startTime 10,000, timeoutLimit 30,000,
     * now 25,500 gives 15,500 elapsed and 14,500 left, shown as "14"; at now 40,000 the value left
     * is -10,000, so the pickupId is collected.
     */
    fun updateProgress(): Boolean {
        Log.i(TAG, "updateProgress")
        val pickupIds = ArrayList<Long>()
        for (viewHolder in mBoundViewHolders) {
            if (viewHolder.scheduleRideRequest != null) {
                val itemView = viewHolder.itemView
                val tvTimeout = itemView.findViewById<TextView>(R.id.tvTimeout)
                if (tvTimeout != null) {
                    val currentTime = System.currentTimeMillis()
                    // startTime and timeoutLimit must be non-null, or the assertions throw during
                    // the tick.
                    val timeElapsed = currentTime - viewHolder.scheduleRideRequest!!.startTime!!
                    val timeLeft = viewHolder.scheduleRideRequest!!.timeoutLimit!!.toDouble() - timeElapsed
                    if (timeLeft > 0) {
                        // Conversion to Int truncates toward zero, so 14,500 ms shows "14" and
                        // anything under 1,000 ms shows "0" until it reaches zero.
                        itemView.findViewById<TextView>(R.id.tvTimeout).text = (timeLeft / 1000).toInt().toString()
                    } else {
                        pickupIds.add(viewHolder.scheduleRideRequest!!.pickupId!!)
                    }
                }
            }
        }
        if (pickupIds.size > 0) {
            if (scheduleRideRequests != null) {
                // Every entry whose pickupId matches a collected id is removed, including
                // duplicates that share that id.
                scheduleRideRequests!!.removeAll { pickupIds.contains(it.pickupId) }
            }
            for (pickupId in pickupIds) {
                // Each expired request's notification is cleared using its pickupId converted to
                // Int as the notification id.
                GCMIntentService.clearNotificationID(rvScheduleRideRequests.context, pickupId.toInt())
            }
            // Passing the same, now shorter list redraws the rows, empties the bound set and
            // either reposts the tick or stops the ring if nothing is left.
            setList(scheduleRideRequests, currency)
            return true
        } else {
            return false
        }

    }

    /**
     * Inner so the click listeners read the adapter's current list and callback instead of values
     * captured at bind time.
     */
    inner class ViewHolderScheduleRideRequest(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var scheduleRideRequest: ScheduleRideRequest? = null
        /**
         * Set by bind but not used by the click listeners, which read adapterPosition instead.
         */
        internal var position: Int? = null


        init {
            // Listeners are attached once per holder. adapterPosition is read at tap time, so the
            // index reflects removals; a holder without a position gives -1, which fails the range
            // check.
            itemView.findViewById<View>(R.id.tvAccept).setOnClickListener(View.OnClickListener {
                val position = adapterPosition
                if (scheduleRideRequests != null
                    && scheduleRideRequests!!.size > 0 && position >= 0
                    && position < scheduleRideRequests!!.size) {
                    val scheduleRideRequest = scheduleRideRequests?.get(position)
                    callback?.onScheduleRideRequestAcceptClick(position, scheduleRideRequest)
                }
            })

            itemView.findViewById<View>(R.id.tvCancel).setOnClickListener(View.OnClickListener {
                val position = adapterPosition
                if (scheduleRideRequests != null
                    && scheduleRideRequests!!.size > 0 && position >= 0
                    && position < scheduleRideRequests!!.size) {
                    val scheduleRideRequest = scheduleRideRequests?.get(position)
                    callback?.onScheduleRideRequestCancelClick(position, scheduleRideRequest)
                }
            })
        }

        /**
         * Each optional view is explicitly set to visible or gone, so a recycled row never keeps
         * the previous request's state.
         */
        fun bind(position: Int, scheduleRideRequest: ScheduleRideRequest, currency: String) {
            this.scheduleRideRequest = scheduleRideRequest
            this.position = position

            itemView.findViewById<TextView>(R.id.tvPickupId).text = itemView.context.getString(R.string.id) + ": " + scheduleRideRequest.pickupId
            itemView.findViewById<TextView>(R.id.tvPickupAddress).text = scheduleRideRequest.pickupAddress
            itemView.findViewById<TextView>(R.id.tvDropAddress).text = scheduleRideRequest.dropAddress

            val multipleDestinationString = scheduleRideRequest.getMultipleDestinationsString(itemView.context)
            if (!TextUtils.isEmpty(multipleDestinationString)) {
                itemView.findViewById<TextView>(R.id.tvMultipleStops).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tvMultipleStops).text = multipleDestinationString
            } else {
                itemView.findViewById<TextView>(R.id.tvMultipleStops).visibility = View.GONE
            }

            // The pickup time is converted from UTC to local time before it is formatted into the
            // pickup string.
            itemView.findViewById<TextView>(R.id.tvPickupTime).text = itemView.context.getString(R.string.home_screen_tv_pickup_format,
                    DateOperations.convertDateSmallViaFormat(
                            DateOperations.utcToLocalWithTZFallback(scheduleRideRequest.pickupTime)))

            if (scheduleRideRequest.returnTime != null) {
                itemView.findViewById<TextView>(R.id.tvReturnTime).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tvReturnTime).text = itemView.context.getString(R.string.home_screen_tv_return_format,
                        DateOperations.convertDateSmallViaFormat(
                                DateOperations.utcToLocalWithTZFallback(scheduleRideRequest.returnTime)))

            } else {
                itemView.findViewById<TextView>(R.id.tvReturnTime).visibility = View.GONE
            }

            if (!TextUtils.isEmpty(scheduleRideRequest.vehicleServices)) {
                itemView.findViewById<TextView>(R.id.tvServicesRequired).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tvServicesRequired).text = itemView.context.getString(R.string.home_screen_tv_services_required) +
                        "\n" + scheduleRideRequest.getVehicleServicesString(itemView.context, Data.userData?.vehicleServices)
            } else {
                itemView.findViewById<TextView>(R.id.tvServicesRequired).visibility = View.GONE
            }

            // Uses the same countdown arithmetic as updateProgress, but an expired request only
            // shows "0" here; it is removed on the next tick.
            val currentTime = System.currentTimeMillis()
            val timeElapsed = currentTime - scheduleRideRequest.startTime!!
            val timeLeft = scheduleRideRequest.timeoutLimit!!.toDouble() - timeElapsed
            if (timeLeft > 0) {
                itemView.findViewById<TextView>(R.id.tvTimeout).text = (timeLeft / 1000).toInt().toString()
            } else {
                itemView.findViewById<TextView>(R.id.tvTimeout).text = "0"
            }

            // A fare of null or 0.0 hides both the label and the value.
            if(scheduleRideRequest.driverFareEstimate != null && scheduleRideRequest.driverFareEstimate!! > 0.0){
                itemView.findViewById<TextView>(R.id.tvEstimatedFareValue).text = Utils.formatCurrencyValue(currency, scheduleRideRequest.driverFareEstimate!!)
                itemView.findViewById<TextView>(R.id.tvEstimatedFareText).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tvEstimatedFareValue).visibility = View.VISIBLE
            } else {
                itemView.findViewById<TextView>(R.id.tvEstimatedFareText).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tvEstimatedFareValue).visibility = View.GONE
            }

            // The distance is formatted to one decimal with the user's unit appended; for example,
            // 12.34 becomes "12.3" followed by the unit.
            if(scheduleRideRequest.estimatedDistance != null && scheduleRideRequest.estimatedDistance!! > 0.0){
                itemView.findViewById<TextView>(R.id.tvEstimatedDistance).text = itemView.findViewById<TextView>(R.id.tvEstimatedDistance).context.getString(R.string.home_screen_tv_estimated_distance_format,
                        Utils.getDecimalFormat1Decimal().format(scheduleRideRequest.estimatedDistance!!)+ Utils.getDistanceUnit(UserData.getDistanceUnit(itemView.context)))
                itemView.findViewById<TextView>(R.id.tvEstimatedDistance).visibility = View.VISIBLE
            } else {
                itemView.findViewById<TextView>(R.id.tvEstimatedDistance).visibility = View.GONE
            }
            // The ride type name is shown in all caps whenever rideType is set.
            if (scheduleRideRequest.rideType != null) {
                itemView.findViewById<TextView>(R.id.tvRideType).isAllCaps = true
                itemView.findViewById<TextView>(R.id.tvRideType).text = scheduleRideRequest.getRideTypeName(itemView.findViewById<TextView>(R.id.tvRideType).context)
                itemView.findViewById<TextView>(R.id.tvRideType).visibility = View.VISIBLE
            } else {
                itemView.findViewById<TextView>(R.id.tvRideType).visibility = View.GONE
            }

        }
    }

    /**
     * Both methods receive the adapter position at tap time and the request at that index. The
     * listeners only call them after checking that the index is within the list.
     */
    interface Callback {
        fun onScheduleRideRequestAcceptClick(position: Int?, scheduleRideRequest: ScheduleRideRequest?)
        fun onScheduleRideRequestCancelClick(position: Int?, scheduleRideRequest: ScheduleRideRequest?)
    }

}
