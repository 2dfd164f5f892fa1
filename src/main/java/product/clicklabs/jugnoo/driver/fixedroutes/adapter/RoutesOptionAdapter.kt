/*
 * Shows a list of routes as rows giving each route's number, local start time, name, distance with
 * unit and duration in minutes. Rows appear only after setList supplies a list, and tapping a row
 * hands that row's route to the listener given at construction.
 */
package product.clicklabs.jugnoo.driver.fixedroutes.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import product.clicklabs.jugnoo.driver.R
import product.clicklabs.jugnoo.driver.retrofit.model.fixedroutes.Routes
import product.clicklabs.jugnoo.driver.utils.DateOperations

class RoutesOptionAdapter(val routeSelectListener: RouteSelectListener) :
    RecyclerView.Adapter<RoutesOptionAdapter.FareDetailViewHolder>() {

    /**
     * Null until setList is called; getItemCount then reports zero rows, so the forced unwraps in
     * binding only run once a list exists.
     */
    private var routes: ArrayList<Routes>? = null

    /**
     * The whole list is replaced at once, so every row is refreshed rather than sending item-level
     * change notifications.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setList(routes: ArrayList<Routes>?) {
        this.routes = routes
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FareDetailViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.list_item_routes_new, parent, false)
        return FareDetailViewHolder(itemView)
    }

    override fun getItemCount() = routes?.size ?: 0

    override fun onBindViewHolder(holder: FareDetailViewHolder, position: Int) {

        // A route with routeId 12 is shown as "#12".
        holder.tvRouteId.text = "#" + routes!![position].routeId
        // The route's UTC time is converted to local time before being placed into the start-time
        // string resource.
        holder.tvStartTime.text = holder.tvStartTime.context.getString(
            R.string.routes_screen_tv_start_time,
            DateOperations.getUTCTimeInLocalTimeStamp(
                routes!![position].time, false
            )
        )
        holder.tvStartAddress.text = routes!![position].route_name.toString()
        // Distance and unit are joined with a space, so 5.2 and "km" become "5.2 km".
        holder.tvDistanceValue.text =
            "${routes!![position].total_route_distance} ${routes!![position].distance_unit}"
        // The field named tvEndAddress is bound to the tvDuration view and shows the trip
        // duration, for example 40 becomes "40 min".
        holder.tvEndAddress.text = holder.tvStartTime.context.getString(
            R.string.routes_screen_tv_duration_time,
            "${routes!![position].tripDuration} min"
        )

    }

    inner class FareDetailViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvStartAddress = view.findViewById<View>(R.id.tvStartAddress) as AppCompatTextView
        val tvRouteId = view.findViewById<View>(R.id.tvRouteId) as AppCompatTextView
        val tvEndAddress = view.findViewById<View>(R.id.tvDuration) as AppCompatTextView
        val tvDistanceValue = view.findViewById<View>(R.id.tvDistanceValue) as AppCompatTextView
        val tvStartTime = view.findViewById<View>(R.id.tvStartTime) as AppCompatTextView


        init {
            // The route is looked up at click time from the holder's current adapter position, so
            // it reflects whatever list setList last supplied.
            itemView.setOnClickListener {
                routeSelectListener.onRouteSelected(
                    routes?.get(
                        bindingAdapterPosition
                    )!!
                )
            }
        }
    }

    interface RouteSelectListener {
        fun onRouteSelected(route: Routes)
    }
}
