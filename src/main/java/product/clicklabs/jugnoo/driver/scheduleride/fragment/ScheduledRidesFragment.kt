/*
 * Shows the driver's scheduled rides in a vertical list and passes user actions on to the host
 * activity. onAttach keeps the host as the Callback if it implements it. onViewCreated builds the
 * adapter and sends swipe-to-refresh to the host. The host then pushes rides in through
 * updateAdapter, which also shows or hides the empty-state text. Delete clicks from the adapter go
 * straight to the host, because the fragment registers itself as the adapter's callback.
 */
package product.clicklabs.jugnoo.driver.scheduleride.fragment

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
import product.clicklabs.jugnoo.driver.Data
import product.clicklabs.jugnoo.driver.R
import product.clicklabs.jugnoo.driver.fragments.BaseFragment
import product.clicklabs.jugnoo.driver.scheduleride.adapter.ScheduledRidesAdapter
import product.clicklabs.jugnoo.driver.scheduleride.model.ScheduledRideModel

class ScheduledRidesFragment : BaseFragment(), ScheduledRidesAdapter.Callback {


    companion object{
        /**
         * The arguments bundle is empty; it only makes sure the fragment's arguments are not null.
         */
        fun newInstance() : ScheduledRidesFragment {
            val fragment = ScheduledRidesFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Stays null when the host does not implement Callback; refresh and delete events are then
     * silently dropped.
     */
    private var callback: Callback? = null

    private var scheduledRidesAdapter : ScheduledRidesAdapter? = null

    interface Callback {
        fun onSwipeScheduledRidesRefresh(swipeRefreshLayout: SwipeRefreshLayout)
        fun onDeleteScheduleClick(position: Int, scheduledRideModel: ScheduledRideModel)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is Callback) {
            callback = context
        }


    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.fragment_scheduled_rides, container, false)

        return view
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)



        setAdapter()
        // Hidden at first so nothing shows before the host delivers its first list through
        // updateAdapter.
        requireView().findViewById<TextView>(R.id.tvNoScheduledRides).visibility = View.GONE

        // Each refresh looks up the SwipeRefreshLayout again and hands it to the host, which does
        // the reload.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            callback?.onSwipeScheduledRidesRefresh(requireView().findViewById(R.id.swipeRefreshLayout))
        }
    }


    private fun setAdapter() {
        requireView().findViewById<RecyclerView>(R.id.rvScheduledRides).layoutManager =
            LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.VERTICAL, false
            )

        // The currency is read from the global Data.userData once, when the view is created, and
        // later changes are not picked up; this fragment is the adapter's callback for delete
        // clicks.
        scheduledRidesAdapter = ScheduledRidesAdapter(Data.userData.currency, this)
        requireView().findViewById<RecyclerView>(R.id.rvScheduledRides).adapter = scheduledRidesAdapter
    }




    /**
     * Must only be called after onViewCreated: requireView throws IllegalStateException when there
     * is no view, and before setAdapter the adapter is null. An empty list gives itemCount 0, so
     * the no-rides text becomes visible; a list of 3 hides it.
     */
    fun updateAdapter(scheduledRideModels: ArrayList<ScheduledRideModel>?) {
        scheduledRidesAdapter?.setList(scheduledRideModels)
        if ((scheduledRidesAdapter?.itemCount ?: 0) > 0){
            requireView().findViewById<TextView>(R.id.tvNoScheduledRides).visibility = View.GONE
        }else{
            requireView().findViewById<TextView>(R.id.tvNoScheduledRides).visibility = View.VISIBLE
        }

    }

    /**
     * Passes the adapter's position and model through unchanged, so the host can delete the right
     * row.
     */
    override fun onDeleteScheduleClick(position: Int, scheduledRideModel: ScheduledRideModel) {
        callback?.onDeleteScheduleClick(position,scheduledRideModel)
    }

    override fun getTitle(): String {
        return getString(R.string.scheduled_rides_screen_tv_scheduled_rides)
    }

}
