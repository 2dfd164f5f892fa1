/*
 * Shows the documents attached to one custom field as a horizontally scrolling row of tiles, one
 * per ImageListItem. Binding picks each tile's name and MIME type from the item's "&&"-separated
 * caption or, failing that, from its URL. The MIME type chooses a type icon, or a rounded Picasso
 * thumbnail for PNG and JPEG. Tapping a tile opens the local file in a viewer app, or the remote
 * URL when no local file exists. Deletes wait for uploads to finish, ask for confirmation, then go
 * to the CustomViewListener host, using the parent, child and item indexes the constructor
 * resolved for conditional fields.
 */
package obvalin.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;

import obvalin.activities.EditTaskActivity;
import obvalin.agent.sdk.R;
import obvalin.appdata.Codes;
import obvalin.appdata.Constants;
import obvalin.appdata.Dependencies;
import obvalin.appdata.Restring;
import obvalin.dialog.OptionsDialog;
import obvalin.listener.CustomViewListener;
import obvalin.model.CustomField;
import obvalin.model.ImageListItem;
import obvalin.model.Task;
import obvalin.plugin.RoundedCornerTransform;
import obvalin.utility.Log;
import obvalin.utility.Utils;

public final class CustomFieldDocumentAdapter extends RecyclerView.Adapter<CustomFieldDocumentAdapter.ViewHolder> {

    private String TAG = CustomFieldDocumentAdapter.class.getName();

    /**
     * Held by reference, not copied; the position handed to the listener's delete calls is an
     * index into this list.
     */
    private ArrayList<ImageListItem> mDocumentsList;

    /**
     * The same object as customViewListener, cast to Activity; the constructor throws
     * ClassCastException if the listener is not an Activity.
     */
    private Activity activity;

    /**
     * True only when the host is an EditTaskActivity; passed with customField to task.isEditable
     * to decide whether deleting is offered.
     */
    private boolean isEditTask = false;

    /**
     * Index of customField within the items of its matched child entry, set only for conditional
     * fields; -1 sends deletes down the top-level path instead.
     */
    private int tempPosition = -1;

    private final CustomField customField;

    private Task task;

    private CustomViewListener customViewListener;

    /**
     * Index of the parent field in the task's top-level list, and of the matched child entry in
     * that parent's child list. Only getConditionalItemPosition sets them, so they stay 0 for
     * top-level fields.
     */
    private int parentItemPosition, childItemPosition;

    public CustomFieldDocumentAdapter(CustomViewListener customViewListener,
                                      ArrayList<ImageListItem> mDocumentsList,
                                      CustomField customField,
                                      boolean isConditionalCustomField) {
        this.mDocumentsList = mDocumentsList;
        activity = (Activity) customViewListener;
        this.customViewListener = customViewListener;
        // The task is fetched once; every later bind and delete uses this same reference.
        this.task = customViewListener.getCurrentTask();
        this.customField = customField;
        if (customViewListener instanceof EditTaskActivity) {
            isEditTask = true;
        }
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // For example, if the parent matching getParentLabel sits at index 2, its child entry at
        // index 1 has a value matching getChildLabel, and customField is element 0 of that entry's
        // items, the result is parentItemPosition 2, childItemPosition 1 and tempPosition 0.
        if (isConditionalCustomField) {
            tempPosition = getConditionalItemPosition();
        }
    }

