/*
 * Pages the driver's branding tasks into one growing list and reports the payout figures of each
 * page to the host. Loads go through the view model by offset; the first load attaches an observer
 * to the data the view model returns. received then appends each new page, updates the total,
 * toggles the empty notice and forwards the amounts. The loading flag and the total together
 * decide whether more pages are asked for, and refreshHistory starts over from offset 0.
 */
package product.clicklabs.jugnoo.driver.home.branding.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import product.clicklabs.jugnoo.driver.Data
import product.clicklabs.jugnoo.driver.R
import product.clicklabs.jugnoo.driver.home.branding.viewmodel.BrandingHistoryViewModel
import product.clicklabs.jugnoo.driver.retrofit.model.BrandingTask
import product.clicklabs.jugnoo.driver.retrofit.model.BrandingTaskData
import product.clicklabs.jugnoo.driver.utils.DateOperations
import product.clicklabs.jugnoo.driver.utils.Utils

/**
 * The driver's branding tasks, PAGE_SIZE at a time: the host asks for the next page when its list
 * is scrolled to the end (onScroll) and for all again after a branding flow (refreshHistory). Each
 * page tells the host, a HistoryDataReceived, what branding pays.
 */
class BrandingHistoryFragment : Fragment() {

    companion object {
        const val PAGE_SIZE = 10
    }

    interface HistoryDataReceived {
        fun onAmountReceived(selfBrandingBenefitAmt: Double, benefitAmount: Double, benefitTxt: String, selfBrandingBenefitTxt: String)
    }

    private lateinit var viewModel: BrandingHistoryViewModel
    /**
     * Set only when the host activity implements HistoryDataReceived; otherwise amounts are not
     * reported.
     */
    private var listener: HistoryDataReceived? = null
    /**
     * All pages loaded so far, in order; its size is the offset of the next page.
     */
    private val tasks = ArrayList<BrandingTaskData>()
    /**
     * The server's total from the latest page; paging stops once tasks reaches it.
     */
    private var totalCount = 0
    /**
     * True from a request until its page arrives, so repeated scroll calls cannot ask for the same
     * page twice.
     */
    private var loading = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is HistoryDataReceived) {
            listener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_branding_history, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(BrandingHistoryViewModel::class.java)
        view.findViewById<RecyclerView>(R.id.rvBrandingHistory).layoutManager = LinearLayoutManager(requireContext())
        // With nested scrolling off, the list moves with its parent's scroll rather than scrolling
        // on its own.
        view.findViewById<RecyclerView>(R.id.rvBrandingHistory).isNestedScrollingEnabled = false
        view.findViewById<RecyclerView>(R.id.rvBrandingHistory).adapter = HistoryAdapter()
        load(0)
    }

    fun onScroll() {
        // With 10 of 25 tasks held and nothing loading, the next request starts at offset 10; at
        // 25 of 25 no request is made.
        if (!loading && tasks.size < totalCount) {
            load(tasks.size)
        }
    }

    fun refreshHistory() {
        // Cleared before the first page is asked for again, so that page replaces the old list
        // rather than following it.
        tasks.clear()
        load(0)
    }

    private fun load(offset: Int) {
        loading = true
        viewModel.getBrandingTask(requireActivity(), offset)?.run {
            // Only the first load attaches an observer. When later loads return the same data
            // holder, that observer delivers their pages.
            if (!hasObservers()) {
                // A page kept by the view model from before the screen was made again is not
                // added twice: the load above brings the first page anew.
                val kept = value
                // Tied to the view's lifecycle, so pages stop arriving once the view is destroyed.
                observe(viewLifecycleOwner, Observer<BrandingTask> { page -> if (page !== kept) received(page) })
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun received(page: BrandingTask) {
        // Cleared before the append, so the next scroll may ask for more.
        loading = false
        totalCount = page.totalCount
        // Pages are appended; a page without data adds nothing but still updates the total and the
        // amounts.
        tasks.addAll(page.data ?: ArrayList())
        requireView().findViewById<RecyclerView>(R.id.rvBrandingHistory).adapter?.notifyDataSetChanged()
        // The empty notice shows only when no task at all is held, not when a single page is
        // empty.
        requireView().findViewById<TextView>(R.id.tvNoBrandingHistory).visibility = if (tasks.isEmpty()) View.VISIBLE else View.GONE
        // Missing texts are passed on as empty strings.
        listener?.onAmountReceived(page.selfBrandingAmount, page.benefitAmount, page.benefitText ?: "", page.selfBrandingText ?: "")
    }

    private inner class HistoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = tasks.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_branding_history, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val task = tasks[position]
            val item = holder.itemView
            // The title joins the vehicle number and the city with a middle dot.
            item.findViewById<TextView>(R.id.tvTitle).text = "${task.vehicleNo} · ${task.cityName}"
            // The update time is converted from UTC to local time for display.
            item.findViewById<TextView>(R.id.tvRideDate).text = DateOperations.utcToLocalTime(task.lastUpdatedAt)
            // A missing amount shows as 0 in the driver's currency.
            item.findViewById<TextView>(R.id.tvRideFare).text = Utils.formatCurrencyValue(Data.userData.currency, task.amount ?: 0.0)
            // Status 1 reads as active; any other value reads as inactive.
            item.findViewById<TextView>(R.id.tvRideStatus).setText(
                if (task.status == 1) R.string.earn_more_screen_tv_branding_active else R.string.earn_more_screen_tv_branding_inactive)
        }
    }
}
