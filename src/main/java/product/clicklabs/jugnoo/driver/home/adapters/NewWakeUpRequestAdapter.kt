/*
 * Binds each waiting request to pickup, drop and fare lines, hiding the drop or the fare when it
 * is empty. Every row's holder gets the same click handler. It stops the ringing, opens the home
 * screen if the home interrupt handler is set and the splash screen otherwise, and finishes the
 * host activity.
 */
package product.clicklabs.jugnoo.driver.home.adapters

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import product.clicklabs.jugnoo.driver.GCMIntentService
import product.clicklabs.jugnoo.driver.HomeActivity
import product.clicklabs.jugnoo.driver.R
import product.clicklabs.jugnoo.driver.datastructure.CustomerInfo
import product.clicklabs.jugnoo.driver.ui.DriverSplashActivity

/**
 * The waiting requests over the lock screen: where from and to, and the fare. A tap opens the app
 * (the home screen when it runs, else the launcher) to answer them, and closes the list.
 */
class NewWakeUpRequestAdapter(private var customerInfos: ArrayList<CustomerInfo>, private val activity: Activity) :
    RecyclerView.Adapter<NewWakeUpRequestAdapter.ViewHolder>() {

    /**
     * Swaps the list without notifying, so the rows change only once the caller calls a notify
     * method.
     */
    fun setResults(customerInfos: ArrayList<CustomerInfo>) {
        this.customerInfos = customerInfos
    }

    override fun getItemCount() = customerInfos.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_wake_up_request, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val info = customerInfos[position]
        holder.textViewPickup.text = info.address
        holder.textViewDrop.text = info.dropAddress
        // An empty drop or fare hides its line, so the row shows no blank label.
        holder.textViewDrop.visibility = if (info.dropAddress.isEmpty()) View.GONE else View.VISIBLE
        holder.textViewFare.text = info.estimatedDriverFare
        holder.textViewFare.visibility = if (info.estimatedDriverFare.isEmpty()) View.GONE else View.VISIBLE
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textViewPickup: TextView = view.findViewById(R.id.textViewWakeUpPickup)
        val textViewDrop: TextView = view.findViewById(R.id.textViewWakeUpDrop)
        val textViewFare: TextView = view.findViewById(R.id.textViewWakeUpFare)

        init {
            view.setOnClickListener {
                // Ringing stops before the app opens, whichever row was tapped.
                GCMIntentService.stopRing(false, activity)
                val screen = if (HomeActivity.appInterruptHandler != null) HomeActivity::class.java else DriverSplashActivity::class.java
                // REORDER_TO_FRONT brings a running instance of that screen forward instead of
                // starting another.
                activity.startActivity(Intent(activity, screen).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT))
                // Closes the list over the lock screen, so it does not stay on top of the opened
                // app.
                activity.finish()
            }
        }
    }
}
