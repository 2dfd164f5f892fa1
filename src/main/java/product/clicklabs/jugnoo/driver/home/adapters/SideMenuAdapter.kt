/*
 * Binds a list of MenuData entries into rows of the HomeActivity side menu. Each row shows an icon
 * chosen by the entry's menuTag, the entry's name with its first character capitalised, and an
 * icon tint that changes while the row is touched. A tap first passes a one-second repeat guard.
 * It then reaches clickAction, which maps the same menuTag to a screen launch, a HomeActivity
 * method, a phone call, a support SDK view or a logout dialog. Icons and actions live in two
 * separate when blocks keyed on the same strings, so a new tag needs an entry in each. updateList
 * swaps the whole list and redraws every row.
 */
package product.clicklabs.jugnoo.driver.home.adapters

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.sydedex.HippoConfig
import com.sydedex.HippoFAQAttributes

import product.clicklabs.jugnoo.driver.Data
import product.clicklabs.jugnoo.driver.DriverTicketHistory
import product.clicklabs.jugnoo.driver.HomeActivity
import product.clicklabs.jugnoo.driver.HomeUtil
import product.clicklabs.jugnoo.driver.IncentiveActivity
import product.clicklabs.jugnoo.driver.JugnooSubscriptionActivity
import product.clicklabs.jugnoo.driver.R
import product.clicklabs.jugnoo.driver.ShareActivity
import product.clicklabs.jugnoo.driver.VehicleDetailsActivity
import product.clicklabs.jugnoo.driver.datastructure.DriverScreenMode
import product.clicklabs.jugnoo.driver.datastructure.UserMode
import product.clicklabs.jugnoo.driver.fixedroutes.RoutesActivity
import product.clicklabs.jugnoo.driver.home.branding.BrandingAndReferralActivity
import product.clicklabs.jugnoo.driver.outstationscheduleride.activity.OutStationScheduledRideActivity
import product.clicklabs.jugnoo.driver.retrofit.model.MenuData
import product.clicklabs.jugnoo.driver.scheduleride.activity.ScheduledRidesActivity
import product.clicklabs.jugnoo.driver.selfAudit.SelfAuditActivity
import product.clicklabs.jugnoo.driver.support.SupportMailActivity
import product.clicklabs.jugnoo.driver.utils.DateOperations
import product.clicklabs.jugnoo.driver.utils.DialogPopup
import product.clicklabs.jugnoo.driver.utils.FlurryEventLogger
import product.clicklabs.jugnoo.driver.utils.Fonts
import product.clicklabs.jugnoo.driver.utils.Utils

/**
 * The activity must also implement SideMenuListener, because the "home" and
 * "set_driver_tutorial_status" taps cast it to that interface; without it those taps throw a
 * ClassCastException. The list is read by position at bind time and again inside each click
 * listener.
 */
class SideMenuAdapter(val activity: HomeActivity, var list: List<MenuData>) : RecyclerView.Adapter<SideMenuAdapter.ViewHolder>() {

    /**
     * Time of the last tap that was acted on, shared by all rows, so the guard spans the whole
     * menu rather than one row. It stays null until the first handled tap, which lets that first
     * tap through unchecked.
     */
    private var lastTImeStampMillis: Long?=null

    /**
     * Stores the new list reference and asks RecyclerView to rebind every visible row; no per-item
     * change is computed.
     */
    fun updateList(list: List<MenuData>){
        this.list = list
        notifyDataSetChanged()
    }

