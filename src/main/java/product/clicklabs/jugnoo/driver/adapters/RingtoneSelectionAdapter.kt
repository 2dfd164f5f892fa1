/*
 * The adapter keeps the caller's list itself, not a copy. A tap rewrites isChecked on those same
 * models and then tells the callback, so the caller's models already hold the new choice.
 */
package product.clicklabs.jugnoo.driver.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import product.clicklabs.jugnoo.driver.R

/** A ringtone of the choice: its ring type, its name, and whether it is the one checked. */
class RingtoneModel(val ringType: Int, val name: String, var isChecked: Boolean)

/**
 * The ringtones to choose from, one checked at a time; a tap checks the row and hands it to the
 * callback (which plays it).
 */
class RingtoneSelectionAdapter(activity: Activity, recyclerView: RecyclerView, private val callback: Callback) :
    RecyclerView.Adapter<RingtoneSelectionAdapter.ViewHolder>() {

    interface Callback {
        fun onRingtoneClick(pos: Int, category: RingtoneModel)
    }

    private var list = ArrayList<RingtoneModel>()

    init {
        recyclerView.layoutManager = LinearLayoutManager(activity)
    }

    fun setList(list: ArrayList<RingtoneModel>) {
        this.list = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_ringtone, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.radioButton.text = list[position].name
        // Set from the model on every bind, because a recycled button would otherwise keep a
        // former row's check.
        holder.radioButton.isChecked = list[position].isChecked
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val radioButton: RadioButton = view.findViewById(R.id.radioButtonRingtone)

        init {
            radioButton.setOnClickListener {
                val pos = adapterPosition
                if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                // Clears every other row and checks only the tapped one, so exactly one row is
                // checked after any tap.
                list.forEachIndexed { i, model -> model.isChecked = i == pos }
                // A full rebind is needed because the row that was unchecked may be any other
                // visible row.
                notifyDataSetChanged()
                // Called after the models change, so the model the callback receives already reads
                // as checked.
                callback.onRingtoneClick(pos, list[pos])
            }
        }
    }
}
