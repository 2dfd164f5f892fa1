/*
 * Runs an image field of a signup form: existing image URLs from the field are shown in a
 * horizontal list, and new images can be picked, compressed, uploaded and added. render parses the
 * field's stored JSON array of URLs into list items. After a pick and a permission grant,
 * compressAndSaveImageBitmap hands a local file to uploadCustomFieldImage, which adds an uploading
 * item and posts the file. Each add, upload result or deletion rewrites the field's fleet data and
 * data as a JSON array of the items' server URLs. getStatus lets the form learn whether an upload
 * is still running.
 */
package obvalin.customview;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;

import obvalin.activities.VerificationActivity;
import obvalin.adapter.SignupTemplateImageAdapter;
import obvalin.agent.sdk.R;
import obvalin.appdata.Codes;
import obvalin.appdata.Constants;
import obvalin.appdata.Restring;
import obvalin.model.CustomField;
import obvalin.model.ImageListItem;
import obvalin.model.UniversalPojo;
import obvalin.retrofit2.APIError;
import obvalin.retrofit2.CommonResponse;
import obvalin.retrofit2.MultipartParams;
import obvalin.retrofit2.ResponseResolver;
import obvalin.retrofit2.RestClient;
import obvalin.utility.ImageUtils;
import obvalin.utility.Log;
import obvalin.utility.Utils;

/**
 * Signup template field for picking and uploading images.
 */
public class SignupTemplateImageView implements CustomField.Listener {

    /**
     * Request codes checked in onRequestPermissionsResult to decide which action to resume after a
     * grant.
     */
    private static final int PERM_CAMERA = 201;
    private static final int PERM_OPEN_GALLERY = 203;
    private static final int PERM_READ_FILE = 202;
    private static final int PERM_SAVE_BITMAP = 204;
    private final String TAG = SignupTemplateImageView.class.getSimpleName();
    public ImageUtils imageUtils;
    private TextView tvCustomFieldLabel;
    private RelativeLayout rlAddImages;
    private View view;
    private LinearLayout llImages;
    private RecyclerView rvAddedImages;
    private ArrayList<ImageListItem> imagesList;
    private SignupTemplateImageAdapter customFieldImageAdapter;
    private CustomField customField;
    private VerificationActivity activity;

    public SignupTemplateImageView(Context context) {
        activity = (VerificationActivity) context;
        // A null context returns before any view is built, leaving the view fields null.
        if (activity == null) {
            return;
        }
        LayoutInflater inflater = (LayoutInflater)
                activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.layout_signup_template_image, null);
        tvCustomFieldLabel = view.findViewById(R.id.tvCustomFieldLabel);
        rlAddImages = view.findViewById(R.id.rlAddImages);
        llImages = view.findViewById(R.id.llImages);
        rvAddedImages = view.findViewById(R.id.rvImages);
        RecyclerView.LayoutManager lm = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
        rvAddedImages.setLayoutManager(lm);
        imagesList = new ArrayList<>();
        this.imageUtils = new ImageUtils(activity);

