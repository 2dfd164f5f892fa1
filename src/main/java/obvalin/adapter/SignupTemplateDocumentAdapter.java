/*
 * Shows the documents of one custom field in VerificationActivity as row items. Each item has a
 * thumbnail or file-type icon, a file name, an upload progress overlay and a delete button.
 * Tapping the thumbnail opens an outside viewer: a FileProvider or file URI for a file that exists
 * on the device, otherwise the string is parsed as a URL. Deleting is allowed only when the item's
 * event is idle, and a confirmation dialog comes first. The activity is then given the field's
 * index and the document position. refreshAdapterDataSet replaces the contents of the held list in
 * place rather than swapping the list.
 */
package obvalin.adapter;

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

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;

import obvalin.activities.VerificationActivity;
import obvalin.agent.sdk.R;
import obvalin.appdata.Codes;
import obvalin.appdata.Constants;
import obvalin.appdata.Dependencies;
import obvalin.dialog.AddImagesDialog;
import obvalin.dialog.OptionsDialog;
import obvalin.model.CustomField;
import obvalin.model.ImageListItem;
import obvalin.plugin.RoundedCornerTransform;
import obvalin.utility.Log;
import obvalin.utility.Utils;

/**
 * Adapter implementation to populate custom field documents
 */
public final class SignupTemplateDocumentAdapter extends RecyclerView.Adapter<SignupTemplateDocumentAdapter.ViewHolder> {

    private VerificationActivity activity;
    private final String TAG = SignupTemplateDocumentAdapter.class.getName();

    /**
     * List of images
     */
    private ArrayList<ImageListItem> imagesList;
    private final CustomField customField;

