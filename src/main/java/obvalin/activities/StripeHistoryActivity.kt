/*
 * Shows a fleet's transfer history, loaded page by page, with a shimmer placeholder on the first
 * load, pull to refresh and a loading row at the end of the list. Four fields hold the paging
 * state. offset and dataLimit go into each request, totalCount comes from the server, and skip
 * tracks how many rows are held; apiGetTransactionData reads and updates all of them. onCreate
 * must build the views and the adapter before the first request, because the response callbacks
 * use both. A refresh resets the counters, so the next success replaces the list instead of
 * appending to it.
 */
package obvalin.activities

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.facebook.shimmer.ShimmerFrameLayout

import obvalin.adapter.StripeHistoryAdapter
import obvalin.agent.sdk.R
import obvalin.appdata.Dependencies
import obvalin.appdata.Restring
import obvalin.model.FleetInfo
import obvalin.model.UniversalPojo
import obvalin.model.kycdetails.Transfer
import obvalin.retrofit2.APIError
import obvalin.retrofit2.CommonParams
import obvalin.retrofit2.CommonResponse
import obvalin.retrofit2.ResponseResolver
import obvalin.retrofit2.RestClient
import obvalin.structure.BaseActivity
import obvalin.utility.Transition
import obvalin.utility.Utils

/**
 * Shows the Stripe transfer history of the fleet with paging and pull to refresh
 */
class StripeHistoryActivity : BaseActivity(), View.OnClickListener, StripeHistoryAdapter.OnLoadMoreListener {
    /**
     * Distance from the end of the adapter's items at which the loading row is shown; with 23
     * items it triggers when position 20 is the last fully visible one.
     */
    val RECYCLER_VISIBLE_THRESH_HOLD = 3
    lateinit var transferAdapter: StripeHistoryAdapter
    lateinit var transferList: ArrayList<Transfer>
    /**
     * Number of rows held after the last successful page; 0 means the next success replaces the
     * list instead of appending.
     */
    var skip = 0
    /**
     * Total count reported by the server; -1 means not yet known, which lets apiGetTransactionData
     * send a request whatever skip is.
     */
    var totalCount = -1
    /**
     * Sent as "offset"; it grows by dataLimit after each non-empty page, so requests go 0, 20, 40.
     */
    var offset = 0
    val dataLimit = 20
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tkn_stripe_history)
        // Runs before the first request because the response callbacks read transferAdapter and
        // these views.
        initView()
        setAdapter()
        setStrings()
        // true shows the shimmer placeholder; scrolling and refresh pass false instead.
        apiGetTransactionData(true)
    }

    /**
     * Set localized strings to views
     */
    private fun setStrings() {
        findViewById<TextView>(R.id.tvNoTaskMessage).text = Restring.getString(this, R.string.no_transaction_found_for_this_day)
        findViewById<TextView>(R.id.tvTitle).text = Restring.getString(this, R.string.transaction_history)
    }

    /**
     * set stripe history adapter in recycler view
     */
    private fun setAdapter() {
        // Starts empty; the adapter is given this list now and later lists through updateHistory.
        transferList = ArrayList()
        val layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvStripeHistory).layoutManager = layoutManager
        transferAdapter = StripeHistoryAdapter(this, this, transferList)
        findViewById<RecyclerView>(R.id.rvStripeHistory).adapter = transferAdapter
        findViewById<View>(R.id.tvNoTaskView).visibility = View.GONE
        /*Adding Scroll change listener in recyclerview to get callback of visible items on screen*/findViewById<RecyclerView>(R.id.rvStripeHistory).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The check is an exact equality, so the loading row is requested only when the
                // last fully visible position lands on that one index, not on every scroll past
                // it.
                if (layoutManager.findLastCompletelyVisibleItemPosition() == transferAdapter.itemCount - RECYCLER_VISIBLE_THRESH_HOLD) {
                    transferAdapter.showLoading()
                }
            }
        })
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            // Resetting all three counters lets the guard in apiGetTransactionData pass and sends
            // the next success down the replace branch rather than the append branch.
            offset = 0
            skip = 0
            totalCount = -1
            apiGetTransactionData(false)
        }

