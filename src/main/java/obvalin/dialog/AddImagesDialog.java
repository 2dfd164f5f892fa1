/*
 * Shows a list of images in a dialog, starting at a chosen index. Builder writes the list, the
 * captions, the title and the start index into one instance, and show() builds the dialog from
 * them. Arrows move the index one step, and each step loads the image by URL or from a local file,
 * along with the caption at the same index.
 */
package obvalin.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

import obvalin.agent.sdk.R;
import obvalin.utility.Utils;

/**
 * The pictures of a task or a field, one at a time from the tapped one, with its caption; the
 * arrows step through them. Create it through Builder.
 */
public final class AddImagesDialog {

    private Activity activity;
    private Dialog dialog;
    /**
     * Both lists start empty, so a dialog built without images or captions still shows without a
     * null error.
     */
    private ArrayList<String> images = new ArrayList<>(), captions = new ArrayList<>();
    private String title;
    private int position;

    /**
     * Reads the fields set by Builder, so it must run after build(). Each call makes a new Dialog.
     */
    public void show() {
        dialog = new Dialog(activity, R.style.DialogTheme);
        dialog.setContentView(R.layout.dialog_tkn_images);
        ((TextView) dialog.findViewById(R.id.tvTitle)).setText(title);
        // The arrows just pass the next or previous index. showImage ignores an index out of
        // range, so at either end a tap does nothing.
        dialog.findViewById(R.id.ivPrevious).setOnClickListener(v -> showImage(position - 1));
        dialog.findViewById(R.id.ivNext).setOnClickListener(v -> showImage(position + 1));
        dialog.findViewById(R.id.llBack).setOnClickListener(v -> dialog.dismiss());
        showImage(position);
        dialog.show();
    }

    private void showImage(int index) {
        // Also covers an empty list and a start position out of range. Then no image loads, and
        // position keeps its value.
        if (index < 0 || index >= images.size()) {
            return;
        }
        position = index;
        String image = images.get(index);
        ImageView ivImage = dialog.findViewById(R.id.ivImage);
        if (image.startsWith("http://") || image.startsWith("https://")) {
            Picasso.get().load(image).placeholder(R.mipmap.tkn_image_placeholder).into(ivImage);
        } else {
            Picasso.get().load(new File(image)).placeholder(R.mipmap.tkn_image_placeholder).into(ivImage);
        }
        ((TextView) dialog.findViewById(R.id.tvCaption)).setText(index < captions.size() ? Utils.assign(captions.get(index)) : "");
    }

    public static class Builder {

        /**
         * The builder fills the private fields of this one instance directly. build() returns that
         * same instance each time, so later builder calls still change it.
         */
        private final AddImagesDialog addImagesDialog = new AddImagesDialog();

        public Builder(Activity activity) {
            addImagesDialog.activity = activity;
        }

        public Builder images(ArrayList<String> images) {
            addImagesDialog.images = images;
            return this;
        }

        public Builder caption(ArrayList<String> captions) {
            addImagesDialog.captions = captions;
            return this;
        }

        public Builder title(String title) {
            addImagesDialog.title = title;
            return this;
        }

        public Builder position(int position) {
            addImagesDialog.position = position;
            return this;
        }

        public AddImagesDialog build() {
            return addImagesDialog;
        }
    }
}
