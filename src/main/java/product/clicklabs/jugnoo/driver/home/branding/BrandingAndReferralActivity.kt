/*
 * Builds a driver screen that gathers branding offers, referral tiles, promotional banner pages
 * and a paged branding history. The history fragment is looked up from the layout, and the
 * activity asks it for more rows when the scroll view reaches its bottom. It also asks the
 * fragment to refresh after an Obvalin flow returns. The fragment reports benefit amounts back
 * through onAmountReceived, which stores them and rebuilds the branding tiles from them. Banner
 * pages come from a view-model LiveData and are rebuilt on each emission.
 */
package product.clicklabs.jugnoo.driver.home.branding

import android.animation.LayoutTransition
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import product.clicklabs.jugnoo.driver.Data
import product.clicklabs.jugnoo.driver.DriverCreditsActivity
import product.clicklabs.jugnoo.driver.JSONParser
import product.clicklabs.jugnoo.driver.R
import product.clicklabs.jugnoo.driver.ShareActivity
import product.clicklabs.jugnoo.driver.home.HomeBannerAction
import product.clicklabs.jugnoo.driver.home.branding.adapter.BrandingNewAdapter
import product.clicklabs.jugnoo.driver.home.branding.adapter.ReferralsAdapter
import product.clicklabs.jugnoo.driver.home.branding.fragment.BrandingHistoryFragment
import product.clicklabs.jugnoo.driver.home.branding.fragment.PlansFragment
import product.clicklabs.jugnoo.driver.home.branding.viewmodel.BrandingViewModel
import product.clicklabs.jugnoo.driver.home.plans.PlansActivity
import product.clicklabs.jugnoo.driver.home.plans.adapter.PlanPagerAdapter
import product.clicklabs.jugnoo.driver.retrofit.model.BannerData
import product.clicklabs.jugnoo.driver.retrofit.model.InfoTileResponse
import product.clicklabs.jugnoo.driver.retrofit.model.InviteEarnData
import product.clicklabs.jugnoo.driver.utils.BaseFragmentActivity
import product.clicklabs.jugnoo.driver.utils.Fonts
import product.clicklabs.jugnoo.driver.utils.Prefs
import product.clicklabs.jugnoo.driver.utils.Utils
import product.clicklabs.jugnoo.driver.utils.gone
import product.clicklabs.jugnoo.driver.utils.visible
import obvalin.sdk.ObvalinAgentConfig

