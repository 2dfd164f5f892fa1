/*
 * Shows a bottom sheet of attachment choices and hands the tapped choice to the host screen. The
 * layout is inflated in onCreateView. onViewCreated then finds the five rows and makes this
 * fragment their click listener. Every tap goes through onClick, which reports the row's view id
 * to OpenTicketActivity when that is the host and then closes the sheet.
 */
package com.sydedex.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sydedex.R
import com.sydedex.activity.OpenTicketActivity

class BottomAttachment : BottomSheetDialogFragment(), View.OnClickListener {

    var llCamera: LinearLayout? = null
    var llVideo: LinearLayout? = null
    var llGallery: LinearLayout? = null
    var llAudio: LinearLayout? = null
    var llFiles: LinearLayout? = null

    /**
     * Forwards the clicked row's view id, not an index, so the host must match it against the
     * layout ids; the sheet is dismissed whatever the host is.
     */
    override fun onClick(v: View?) {
        if(activity is OpenTicketActivity){
            (activity as OpenTicketActivity).openScreenFromSheet(v?.id!!)
        }
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Called on an existing instance, it returns a separate fragment with an empty argument
     * bundle.
     */
    fun newInstance(): BottomAttachment {
        val bottomAttachment = BottomAttachment()
        val args = Bundle()
        bottomAttachment.arguments = args
        return bottomAttachment
    }

    /**
     * Supplies the sheet style used when the dialog is built.
     */
    override fun getTheme(): Int {
        return R.style.AppBottomSheetDialogTheme
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val dialog = BottomSheetDialog(requireContext(), theme)
        return inflater.inflate(R.layout.attachmnet_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        llCamera = view.findViewById(R.id.llCamera)
        llGallery = view.findViewById(R.id.llGallery)
        llAudio = view.findViewById(R.id.llAudio)
        llFiles = view.findViewById(R.id.llFiles)
        llVideo = view.findViewById(R.id.llVideo)

        llCamera?.setOnClickListener(this)
        llGallery?.setOnClickListener(this)
        llAudio?.setOnClickListener(this)
        llFiles?.setOnClickListener(this)
        llVideo?.setOnClickListener(this)


        // The audio row is hidden only when the host is OpenTicketActivity, so it can't be chosen
        // there.
        if(activity is OpenTicketActivity){
            llAudio?.visibility = View.GONE
        }
    }
}
