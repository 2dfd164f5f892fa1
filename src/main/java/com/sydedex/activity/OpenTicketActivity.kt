/*
 * Keeps a ticket's attachments in a list whose first entry is an empty placeholder, which the
 * adapter shows as the add button. Tapping it opens BottomAttachment, whose rows call
 * openScreenFromSheet. That method starts the camera or a content picker under PICK_FILE, and
 * onActivityResult appends the picked file. A delete removes the row at its adapter position.
 */
package com.sydedex.activity

import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sydedex.R
import com.sydedex.adapter.AttachmentAdapter
import com.sydedex.databinding.ActivityOpenTicketBinding
import com.sydedex.fragment.BottomAttachment
import com.sydedex.model.Attachment
import com.sydedex.utils.filepicker.Util
import java.io.File

/**
 * A support ticket's form, with the files attached to it: the first row (the add button) opens
 * the attachment sheet (BottomAttachment), whose rows pick a file here (openScreenFromSheet); the
 * cross removes one. Nothing in the app opens this screen yet.
 */
class OpenTicketActivity : FuguBaseActivity() {

    /**
     * Starts with one all-null Attachment as the add button, and real attachments follow it.
     */
    private val attachments = arrayListOf(Attachment(null, null, null))
    private lateinit var adapter: AttachmentAdapter
    /**
     * Set only when the camera row is chosen. onActivityResult falls back to it when the result
     * carries no uri.
     */
    private var photo: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityOpenTicketBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.ivBack.setOnClickListener { finish() }
        adapter = AttachmentAdapter(attachments, this, object : AttachmentAdapter.OnAttachmentClick {
            override fun onClick(position: Int) {
                BottomAttachment().newInstance().show(supportFragmentManager, "attachment")
            }

            override fun onDelete(position: Int) {
                // Removes by the position the adapter reports. Redrawing every row keeps the later
                // rows' positions in step with the list.
                attachments.removeAt(position)
                adapter.notifyDataSetChanged()
            }
        })
        binding.rvAttachments.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.rvAttachments.adapter = adapter
    }

    /** The sheet's row (its view id) picks what to attach: a new photo, an image, a video or any file. */
    fun openScreenFromSheet(viewId: Int) {
        val intent = if (viewId == R.id.llCamera) {
            // Each capture gets a new file in the image folder, named by the current time in
            // milliseconds.
            photo = File(Util.getOrCreateDirectoryPath(this, FOLDER_TYPE.getValue("image")), "IMG_${System.currentTimeMillis()}.jpg")
            // The camera writes into the file through a FileProvider uri. getUriForFile throws
            // unless a provider with this authority covers the folder.
            Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(this, "$packageName.hippo.files", photo!!))
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        } else {
            Intent(Intent.ACTION_GET_CONTENT).setType(when (viewId) {
                R.id.llGallery -> "image/*"
                R.id.llVideo -> "video/*"
                R.id.llAudio -> "audio/*"
                else -> "*/*"
            })
        }
        startActivityForResult(intent, PICK_FILE)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results of other requests and cancelled picks are ignored.
        if (requestCode != PICK_FILE || resultCode != RESULT_OK) return
        val uri = data?.data
        // A camera result carries no uri, so the file made in openScreenFromSheet is used. A
        // picked uri takes the first part of its MIME type as its kind, so image/png gives image,
        // and an unknown type gives file.
        val picked = if (uri == null) photo?.let { Attachment("image", it.absolutePath, it.name) }
                     else Attachment(contentResolver.getType(uri)?.substringBefore('/') ?: "file", uri.toString(), uri.lastPathSegment)
        // Nothing is added when there is neither a uri nor a photo file.
        if (picked != null) {
            attachments.add(picked)
            adapter.notifyDataSetChanged()
        }
    }

    companion object {
        /**
         * The request code that ties a result back to the picker started in openScreenFromSheet.
         */
        const val PICK_FILE = 4101
    }
}
