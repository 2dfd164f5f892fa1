/*
 * Shows a channel's shared attachments in a three-column grid, loading them page by page from the
 * attachment-list API and asking for the next page when the user scrolls down. onCreate reads the
 * channel id and requests the first page. Each successful response fills dataList, which the
 * adapter displays directly, while isNextPage and apiInProgress decide whether scrolling may fire
 * another request. Tapping an item sends images to a full-screen image screen. Other types open
 * from a local copy when one exists, either in the video player or through FileManager; otherwise
 * a target folder and file name are worked out for download.
 */
package com.sydedex.activity

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.sydedex.HippoConfig
import com.sydedex.R
import com.sydedex.adapter.MediaFileItemAdapter
import com.sydedex.database.CommonData
import com.sydedex.databinding.ActivityMediaListBinding
import com.sydedex.model.Image
import com.sydedex.model.attachmentData.AttachmentDataList
import com.sydedex.model.attachmentData.AttachmentResponse
import com.sydedex.retrofit.APIError
import com.sydedex.retrofit.CommonParams
import com.sydedex.retrofit.ResponseResolver
import com.sydedex.retrofit.RestClient
import com.sydedex.utils.Utils
import com.sydedex.utils.fileUpload.FileManager
import com.sydedex.utils.fileUpload.FileuploadModel
import com.sydedex.utils.filepicker.Util
import com.sydedex.utils.zoomview.ZoomageView

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MediaListActivity : FuguBaseActivity(), MediaFileItemAdapter.ItemListener {
    private lateinit var activity: Activity
    private lateinit var myToolbar: Toolbar
    lateinit var binding: ActivityMediaListBinding
    /**
     * Read from the "channelID" intent extra in onCreate; a request is only sent when it is
     * non-empty and parses to a positive integer.
     */
    private var channelID: String? = ""
    var mediaAdapter: MediaFileItemAdapter? = null
    /**
     * Set to false once a page comes back shorter than row_count - 1; after that the scroll
     * listener asks for no more pages.
     */
    var isNextPage = true
    /**
     * The adapter holds this same list, so success() changes it in place and then only notifies
     * the adapter.
     */
    var dataList = ArrayList<AttachmentDataList>()
    var row_count = 30
    /**
     * Offset of the next page; 0 marks the first page, which makes success() clear dataList before
     * adding.
     */
    private var page_start = 0
    /**
     * Set before each request and reset in both success and failure, so the scroll listener never
     * starts a second request while one is pending.
     */
    var apiInProgress = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMediaListBinding.inflate(layoutInflater)
        setContentView(binding.root)


        myToolbar = this.findViewById(R.id.my_toolbar)
        setSupportActionBar(myToolbar)
        setToolbar(myToolbar, getString(R.string.shared_media));
        activity = this
        channelID = intent.getStringExtra("channelID")
        // The first page is requested with offset 0 and 30 rows.
        getMediaLIst(page_start, row_count)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }

        return super.onOptionsItemSelected(item);

    }

    /**
     * pageEnd is sent as row_count, so it is a page size, not an end offset.
     */
    private fun getMediaLIst(pageStart: Int, pageEnd: Int) {

        if (!channelID?.isEmpty()!! && Integer.parseInt(channelID) > 0) {
            var params = CommonParams.Builder()
                .add("app_secret_key", HippoConfig.getInstance().appKey)
                .add("channel_id", channelID)
                .add("page_start", pageStart)
                .add("en_user_id", CommonData.getUserDetails().data.en_user_id)
                .add("row_count", pageEnd)
                .add("device_details", CommonData.deviceDetails(this))
                .build()
            apiInProgress = true
            RestClient.getApiInterface().getAttachmentList(params.map)
                .enqueue(object : ResponseResolver<AttachmentResponse>(this@MediaListActivity, true, true) {
                    override fun success(t: AttachmentResponse?) {
                        apiInProgress = false
                        // pageStart is captured from this call, so a first-page response replaces
                        // the list while later pages append to it.
                        if (pageStart == 0) {
                            dataList.clear()
                        }

                        t?.let {
                            dataList.addAll(it.data)
                            // With row_count 30, a page of 28 items or fewer ends paging, while a
                            // page of 29 or 30 keeps isNextPage true.
                            if (it.data.size < row_count - 1) {
                                isNextPage = false
                            }
                        }


                        // The adapter is built only on the first response; later pages just notify
                        // it. The empty-state view is therefore chosen from the first page's size
                        // only.
                        if (mediaAdapter != null) {
                            binding.sharedMediaRV.adapter?.notifyDataSetChanged()
                        } else {
                            setAdapter()
                        }

                    }

                    // Only the flag is cleared, so isNextPage stays as it was and the next
                    // downward scroll can request the page again.
                    override fun failure(error: APIError) {
                        apiInProgress = false
                    }

                })

        }
    }


    fun setAdapter() {

        val mgr = GridLayoutManager(this, 3,RecyclerView.VERTICAL,false)
        binding.sharedMediaRV.layoutManager = mgr
        // The adapter gets dataList itself, not a copy, along with this activity as its click
        // listener.
        mediaAdapter = MediaFileItemAdapter(this, dataList, this)
        binding.sharedMediaRV.adapter = mediaAdapter
        if (dataList.size > 0) {
            binding.noDataFound.visibility = View.GONE
            binding.sharedMediaRV.visibility = View.VISIBLE
        } else {
            binding.noDataFound.visibility = View.VISIBLE
            binding.sharedMediaRV.visibility = View.GONE
        }

        // Added once, because setAdapter only runs while mediaAdapter is null.
        binding.sharedMediaRV.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // dy > 0 limits loading to downward scrolls. The offset comes from the loaded
                // count: with 30 items loaded, page_start becomes 31.
                if (dy > 0 && isNextPage && !apiInProgress) {
                    page_start = (dataList.size + 1)
                    getMediaLIst(page_start, row_count)
                }

            }
        })


    }

    override fun onItemClick(item: AttachmentDataList?, imageView: View) {
        if (item != null) {
            // Items with a missing or empty type are treated as images, as is any type containing
            // "image".
            if (item.document_type.isNullOrEmpty() || item.document_type.contains("image")) {
                openImage(item, imageView)
            } else
                openFile(item)
        }
    }


    private fun openImage(item: AttachmentDataList?, imageView: View) {

        try {
            // Leaves without opening anything when Utils.preventMultipleClicks() returns false.
            if (!Utils.preventMultipleClicks()) return


            val intent = Intent(activity, ImageDisplayActivityNew::class.java)

            // Uses imageUrl when it is non-empty, otherwise url. The thumbnail and muid are passed
            // through, and the last two fields are empty strings.
            val image = Image(
                if (item?.imageUrl.isNullOrEmpty().not()) item?.imageUrl else item?.url,
                item?.thumbnailUrl,
                item?.muid, "", ""
            )

            intent.putExtra("image", image)

            startActivity(intent)

        } catch (e: Exception) {
            if (HippoConfig.DEBUG)
                e.printStackTrace()
        }
    }

    private fun openFile(item: AttachmentDataList) {
        try {
            // The local name combines fileName and muid and is looked up in the folder that
            // FOLDER_TYPE maps the document type to.
            val fileName = Util.getFileName(item.fileName, item.muid)
            var localPath = FileManager.getInstance().getLocalPath(
                activity,
                fileName,
                FOLDER_TYPE.get(item.document_type)
            )
            // A non-null, non-empty path means a copy already exists on the device.
            if (localPath?.let { TextUtils.isEmpty(it) }?.not() == true) {
                var documentType = ""
                if (item.document_type.isNotEmpty()) {
                    documentType = item.document_type
                }
                // Video types are played from the local path in VideoPlayerActivity; everything
                // else is handed to FileManager to open with an app on the device.
                if (documentType.contains("video")) {

                    val intent = Intent(activity, VideoPlayerActivity::class.java)
                    intent.putExtra("url", localPath)
                    intent.putExtra("title", item.fileName)

                    startActivity(intent)

                } else {
                    FileManager.getInstance().openFileInDevice(
                        activity,
                        localPath,
                        object : FileManager.FileCopyListener {
                            // Only onError reacts, by showing the no_handler toast; the size and
                            // copy callbacks do nothing here.
                            override fun largeFileSize() {

                            }

                            override fun onCopingFile(
                                copyingFile: Boolean,
                                fileuploadModel: FileuploadModel
                            ) {

                            }

                            override fun onError() {
                                Toast.makeText(
                                    activity,
                                    getString(R.string.no_handler),
                                    Toast.LENGTH_LONG
                                )
                                    .show()
                            }


                        })
                }
            } else {
                // Without a local copy, the type defaults to "image" when document_type is empty.
                // Types missing from FOLDER_TYPE fall back to "file", so the folder lookup below
                // still gets a key.
                var documentType = "image"
                if (item.document_type.isNotEmpty()) {
                    documentType = item.document_type
                    if (FOLDER_TYPE.get(documentType) == null) documentType =
                        "file"
                }
                var fileName = item.fileName

                val locale = Locale.ENGLISH
                // An empty name is replaced by "Hippochat_" plus the current time in
                // ddMMyyyy_hhmmss (12-hour hours) and ".jpg". The English locale keeps the digits
                // ASCII.
                if (TextUtils.isEmpty(fileName)) {
                    fileName =
                        "Hippochat_" + SimpleDateFormat("ddMMyyyy_hhmmss", locale).format(Date()) + ".jpg"
                }
                val dirPath = Util.getOrCreateDirectoryPath(
                    activity,
                    FOLDER_TYPE.get(documentType)
                )
                downloadFileFromUrl(dirPath, fileName, item)
            }
        } catch (e: java.lang.Exception) {
            if (HippoConfig.DEBUG) e.printStackTrace()
        }
    }

    private fun downloadFileFromUrl(dirPath: String, fileName: String, list: AttachmentDataList) {
        // A name that already contains the item's muid is kept whole; otherwise the suffix is
        // stripped with Util.extractFileNameWithoutSuffix.
        val extractFileName = if(!fileName.contains(list.muid)){
            Util.getExtension(fileName)
            Util.extractFileNameWithoutSuffix(fileName)
        }else fileName

        //TODO DOwnload file


    }


    /**
     * Shows a full-screen translucent dialog with a zoomable image loaded by Glide. The send
     * button is hidden, and the dialog closes on back or on the cross but not on outside touches.
     */
    private fun showImageDialog(activity: Context, url: String) {
        try {
            val dialog = Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar)
            dialog.setContentView(R.layout.fugu_image_dialog)
            val window = dialog.window
            // A dim amount of 1.0 together with FLAG_DIM_BEHIND fully darkens the screen behind
            // the dialog.
            window!!.attributes.dimAmount =
                1.0f
            window.attributes.windowAnimations =
                R.style.CustomDialog
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(false)
            val ivImage = dialog.findViewById<View>(R.id.ivImage) as ZoomageView

            // Caches every form of the image on disk, loads it at high priority, shows the
            // placeholder both while loading and on error, and applies the center crop with
            // 3-pixel rounded corners.
            var options = RequestOptions()
                .centerCrop()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.hippo_placeholder)
                .error(R.drawable.hippo_placeholder)
                .fitCenter()
                .priority(Priority.HIGH)
                .transforms(CenterCrop(), RoundedCorners(3));

            Glide.with(activity).asBitmap().apply(options).load(url).into(ivImage)
            val tvCross = dialog.findViewById<View>(R.id.tvCross) as TextView
            // The layout's send button is not used in this viewer, so it is hidden.
            val ivSend = dialog.findViewById<View>(R.id.ivSend) as ImageView
            ivSend.visibility = View.GONE
            tvCross.setOnClickListener { dialog.dismiss() }
            dialog.show()
        } catch (e: Exception) {
            if (HippoConfig.DEBUG) {
                e.printStackTrace()
            }
        }
    }

}