class BrandingAndReferralActivity : BaseFragmentActivity(),
        BrandingHistoryFragment.HistoryDataReceived {
    /**
     * Assigned in onCreate before setViewModel runs, because setViewModel observes its LiveData.
     */
    private lateinit var viewModel: BrandingViewModel
    /**
     * Found by id rather than created, so it must be declared in activity_branding_and_offer. It
     * must be assigned before the scroll listener or onActivityResult can call it.
     */
    private lateinit var historyFragment: BrandingHistoryFragment
    /**
     * Tile type that opens Obvalin without a phone number; SELF_BRANDING is the other type
     * getBrandingData can produce.
     */
    private var OTHER_VEHICLE_BRANDING = 0
    private val SELF_BRANDING = 1

    /**
     * Holds the banners of the latest view-model emission; it is cleared and refilled each time,
     * never appended.
     */
    private val bannerDataList: ArrayList<BannerData> = ArrayList()

    /**
     * Order matters here: the view model and history fragment are set first because later steps
     * use them. hideViews keeps the offer group hidden until banners arrive.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utils.setStatusBarColor(R.color.themeColor, this)
        setContentView(R.layout.activity_branding_and_offer)
        viewModel = ViewModelProviders.of(this).get(BrandingViewModel::class.java)
        historyFragment = supportFragmentManager.findFragmentById(R.id.fragmentBrandingHistory) as BrandingHistoryFragment
        setFonts()
        setViewListeners()
        hideViews()
        setInviteEarnRecyclerView()
        setAnimationView()
        setNestedScrollView()
        setViewModel()
    }

    /**
     * Each scroll change recomputes how far the last child's bottom sits below the visible bottom
     * edge.
     */
    private fun setNestedScrollView()
    {
        //add scrollListener on nestedScrollView to check if we need to scroll it, to load next page of history
        findViewById<NestedScrollView>(R.id.nestedScrollView).viewTreeObserver.addOnScrollChangedListener {
            // The last child is taken as the content whose bottom marks the end of the scrollable
            // area.
            val view = findViewById<NestedScrollView>(R.id.nestedScrollView).getChildAt(findViewById<NestedScrollView>(R.id.nestedScrollView).childCount - 1) as View
            val diff = view.bottom - (findViewById<NestedScrollView>(R.id.nestedScrollView).height + findViewById<NestedScrollView>(R.id.nestedScrollView).scrollY)
            // Only an exact zero counts as the bottom. For example, a child bottom of 2000 with
            // height 800 and scrollY 1200 gives 0, so the fragment loads its next page, while
            // scrollY 1199 gives 1 and does nothing.
            if (diff == 0) {
                historyFragment.onScroll()
            }
        }
    }

    /**
     * Enabling CHANGING on the root container's transition animates the size change when the
     * credit balance group is shown or hidden.
     */
    private fun setAnimationView() {
        val transitionContainer:ConstraintLayout = findViewById(R.id.clBrandingMain)
        val layoutTransition = transitionContainer.layoutTransition
        layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        // toggle the credit balance section on label tap
        findViewById<AppCompatTextView>(R.id.tvCreditBalanceLabel).setOnClickListener {
            // Because opened starts false, the first tap expands the group and shows the up arrow;
            // each later tap flips the state.
            if (!opened) {
                findViewById<AppCompatTextView>(R.id.tvCreditBalanceLabel)
                    .setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, R.drawable.ic_new_arrow_up)
                visible(findViewById<Group>(R.id.groupCreditBalance))
            } else {
                findViewById<AppCompatTextView>(R.id.tvCreditBalanceLabel)
                    .setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, R.drawable.ic_new_arrow_down)
                findViewById<Group>(R.id.groupCreditBalance).visibility = View.GONE
            }
            opened = !opened
        }
    }

    /**
     * Tracks whether the credit balance group is expanded; it is read and flipped only by the
     * label's click listener.
     */
    private var opened = false

    /**
     * Runs only from onAmountReceived. A new adapter is built each time from the latest stored
     * amounts, and the whole section stays hidden unless the branding_image preference is 1.
     */
    private fun setBrandingRecyclerView() {
        if (Prefs.with(this).getInt("branding_image", 0) == 1) {
            visible(findViewById(R.id.groupBranding))
            this.findViewById<RecyclerView>(R.id.rvBranding).layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            findViewById<RecyclerView>(R.id.rvBranding).isNestedScrollingEnabled = false
            this.findViewById<RecyclerView>(R.id.rvBranding).adapter =
                BrandingNewAdapter(this, findViewById(R.id.rvBranding), object : BrandingNewAdapter.BrandingListener {
                    override fun onBrandingClicked(type: Int) {
                        // Type 0 opens Obvalin without a phone number. Any other type passes the
                        // user's number, cut to ten characters.
                        if (type == OTHER_VEHICLE_BRANDING) {
                            ObvalinAgentConfig.getInstance().triggerToObvalin(this@BrandingAndReferralActivity, requestCodeTooken);
                        } else {
                            ObvalinAgentConfig.getInstance().triggerToObvalin(
                                this@BrandingAndReferralActivity,
                                Utils.retrievePhoneNumberTenChars(Data.userData.countryCode, Data.userData.phoneNo),
                                requestCodeTooken
                            )
                        }
                    }
                }, getBrandingData())
        } else {
            gone(findViewById(R.id.groupBranding))
        }
    }

    /**
     * These four fields are written only by onAmountReceived and read by getBrandingData; before
     * the first callback they are zero and empty.
     */
    private var benefitAmt: Double = 0.0
    private var benefitTxt: String = ""
    private var selfBrandingBenefitTxt: String = ""
    private var selfBrandingBenefitAmt: Double = 0.0

    /**
     * For example, a self amount of 50 and an other-vehicle amount of 0 yield one SELF_BRANDING
     * tile, while 50 and 20 yield two tiles, self first.
     */
    private fun getBrandingData(): ArrayList<InviteEarnData> {
        val list = ArrayList<InviteEarnData>()

        // Each tile is added only when its amount is above zero: the self-branding one, then the
        // one for branding another vehicle.
        if (selfBrandingBenefitAmt > 0) {
            list.add(
                InviteEarnData(
                    selfBrandingBenefitAmt,
                    SELF_BRANDING,
                    selfBrandingBenefitTxt
                )
            )
        }
        if (benefitAmt > 0) {
            list.add(InviteEarnData(benefitAmt, OTHER_VEHICLE_BRANDING, benefitTxt))
        }
        return list
    }

    /**
     * Referral tiles do not depend on server data, so this list is built once during onCreate.
     */
    private fun setInviteEarnRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        this.findViewById<RecyclerView>(R.id.rvInviteEarn).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.rvInviteEarn).isNestedScrollingEnabled = false
        this.findViewById<RecyclerView>(R.id.rvInviteEarn).adapter =
                ReferralsAdapter(this, findViewById(R.id.rvInviteEarn), object : ReferralsAdapter.ReferralListener {
                    override fun onReferralSelected(type: Int) {
                        HomeBannerAction.performBannerClick(this@BrandingAndReferralActivity, type)
                    }
                }, getInviteEarnData())
        // After half a second the list is recounted and a short smooth scroll is started with an
        // accelerating interpolator.
        Handler().postDelayed({
            findViewById<RecyclerView>(R.id.rvInviteEarn).smoothScrollBy(0, getInviteEarnData().size - 1, AccelerateInterpolator())
        }, 500)
    }

    /**
     * Each referral tile is added by its own flag, in the fixed order driver, customer,
     * subscription. Amounts are 0.0, so no tile carries a sum; with no flag set the list is empty.
     */
    private fun getInviteEarnData(): ArrayList<InviteEarnData> {
        val list = ArrayList<InviteEarnData>()
        if (JSONParser.isTagEnabled(this, "refer_a_driver")) {
            list.add(InviteEarnData(0.0, HomeBannerAction.REFER_A_DRIVER))
        }

        if (JSONParser.isTagEnabled(this, "refer_a_customer")) {
            list.add(InviteEarnData(0.0, HomeBannerAction.REFER_A_CUSTOMER))
        }

        if (Prefs.with(this).getInt("referee_mlm_jul_enabled", 0) == 1) {
            list.add(InviteEarnData(0.0, HomeBannerAction.SUBSCRIPTION_REFERRAL))
        }
        return list
    }

    /**
     * Starts the plans screen and then applies the right-slide transition, the same pair used by
     * the other two openers.
     */
    fun openPlanScreen() = startActivity(PlansActivity.callingIntent(this))
            .also { overridePendingTransition(R.anim.right_in, R.anim.right_out) }

    /**
     * The tab value is passed unchanged to DriverCreditsActivity.createIntent.
     */
    fun openDriverCreditsActivity(tab: Int): Unit {
        startActivity(
                DriverCreditsActivity.createIntent(this, tab)
        )
        overridePendingTransition(R.anim.right_in, R.anim.right_out)
    }

    /**
     * The for_jul_referral extra tells ShareActivity to open in that referral mode.
     */
    fun openInviteAndEarn() = startActivity(Intent(this, ShareActivity::class.java).putExtra("for_jul_referral", true))
            .also { overridePendingTransition(R.anim.right_in, R.anim.right_out) }

    /**
     * A null LiveData from infoTilesAsync means nothing is observed and the offer group stays
     * hidden. The hasObservers check keeps a second observer from being attached to the same
     * LiveData.
     */
    private fun setViewModel() {
        viewModel.infoTilesAsync(this)?.run {
            if (!hasObservers()) {
                observe(this@BrandingAndReferralActivity,
                    Observer<InfoTileResponse> {
                        bannerDataList.clear()
                        bannerDataList.addAll(it.banners)
                        setPlanViewPager()
                    })
            }
        }
    }

    /**
     * Empty banners hide the offer group and stop, which leaves any previous pager in place.
     */
    private fun setPlanViewPager() {
        if (bannerDataList.isEmpty()) {
            gone(findViewById(R.id.groupOffer))
            return
        }
        visible(findViewById(R.id.groupOffer))
        val fragments = ArrayList<PlansFragment>()
        // One blank title per page keeps the titles list aligned with the fragments, so the tabs
        // carry no text. For example, three banners give three PlansFragment pages and three empty
        // tabs.
        val view = ArrayList<String>()
        val size = bannerDataList.size
        for (i in 0 until size) {
            fragments.add(
                PlansFragment.newInstance(bannerDataList[i])
            )
            view.add("")
        }
        findViewById<ViewPager>(R.id.vpBanner).adapter = PlanPagerAdapter(supportFragmentManager, fragments, view)
        // Linking the TabLayout to the pager makes it follow page changes; with blank titles it
        // serves as a page indicator.
        findViewById<TabLayout>(R.id.tlBanner).setupWithViewPager(findViewById(R.id.vpBanner))
    }

    /**
     * groupCategory is hidden here and nothing in this activity shows it again; groupOffer is
     * shown later by setPlanViewPager.
     */
    private fun hideViews() {
        gone(findViewById(R.id.groupCategory))
        gone(findViewById(R.id.groupOffer))
    }


    private fun setViewListeners() {
        findViewById<AppCompatImageView>(R.id.ivBack).setOnClickListener { onBackPressed() }
    }

    private fun setFonts() {
        findViewById<AppCompatTextView>(R.id.tvTitle).typeface = Fonts.mavenMedium
        findViewById<AppCompatTextView>(R.id.tvTitle).text = getString(R.string.earn_more_screen_tv_earn_more)
    }

    companion object {

        @JvmStatic
        fun callingIntent(context: Context) = Intent(context, BrandingAndReferralActivity::class.java)
    }

    /**
     * This code links triggerToObvalin calls to onActivityResult. Both places must use the same
     * value.
     */
    private val requestCodeTooken = 5012

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result for this request code refreshes the history, whatever the resultCode is, so
        // the list reflects a finished Obvalin flow.
        if (requestCodeTooken == requestCode) {
            historyFragment.refreshHistory()
        }
    }

    /**
     * Called by the history fragment. The amounts are stored before setBrandingRecyclerView runs,
     * because getBrandingData reads the fields rather than these parameters.
     */
    override fun onAmountReceived(
            selfBrandingBenefitAmt: Double,
            benefitAmount: Double,
            benefitTxt: String,
            selfBrandingBenefitTxt: String
    ) {
        this.benefitAmt = benefitAmount
        this.benefitTxt = benefitTxt
        this.selfBrandingBenefitTxt = selfBrandingBenefitTxt
        this.selfBrandingBenefitAmt = selfBrandingBenefitAmt
        // Both amounts at zero or below hide the branding group outright. If only one is positive,
        // the tiles are rebuilt and getBrandingData drops the other.
        if(benefitAmount <= 0 && selfBrandingBenefitAmt <= 0) {
            gone(findViewById(R.id.groupBranding))
        } else {
            setBrandingRecyclerView()
        }
    }
}
