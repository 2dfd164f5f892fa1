/*
 * Keeps the picture in hand in a static file shared by every instance. startCamera and
 * copyFileFromUri each point it at a new file, and compressImage reads whichever was set last. A
 * result must therefore be processed before another capture or copy starts. Request codes belong
 * to each instance; they default to the add-image codes and pickImage replaces them.
 */
package obvalin.utility;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import obvalin.agent.sdk.R;
import obvalin.appdata.Codes;
import obvalin.appdata.Dependencies;
import obvalin.appdata.Restring;

/**
 * Takes a picture with the camera or picks one from the gallery for an activity, whose
 * onActivityResult gets it under cameraRequestCode or galleryRequestCode, then makes an upload-size
 * JPEG of it. The picture in hand is one file in the app's pictures folder, the same for every
 * instance: the screen that gets the result hands it to the field that asked for it.
 */
public class ImageUtils {

    /**
     * Camera-only and gallery-only values of a custom field's attribute; any other value offers both.
     */
    private static final int CAMERA_ONLY = 1;
    private static final int GALLERY_ONLY = 2;
    /**
     * The longest side compressImage allows, in pixels.
     */
    private static final int MAX_SIDE = 1280;

    /**
     * The codes startCamera and openGallery send their results under.
     */
    public int cameraRequestCode = Codes.Request.OPEN_CAMERA_ADD_IMAGE;
    public int galleryRequestCode = Codes.Request.OPEN_GALLERY_ADD_IMAGE;
    private final Activity activity;
    /**
     * Static, so the screen handling the result can compress the file from a new instance.
     */
    private static File imageFile;

    public ImageUtils(Activity activity) {
        this.activity = activity;
    }

    public void setCameraRequestCode(int cameraRequestCode) {
        this.cameraRequestCode = cameraRequestCode;
    }

    public void setGalleryRequestCode(int galleryRequestCode) {
        this.galleryRequestCode = galleryRequestCode;
    }

    /**
     * Lets the user choose camera or gallery; the result comes under Codes.ImageSelection.
     */
    public void pickImage() {
        // Attribute 0 always offers both sources.
        pickImage(Codes.ImageSelection.CAPTURE_FROM_CAMERA, Codes.ImageSelection.PICK_FROM_GALLERY, 0);
    }

    /**
     * Camera or gallery as the custom field's attribute allows, with these result codes.
     */
    public void pickImage(int cameraRequestCode, int galleryRequestCode, int attribute) {
        // Stored before branching, so a source chosen later in the dialog still uses these codes.
        this.cameraRequestCode = cameraRequestCode;
        this.galleryRequestCode = galleryRequestCode;
        if (attribute == CAMERA_ONLY) {
            startCamera();
        } else if (attribute == GALLERY_ONLY) {
            openGallery();
        } else {
            String[] items = {Restring.getString(activity, R.string.pick_from_camera), Restring.getString(activity, R.string.pick_from_gallary)};
            // Item 0 is the camera and item 1 the gallery; dismissing the dialog starts neither.
            new AlertDialog.Builder(activity).setItems(items, (dialog, which) -> {
                if (which == 0) {
                    startCamera();
                } else {
                    openGallery();
                }
            }).show();
        }
    }

    /**
     * The camera writes its picture into a new file of the app's, shared through the host app's
     * file provider.
     */
    public void startCamera() {
        imageFile = newFile("IMG_");
        // The authority comes from the saved SDK settings and must name a file provider that
        // covers the app's external pictures folder.
        Uri uri = FileProvider.getUriForFile(activity, Dependencies.getSDKAgentData(activity).getProvider(), imageFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app write into the file behind the Uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, cameraRequestCode);
    }

    public void openGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // The chosen picture comes back as data.getData() under galleryRequestCode.
        intent.setType("image/*");
        activity.startActivityForResult(intent, galleryRequestCode);
    }

    /**
     * Copies the picked picture into the app's own file.
     */
    public void copyFileFromUri(Uri uri) throws IOException {
        // The shared file is replaced before copying, even if the copy then fails.
        imageFile = newFile("IMG_");
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(imageFile)) {
            // A null stream becomes an IOException, which the caller reports.
            if (in == null) {
                throw new IOException("No content at " + uri);
            }
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, read);
            }
        }
    }

    /**
     * The picture in hand as a JPEG of at most 1280 pixels a side; null when there is none or it
     * cannot be read.
     */
    public String compressImage() {
        if (imageFile == null || !imageFile.exists()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the size, without loading pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        options.inSampleSize = 1;
        // Doubles the sample size until the longest side fits: a 4000x3000 picture goes 4000,
        // 2000, 1000 and ends at 4, decoding to 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        // Written as a new JPEG; imageFile still points at the uncompressed picture.
        return bitmap == null ? null : saveBitmapImage(bitmap);
    }

    public Bitmap fileToBitmap(File file) {
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    /**
     * A copy of the picture with the text drawn at the point (its baseline's start) in the colour
     * and size given, over a band of the background colour.
     */
    public Bitmap imageWaterMark(Bitmap source, String text, Point location, int color, int backgroundColor,
                                 int alpha, int size, boolean underline) {
        // Draws on a mutable copy, so the source bitmap is untouched.
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(size);
        paint.setUnderlineText(underline);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        Paint background = new Paint();
        background.setColor(backgroundColor);
        // location.x also serves as padding. With x 10, y 200 and a text 30 pixels high, the band
        // spans 160 to 200 across the full width and the baseline sits at 190.
        canvas.drawRect(0, location.y - bounds.height() - 2 * location.x, result.getWidth(), location.y, background);
        paint.setColor(color);
        // Set after setColor, which also sets alpha and would otherwise override it.
        paint.setAlpha(alpha);
        canvas.drawText(text, location.x, location.y - location.x, paint);
        return result;
    }

    /**
     * Writes the picture as a JPEG file of the app's and gives its path, or null when that fails.
     */
    public String saveBitmapImage(Bitmap bitmap) {
        File file = newFile("JPEG_");
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 80.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private File newFile(String prefix) {
        File folder = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        folder.mkdirs();
        // Names come from the current millisecond, so two files made in the same millisecond share
        // a name.
        return new File(folder, prefix + System.currentTimeMillis() + ".jpg");
    }
}
