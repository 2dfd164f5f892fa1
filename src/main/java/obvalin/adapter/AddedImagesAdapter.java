/*
 * Shows a horizontal row of image thumbnails for the task that TaskDetailsActivity holds. Each
 * thumbnail loads from a URL or a local file with rounded corners, and an overlay shows while the
 * image is uploading. Tapping a thumbnail opens AddImagesDialog on the whole list at that index.
 * Tapping delete goes through checkDeleteStatus, which requires every image to be idle and to have
 * an id, and then asks for confirmation. deleteImage then removes the item from the list it was
 * given and drops the matching "image_added" history entry. The deletion is then either stored in
 * Realm or sent to the server at once.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

import obvalin.activities.TaskDetailsActivity;
import obvalin.agent.sdk.R;
import obvalin.appdata.AppManager;
import obvalin.appdata.Codes;
import obvalin.appdata.Constants;
import obvalin.appdata.Dependencies;
import obvalin.appdata.Restring;
import obvalin.database.RealmOperations;
import obvalin.dialog.AddImagesDialog;
import obvalin.dialog.OptionsDialog;
import obvalin.location.LocationUtils;
import obvalin.model.AddImageItem;
import obvalin.model.TaskHistory;
import obvalin.model.UniversalPojo;
import obvalin.plugin.RoundedCornerTransform;
import obvalin.retrofit2.APIError;
import obvalin.retrofit2.CommonParams;
import obvalin.retrofit2.CommonResponse;
import obvalin.retrofit2.ResponseResolver;
import obvalin.retrofit2.RestClient;
import obvalin.utility.Log;
import obvalin.utility.Utils;

/**
 * The type Added images adapter.
 */
public final class AddedImagesAdapter extends RecyclerView.Adapter<AddedImagesAdapter.ViewHolder> {
    private static final String TAG = "AddedImagesAdapter";
    /**
     * The caller's list is held by reference, so deleteImage removes entries from that same list.
     */
    private ArrayList<AddImageItem> imagesList;
    /**
     * Supplies the current task, the window for snackbars, and the context for dialogs and
     * requests.
     */
    private TaskDetailsActivity activity;