    // Inflate the view and returns view holder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // inflate view

        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_view_side_menu, parent, false)
        val viewHolder = ViewHolder(view)
        return viewHolder
    }

    //return number of items in list
    override fun getItemCount(): Int {
        // The row count follows the current list, so it changes only after updateList.
        return list.size
    }

    @SuppressLint("ClickableViewAccessibility")
    //Binds each item to the view holder
    override fun onBindViewHolder(holder: ViewHolder, pos: Int) {


        // Only tags listed in setMenuIcon set a drawable; any other tag leaves the image the
        // recycled view already held.
        setMenuIcon(pos, holder)


        holder.tvSideMenu.text = Utils.firstCharCap(list[pos].name)
        // The listener captures pos as it was at bind time. The check below drops a tap whose
        // captured position no longer fits the list. For example, if updateList shrinks the list
        // from 10 to 6 entries before this row is rebound, a row bound at 8 returns without
        // acting.
        holder.rlSideMenu.setOnClickListener {

            if(pos==-1 ||pos>=list.size)
                return@setOnClickListener
            val timeStampMillis = System.currentTimeMillis()
            // Both times are passed to DateOperations.diffTwoTime, and the tap is dropped when it
            // reports 1000 or less. If a tap at 5000 ms was handled and that call reports 600 for
            // a tap at 5600 ms, the second tap is ignored.
            if(lastTImeStampMillis!=null && DateOperations.diffTwoTime(timeStampMillis,lastTImeStampMillis!!)<=1000)
                return@setOnClickListener

            clickAction(list[pos])
            // The time is recorded only after clickAction returns, so dropped taps do not extend
            // the window. A tap whose action throws is not recorded.
            lastTImeStampMillis=timeStampMillis
        }

        // The tint is applied by touch events, independently of the click listener. The three
        // colours are read from resources on every event.
        holder.rlSideMenu.setOnTouchListener(object : View.OnTouchListener{
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                // Integer.toHexString turns an ARGB int into hex digits. For an opaque colour
                // 0xFF112233 the string is "#ff112233", which Color.parseColor reads as alpha,
                // red, green, blue.
                var hexColor = "#${Integer.toHexString(ResourcesCompat.getColor(activity.resources, R.color.themeColor, null))}"
                val hexColor2 = "#${Integer.toHexString(ResourcesCompat.getColor(activity.resources, R.color.theme_text_color, null))}"
                val hexColor3 = "#${Integer.toHexString(ResourcesCompat.getColor(activity.resources, R.color.button_text_color, null))}"
                // The theme colour is replaced whenever it differs from theme_text_color, and when
                // they are equal the two strings match. Either way the pressed tint ends up as
                // theme_text_color.
                if (hexColor != hexColor2) {
                    hexColor = hexColor2
                }

                // ACTION_DOWN and ACTION_MOVE show the pressed tint. ACTION_UP and every other
                // action, such as cancel, restore button_text_color, the same tint the ViewHolder
                // sets at creation.
                if (event?.action == MotionEvent.ACTION_DOWN) {
                    holder.ivSideMenu.setColorFilter(Color.parseColor(hexColor), PorterDuff.Mode.SRC_IN)
                } else if (event?.action == MotionEvent.ACTION_UP) {
                    holder.ivSideMenu.setColorFilter(Color.parseColor(hexColor3), PorterDuff.Mode.SRC_IN)
                } else if (event?.action == MotionEvent.ACTION_MOVE) {
                    holder.ivSideMenu.setColorFilter(Color.parseColor(hexColor), PorterDuff.Mode.SRC_IN)
                } else {
                    holder.ivSideMenu.setColorFilter(Color.parseColor(hexColor3), PorterDuff.Mode.SRC_IN)
                }
                // Returning false leaves the event unconsumed, so the click listener above still
                // receives the tap.
                return false
            }
        })

    }

    /**
     * Dispatches on menuTag. Most branches start a screen with the right_in/right_out transition,
     * and some also log a Flurry event. Tags that match no branch fall through to the final toast.
     */
    private fun clickAction(menuData: MenuData) {
        when (menuData.menuTag) {

            "home" -> {
                (activity as SideMenuListener).onHomeClicked()
            }
            "invoices_in_menu" -> {
                activity.openPaymentActivity()
                FlurryEventLogger.event("Rides opened")
            }
            "support_main" -> {

                activity.openSupportOptionsActivity()
            }
            "show_support_in_menu" -> {
                activity.startActivity(Intent(activity, DriverTicketHistory::class.java))
                activity.overridePendingTransition(R.anim.right_in, R.anim.right_out)
            }
            "show_rate_card_in_menu" -> {
                activity.openRateCardActivity(false)
            }
            "html_rate_card" -> {
                activity.openRateCardActivity(true)
            }
            "show_call_us_menu" -> {
                // Reads the support number from Data.userData, so user data must be loaded before
                // this row is tapped. The drawer is closed after the call intent is started.
                Utils.openCallIntent(activity, Data.userData.driverSupportNumber)
                FlurryEventLogger.event("call us")
                activity.drawerLayout.closeDrawer(Gravity.START)
                activity.overridePendingTransition(R.anim.right_in, R.anim.right_out)


            }
            "show_in_app_call_us" -> {
                // The call is handed to HomeUtil, and the drawer is closed right after, as in the
                // plain call branch.
                HomeUtil.scheduleCallDriver(activity)
                activity.drawerLayout.closeDrawer(Gravity.START)
                activity.overridePendingTransition(R.anim.right_in, R.anim.right_out)
            }
            "super_drivers_in_menu" -> {
                activity.openLeaderboardActivity()
                FlurryEventLogger.event("super drivers opened")
            }
            "super_drivers_in_menu_v2" -> {
                activity.openSuperDriversWebView()
                FlurryEventLogger.event("super drivers opened")
            }

            "invite_friends_in_menu" -> {
                activity.startActivity(Intent(activity, ShareActivity::class.java))
                activity.overridePendingTransition(R.anim.right_in, R.anim.right_out)
                FlurryEventLogger.event("Invite screen opened")
            }
            "earn_more" -> {
                // The "screen_title" extra carries the same capitalised name shown in the row, so
                // the opened screen's title matches the menu text. Several branches below pass it
                // the same way.
                activity.startActivity(BrandingAndReferralActivity.callingIntent(activity).
                        putExtra("screen_title", Utils.firstCharCap(menuData.name)))
                activity.overridePendingTransition(R.anim.right_in, R.anim.right_out)
                FlurryEventLogger.event("Invite screen opened")
            }

            "wallet" -> {
                activity.openWalletActivity()
            }
            "earnings_in_menu" -> {
                activity.openEarningsActivity()
            }

            "language_preference_in_menu" -> {
                activity.openLanguagePreferenceActivity()
            }
            "multiple_vehicles_enabled" -> {
                activity.startActivity(Intent(activity, VehicleDetailsActivity::class.java).
                        putExtra("screen_title", Utils.firstCharCap(menuData.name)))
                activity.overridePendingTransition(R.anim.right_in, R.anim.right_out)
            }
            "scheduled_rides" -> {

                activity.startActivity(Intent(activity, ScheduledRidesActivity::class.java).
                        putExtra("screen_title", Utils.firstCharCap(menuData.name)))
                activity.overridePendingTransition(R.anim.right_in, R.anim.right_out)
            }

            "set_driver_tutorial_status" -> {
                (activity as SideMenuListener).onDriverTutorialStatusClicked()
            }
            "routes" -> {
                // Routes open only once HomeActivity has a location. Otherwise a toast asks the
                // driver to wait, and nothing retries later.
                if (HomeActivity.myLocation != null)
                {
                    activity.startActivity(Intent(activity, RoutesActivity::class.java))
                    activity.overridePendingTransition(R.anim.right_in, R.anim.right_out)
                }
                else
                    Utils.showToast(activity,activity.getString(R.string.alert_waiting_for_location))
            }
            "self_audit_button_status" -> {
                // Unlike its neighbours, this launch sets no transition, so the system default
                // animation is used.
                activity.startActivity(Intent(activity, SelfAuditActivity::class.java))
            }
            "mail_support" -> {
                activity.startActivity(Intent(activity, SupportMailActivity::class.java))
                activity.overridePendingTransition(R.anim.right_in, R.anim.right_out)
            }
            "chat_support" -> {
                // Chat opens through the Hippo SDK singleton, with the side-menu chat string as
                // the title.
                val hippoConfig = HippoConfig.getInstance()
                hippoConfig.showConversations(activity, activity.getString(R.string.side_menu_screen_tv_chat))
            }
            "incentive" -> {
                activity.startActivity(Intent(activity, IncentiveActivity::class.java).
                        putExtra("screen_title", Utils.firstCharCap(menuData.name)))
                activity.overridePendingTransition(R.anim.right_in, R.anim.right_out)
            }
            "city_pending_scheduled_rides" -> {
                activity.startActivity(Intent(activity, OutStationScheduledRideActivity::class.java).
                        putExtra("screen_title", Utils.firstCharCap(menuData.name)))
                activity.overridePendingTransition(R.anim.right_in, R.anim.right_out)
            }
            "driver_resources_in_menu" -> {
                activity.openDriverResourcesActivity()
            }

            "driver_credits" -> {
                activity.openDriverCreditsActivity(0)
            }
            "self_assign" -> {
                activity.openManualRequestActivity()
            }
            "logout" -> {
                // Logout is offered only in driver mode on the initial screen state. Any other
                // mode, such as a ride in progress, shows an alert saying logout is not possible.
                if (HomeActivity.userMode == UserMode.DRIVER && HomeActivity.driverScreenMode == DriverScreenMode.D_INITIAL) {
                    activity.logoutPopup(activity)
                } else {
                    DialogPopup.alertPopup(activity, "",
                            activity.resources.getString(R.string.side_menu_screen_alert_ride_in_progress_cant_logout))
                }
            }
            "driver_plans_commission" -> {
                activity.openPlanScreen()
            }
            "driver_tasks" ->{
                HomeActivity.openTasksActivity(activity)
            }
            "ticket_support" ->{
                // Failures anywhere in building or showing the FAQ are caught and only printed, so
                // the driver sees nothing happen.
                try {
                    val hippoFAQAttributes: HippoFAQAttributes.Builder = HippoFAQAttributes.Builder()
                    // The FAQ name is set only when user data exists; otherwise the builder keeps
                    // its defaults.
                    if (Data.userData != null) {
                        hippoFAQAttributes.setFaqName(Data.userData.hippoTicketFAQ)
                    }
                    val tags: java.util.ArrayList<String> = java.util.ArrayList<String>()
                    tags.add("Driver App")

                    // Opens the FAQ support view through the Hippo SDK, built from the attributes
                    // set above.
                    HippoConfig.getInstance().showFAQSupport(hippoFAQAttributes.build())
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }


            "show_plans_in_menu" -> {
                activity.startActivity(Intent(activity, JugnooSubscriptionActivity::class.java))
                activity.overridePendingTransition(R.anim.right_in, R.anim.right_out)
            }
            else -> {
                // Reached for any tag without an action. For example, "show_waze_toggle" has an
                // icon in setMenuIcon but no branch here, so tapping it shows this toast.
                Toast.makeText(activity, "something went wrong", Toast.LENGTH_SHORT).show()
            }

        }
    }

    /**
     * Callbacks that the host activity handles itself instead of through HomeActivity methods;
     * clickAction reaches them by casting the activity.
     */
    interface SideMenuListener {
        fun onDriverTutorialStatusClicked()
        fun onHomeClicked()
    }

    /**
     * Maps menuTag to a drawable and has no else branch. Several tags share a drawable;
     * language_pref_v2 covers most of the tags that have no action in clickAction.
     */
    private fun setMenuIcon(pos: Int, holder: ViewHolder){
        when (list[pos].menuTag) {

            "show_waze_toggle" -> {
                holder.ivSideMenu.setImageResource(R.drawable.language_pref_v2)
            }
            "home" -> {
                holder.ivSideMenu.setImageResource(R.drawable.home_v2)
            }
            "invoices_in_menu" -> {
                holder.ivSideMenu.setImageResource(R.drawable.invoices_v2)
            }
            "multiple_vehicles_enabled" -> {
                holder.ivSideMenu.setImageResource(R.drawable.ic_auto_request)
            }
            "earnings_in_menu" -> {
                holder.ivSideMenu.setImageResource(R.drawable.icon_cash_xxx)
            }
            "support_main" -> {
                holder.ivSideMenu.setImageResource(R.drawable.ic_support_menu)
            }
            "show_rate_card_in_menu" -> {
                holder.ivSideMenu.setImageResource(R.drawable.rate_card_v2)
            }
            "html_rate_card" -> {
                holder.ivSideMenu.setImageResource(R.drawable.rate_card_v2)
            }
            "show_luggage_charges" -> {
                holder.ivSideMenu.setImageResource(R.drawable.language_pref_v2)
            }
            "show_call_us_menu" -> {
                holder.ivSideMenu.setImageResource(R.drawable.call_v2)
            }
            "show_in_app_call_us" -> {
                holder.ivSideMenu.setImageResource(R.drawable.call_v2)
            }
            "show_plans_in_menu" -> {
                holder.ivSideMenu.setImageResource(R.drawable.ic_plan)
            }
            "branding_image" -> {
                holder.ivSideMenu.setImageResource(R.drawable.language_pref_v2)
            }
            "wallet_balance_in_earning" -> {
                holder.ivSideMenu.setImageResource(R.drawable.language_pref_v2)
            }
            "wallet" -> {
                holder.ivSideMenu.setImageResource(R.drawable.wallet_balance)
            }
            "language_preference_in_menu" -> {
                holder.ivSideMenu.setImageResource(R.drawable.language_pref_v2)
            }
            "show_notification_tips" -> {
                holder.ivSideMenu.setImageResource(R.drawable.language_pref_v2)
            }
            "bank_details_in_edit_profile" -> {
                holder.ivSideMenu.setImageResource(R.drawable.language_pref_v2)
            }
            "set_driver_tutorial_status" -> {
                holder.ivSideMenu.setImageResource(R.drawable.ic_tutorial_icon)
            }
            "super_drivers_in_menu" -> {
                holder.ivSideMenu.setImageResource(R.drawable.super_driver_v2)
            }
            "super_drivers_in_menu_v2" -> {
                holder.ivSideMenu.setImageResource(R.drawable.super_driver_v2)
            }
            "driver_tasks" -> {
                holder.ivSideMenu.setImageResource(R.drawable.ic_task_list)
            }
            "mail_support" -> {
                holder.ivSideMenu.setImageResource(R.drawable.ic_support_menu)
            }
            "ticket_support" -> {
                holder.ivSideMenu.setImageResource(R.drawable.ic_support_menu)
            }
            "chat_support" -> {
                holder.ivSideMenu.setImageResource(R.drawable.ic_support_menu)
            }
            "driver_resources_in_menu" -> {
                holder.ivSideMenu.setImageResource(R.drawable.ic_driver_resources)
            }
            "driver_plans_commission" -> {
                holder.ivSideMenu.setImageResource(R.drawable.ic_plan)
            }
            "self_assign" -> {
                holder.ivSideMenu.setImageResource(R.drawable.ic_manual_ride)
            }
            "driver_credits" ->{
                holder.ivSideMenu.setImageResource(R.drawable.invite_n_earn_v2)
            }
            "invite_friends_in_menu" -> {
                holder.ivSideMenu.setImageResource(R.drawable.invite_n_earn_v2)
            }
            "earn_more" -> {
                holder.ivSideMenu.setImageResource(R.drawable.invite_n_earn_v2)
            }
            "show_support_in_menu" -> {
                holder.ivSideMenu.setImageResource(R.drawable.ic_support_menu)
            }
            "incentive" -> {
                holder.ivSideMenu.setImageResource(R.drawable.ic_task_list)
            }
            "routes" -> {
                holder.ivSideMenu.setImageResource(R.drawable.ic_task_list)
            }
            "logout" -> {
                holder.ivSideMenu.setImageResource(R.drawable.ic_new_logout)
            }
            "city_pending_scheduled_rides" -> {
                holder.ivSideMenu.setImageResource(R.drawable.ic_task_list)

            }
            "scheduled_rides" -> {
                holder.ivSideMenu.setImageResource(R.drawable.ic_task_list)
            }
            "self_audit_button_status" -> {
                holder.ivSideMenu.setImageResource(R.drawable.audit_menu_v2)
            }
        }

    }

    /**
     * Reads resources and fonts through the static HomeActivity.activity rather than the adapter's
     * activity, so that static must be set before any row is created.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var rlSideMenu: RelativeLayout
        var ivSideMenu: ImageView
        var tvSideMenu: TextView

        /**
         * Computed once per holder when it is created; it is the resting icon tint.
         */
        val buttonTextColorString = "#${Integer.toHexString(ResourcesCompat.getColor(HomeActivity.activity.resources, R.color.button_text_color, null))}"

        init {
            rlSideMenu = view.findViewById(R.id.rlSideMenu) as RelativeLayout
            ivSideMenu = view.findViewById(R.id.ivSideMenu) as ImageView
            tvSideMenu = view.findViewById(R.id.tvSideMenu) as TextView

            // Sets the resting tint at creation. The touch listener puts this same colour back on
            // release, so pressed and resting states stay consistent.
            ivSideMenu.setColorFilter(Color.parseColor(buttonTextColorString), PorterDuff.Mode.SRC_IN);

            // The row label uses the Maven Medium font loaded through Fonts.
            tvSideMenu.typeface = Fonts.mavenMedium(HomeActivity.activity)
        }
    }

}