        Utils.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tells the activity which template entry is picking, so the returned image can be
                // routed back to this field.
                activity.setCustomFieldPosition(activity.getSignupTemplate().indexOf(customField));
                Utils.hideSoftKeyboard(activity, tvCustomFieldLabel);
                // Starts the image pick with camera and gallery request codes specific to custom
                // field images, passing along the field's attribute.
                imageUtils.pickImage(Codes.Request.OPEN_CAMERA_CUSTOM_FIELD_IMAGE, Codes.Request.OPEN_GALLERY_CUSTOM_FIELD_IMAGE, customField.getAttribute());
            }
        }, rlAddImages);
    }

    @Override
    public View render(final CustomField customField) {
        this.customField = customField;
        customField.setListener(this);

        String imageData;
        // Fleet data wins unless it is null, empty or the empty array "[]"; in those cases the
        // field's plain data is used instead.
        if (this.customField.getFleet_data() != null &&
                !this.customField.getFleet_data().isEmpty() &&
                !this.customField.getFleet_data().equalsIgnoreCase("[]")) {
            imageData = this.customField.getFleet_data();
        } else {
            imageData = this.customField.getData();
        }

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(customField.getLabelName(activity));

        if (this.customField.isMandatory()) {
            int start = builder.length();
            builder.append("*");
            int end = builder.length();

            builder.setSpan(new ForegroundColorSpan(Color.RED), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvCustomFieldLabel.setText(builder);


        ArrayList<String> imageList;

        try {
            // Gson returns null for null or empty input, and the null check below handles that
            // case.
            imageList = new Gson().fromJson(imageData, new TypeToken<ArrayList<String>>() {
            }.getType());
        } catch (Exception e) {
            // not a JSON array, treat the raw value as a single image
            imageList = new ArrayList<>();
            imageList.add(imageData);
        }

        Log.e(TAG, "fleet_data: " + imageData);

        imagesList = new ArrayList<>();
        if (imageList != null) {
            for (String imgUrl : imageList) {
                ImageListItem item = new ImageListItem(imgUrl);
                item.setServerUrl(imgUrl);
                // Images already stored on the server start in the LOADING state, with the stored
                // URL as their server URL.
                item.setEvent(Constants.ActionEvent.LOADING);
                imagesList.add(item);
            }
        }

        // The adapter is only created when there is something to show; otherwise
        // uploadCustomFieldImage creates it for the first new image.
        if (imagesList.size() > 0) {
            llImages.setVisibility(View.VISIBLE);
            customFieldImageAdapter = new SignupTemplateImageAdapter(activity,
                    imagesList, this.customField);
            rvAddedImages.setAdapter(customFieldImageAdapter);
        }

        // Hides the add button when the list is already full.
        checkForImageUpload();

        // Read-only fields hide the add button even when fewer than six images are shown.
        if(customField.isReadOnly()) {
            rlAddImages.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public View getItemView() {
        return view;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first grant result is checked. An empty array counts as not granted.
        switch (grantResults.length > 0 ? grantResults[0] : PackageManager.PERMISSION_DENIED) {
            case PackageManager.PERMISSION_GRANTED:
                switch (requestCode) {
                    // Both codes lead to the same step: compress the picked image and upload it.
                    case PERM_READ_FILE:
                    case PERM_SAVE_BITMAP:
                        compressAndSaveImageBitmap();
                        break;
                    case PERM_CAMERA:
                        // The request code is set before starting, so the result comes back under
                        // the custom-field code.
                        imageUtils.setCameraRequestCode(Codes.Request.OPEN_CAMERA_CUSTOM_FIELD_IMAGE);
                        imageUtils.startCamera();
                        break;
                    case PERM_OPEN_GALLERY:
                        imageUtils.setGalleryRequestCode(Codes.Request.OPEN_GALLERY_CUSTOM_FIELD_IMAGE);
                        imageUtils.openGallery();
                        break;
                }
                break;
            default:
                // Any denial, or an empty result, shows an error snackbar and resumes nothing.
                Utils.snackBar(activity, Restring.getString(activity, R.string.permission_was_not_granted_text), rlAddImages, Codes.SnackBarType.ERROR);
                break;
        }
    }

    /**
     * Adds a local item in the UPLOADING state, shows it, posts the file, then marks it uploaded
     * on success or drops it on failure.
     */
    private void uploadCustomFieldImage(String imagePath) {

        final ImageListItem customFieldImage = new ImageListItem(imagePath);
        customFieldImage.setEvent(Constants.ActionEvent.UPLOADING);
        imagesList.add(customFieldImage);
        llImages.setVisibility(View.VISIBLE);

        if (customFieldImageAdapter != null) {
            customFieldImageAdapter.notifyDataSetChanged();
            checkForImageUpload();
        } else {
            customFieldImageAdapter = new SignupTemplateImageAdapter(activity,
                    imagesList, customField);
            rvAddedImages.setAdapter(customFieldImageAdapter);
        }
        // The field's stored JSON is rewritten right away so it already counts the new item before
        // the server answers.
        updateCustomField();

        String path;
        path = customFieldImage.getImageUrl();
        // Sends the compressed file as a multipart part named "ref_image".
        MultipartParams multipartParams = new MultipartParams.Builder().addFile("ref_image", new File(path)).build();

        RestClient.getApiInterface(activity).getImageUrl(multipartParams.getMap())
                .enqueue(new ResponseResolver<CommonResponse>(activity, false, true) {
            @Override
            public void success(CommonResponse commonResponse) {
                UniversalPojo responsePojo = (UniversalPojo) commonResponse.toResponseModel(UniversalPojo.class);
                customFieldImage.setEvent(Constants.ActionEvent.SUCCESSFULLY_UPLOADED);
                customFieldImageAdapter.notifyDataSetChanged();
                checkForImageUpload();
                customField.setNeedsUpdate(false);
                // Only now does the item carry the URL returned by the server, so the following
                // updateCustomField stores that URL.
                customFieldImage.setServerUrl(responsePojo.getImageUrl());
                int index = imagesList.indexOf(customFieldImage);
                if (index >= 0) {
                    imagesList.set(index, customFieldImage);
                }
                updateCustomField();
            }

            @Override
            public void failure(APIError error) {
                // A failed upload removes the item completely, and the stored JSON is rebuilt
                // without it.
                imagesList.remove(customFieldImage);
                customFieldImageAdapter.notifyDataSetChanged();
                checkForImageUpload();
                updateCustomField();
            }
        });
    }

    private void checkForImageUpload() {
        // At most six images: with six or more the add button is hidden. For example, five images
        // keep it visible and a sixth hides it.
        if (imagesList.size() >= 6) {
            rlAddImages.setVisibility(View.GONE);
        } else {
            rlAddImages.setVisibility(View.VISIBLE);
        }
    }

    public void compressAndSaveImageBitmap() {
        String imagePath = imageUtils.compressImage();
        Log.e(TAG, "Image Path: " + imagePath);
        // A null path means the image could not be read, so an error snackbar is shown and nothing
        // is uploaded.
        if (imagePath == null) {
            Utils.snackBar(activity, Restring.getString(activity, R.string.could_not_read_from_source_text),
                    rlAddImages, 0);
        } else {
            uploadCustomFieldImage(imagePath);
        }
    }

    @Override
    public Constants.ActionEvent getStatus() {
        if (imagesList == null) {
            return Constants.ActionEvent.NONE;
        }
        // A field with no images reports NONE.
        if (imagesList.isEmpty()) {
            return Constants.ActionEvent.NONE;
        }
        Constants.ActionEvent event = null;
        // The loop stops at the first item still processing. Otherwise event ends as the last
        // item's state. For example, [SUCCESSFULLY_UPLOADED, UPLOADING] returns UPLOADING.
        for (ImageListItem imageListItem : imagesList) {
            event = imageListItem.getEvent();
            if (event.isProcessing()) {
                break;
            }
        }
        if (event != null && event.isProcessing()) {
            return event;
        }
        // Reached when no item is processing; the field then counts as uploaded.
        return Constants.ActionEvent.SUCCESSFULLY_UPLOADED;
    }

    @Override
    public void reflect(CustomField customField) {
        this.customField = customField;
    }

    /**
     * Removes the item at the adapter position, then either clears the field or rewrites its JSON.
     */
    public void deleteImage(int position) {
        imagesList.remove(position);
        customFieldImageAdapter.notifyDataSetChanged();
        checkForImageUpload();

        // Removing the last image hides the list and sets fleet data and data to an empty string
        // rather than "[]".
        if (imagesList.size() <= 0) {
            llImages.setVisibility(View.GONE);
            customField.setFleet_data("");
            customField.setData("");
        } else {
            updateCustomField();
        }
    }

    /**
     * Builds the stored value from each item's server URL in list order and writes the same JSON
     * to both fleet data and data.
     */
    private void updateCustomField() {
        ArrayList<String> imgUrlArray = new ArrayList<>();
        for (ImageListItem imageListItem : imagesList) {
            imgUrlArray.add(imageListItem.getServerUrl());
        }
        String fleet_data = new Gson().toJson(imgUrlArray, new TypeToken<ArrayList<String>>() {
        }.getType());
        customField.setFleet_data(fleet_data);
        customField.setData(fleet_data);
    }

    @Override
    public Object getView() {
        return this;
    }
}
