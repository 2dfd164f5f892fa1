/*
 * Shows fare break-up rows through data binding. dataList is lateinit, so updateItems must run
 * before the RecyclerView first calls getItemCount, or that call throws. A null list becomes an
 * empty one. Each holder pushes its FareStructureInfo and layout position into the binding and
 * flushes at once.
 */
package product.clicklabs.jugnoo.driver.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import product.clicklabs.jugnoo.driver.databinding.ItemFareBreakupBinding
import product.clicklabs.jugnoo.driver.datastructure.FareStructureInfo

class TripFareBreakUpAdapter: RecyclerView.Adapter<TripFareBreakUpAdapter.FareStructureInfoViewHolder>(){
    private lateinit var dataList :ArrayList<FareStructureInfo>
    private lateinit var binding:ItemFareBreakupBinding
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FareStructureInfoViewHolder {
        binding = ItemFareBreakupBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return FareStructureInfoViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FareStructureInfoViewHolder, position: Int) {
       holder.bind(dataList[position])
    }

    override fun getItemCount()=dataList.size

    fun updateItems(items: List<FareStructureInfo>?) {
        // A non-null list is cast, not copied, so it must already be an ArrayList, and later
        // changes to it appear here.
        if (items == null) { this.dataList = ArrayList() }
        else this.dataList = items as ArrayList<FareStructureInfo>
        notifyDataSetChanged()
    }
    class FareStructureInfoViewHolder(private val binding: ItemFareBreakupBinding):
        RecyclerView.ViewHolder(binding.root) {
        fun bind(largeNews: FareStructureInfo){
            // data-binding variable ids for the fare item and its position
            binding.setVariable(3,largeNews)
            binding.setVariable(6,layoutPosition)

                // Applying bindings now rather than on the next frame stops a recycled row from
                // briefly showing the previous item's values.
                binding.executePendingBindings()

        }
    }
}