    /**
     * Initializes the view holders.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.tkn_horizontal_scroll_document_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        ImageListItem imageListItem = mDocumentsList.get(position);
        String serverUrl = imageListItem.getImageUrl();

        // The overlay shows only for the UPLOADING event; other non-idle events leave it hidden,
        // although they still block deletes.
        holder.rlProgressBar.setVisibility(imageListItem.getEvent() == Constants.ActionEvent.UPLOADING ? View.VISIBLE : View.GONE);
        String mimeType;

        String fileName = "";
        // A non-empty caption wins over the URL. For example,
        // "/files/a.pdf&&report.pdf&&application/pdf" gives the name report.pdf and the type
        // application/pdf.
        if (imageListItem.getCaptionText() != null && !imageListItem.getCaptionText().isEmpty()) {
            // caption text holds "path&&file name&&mime type"
            String[] arr = imageListItem.getCaptionText().split("&&");
            fileName = arr[1];//file name
            mimeType = arr[2];//mime type
        } else if (imageListItem.getImageUrl() != null && !imageListItem.getImageUrl().isEmpty()) {
            // With no caption the type comes from the URL's extension; getMimeTypeFromExtension
            // returns null for an unknown extension, which leads to the placeholder branch below.
            String ext = Utils.fileExt(imageListItem.getImageUrl());
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            mimeType = mime.getMimeTypeFromExtension(ext);
        } else {
            // With neither a caption nor a URL, the empty type matches no case and falls to the
            // default placeholder.
            mimeType = "";
        }
        Log.e(TAG, fileName);
        // While the item is uploading, the name text is left unchanged.
        if (holder.rlProgressBar.getVisibility() != View.VISIBLE) {
            if (!fileName.isEmpty()) {
                holder.tvName.setText(fileName);
            } else {
                // Without a caption name, the text after the last slash is shown, so
                // "docs/2/report.pdf" displays as "report.pdf"; a URL with no slash sets no text.
                if (serverUrl != null && !serverUrl.isEmpty()) {
                    if (serverUrl.contains("/")) {
                        int ind = serverUrl.lastIndexOf("/");
                        if (ind > -1) {
                            String serName = serverUrl.substring(ind + 1);
                            holder.tvName.setText(serName);
                        }
                    }
                }

            }
        }
        // Holders are recycled, so a Picasso request still pending from an earlier image tile is
        // cancelled and its drawable cleared; otherwise it could later land on this tile.
        Picasso.get().cancelRequest(holder.imgSnapshot);
        holder.imgSnapshot.setImageDrawable(null);
        // Document types are drawn as the view's background, while images are loaded into the
        // foreground drawable.
        if (mimeType != null) {
            switch (mimeType) {
                case "application/pdf":
                    holder.imgSnapshot.setBackgroundResource(R.drawable.ic_doc_pdf);
                    break;
                case "application/msword":
                    holder.imgSnapshot.setBackgroundResource(R.drawable.ic_doc_doc);
                    break;
                case "text/csv":
                case "text/comma-separated-values":
                    holder.imgSnapshot.setBackgroundResource(R.drawable.ic_doc_csv);
                    break;
                case "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet":
                    holder.imgSnapshot.setBackgroundResource(R.drawable.ic_doc_xlsx);
                    break;
                case "application/vnd.ms-excel":
                    holder.imgSnapshot.setBackgroundResource(R.drawable.ic_doc_xls);
                    break;
                case "application/vnd.ms-powerpoint":
                    holder.imgSnapshot.setBackgroundResource(R.drawable.ic_doc_ppt);
                    break;
                case "application/vnd.openxmlformats-officedocument.presentationml.presentation":
                    holder.imgSnapshot.setBackgroundResource(R.drawable.ic_doc_pptx);
                    break;
                case "application/vnd.openxmlformats-officedocument.wordprocessingml.document":
                    holder.imgSnapshot.setBackgroundResource(R.drawable.ic_doc_docx);
                    break;
                case "text/plain":
                    holder.imgSnapshot.setBackgroundResource(R.drawable.ic_doc_txt);
                    break;
                case "image/png":
                case "image/jpeg":
                case "image/pjpeg":
                    if (serverUrl.startsWith("https://") || serverUrl.startsWith("http://")) {
                        Picasso.get()
                                .load(serverUrl)
                                .transform(new RoundedCornerTransform())
                                .placeholder(R.mipmap.tkn_image_placeholder) // optional
                                .into(holder.imgSnapshot);
                    } else {
                        Picasso.get()
                                .load(new File(serverUrl))
                                .transform(new RoundedCornerTransform())
                                .placeholder(R.mipmap.tkn_image_placeholder) // optional
                                .into(holder.imgSnapshot);
                    }
                    break;
                default:
                    holder.imgSnapshot.setBackgroundResource(R.mipmap.tkn_image_placeholder);
                    break;
            }
        } else {
            holder.imgSnapshot.setBackgroundResource(R.mipmap.tkn_image_placeholder);
        }
        // The listener reads the list at the bound position when tapped, so it sees the item as it
        // is at click time.
        holder.imgSnapshot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    String path = null;
                    // A non-null caption's first "&&" segment is the local file path; without a
                    // caption the image URL is tried as a path.
                    if (mDocumentsList.get(position).getCaptionText()!=null){
                        path = mDocumentsList.get(position).getCaptionText().split("&&")[0];
                    }else {
                        path = mDocumentsList.get(position).getImageUrl();
                    }
                    File file = new File(path);
                    // An existing local file is opened with ACTION_VIEW; otherwise the image URL
                    // is treated as a web address and opened with a plain view intent.
                    if (file.exists()) {
                        MimeTypeMap mime = MimeTypeMap.getSingleton();
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        String type = mime.getMimeTypeFromExtension(Utils.fileExt(path));
                        try {
                            if (Build.VERSION.SDK_INT >= 24) {
                                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                Uri uri = FileProvider.getUriForFile(activity, Dependencies.getSDKAgentData(activity).getProvider(), file);
                                intent.setDataAndType(uri, type);
                            } else {
                                intent.setDataAndType(Uri.fromFile(file), type);
                            }
                            activity.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(activity, "No application to view this type of file.",
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // The URL-to-URI round trip checks the string's form;
                        // MalformedURLException or URISyntaxException reaches the outer catch.
                        URL url = new URL(mDocumentsList.get(position).getImageUrl());
                        URI uri = url.toURI();
                        Uri downloadUri = Uri.parse(uri.toString());

                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUri.toString()));
                        activity.startActivity(browserIntent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The delete listener is attached only for editable fields, and the button is hidden
        // otherwise, so a listener left on a recycled holder cannot be reached.
        if (task.isEditable(customField, isEditTask)) {
            holder.llDeleteImage.setOnClickListener(v -> checkDeleteStatus(position));
        }
        holder.llDeleteImage.setVisibility(!task.isEditable(customField, isEditTask) ? View.GONE : View.VISIBLE);
    }

    // Return the size of your mDocumentsList (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mDocumentsList.size();
    }

    /**
     * Any item whose event is not idle blocks deletion with a snackbar; an idle item gets a
     * confirmation dialog, and only its positive action calls the listener.
     */
    private void checkDeleteStatus(final int position) {
        ImageListItem imageListItem = mDocumentsList.get(position);

        if (!imageListItem.getEvent().isIdle()) {
            String message;
            String eventMessage = imageListItem.getEvent().getMessage(activity).replace("...", "");
            message = Restring.getString(activity, R.string.please_wait_while_uploading_document_text);
            Utils.snackBar(activity, message, activity.getWindow().getDecorView(), Codes.SnackBarType.MESSAGE);
            return;
        }

        final OptionsDialog deleteImageOption = new OptionsDialog.Builder(activity)
                .message(R.string.delete_this_document_text)
                .listener(new OptionsDialog.Listener() {
                    @Override
                    public void performPositiveAction(int action, Bundle optionalArgument) {
                        // With no conditional position, the field's index in the task's top-level
                        // list is looked up and passed before the delete call. tempPosition stays
                        // -1, so later deletes take the same path.
                        if (tempPosition == -1) {
                            customViewListener.setCustomFieldPosition(task.getFields().getCustom_field().indexOf(customField));
                            customViewListener.deleteCustomFieldDocument(position);
                        } else {
                            // The conditional indexes are stored on the listener first and then
                            // passed again with the document's position in this list.
                            customViewListener.setConditionalItemPosition(parentItemPosition, childItemPosition, tempPosition);
                            customViewListener.deleteConditionalCustomFieldDocument(parentItemPosition, childItemPosition, tempPosition, position);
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
     * Scans every top-level field that has child items and whose label matches customField's
     * parent label, ignoring case. Inside it, each child entry whose value matches the child label
     * gives indexOf(customField) in that entry's items. No loop breaks, so the last match wins;
     * with no match the result is -1 and the indexes keep their earlier values.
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
        private TextView tvName;

        /**
         * Each view is looked up once per holder and reused on every rebind.
         */
        ViewHolder(View itemView) {
            super(itemView);
            snapshotView = itemView;
            imgSnapshot = snapshotView.findViewById(R.id.imgSnapshot);
            rlProgressBar = snapshotView.findViewById(R.id.rlProgress);
            llDeleteImage = snapshotView.findViewById(R.id.llDeleteImage);
            tvName = snapshotView.findViewById(R.id.tvName);
        }
    }
}
