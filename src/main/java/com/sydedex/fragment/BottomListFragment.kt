/*
 * Presents a titled list of strings in a bottom sheet and reports the tapped string through a
 * callback. onCreateView builds the view binding, sets the title and wires a BottomListAdapter.
 * The adapter's click callback maps the position back into arrList, passes that item to
 * itemSelected and dismisses the sheet.
 */
package com.sydedex.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sydedex.R
import com.sydedex.adapter.BottomListAdapter
import com.sydedex.databinding.FragmentBottomListBinding

/**
 * The list, title and callback are constructor arguments rather than bundle arguments, so they are
 * not restored if the system recreates the fragment: it comes back through the empty constructor.
 */
class BottomListFragment(
    var arrList: ArrayList<String>,
    var title: String,
    var itemSelected: ItemSelected
) : BottomSheetDialogFragment() {

    /**
     * Gives an empty list, an empty title and a callback that ignores selections, so a sheet built
     * this way offers nothing to pick.
     */
    constructor() : this(ArrayList(), "", object : ItemSelected {
        override fun selectedItem(item: String) {}
    })

    private var binding : FragmentBottomListBinding? = null
    private lateinit var listAdapter : BottomListAdapter
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {


        val binding = FragmentBottomListBinding.inflate(inflater,container,false)
        binding.tvTitle.text = title

        binding.rvList.layoutManager = LinearLayoutManager(requireActivity())
        listAdapter = BottomListAdapter(arrList, object : BottomListAdapter.OnItemClick{
            override fun onCLick(position: Int) {
                // Looks the position up in arrList, so it relies on the adapter showing that list
                // in the same order.
                itemSelected.selectedItem(arrList[position])
                dismiss()
            }
        })
        binding.rvList.adapter = listAdapter
        return  binding.root
    }

    override fun getTheme(): Int {
        return R.style.AppBottomSheetDialogTheme
    }



    interface ItemSelected{
        fun selectedItem(item: String)
    }
}
