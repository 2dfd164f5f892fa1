/*
 * Shows a wake-up screen listing pending ride requests with status 0 and rings for the first one.
 * onCreate registers an update receiver and loads the list. If the list is empty, it stops
 * ringing, clears notifications and finishes. Otherwise it sets Data.lockOpened, turns the screen
 * on past the keyguard, binds the adapter and starts ringing one second later. A matching
 * broadcast turns the screen off and closes the task's activities. onDestroy resets lockOpened and
 * unregisters the receiver.
 */
package product.clicklabs.jugnoo.driver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import product.clicklabs.jugnoo.driver.datastructure.CustomerInfo
import product.clicklabs.jugnoo.driver.home.adapters.NewWakeUpRequestAdapter
import product.clicklabs.jugnoo.driver.utils.Utils

class WakeUpNotificationActivity : AppCompatActivity() {
    private var message: String = ""
    private var newRequestAdapter: NewWakeUpRequestAdapter? = null
    private var customerInfo: ArrayList<CustomerInfo>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wake_up_notification)
        // Registration comes before the empty-list exit because finish() still reaches onDestroy,
        // whose unregisterReceiver would throw on a receiver that was never registered.
        ContextCompat.registerReceiver(
            this,
            broadcastReceiver,
            IntentFilter("production.pickupbarbodas.driver_UPDATE_NOTIFICATION_LIST"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        customerInfo = Data.getAssignedCustomerInfosListForStatus(0)

        if (customerInfo!!.size < 1) {
            GCMIntentService.stopRing(false, this)
            GCMIntentService.clearNotifications(this)
            finish()
            return
        }
        if (newRequestAdapter == null) {
            newRequestAdapter = customerInfo?.let { NewWakeUpRequestAdapter(it, this) }
        }
        Data.lockOpened = true
        Utils.turnScreenOnAndKeyguardOff(this)
        resetRecyclerview()
        customerInfo?.let {
            // The ring is posted on the main looper 1000 ms later and uses the engagement id and
            // ride type of the list's first entry.
            if (it.size > 0) Handler(Looper.getMainLooper()).postDelayed(object :
                Runnable {
                override fun run() {
                    GCMIntentService.startRing(
                        this@WakeUpNotificationActivity,
                        customerInfo!![0].engagementId.toString(),
                        customerInfo!![0].rideType
                    )
                }
            }, 1000)
        }

    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

    /**
     * Detaching the adapter and layout manager before reattaching them forces the list to be
     * rebuilt from scratch.
     */
    private fun resetRecyclerview() {
        findViewById<RecyclerView>(R.id.driverNotificationRideRequestsList).adapter = null
        findViewById<RecyclerView>(R.id.driverNotificationRideRequestsList).layoutManager = null
        findViewById<RecyclerView>(R.id.driverNotificationRideRequestsList).adapter = newRequestAdapter
        findViewById<RecyclerView>(R.id.driverNotificationRideRequestsList).layoutManager = LinearLayoutManager(this)
        // The list is fetched again from Data rather than reused from onCreate, and the non-null
        // assertion requires the adapter to exist before this method is called.
        newRequestAdapter!!.setResults(Data.getAssignedCustomerInfosListForStatus(0))
        newRequestAdapter?.notifyDataSetChanged()
    }

    var broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Utils.turnScreenOffAndKeyguardOn(context)
            // finishAffinity closes this activity together with the activities beneath it in the
            // task that share its affinity.
            finishAffinity()
        }
    }


    override fun onRestart() {
        super.onRestart()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        Data.lockOpened = false
        unregisterReceiver(broadcastReceiver)
    }

}