    /**
     * Instantiates a new Added images adapter.
     *
     * @param activity the activity
     * @param imagesList the images list
     */
    public AddedImagesAdapter(TaskDetailsActivity activity, ArrayList<AddImageItem> imagesList) {
        this.imagesList = imagesList;
        this.activity = activity;
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tkn_horizontal_scroll_image_item, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final AddImageItem addImageItem = imagesList.get(position);
        String image = imagesList.get(position).getImage();


        // The overlay shows only while the event is UPLOADING and is hidden for every other state.
        holder.rlProgressBar.setVisibility(addImageItem.getEvent() == Constants.ActionEvent.UPLOADING ? View.VISIBLE : View.GONE);
        if (image.startsWith("https://") || imagesList.get(position).getImage().startsWith("http://")) {
            Picasso.get().load(image).transform(new RoundedCornerTransform()).placeholder(R.mipmap.tkn_image_placeholder).into(holder.imgSnapshot);
        } else {
            Picasso.get().load(new File(image)).transform(new RoundedCornerTransform()).placeholder(R.mipmap.tkn_image_placeholder).into(holder.imgSnapshot);
        }
        // The position is captured at bind time; deleteImage rebinds every row, so the captured
        // indices stay current after a removal.
        holder.imgSnapshot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewImages(position);
            }
        });
        // With no current task, the delete button keeps whatever visibility and listener it
        // already had.
        if (activity.getCurrentTask() != null) {
            if (!activity.getCurrentTask().isCompleted()) {
                // A completed task gets no new listener; the next line hides the button instead.
                holder.llDeleteImage.setOnClickListener(v -> checkDeleteStatus(position));
            }
            holder.llDeleteImage.setVisibility(activity.getCurrentTask().isCompleted() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Confirms and starts the delete only when the whole list is settled; otherwise it shows why
     * the delete has to wait.
     */
    private void checkDeleteStatus(int position) {
        try {
            AddImageItem addImageItem = imagesList.get(position);
            // Deletion is blocked while any image is busy or not yet synced
            for (AddImageItem item : imagesList) {
                // An empty id marks an image the server has not yet returned an id for.
                if (!item.getEvent().isIdle() || item.getId().equalsIgnoreCase("")) {
                    // The wait message is the blocking item's event text with any "..." removed,
                    // placed inside a fixed sentence.
                    String message = "Please wait: " + item.getEvent().getMessage(activity).replace("...", "") + " is in progress...";
                    Utils.snackBar(activity, message, activity.getWindow().getDecorView(), Codes.SnackBarType.MESSAGE);
                    return;
                }
            }
            new OptionsDialog.Builder(activity)
                    .message(R.string.delete_this_image_text)
                    .listener(new OptionsDialog.Listener() {
                        @Override
                        public void performPositiveAction(int dialogId, Bundle bundle) {
                            // The item is marked DELETING before deleteImage removes it from the
                            // list.
                            addImageItem.setEvent(Constants.ActionEvent.DELETING);
                            deleteImage(position);
                        }

                        @Override
                        public void performNegativeAction(int dialogId, Bundle bundle) {
                        }
                    })
                    .build().show();
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception during the check shows the generic wait snackbar instead of the
            // dialog.
            Utils.snackBar(activity, Restring.getString(activity, R.string.please_wait_while_image_is_uploading) + "...", activity.getWindow().getDecorView(), Codes.SnackBarType.MESSAGE);
            activity.getCurrentTask().getTask_history().add(new TaskHistory());
        }
    }

    @Override
    public int getItemCount() {
        return imagesList.size();
    }


    /**
     * Builds parallel path and caption lists, so index i in both refers to the same image, and
     * opens the dialog at the tapped position.
     */
    private void viewImages(int position) {
        ArrayList<String> imageLists = new ArrayList<>();
        ArrayList<String> captionLists = new ArrayList<>();
        for (AddImageItem image : imagesList) {
            imageLists.add(image.getImage());
            captionLists.add(image.getCaption());
        }
        new AddImagesDialog.Builder(activity)
                .images(imageLists)
                .caption(captionLists)
                .title("Images")
                .position(position)
                .build()
                .show();
    }


    /**
     * Runs only after the user confirms in the dialog.
     */
    private void deleteImage(final int position) {
        try {
            // The item is read before removal so its id and image stay available for the history
            // match and the delete record.
            AddImageItem addImageItem = imagesList.get(position);
            // Later positions shift down by one here, so every row is bound again.
            imagesList.remove(position);
            notifyDataSetChanged();
            ArrayList<TaskHistory> taskHistories = activity.getCurrentTask().getTask_history();
            // Removes only the first "image_added" entry whose id matches, and break stops the
            // loop right after the removal.
            for (int i = 0; i < taskHistories.size(); i++) {
                TaskHistory taskHistory = taskHistories.get(i);
                if (taskHistory.getType().equals("image_added") && taskHistory.getId().equals(addImageItem.getId())) {
                    taskHistories.remove(i);
                    break;
                }
            }
            String id = Utils.assign(addImageItem.getId());
            // When caching is required, the updated task is saved and an "image_deleted" record
            // carrying the job id and image id is written to Realm, with no network call here.
            if (AppManager.getInstance().isCachingRequired(activity)) {
                RealmOperations.updateRealmDatabase(activity, activity.getCurrentTask());
                Log.e(TAG, addImageItem.getImage() + "   " + activity.getCurrentTask().getJob_id()+" "+id);
                 RealmOperations.deleteImage(activity, addImageItem.getImage(), null, "image_deleted", activity
                        .getCurrentTask().getJob_id(),id);
            } else {
                // Otherwise the activity is told that an "image_deleted" item occurred, and the
                // delete is sent with the current coordinates.
                activity.itemAdded("image_deleted");
                CommonParams commonParams = new CommonParams.Builder()
                        .add("access_token", Dependencies.getAccessToken(activity))
                        .add("type", "image_deleted")
                        .add("job_id", activity.getCurrentTask().getJob_id())
                        .add("id", id)
                        .add("lat", LocationUtils.getLATITUDE(activity))
                        .add("lng", LocationUtils.getLONGITUDE(activity))
                        .build();
                RestClient.getApiInterface(activity).deleteTaskDetail(commonParams.getMap()).enqueue(new ResponseResolver<CommonResponse>(activity, false, true) {
                    @Override
                    public void success(CommonResponse commonResponse) {
                        // The outcome is stored as the removed item's event.
                        addImageItem.setEvent(Constants.ActionEvent.SUCCESSFULLY_DELETED);
                    }
                    @Override
                    public void failure(APIError error) {
                        addImageItem.setEvent(Constants.ActionEvent.FAILED_TO_DELETE);
                        // The error body is parsed as UniversalPojo; if it reports that the job
                        // was removed, the activity handles the task as deleted, using the error
                        // message.
                        UniversalPojo pojo = (UniversalPojo) error.toResponseModel(UniversalPojo.class);
                        if (pojo != null)
                            if (activity != null && pojo.isJobRemoved())
                                activity.onTaskDeleted(error.getMessage());
                    }
                });
            }
        } catch (Exception e) {
            // Any exception in the removal or the request setup shows the generic wait snackbar.
            e.printStackTrace();
            Utils.snackBar(activity, Restring.getString(activity, R.string.please_wait_while_image_is_uploading) + "...", activity.getWindow().getDecorView(), Codes.SnackBarType.MESSAGE);
        }
    }

    /**
     * The type View holder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Child views are looked up once per inflated row and reused on every bind.
         */
        private ImageView imgSnapshot;
        private RelativeLayout rlProgressBar;
        private LinearLayout llDeleteImage;
        private View snapshotView;

        ViewHolder(View view) {
            super(view);
            this.snapshotView = view;
            this.imgSnapshot = snapshotView.findViewById(R.id.imgSnapshot);
            this.rlProgressBar = snapshotView.findViewById(R.id.rlProgress);
            this.llDeleteImage = snapshotView.findViewById(R.id.llDeleteImage);
        }
    }

}