    public SignupTemplateDocumentAdapter(@NonNull VerificationActivity activity, ArrayList<ImageListItem> imagesList, CustomField customField) {
        this.imagesList = imagesList;
        this.activity = activity;
        this.customField = customField;
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tkn_horizontal_scroll_document_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final ImageListItem listItem = imagesList.get(position);
        // documentUrl comes from the item's local image URL and server URL. Every later choice
        // (icon, name, how to open) depends on this one string.
        String documentUrl = Utils.assign(listItem.getImageUrl(), listItem.getServerUrl());

        // display progress bar
        holder.rlProgressBar.setVisibility(listItem.getEvent() == Constants.ActionEvent.UPLOADING ? View.VISIBLE : View.GONE);

        // clear what a recycled row showed before
        Picasso.get().cancelRequest(holder.imgSnapshot);
        // Images are drawn as the src drawable and document types as the background, so both are
        // reset here. Otherwise a recycled row could show an old picture behind a new icon.
        holder.imgSnapshot.setImageDrawable(null);
        holder.imgSnapshot.setBackgroundResource(0);

        /**
         * Display image
         */
        if (documentUrl.endsWith(".jpeg") || documentUrl.endsWith(".jpg") || documentUrl.endsWith(".png")) {
            // http and https strings load over the network, and anything else is treated as a
            // local file path.
            if (documentUrl.startsWith("https://") || documentUrl.startsWith("http://")) {

                Picasso.get()
                        .load(documentUrl)
                        .transform(new RoundedCornerTransform())
                        .placeholder(R.mipmap.tkn_image_placeholder)
                        .into(holder.imgSnapshot);
            } else {

                Picasso.get()
                        .load((new File(documentUrl)))
                        .transform(new RoundedCornerTransform())
                        .placeholder(R.mipmap.tkn_image_placeholder)
                        .into(holder.imgSnapshot);
            }
        } else if (documentUrl.endsWith(".pdf")) {
            holder.imgSnapshot.setBackgroundResource(R.drawable.ic_doc_pdf);
        } else if (documentUrl.endsWith(".csv")) {
            holder.imgSnapshot.setBackgroundResource(R.drawable.ic_doc_csv);
        } else if (documentUrl.endsWith(".doc")) {
            holder.imgSnapshot.setBackgroundResource(R.drawable.ic_doc_doc);
        } else if (documentUrl.endsWith(".docx")) {
            holder.imgSnapshot.setBackgroundResource(R.drawable.ic_doc_docx);
        } else if (documentUrl.endsWith(".ppt")) {
            holder.imgSnapshot.setBackgroundResource(R.drawable.ic_doc_ppt);
        } else if (documentUrl.endsWith(".pptx")) {
            holder.imgSnapshot.setBackgroundResource(R.drawable.ic_doc_pptx);
        } else if (documentUrl.endsWith(".xls")) {
            holder.imgSnapshot.setBackgroundResource(R.drawable.ic_doc_xls);
        } else if (documentUrl.endsWith(".xlsx")) {
            holder.imgSnapshot.setBackgroundResource(R.drawable.ic_doc_xlsx);
        } else if (documentUrl.endsWith(".txt")) {
            holder.imgSnapshot.setBackgroundResource(R.drawable.ic_doc_txt);
        } else {
            holder.imgSnapshot.setBackgroundResource(R.mipmap.tkn_image_placeholder);
        }

        // The name is the text after the last slash, e.g. "/storage/x/report.pdf" shows
        // "report.pdf". A string with no slash leaves tvName unchanged.
        if (!documentUrl.isEmpty() && documentUrl.contains("/")) {
            final String fileName = documentUrl.substring(documentUrl.lastIndexOf("/") + 1);
            Log.e(TAG, fileName);

            holder.tvName.setText(fileName);
        }

        holder.imgSnapshot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    final File file = new File(documentUrl);

                    // A path that exists locally opens through a viewer intent, and anything else
                    // is tried as a web URL.
                    if (file.exists()) {
                        final MimeTypeMap myMime = MimeTypeMap.getSingleton();
                        final Intent newIntent = new Intent(Intent.ACTION_VIEW);
                        final String mimeType = myMime.getMimeTypeFromExtension(Utils.fileExt(documentUrl));
                        try {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                newIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                newIntent.setDataAndType(
                                        FileProvider.getUriForFile(
                                                activity,
                                                Dependencies.getSDKAgentData(activity).getProvider(),
                                                file),
                                        mimeType);
                            } else {
                                newIntent.setDataAndType(Uri.fromFile(file), mimeType);
                            }
                            activity.startActivity(newIntent);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(activity, "No application to view this type of file.", Toast.LENGTH_SHORT).show();
                        }
                    } else {

                        // A string that is neither an existing file nor a valid URL throws
                        // MalformedURLException, which is caught below, so the tap does nothing.
                        final URL url = new URL(documentUrl);
                        final Uri uri = Uri.parse(url.toURI().toString());
                        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri.toString()));
                        activity.startActivity(intent);
                    }

                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            }
        });


        /**
         * Delete button
         */
        if (customField != null && customField.isReadOnly()) {
            holder.llDeleteImage.setVisibility(View.GONE);
        } else {
            holder.llDeleteImage.setVisibility(View.VISIBLE);
        }
        holder.llDeleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time is the one passed to the delete check.
                checkDeleteStatus(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return imagesList.size();
    }

    /**
     * Method used to display non doc images: png, jpeg etc
     *
     * @param pos Selected image position
     */
    private void viewImages(int pos) {
        // Collects the local image URL of every item in list order, so pos picks the same item in
        // the dialog.
        final ArrayList<String> imageUrls = new ArrayList<>();
        /**
         * Creating image urls
         */
        for (ImageListItem listItem : imagesList) {
            imageUrls.add(listItem.getImageUrl());
        }

        new AddImagesDialog.Builder(activity)
                .images(imageUrls)
                .title("Images")
                .position(pos)
                .build().show();
    }

    /**
     * Method to delete particular task document
     *
     * @param position Selected position of task document
     */
    private void checkDeleteStatus(final int position) {
        // An item whose event is not idle is refused with a snackbar; for example, a message
        // "Uploading..." becomes "Please wait: Uploading is in progress...". Only idle items reach
        // the confirmation dialog.
        final ImageListItem listItem = imagesList.get(position);

        if (!listItem.getEvent().isIdle()) {
            final String message = "Please wait: " + listItem.getEvent().getMessage(activity).replace("...", "") + " is in progress...";
            Utils.snackBar(activity, message, Codes.SnackBarType.MESSAGE);
            return;
        }

        new OptionsDialog.Builder(activity)
                .message(R.string.delete_this_document_text)
                .listener(new OptionsDialog.Listener() {
                    @Override
                    public void performPositiveAction(int identifier, Bundle arguments) {
                        // The field index is set first because deleteCustomFieldDocument receives
                        // only the document position. indexOf returns -1 if the template does not
                        // contain this field.
                        activity.setCustomFieldPosition(activity.getSignupTemplate().indexOf(customField));
                        activity.deleteCustomFieldDocument(position);
                    }

                    @Override
                    public void performNegativeAction(int identifier, Bundle arguments) {
                    }
                })
                .build()
                .show();
    }

    /**
     * Method used to refresh current adapter image list
     *
     * @param imagesList Current image list
     */
    public void refreshAdapterDataSet(@NonNull final ArrayList<ImageListItem> imagesList) {
        // The argument must be a different list object from the one held. If the same object is
        // passed, clear empties it and nothing is added back.
        this.imagesList.clear();
        this.imagesList.addAll(imagesList);
        notifyDataSetChanged();
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {

        @NonNull
        private View snapshotView;

        private ImageView imgSnapshot;
        private LinearLayout llDeleteImage;
        private RelativeLayout rlProgressBar;
        private TextView tvName;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The root view is kept, and all four child views are looked up from it once when the
            // holder is created.
            snapshotView = itemView;
            imgSnapshot = snapshotView.findViewById(R.id.imgSnapshot);
            rlProgressBar = snapshotView.findViewById(R.id.rlProgress);
            llDeleteImage = snapshotView.findViewById(R.id.llDeleteImage);
            tvName = snapshotView.findViewById(R.id.tvName);
        }
    }
}
