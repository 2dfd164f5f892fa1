/*
 * Shows a row of attachment thumbnails, including an add-button item. Images and videos load
 * through Glide with a shared, lazily built set of request options. A tap on an image opens
 * ImageDisplayActivity with a shared-element transition, and a tap on a video opens
 * VideoPlayerActivity. Add and delete taps go back to the caller through OnAttachmentClick.
 * mContext is set in onCreateViewHolder, and binding and getRequestOption rely on it being set.
 */
package com.sydedex.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.sydedex.R
import com.sydedex.activity.ImageDisplayActivity
import com.sydedex.activity.VideoPlayerActivity
import com.sydedex.databinding.AdapterAttachmentBinding
import com.sydedex.model.Attachment
import com.sydedex.model.Image
import com.sydedex.utils.RoundedCornersTransformation
import com.sydedex.utils.Utils
import java.io.Serializable

class AttachmentAdapter(
    var attachment: ArrayList<com.sydedex.model.Attachment>,
    var activity: Activity,
    var onAttachmentClick: OnAttachmentClick,
) :
    RecyclerView.Adapter<AttachmentAdapter.ViewHolder>() {

    /**
     * The adapter keeps the passed list itself and redraws every row.
     */
    fun addAttachment(attachment: ArrayList<com.sydedex.model.Attachment>) {
        this.attachment = attachment
        notifyDataSetChanged()
    }

    /**
     * This starts as null and is built on the first call to getRequestOption. After that, every
     * row reuses it.
     */
    private var myOptions: RequestOptions? = null
    lateinit var mContext: Context

    class ViewHolder(var binding: AdapterAttachmentBinding) :
        RecyclerView.ViewHolder(binding.root) {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // This must run before any bind, because Glide and the request options read mContext.
        mContext = parent.context
        val binding = AdapterAttachmentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder1: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val binding = holder1.binding
        val attachment = attachment[position]

            // This default listener reports a tap only at position 0. The image and video branches
            // below replace it, so it only stays for add-button and document items.
            binding.ivAttachImage.setOnClickListener {
                if (position==0)
                {
                    onAttachmentClick.onClick(position)
                }
            }

        binding.ivCross.setOnClickListener {
            // The position is captured when the row is bound, so the callback gets the index from
            // the last bind.
            onAttachmentClick.onDelete(position)
        }

            // An add-button item hides the delete cross and is never matched by type. Other items
            // need a non-null type, or the !! throws. A load still running for an earlier item is
            // cleared first, so it cannot overwrite this one's icon.
            Glide.with(mContext).clear(binding.ivAttachImage)
            if (attachment.showAddBtn()) {
                binding.ivAttachImage.setImageResource(R.drawable.ticket_add)
                binding.ivCross.visibility=View.GONE
            } else {
                binding.ivCross.visibility=View.VISIBLE
                when {
                    // The type is matched by substring, and image is checked before video. For
                    // example, "image/png" takes the image branch, while "video/mp4" fails the
                    // first check and matches the second.
                    attachment.type!!.contains("image") -> {
                        binding.ivPlay.visibility=View.GONE
                        Glide.with(mContext).load(attachment.path).apply(getRequestOption()).placeholder(R.drawable.ticket_image).into(binding.ivAttachImage)

                      binding.ivAttachImage.setOnClickListener {
                          // Both the path and the name must be non-null when tapped, or the !!
                          // throws.
                          showImageDialog(activity, attachment.path!!, binding.ivAttachImage,attachment.name!!,"")
                      }
                    }
                    attachment.type!!.contains("video") -> {
                        binding.ivPlay.visibility=View.VISIBLE
                        Glide.with(mContext).load(attachment.path).apply(getRequestOption()).placeholder(R.drawable.ticket_video).into(binding.ivAttachImage)

                        binding.ivAttachImage.setOnClickListener {
                            val intent = Intent(activity, VideoPlayerActivity::class.java)
                            // The player receives the path under "url" and the name under "title".
                            intent.putExtra("url", attachment.path!!)
                            intent.putExtra("title", attachment.name!!)
                            activity.startActivity(intent)
                        }
                    }
                    else -> {
                        binding.ivPlay.visibility=View.GONE
                        // Any type without "image" or "video" gets a fixed document icon and no
                        // play badge.
                        binding.ivAttachImage.setImageResource(R.drawable.ticket_document)

                    }
                }
            }
    }

    override fun getItemCount(): Int {
        return attachment.size
    }

    interface OnAttachmentClick {
        fun onClick(position: Int)
        fun onDelete(position: Int)
    }
    private fun showImageDialog(
        context: Activity,
        imgUrl: String,
        imageView: ImageView,
        name: String,
        time: String
    ) {
        // The viewer opens only when Utils.preventMultipleClicks() returns true. Otherwise the tap
        // does nothing.
        if (Utils.preventMultipleClicks()) {
            try {
                val intent = Intent(context, ImageDisplayActivity::class.java)
                val image = Image(imgUrl, imgUrl, name, time, name)
                intent.putExtra("image", image as Serializable)
                intent.putExtra("isFromTicket", true)
                // The attachment name serves as the transition name, so the thumbnail animates
                // into the viewer.
                val option =
                    ActivityOptionsCompat.makeSceneTransitionAnimation(context, imageView, name)
                context.startActivity(intent, option.toBundle())
            } catch (ex: java.lang.Exception) {
                ex.printStackTrace()
            }

        }

    }

    /**
     * The options are built once, using mContext, and then cached in myOptions. They use a
     * rounded-corner transform, the same drawable as placeholder and error, no fade animation, and
     * disk caching of all variants.
     */
    private fun getRequestOption(): RequestOptions {
        if (myOptions ==null){
            myOptions = RequestOptions.bitmapTransform(RoundedCornersTransformation(mContext,7,2))
                .placeholder(ContextCompat.getDrawable(mContext, R.drawable.hippo_placeholder))
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(ContextCompat.getDrawable(mContext, R.drawable.hippo_placeholder))
        }
        return myOptions!!
    }
}
