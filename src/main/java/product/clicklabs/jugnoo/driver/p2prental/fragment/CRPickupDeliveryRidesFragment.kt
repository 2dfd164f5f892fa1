/*
 * Lists the driver's car-rental pickup and delivery rides, each row with start and cancel buttons.
 * When the host activity implements Callback, it receives those taps with the row's position and
 * ride. It also receives the swipe-to-refresh gesture along with its SwipeRefreshLayout. Rides
 * arrive only through updateAdapter, which hands them to the inner RidesAdapter and switches the
 * empty-state text. The screen and row layouts come from scheduled rides: the row buttons are
 * relabelled and the fare is hidden.
 */
package product.clicklabs.jugnoo.driver.p2prental.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import java.util.ArrayList
import product.clicklabs.jugnoo.driver.R
import product.clicklabs.jugnoo.driver.fragments.BaseFragment
import product.clicklabs.jugnoo.driver.p2prental.model.CRPickupDeliveryRide
import product.clicklabs.jugnoo.driver.utils.DateOperations

/**
 * The driver's car-rental rides (taking the car to the customer and back): a row starts or cancels
 * its leg through the host, which implements Callback.
 */
class CRPickupDeliveryRidesFragment : BaseFragment() {

    companion object {
        fun newInstance() = CRPickupDeliveryRidesFragment()
    }

    interface Callback {
        fun onCancelCRPickupDeliveryRideClick(position: Int, crPickupDeliveryRide: CRPickupDeliveryRide)
        fun onStartCRPickupDeliveryRideClick(position: Int, crPickupDeliveryRide: CRPickupDeliveryRide)
        fun onSwipeCRPickupDeliveryRidesRefresh(swipeRefreshLayout: SwipeRefreshLayout)
    }

    /**
     * Null when the host does not implement Callback; taps and refreshes then do nothing.
     */
    private var callback: Callback? = null
    /**
     * Created with the fragment, not with its view, so the rides it holds stay across view
     * recreation. onViewCreated attaches it to each new RecyclerView.
     */
    private val adapter = RidesAdapter()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a host that implements Callback is kept; any other host is ignored without error.
        if (context is Callback) {
            callback = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_scheduled_rides, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.rvScheduledRides).layoutManager = LinearLayoutManager(requireContext())
        view.findViewById<RecyclerView>(R.id.rvScheduledRides).adapter = adapter
        // The empty text starts hidden and stays hidden until the first updateAdapter call decides
        // it.
        view.findViewById<TextView>(R.id.tvNoScheduledRides).visibility = View.GONE
        view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            // The fragment never ends the refresh itself. The layout is passed to the host, and
            // its spinner keeps turning until the host stops it.
            callback?.onSwipeCRPickupDeliveryRidesRefresh(view.findViewById(R.id.swipeRefreshLayout))
        }
    }

    /** Shows the rides, or the no-rides text for none; only while the view exists. */
    fun updateAdapter(crPickupDeliveryRides: ArrayList<CRPickupDeliveryRide>?) {
        adapter.setList(crPickupDeliveryRides)
        // This is read after setList, so the count reflects the new list; a null or empty list
        // shows the text.
        requireView().findViewById<TextView>(R.id.tvNoScheduledRides).visibility =
            if (adapter.itemCount > 0) View.GONE else View.VISIBLE
    }

    override fun getTitle(): String = getString(R.string.cr_pickup_delivery_screen_tv_car_rental_pickup_delivery)

    /**
     * An inner class, so the click lambdas can reach callback and binding can use the fragment's
     * getString.
     */
    private inner class RidesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        // Held as given, not copied; null means no rows.
        private var rides: ArrayList<CRPickupDeliveryRide>? = null

        @SuppressLint("NotifyDataSetChanged")
        fun setList(rides: ArrayList<CRPickupDeliveryRide>?) {
            this.rides = rides
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = rides?.size ?: 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val holder = object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_scheduled_ride, parent, false)) {}
            val start = holder.itemView.findViewById<TextView>(R.id.tvAccept)
            val cancel = holder.itemView.findViewById<TextView>(R.id.tvDelete)
            // The shared row layout's accept and delete buttons become start and cancel. They are
            // made visible once per holder.
            start.setText(R.string.start_ride)
            cancel.setText(R.string.cancel)
            start.visibility = View.VISIBLE
            cancel.visibility = View.VISIBLE
            start.setOnClickListener { clicked(holder) { p, ride -> callback?.onStartCRPickupDeliveryRideClick(p, ride) } }
            cancel.setOnClickListener { clicked(holder) { p, ride -> callback?.onCancelCRPickupDeliveryRideClick(p, ride) } }
            return holder
        }

        // Looks up the ride by the holder's position at tap time. A tap while the row has no
        // position (NO_POSITION) is dropped.
        private fun clicked(holder: RecyclerView.ViewHolder, action: (Int, CRPickupDeliveryRide) -> Unit) {
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                action(position, rides!![position])
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val ride = rides!![position]
            val item = holder.itemView
            // String concatenation prints a null engagement id as "null".
            item.findViewById<TextView>(R.id.tvPickupId).text = getString(R.string.id) + ": " + ride.engagementId
            item.findViewById<TextView>(R.id.tvRideType).text = getString(R.string.cr_pickup_delivery_screen_tv_car_rental_pickup_delivery)
            // The server's UTC start time is converted to local time, then to the display format,
            // and placed in the pickup-time string.
            item.findViewById<TextView>(R.id.tvPickupTime).text = getString(R.string.cr_pickup_delivery_screen_tv_pickup_time_format,
                DateOperations.convertDateViaFormat(DateOperations.utcToLocalWithTZFallback(ride.requestedStartTime)))
            item.findViewById<TextView>(R.id.tvPickupAddress).text = ride.pickupAddress
            item.findViewById<TextView>(R.id.tvDropAddress).text = ride.dropAddress
            item.findViewById<TextView>(R.id.tvCustomerName).text = ride.userName
            // These rides carry no fare, so the fare field is hidden.
            item.findViewById<TextView>(R.id.tvEstimatedFareValue).visibility = View.GONE
        }
    }
}
