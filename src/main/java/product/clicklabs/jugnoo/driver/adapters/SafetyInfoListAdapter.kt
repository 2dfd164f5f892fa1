/*
 * Shows a list of safety points as tappable text rows that toggle a selected state. Each view
 * holder forwards text clicks to the adapter through ItemListener, passing its whole row view. The
 * adapter resolves that row to a layout position via the RecyclerView. It then flips isSelected on
 * the matching SafetyPoint in place and redraws only that row. Because the adapter keeps the
 * caller's list reference, toggles change the same SafetyPoint objects the caller holds.
 */
package product.clicklabs.jugnoo.driver.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import product.clicklabs.jugnoo.driver.R
import product.clicklabs.jugnoo.driver.datastructure.SafetyPoint
import product.clicklabs.jugnoo.driver.utils.Fonts

class SafetyInfoListAdapter(private val recyclerView: RecyclerView,
                            private var safetyPoints: ArrayList<SafetyPoint>)
    : RecyclerView.Adapter<SafetyInfoListAdapter.ViewHolderSafetyInfo>(), ItemListener {

    /**
     * Swaps the backing list reference and redraws every row; later click positions index into
     * this new list.
     */
    fun setList(safetyPoints: ArrayList<SafetyPoint>) {
        this.safetyPoints = safetyPoints
        notifyDataSetChanged()
    }

    override fun getItemCount() = safetyPoints.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderSafetyInfo {
        return ViewHolderSafetyInfo(LayoutInflater.from(parent.context).inflate(
                R.layout.textview_safety_info, parent, false), this)
    }

    override fun onBindViewHolder(holder: ViewHolderSafetyInfo, position: Int) {
        holder.bind(safetyPoints[position])
    }

    override fun onClickItem(parentView: View?, childView: View?) {
        if (parentView != null && childView != null) {
            val pos = recyclerView.getChildLayoutPosition(parentView)
            // getChildLayoutPosition returns -1 when the view has no layout position, and indexing
            // safetyPoints with it would throw.
            if (pos == -1) {
                return
            }
            when (childView.id) {
                obvalin.agent.sdk.R.id.textView -> {
                    val safetyPoint = safetyPoints[pos]
                    safetyPoint.isSelected = !safetyPoint.isSelected
                    notifyItemChanged(pos)
                }
            }
        }
    }

    inner class ViewHolderSafetyInfo(view: View, listener: ItemListener) : RecyclerView.ViewHolder(view) {
        init {
            itemView.findViewById<TextView>(R.id.textView).typeface = Fonts.mavenRegular(itemView.context)
            // The row (itemView) is sent as parentView so the adapter can find its position; the
            // clicked TextView is sent as childView.
            itemView.findViewById<TextView>(R.id.textView).setOnClickListener { view ->
                listener.onClickItem(itemView, view)
            }
        }

        /**
         * Mandatory points get a leading asterisk, e.g. mandatory "Helmet" shows "*Helmet"; the
         * start drawable is a green tick when selected and an empty box otherwise.
         */
        fun bind(safetyPoint: SafetyPoint) {
            itemView.findViewById<TextView>(R.id.textView).text =
                    (if (safetyPoint.isMandatory) "*" else "") + safetyPoint.name
            itemView.findViewById<TextView>(R.id.textView).setCompoundDrawablesRelativeWithIntrinsicBounds(
                    if (safetyPoint.isSelected) R.drawable.ic_tick_green else R.drawable.ic_untick_box,
                    0, 0, 0)
        }
    }
}
