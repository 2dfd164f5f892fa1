/*
 * Shows a list of strings, one text row each. A tap on a row reports that row's position to
 * OnItemClick.
 */
package com.sydedex.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sydedex.databinding.AdapterBottomListBinding

class BottomListAdapter (var arrList : ArrayList<String>, var onItemClick: OnItemClick): RecyclerView.Adapter<BottomListAdapter.ViewHolder>() {

    class ViewHolder(var binding: AdapterBottomListBinding) : RecyclerView.ViewHolder(binding.root) {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val binding=AdapterBottomListBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {

holder.binding.tvItem.text=arrList[position]

        // The position is captured at bind time, so the callback receives the index from the last
        // bind.
        holder.binding.tvItem.setOnClickListener {
            onItemClick.onCLick(position)
        }
    }

    override fun getItemCount(): Int {
        return arrList.size
    }

    /**
     * Receives the index of the tapped row within arrList.
     */
    interface OnItemClick
    {
        fun onCLick(position: Int)
    }


}
