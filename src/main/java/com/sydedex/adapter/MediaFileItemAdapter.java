/*
 * Shows a list of attachment records as tappable tiles, choosing for each one a video thumbnail
 * with an overlay, a still or animated image, or a generic document icon. The choice depends on
 * the record's document type string. onCreateViewHolder inflates one tile layout. onBindViewHolder
 * loads the picture with Glide and stores the adapter position as the tile's tag. A tap reads that
 * tag back and passes the matching record to the ItemListener given at construction. The
 * constructor keeps the caller's list reference rather than copying it, and getItemCount reads its
 * size directly.
 */
package com.sydedex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sydedex.R;
import com.sydedex.model.attachmentData.AttachmentDataList;
import com.sydedex.utils.filepicker.Util;

import java.util.ArrayList;

public class MediaFileItemAdapter extends RecyclerView.Adapter<MediaFileItemAdapter.ViewHolder> {
    Context mContext;
    /**
     * The constructor always replaces this empty list with the caller's list.
     */
    ArrayList<AttachmentDataList> dataList = new ArrayList<>();
    /**
     * May be null, in which case taps are ignored.
     */
    private final ItemListener mListener;

    public interface ItemListener {
        void onItemClick(AttachmentDataList item, View v);
    }

    public MediaFileItemAdapter(Context context, ArrayList<AttachmentDataList> item, ItemListener listener) {
        this.mContext = context;
        this.dataList = item;
        this.mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.media_list_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Shared by the video and non-GIF image branches: crop to fill the tile, with the
        // placeholder shown while loading and on error.
        RequestOptions options = new RequestOptions().centerCrop().placeholder(R.drawable.hippo_placeholder).error(R.drawable.hippo_placeholder);

        // The video test runs first, so a type containing both "video" and "image" is shown as a
        // video. A null or empty type falls into the image branch. Any other non-empty type, such
        // as one containing only "pdf", gets the document icon.
        if (dataList.get(position).getDocument_type() != null
                && !dataList.get(position).getDocument_type().isEmpty()
                && dataList.get(position).getDocument_type().contains("video")) {
            holder.videoRL.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(dataList.get(position).getThumbnailUrl()).apply(options).into(holder.imageView);
        } else if (dataList.get(position).getDocument_type() == null
                || dataList.get(position).getDocument_type().isEmpty()
                || dataList.get(position).getDocument_type().contains("image")) {
            holder.videoRL.setVisibility(View.GONE);

            // A thumbnail URL whose extension is "gif" in any case, or whose address contains
            // "giphy", is treated as animated; for example ".../a.GIF" matches.
            boolean isGIF = false;
            String extension = Util.getExtension(dataList.get(position).getThumbnailUrl());
            if (!TextUtils.isEmpty(extension) && extension.equalsIgnoreCase("gif")) {
                isGIF = true;
            } else if (!TextUtils.isEmpty(dataList.get(position).getThumbnailUrl()) && dataList.get(position).getThumbnailUrl().contains("giphy")) {
                isGIF = true;
            }

            if (isGIF) {
                RequestOptions options1 = new RequestOptions().fitCenter();
                // The GIF test checks the thumbnail URL, but the animation itself loads from
                // getImageUrl. It is fitted inside the view with no placeholder, only the error
                // drawable.
                Glide.with(mContext).asGif().apply(options1).load(dataList.get(position).getImageUrl()).error(R.drawable.hippo_placeholder).into(holder.imageView);
            } else {
                Glide.with(mContext).load(dataList.get(position).getThumbnailUrl()).apply(options).into(holder.imageView);
            }
        } else {
            // Clearing cancels any Glide load still pending for this recycled view, so a late
            // image cannot replace the document icon.
            Glide.with(mContext).clear(holder.imageView);
            holder.imageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.doc));
            holder.videoRL.setVisibility(View.GONE);
        }

        // The position is captured at bind time and read back on click, so it matches dataList
        // only while the list is unchanged since the last bind.
        holder.llParent.setTag(position);
        holder.llParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                if (mListener != null) {
                    mListener.onItemClick(dataList.get(position), v);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public RelativeLayout llParent;
        public RelativeLayout videoRL;

        public ViewHolder(View v) {
            super(v);
            imageView = v.findViewById(R.id.imageView);
            llParent = v.findViewById(R.id.llParent);
            videoRL = v.findViewById(R.id.videoRL);
        }
    }
}