//set profile button visibility
        if (intent.extras != null) {
            val bundle = intent.extras!!
            if (bundle.getBoolean("is_from_side_menu")) {
                findViewById<LinearLayout>(R.id.llProfile).visibility = View.VISIBLE
            } else {
                findViewById<LinearLayout>(R.id.llProfile).visibility = View.GONE
            }
        } else {
            findViewById<LinearLayout>(R.id.llProfile).visibility = View.GONE
        }
    }

    /**
     * Interface callback from adapter when adapter is reached to bottom
     */
    override fun onLoadMore() {
        // Passes false so no shimmer appears; the request is still subject to the totalCount
        // guard.
        apiGetTransactionData(false)
    }

    private fun initView() {
        Utils.setOnClickListener(this, findViewById<LinearLayout>(R.id.llBack), findViewById<LinearLayout>(R.id.llProfile))
    }

    /*
     * Click Listner of view
     * @param v clicked view.
     *
     */
    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.llBack) {
            onBackPressed()
        } else if (id == R.id.llProfile) {
            openEditScreen()
        }
    }

    private fun openEditScreen() {
        val bundle = Bundle()
        // Hands the fleet info to the next screen under its class name key, along with the side
        // menu flag and the button type.
        bundle.putParcelable(FleetInfo::class.java.name, appManager.fleetInfo)
        bundle.putBoolean("is_from_side_menu", true)
        bundle.putInt("button_type", 2)
        // The result comes back to onActivityResult, which only hides the keyboard and does not
        // check the request code.
        Transition.transitForResult(this, StripeActivity::class.java, 548, bundle)
    }

    /**
     * Intercept back click
     */
    override fun onBackPressed() {
        // Always reports RESULT_OK to the caller, whatever happened on this screen.
        setResult(Activity.RESULT_OK)
        Transition.exit(this)
    }

    /**
     *
     * API function to get transaction data
     * @param isFirstTime is first time api calls - show shimmer loading or pull to refresh
     */
    private fun apiGetTransactionData(isFirstTime: Boolean) {
        // Fetches only while the total is unknown or rows remain; e.g. with totalCount 45 after
        // pages of 20, 20 and 5, skip is 45 and the else branch just removes the loading row.
        if (totalCount == -1 || totalCount > skip) {
            if (isFirstTime) {
                // Auto start is off and the animation is started explicitly below, so it only runs
                // on first loads.
                findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout).setAutoStart(false)
                findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout).setDuration(1000)
                findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout).setRepeatCount(ValueAnimator.INFINITE)
                findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout).setRepeatDelay(0)
                findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout).setRepeatMode(ValueAnimator.RESTART)
                findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout).setBaseAlpha(0.1f)
                findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout).setVisibility(View.VISIBLE)
                findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout).startShimmerAnimation()
            }
            val builder = CommonParams.Builder()
            builder.add("access_token", Dependencies.getAccessToken(this))
            builder.add("fleet_id", Dependencies.getFleetId(this))
            builder.add("offset", offset)
            builder.add("limit", dataLimit)
            // The call is asynchronous; success and failure run later, and only then are the
            // counters changed.
            RestClient.getApiInterface(this).readTransferHistoryFleet(builder.build().map).enqueue(object : ResponseResolver<CommonResponse<*>>(this, false, true) {
                override fun success(commonResponse: CommonResponse<*>) {
                    val responseModel = commonResponse.toResponseModel(UniversalPojo::class.java) as UniversalPojo
                    findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setRefreshing(false)
                    findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout).stopShimmerAnimation()
                    findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout).setVisibility(View.GONE)
                    // A null page and an empty page take the same branch.
                    if (responseModel.stripeTransfers != null && !responseModel.stripeTransfers!!.isEmpty()) {
                        findViewById<View>(R.id.rvStripeHistory).visibility = View.VISIBLE
                        findViewById<View>(R.id.tvNoTaskView).visibility = View.GONE
                        transferAdapter.setMore()
                        // Taken from each non-empty response, so a changed server total affects
                        // the next guard check.
                        totalCount = responseModel.totalCount
                        offset += dataLimit
                        /*if skip==0 means it is first time loading.So just set the array list to adapter*/if (skip == 0) {
                            // This replaces the field's reference; the adapter receives the new
                            // list through updateHistory below.
                            transferList = responseModel.stripeTransfers!!
                        } else {
                            /*If skip is not zero so add the data to already array list and append into adapter*/
                            transferAdapter.removeLoading()
                            transferList.addAll(responseModel.stripeTransfers!!)
                        }
                        transferAdapter.updateHistory(transferList)
                        // skip follows the real list size rather than offset; after pages of 20
                        // and 5 it is 25 while offset is 40.
                        skip = transferList.size
                    } else {
                        // Any empty page, even after earlier pages, hides the list and shows the
                        // empty view; offset returns to 0 while skip and totalCount are kept.
                        findViewById<View>(R.id.tvNoTaskView).visibility = View.VISIBLE
                        findViewById<View>(R.id.rvStripeHistory).visibility = View.GONE
                        offset = 0
                    }
                }

                override fun failure(error: APIError<*>) {
                    // On a failed first load the list is hidden and the empty view shown; on a
                    // failed later page the rows stay and the loading row is removed. The paging
                    // counters are kept, so a later scroll or refresh can try again.
                    findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setRefreshing(false)
                    findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout).stopShimmerAnimation()
                    findViewById<ShimmerFrameLayout>(R.id.shimmerFrameLayout).setVisibility(View.GONE)
                    if (skip == 0) {
                        findViewById<View>(R.id.tvNoTaskView).visibility = View.VISIBLE
                        findViewById<View>(R.id.rvStripeHistory).visibility = View.GONE
                    } else {
                        // The adapter is set back to accept more pages so that a later scroll can
                        // retry.
                        transferAdapter.setMore()
                        transferAdapter.removeLoading()
                    }
                }
            })
        } else {
            // No rows remain, so only the pending loading row is cleared.
            transferAdapter.removeLoading()
        }
    }

    /**
     * Hides the soft keyboard when a started screen returns its result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Runs for every returning screen, before the base class handles the result.
        Utils.hideSoftKeyboard(this)
        super.onActivityResult(requestCode, resultCode, data)
    }
}
