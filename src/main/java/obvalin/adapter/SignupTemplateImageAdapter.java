/*
 * Shows the images of one custom field as a horizontal row of rounded thumbnails, loading each
 * from a web URL or from a local file with Picasso. Tapping a thumbnail opens every image of the
 * list in an AddImagesDialog, starting at the tapped index. The delete icon is hidden for a
 * read-only field. When it is shown, tapping it first checks the item's action event, and it only
 * asks for confirmation when that event is idle. A confirmed delete is passed to the hosting
 * VerificationActivity, which is told the field's index in its signup template before it is asked
 * to delete the image at that position. The image list belongs to the caller and is read by both
 * binding and the dialogs.
 */
package obvalin.adapter;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

import obvalin.activities.VerificationActivity;
import obvalin.agent.sdk.R;
import obvalin.appdata.Constants;
import obvalin.dialog.AddImagesDialog;
import obvalin.dialog.OptionsDialog;
import obvalin.model.CustomField;
import obvalin.model.ImageListItem;
import obvalin.plugin.RoundedCornerTransform;
import obvalin.utility.Utils;

/**
 * Adapter class for loading images for {@link CustomField} into HorizontalListView.
 *
 */
public final class SignupTemplateImageAdapter extends RecyclerView.Adapter<SignupTemplateImageAdapter.ViewHolder> {

    /**
     * {@link VerificationActivity} hosting this adapter.
     */
    private VerificationActivity activity;

    /**
     * Custom field for which images are to be loaded.
     */
    private final CustomField customField;

    /**
     * ArrayList containing image paths.
     */
    private ArrayList<ImageListItem> imagesList;

    /**
     * Public constructor to used for Adapters creation with parameters.
     *
     * @param activity   for accessing resources.
     * @param imagesList containing images urls.
     */
    public SignupTemplateImageAdapter(VerificationActivity activity, ArrayList<ImageListItem
            > imagesList, CustomField customField) {
        // Only the reference is stored, so the caller's later edits to this list appear after a
        // notify call; the list must not be null, because getItemCount reads its size.
        this.imagesList = imagesList;
        this.activity = activity;
        this.customField = customField;
        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .tkn_horizontal_scroll_image_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ImageListItem imageListItem = imagesList.get(position);
        // The display path comes from Utils.assign over the local image URL and the server URL;
        // the startsWith checks below need it to be non-null.
        String url = Utils.assign(imageListItem.getImageUrl(), imageListItem.getServerUrl());
        // Set on every bind because holders are recycled: a holder last used for an uploading item
        // would otherwise keep its overlay.
        holder.rlProgressBar.setVisibility(imageListItem.getEvent() == Constants.ActionEvent.UPLOADING ? View.VISIBLE : View.GONE);

        if (url.startsWith("https://") || url.startsWith("http://")) {

            Picasso.get()
                    .load(url)
                    .transform(new RoundedCornerTransform())
                    .placeholder(R.mipmap.tkn_image_placeholder)
                    .into(holder.imgSnapshot);
        } else {
            Picasso.get()
                    .load(new File(url))
                    .transform(new RoundedCornerTransform())
                    .placeholder(R.mipmap.tkn_image_placeholder)
                    .into(holder.imgSnapshot);
        }

        // The click opens the gallery at the position captured when this row was bound.
        holder.imgSnapshot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewImages(position);
            }
        });

        // A null custom field counts as editable, so the delete icon is shown.
        if (customField != null && customField.isReadOnly()) {
            holder.llDeleteImage.setVisibility(View.GONE);
        } else {
            holder.llDeleteImage.setVisibility(View.VISIBLE);
        }

        holder.llDeleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkDeleteStatus(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return imagesList.size();
    }

    /**
     * View images in {@link AddImagesDialog}.
     *
     * @param position of the image to show first.
     */
    private void viewImages(int position) {
        // The gallery gets only the local image URL of each item, in list order, so the index
        // passed below points at the tapped image.
        ArrayList<String> imagesArray = new ArrayList<>();
        for (ImageListItem item : imagesList) {
            imagesArray.add(item.getImageUrl());
        }

        new AddImagesDialog.Builder(activity)
                .images(imagesArray)
                .title("Images")
                .position(position)
                .build().show();
    }

    /**
     * Show message if deletion of image isn't possible (while an action on it is in progress),
     * otherwise ask for confirmation before deleting.
     *
     * @param position of item to be deleted.
     */
    private void checkDeleteStatus(int position) {
        ImageListItem imageListItem = imagesList.get(position);

        // Only an idle event allows deletion. Any other event shows a snackbar instead, so an
        // image is never removed while an action on it is still running.
        if (imageListItem.getEvent().isIdle()) {

            switch (imageListItem.getEvent()) {
                default:
                    new OptionsDialog.Builder(activity)
                            .message(R.string.delete_this_image_text)
                            .listener(new OptionsDialog.Listener() {
                                @Override
                                public void performPositiveAction(int requestCode, Bundle arguments) {
                                    // The field's index must be set on the activity before
                                    // deleteCustomFieldImage is called, so that the position is
                                    // applied to the right custom field.
                                    activity.setCustomFieldPosition(activity.getSignupTemplate().indexOf(customField));
                                    activity.deleteCustomFieldImage(position);
                                }

                                @Override
                                public void performNegativeAction(int requestCode, Bundle arguments) {

                                }
                            }).build().show();
                    break;
            }
        } else {
            // The trailing "..." of the event text is removed before it is embedded, so an event
            // message such as "Uploading..." becomes "Please wait: Uploading is in progress...".
            String message = "Please wait: " + imageListItem.getEvent().getMessage(activity).replace("...", "") + " is in progress...";
            Utils.snackBar(activity, message,
                    2);
        }
    }

    /**
     * <p>
     * Class for viewHolder to loads images of {@link VerificationActivity}.
     * </p>
     *
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Linear layout.
         */
        private LinearLayout llDeleteImage;

        /**
         * ImageView for custom field media.
         */
        private ImageView imgSnapshot;

        /**
         * View object for viewHolder.
         */
        private View snapshotView;

        /**
         * Progress bar for loading.
         */
        private RelativeLayout rlProgressBar;

        /**
         * Constructor for view holder.
         *
         * @param view for viewHolder.
         */
        ViewHolder(View view) {
            // Each view is looked up once when the holder is created, and then reused on every
            // bind.
            super(view);
            snapshotView = view;
            imgSnapshot = (ImageView) snapshotView.findViewById(R.id.imgSnapshot);
            rlProgressBar = (RelativeLayout) snapshotView.findViewById(R.id.rlProgress);
            llDeleteImage = (LinearLayout) snapshotView.findViewById(R.id.llDeleteImage);
        }
    }
}
