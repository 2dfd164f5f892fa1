/*
 * setList rebuilds the bids from scratch on each call and keeps the row id and currency for
 * binding and taps. The adapter sets its own horizontal layout manager when it is created.
 */
package product.clicklabs.jugnoo.driver.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import product.clicklabs.jugnoo.driver.R
import product.clicklabs.jugnoo.driver.utils.Utils

/** A bid the driver can pick in one tap. */
class BidIncrementVal(val value: Double)

/**
 * The quick bids of a reverse-bid request row: the next steps above the current bid, each step
 * incrementPercent of the initial bid, rounded up to a multiple of stepSize. A tap hands the bid
 * and the row (parentId) to the callback.
 */
class BidIncrementAdapter(recyclerView: RecyclerView, private val callback: Callback) :
    RecyclerView.Adapter<BidIncrementAdapter.ViewHolder>() {

    interface Callback {
        fun onClick(incrementVal: BidIncrementVal, parentId: Int)
    }

    private val values = ArrayList<BidIncrementVal>()
    /**
     * Replaced by each setList call, so a tap always reports the row that was set most recently.
     */
    private var parentId = 0
    private var currency = ""

    init {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
    }

    fun setList(parentId: Int, currency: String, initialBid: Double, incrementPercent: Double, currentBid: Double,
                stepSize: Int, recyclerView: RecyclerView) {
        this.parentId = parentId
        this.currency = currency
        values.clear()
        // With initialBid 200 and incrementPercent 5 the step is 10. From currentBid 203 with
        // stepSize 5, the bids are 215, 225 and 235.
        val step = incrementPercent / 100.0 * initialBid
        // A stepSize of zero or less rounds to whole units instead, which also keeps the division
        // below from being by zero.
        val multiple = if (stepSize > 0) stepSize.toDouble() else 1.0
        for (i in 1..QUICK_BIDS) {
            // Rounding up means each quick bid is at least currentBid plus i steps.
            values.add(BidIncrementVal(Math.ceil((currentBid + i * step) / multiple) * multiple))
        }
        notifyDataSetChanged()
        // Returns to the first bid, since the list may have been scrolled while it showed an
        // earlier request.
        recyclerView.scrollToPosition(0)
    }

    override fun getItemCount() = values.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_bid_increment, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.textView.text = Utils.formatCurrencyValue(currency, values[position].value)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView: TextView = view.findViewById(R.id.textViewBidIncrement)

        init {
            textView.setOnClickListener {
                // A tap on a row that is being removed or laid out has no position and is ignored.
                if (adapterPosition != RecyclerView.NO_POSITION) callback.onClick(values[adapterPosition], parentId)
            }
        }
    }

    companion object {
        private const val QUICK_BIDS = 3
    }
}
