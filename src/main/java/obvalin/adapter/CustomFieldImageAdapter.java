/*
 * Shows the images attached to one custom field as a horizontally scrolling row of rounded Picasso
 * thumbnails. Each is loaded from a remote URL or a local file, with an overlay while it uploads.
 * Tapping a thumbnail opens a gallery dialog over every image in the list, starting at the tapped
 * one. Deletion is offered only when the task lets the field be edited, is blocked while an item
 * is busy, and is confirmed before it goes to the CustomViewListener. That listener must also be
 * the host Activity.
 */
package obvalin.adapter;

import android.app.Activity;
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

import obvalin.activities.EditTaskActivity;
import obvalin.agent.sdk.R;
import obvalin.appdata.Codes;
import obvalin.appdata.Constants;
import obvalin.dialog.AddImagesDialog;
import obvalin.dialog.OptionsDialog;
import obvalin.listener.CustomViewListener;
import obvalin.model.CustomField;
import obvalin.model.ImageListItem;
import obvalin.model.Task;
import obvalin.plugin.RoundedCornerTransform;
import obvalin.utility.Log;
import obvalin.utility.Utils;

public final class CustomFieldImageAdapter extends RecyclerView.Adapter<CustomFieldImageAdapter.ViewHolder> {

    private String TAG = CustomFieldImageAdapter.class.getName();

    private ArrayList<ImageListItem> imagesList;

    private Activity activity;

    private boolean isEditTask = false;

    /**
     * Index of customField within its matched child entry's items for conditional fields; -1
     * selects the top-level delete path.
     */
    private int tempPosition = -1;

    private CustomViewListener customViewListener;

    private final CustomField customField;

    private Task task;

    /**
     * Set only by getConditionalItemPosition; both stay 0 for top-level fields.
     */
    private int parentItemPosition, childItemPosition;

    public CustomFieldImageAdapter(CustomViewListener customViewListener,
                                   ArrayList<ImageListItem> imagesList,
                                   CustomField customField,
                                   boolean isConditionalCustomField) {
        this.imagesList = imagesList;
        this.customViewListener = customViewListener;
        activity = (Activity) customViewListener;
        this.task = customViewListener.getCurrentTask();

        this.customField = customField;

        if (customViewListener instanceof EditTaskActivity) {
            isEditTask = true;
        }
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Conditional indexes are resolved once here; a field moved afterwards keeps the indexes
        // found at construction.
        if (isConditionalCustomField) {
            tempPosition = getConditionalItemPosition();
        }
    }

    /**
     * Initializes the view holders.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.tkn_horizontal_scroll_image_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        ImageListItem imageListItem = imagesList.get(position);

        // Utils.assign combines the local image URL and the server URL into the load source; the
        // prefix test below decides between a remote fetch and a local file.
        final String path = Utils.assign(imageListItem.getImageUrl(), imageListItem.getServerUrl());

        // The overlay shows only for the UPLOADING event.
        holder.rlProgressBar.setVisibility(imageListItem.getEvent() == Constants.ActionEvent.UPLOADING ? View.VISIBLE : View.GONE);
        if (path.startsWith("https://") || path.startsWith("http://")) {
            Picasso.get()
                    .load(path)
                    .transform(new RoundedCornerTransform())
                    .placeholder(R.mipmap.tkn_image_placeholder) // optional
                    .into(holder.imgSnapshot);
        } else {
            Picasso.get()
                    .load(new File(path))
                    .transform(new RoundedCornerTransform())
                    .placeholder(R.mipmap.tkn_image_placeholder) // optional
                    .into(holder.imgSnapshot);
        }

        // Opens the gallery dialog at this thumbnail's index.
        holder.imgSnapshot.setOnClickListener(view -> viewImages(position));

        // The listener is attached only when the field is editable, and the button is hidden
        // otherwise, so a listener left from an earlier bind stays unreachable.
        if (task.isEditable(customField, isEditTask)) {
            holder.llDeleteImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkDeleteStatus(position);
                }
            });
        }
        holder.llDeleteImage.setVisibility(!task.isEditable(customField, isEditTask) ? View.GONE : View.VISIBLE);
    }

    // Return the size of your imagesList (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return imagesList.size();
    }

    /**
     * Builds parallel URL and caption lists over the whole list, so index currentPosition in the
     * dialog is the tapped item. Only getImageUrl is used here, not the server URL.
     */
    private void viewImages(int currentPosition) {

        ArrayList<String> imageUrls = new ArrayList<>();
        ArrayList<String> captions = new ArrayList<>();
        for (final ImageListItem imageListItem : imagesList) {
            imageUrls.add(imageListItem.getImageUrl());
            captions.add(imageListItem.getCaption());
        }
        final AddImagesDialog addImagesDialog = new AddImagesDialog.Builder(activity)
                .images(imageUrls)
                .caption(captions)
                .title("Images")
                .position(currentPosition)
                .build();
        addImagesDialog.show();
    }

    /**
     * The message drops "..." from the event's text, so an event message of "Uploading..." gives
     * "Please wait: Uploading is in progress...".
     */
    private void checkDeleteStatus(final int position) {
        ImageListItem imageListItem = imagesList.get(position);
        if (!imageListItem.getEvent().isIdle()) {
            String message = "Please wait: " +
                    imageListItem.getEvent().getMessage(activity).replace("...", "") +
                    " is in progress...";
            Utils.snackBar(activity, message, activity.getWindow().getDecorView(), Codes.SnackBarType.MESSAGE);
            return;
        }

        final OptionsDialog deleteImageOption = new OptionsDialog.Builder(activity)
                .message(R.string.delete_this_image_text)
                .listener(new OptionsDialog.Listener() {
                    @Override
                    public void performPositiveAction(int action, Bundle optionalArgument) {
                        // A top-level field's index is resolved at each delete.
                        if (tempPosition == -1) {
                            customViewListener.setCustomFieldPosition(task.getFields().getCustom_field().indexOf(customField));
                            customViewListener.deleteCustomFieldImage(position);
                        } else {
                            // The conditional indexes are stored on the listener first and then
                            // passed again with the image's position in this list.
                            customViewListener.setConditionalItemPosition(parentItemPosition, childItemPosition, tempPosition);
                            customViewListener.deleteConditionalCustomFieldImage(parentItemPosition, childItemPosition, tempPosition, position);
                        }
                        Log.e(TAG, "Position :: " + position);
                    }

                    @Override
                    public void performNegativeAction(int action, Bundle optionalArgument) {
                        // Do nothing
                    }
                }).build();
        deleteImageOption.show();
    }

    /**
     * Searches the task's top-level fields for the parent named by customField's parent label,
     * then its child entries for the child label, ignoring case both times. It returns
     * indexOf(customField) in the last matching entry's items, or -1 if none matches.
     */
    private int getConditionalItemPosition() {
        int position = -1;
        for (int i = 0; i < task.getFields().getCustom_field().size(); i++) {
            CustomField customFieldParent = task.getFields().getCustom_field().get(i);
            if (Utils.hasData(customFieldParent.getChildItemList()) && customField.getParentLabel() != null) {
                if (customFieldParent.getLabel().equalsIgnoreCase(customField.getParentLabel())) {
                    parentItemPosition = i;
                    for (int j = 0; j < customFieldParent.getChildItemList().size(); j++) {
                        if (!Utils.isEmpty(customField.getChildLabel())) {
                            if (customFieldParent.getChildItemList().get(j).getValue().equalsIgnoreCase(customField.getChildLabel())) {
                                childItemPosition = j;
                                position = customFieldParent.getChildItemList().get(j).getItems().indexOf(customField);
                            }
                        }
                    }
                }
            }
        }
        return position;
    }

    /**
     * Provide a reference to the views for each data item
     * Complex mData items may need more than one view per item, and
     * you provide access to all the views for a mData item in a view holder
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {

        private View snapshotView;
        private ImageView imgSnapshot;
        private RelativeLayout rlProgressBar;
        private LinearLayout llDeleteImage;

        /**
         * Each view is looked up once per holder and reused on every rebind.
         */
        ViewHolder(View itemView) {
            super(itemView);
            snapshotView = itemView;
            imgSnapshot = (ImageView) snapshotView.findViewById(R.id.imgSnapshot);
            rlProgressBar = (RelativeLayout) snapshotView.findViewById(R.id.rlProgress);
            llDeleteImage = (LinearLayout) snapshotView.findViewById(R.id.llDeleteImage);
        }
    }
}
