/*
 * Renders one image-type custom field of a task as a label, a required marker, an add-image
 * control and a horizontal strip of thumbnails, and keeps the field's stored value in step with
 * that strip. render parses the field's JSON list of image URLs into imagesList, the state every
 * later method shares; images are added through compressAndSaveImageBitmap or
 * updateAndSaveCustomField and removed through deleteImage. After each change, updateCustomField
 * copies the list into the field, and the change is then either sent to the server or written to
 * the local Realm store when caching is required. render must run before the other methods,
 * because it sets customField and builds the list they use.
 */
package obvalin.customview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;

import obvalin.activities.EditTaskActivity;
import obvalin.adapter.CustomFieldImageAdapter;
import obvalin.agent.sdk.R;
import obvalin.appdata.AppManager;
import obvalin.appdata.Codes;
import obvalin.appdata.Constants;
import obvalin.appdata.Dependencies;
import obvalin.appdata.Restring;
import obvalin.database.RealmOperations;
import obvalin.listener.AWSUploadListener;
import obvalin.listener.CustomViewListener;
import obvalin.location.LocationUtils;
import obvalin.model.Caption;
import obvalin.model.CustomField;
import obvalin.model.ImageListItem;
import obvalin.model.Task;
import obvalin.model.UniversalPojo;
import obvalin.retrofit2.APIError;
import obvalin.retrofit2.CommonResponse;
import obvalin.retrofit2.MultipartParams;
import obvalin.retrofit2.ResponseResolver;
import obvalin.retrofit2.RestClient;
import obvalin.utility.DateUtils;
import obvalin.utility.ImageUtils;
import obvalin.utility.Log;
import obvalin.utility.Utils;

/**
 * Registers itself as the field's listener in render; the overridden methods below are that
 * listener's contract.
 */
public class CustomFieldImageView implements CustomField.Listener {
    private final String TAG = "CustomFieldImageView";
    private Activity activity;
    private Task task;
    /**
     * Index of this field within its conditional child item, or -1 when the field is not found
     * inside one; set in render and read by the add-image click handler.
     */
    private int tempPosition;
    private RelativeLayout rlAddImages;
    private LinearLayout llImages;
    private LinearLayout addImageLL;
    private CustomViewListener customViewListener;
    private RecyclerView rvAddedImages;
    private CustomField customField;
    private View view;
    private TextView tvRequired, tvCustomFieldLabel;
    /**
     * Items backing the thumbnail adapter; each in-place add or remove is followed by
     * notifyDataSetChanged, while render replaces the list before it builds a new adapter.
     */
    private ArrayList<ImageListItem> imagesList;
    private CustomFieldImageAdapter customFieldImageAdapter;
    public ImageUtils imageUtils;
    /**
     * True when the listener is an EditTaskActivity; passed to the task's required and editable
     * checks.
     */
    private boolean isEditTask = false;
    /**
     * Indexes of the parent field and of its matching child item, written by
     * getConditionalItemPosition and passed to the listener when an image is picked for a
     * conditional field.
     */
    private int childItemPosition, parentItemPosition;
    private boolean isConditionalTemplate = false;

    public CustomFieldImageView(CustomViewListener customViewListener) {
        activity = (Activity) customViewListener;
        // A null listener ends the constructor here and leaves every view field null, so render
        // must not be called on such an instance.
        if (activity == null) {
            return;
        }
        this.customViewListener = customViewListener;
        task = customViewListener.getCurrentTask();
        if (customViewListener instanceof EditTaskActivity) {
            isEditTask = true;
        }
        // Inflated without a parent; render returns it for the caller to attach.
        view = LayoutInflater.from(activity).inflate(R.layout.layout_tkn_custom_field_image, null);
        tvCustomFieldLabel = view.findViewById(R.id.tvCustomFieldLabel);
        tvRequired = view.findViewById(R.id.tvRequired);
        tvRequired.setText(Restring.getString(activity, R.string.required));
        rlAddImages = view.findViewById(R.id.rlAddImages);
        addImageLL = view.findViewById(R.id.addImageLL);
        llImages = view.findViewById(R.id.llImages);
        rvAddedImages = view.findViewById(R.id.rvImages);
        rvAddedImages.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        imagesList = new ArrayList<>();
        imageUtils = new ImageUtils(activity);
    }

    @Override
    public View render(CustomField customField) {
        this.customField = customField;
        customField.setListener(this);
        String data;
        // Prefers fleet_data unless it is absent or the literal empty JSON array; e.g. fleet_data
        // "[]" with data ["a.jpg"] shows one image taken from data.
        if (Utils.hasData(this.customField.getFleet_data()) && !customField.getFleet_data().equalsIgnoreCase("[]")) {
            data = this.customField.getFleet_data();
        } else {
            data = this.customField.getData();
        }

        // Must follow the assignment of customField, because the lookup compares against
        // this.customField; any result other than -1 marks the field as part of a conditional
        // template.
        tempPosition = getConditionalItemPosition();
        if (tempPosition != -1)
            isConditionalTemplate = true;

        tvRequired.setVisibility(task.isShowRequired(customField, isEditTask) ? View.VISIBLE : View.GONE);
        tvCustomFieldLabel.setText(customField.getLabelName(activity));
        ArrayList<String> list;
        try {
            // Input that is not a JSON string array, such as a bare URL, throws here and is kept
            // as a single-item list; a null result from Gson is caught by the null check below.
            list = new Gson().fromJson(data, new TypeToken<ArrayList<String>>() {
            }.getType());
        } catch (Exception e) {
            list = new ArrayList<>();
            list.add(data);
        }
        Log.e(TAG, "fleet_data: " + data);
        // A fresh list is built on every render, so only images already written into the field's
        // data survive a re-render.
        imagesList = new ArrayList<>();
        if (list != null) {
            for (String image : list) {
                ImageListItem item = new ImageListItem(image);
                // Existing images start in the LOADING state and take the caption of the first
                // Caption entry whose image URL equals them exactly.
                item.setEvent(Constants.ActionEvent.LOADING);
                if (customField.getCaption() != null) {
                    for (Caption caption : customField.getCaption()) {
                        if (caption.getImage_url().equals(image)) {
                            item.setCaption(caption.getCaption_data());
                            break;
                        }
                    }
                }
                imagesList.add(item);
            }
        }

        // One handler serves both add controls. It first tells the listener which field the picked
        // image belongs to (the top-level index, or the parent, child and item indexes for a
        // conditional field), then opens the camera or gallery only while the image count is below
        // the agent's limit; e.g. with a limit of 5 and 5 images shown, only a snackbar appears.
        Utils.setOnClickListener(view -> {
            if (tempPosition == -1) {
                customViewListener.setCustomFieldPosition(task.getFields().getCustom_field().indexOf(CustomFieldImageView.this.customField));
            } else {
                isConditionalTemplate = true;
                customViewListener.setConditionalItemPosition(parentItemPosition, childItemPosition, tempPosition);
            }
            Utils.hideSoftKeyboard(activity, tvCustomFieldLabel);
            if (imagesList.size() < Dependencies.getSDKAgentData(activity).getImageCount()) {
                imageUtils.pickImage(Codes.Request.OPEN_CAMERA_CUSTOM_FIELD_IMAGE, Codes.Request.OPEN_GALLERY_CUSTOM_FIELD_IMAGE, CustomFieldImageView.this.customField.getAttribute());
            } else {
                Utils.snackBar(activity, activity.getString(R.string.image_restriction, Dependencies.getSDKAgentData(activity).getImageCount()));
            }
        }, rlAddImages, addImageLL);

        rlAddImages.setVisibility(task.isEditable(this.customField, isEditTask) ? View.GONE : View.GONE);
        // The inline add control is shown when the task allows editing this field.
        addImageLL.setVisibility(task.isEditable(this.customField, isEditTask) ? View.VISIBLE : View.GONE);

        // With no images the adapter is not created here; updateAndSaveCustomField creates it when
        // the first image is added.
        if (imagesList.size() > 0) {
            llImages.setVisibility(View.VISIBLE);
            customFieldImageAdapter = new CustomFieldImageAdapter(customViewListener, imagesList, this.customField, isConditionalTemplate);
            rvAddedImages.setAdapter(customFieldImageAdapter);
        }
        return view;
    }


    /**
     * updating the imageview and imagearraylist, then uploads the image or stores it in the database
     * when caching is required
     */
    public void updateAndSaveCustomField(String url, String caption) {
        // Does nothing, not even show the image, when neither a network connection nor caching is
        // available.
        if (!AppManager.getInstance().isNetworkOrCacheEnable(activity)) {
            return;
        }
        final ImageListItem customFieldImage = new ImageListItem(url);
        // The image is shown straight away in the UPLOADING state and written into the field's
        // data before any upload or caching happens.
        customFieldImage.setEvent(Constants.ActionEvent.UPLOADING);
        customFieldImage.setCaption(caption);
        imagesList.add(customFieldImage);
        llImages.setVisibility(View.VISIBLE);
        if (customFieldImageAdapter != null) {
            customFieldImageAdapter.notifyDataSetChanged();
        } else {
            customFieldImageAdapter = new CustomFieldImageAdapter(customViewListener, imagesList, customField, isConditionalTemplate);
            rvAddedImages.setAdapter(customFieldImageAdapter);
        }
        updateCustomField();
        // Computed once before the upload so the cache fallback in onError stores the same value
        // as the direct caching branch.
        final String serverUrl = Utils.assign(customFieldImage.getImageUrl(), customFieldImage.getServerUrl());
        // Caching mode stores the image without uploading now; otherwise the file goes to storage
        // first and the field update to the server follows from the upload callback.
        if (AppManager.getInstance().isCachingRequired(activity)) {
            /*insert into database*/
            cacheUpdateCustomField(customFieldImage, serverUrl, caption);
        } else {
            /*upload the image file*/
            AppManager.getInstance().updateImage(activity, url, "task_images", new AWSUploadListener() {
                @Override
                public void onUploaded(String filePath) {
                    apiUpdateCustomField(customFieldImage, filePath, caption);
                }

                @Override
                public void onError(String reason) {
                    // Caching is checked again at failure time; if it is still not required, the
                    // image is dropped from the strip and from the field data and the failure
                    // reason is shown.
                    if (AppManager.getInstance().isCachingRequired(activity)) {
                        cacheUpdateCustomField(customFieldImage, serverUrl, caption);
                    } else {
                        Utils.snackBar(activity, reason);
                        imagesList.remove(customFieldImage);
                        customFieldImageAdapter.notifyDataSetChanged();
                        updateCustomField();
                        tvRequired.setVisibility(task.isShowRequired(customField, isEditTask) ? View.VISIBLE : View.GONE);
                    }
                }
            });
        }

    }

    /**
     * marks the image as uploaded and stores its url in the local database
     */
    private void cacheUpdateCustomField(ImageListItem customFieldImage, String serverUrl, String caption) {
        // Marks the item uploaded at once and clears the field's needs-update flag, because the
        // pending change now lives in Realm: the task is saved first, then an image record tagged
        // custom_field_image_added is inserted for this job.
        customFieldImage.setEvent(Constants.ActionEvent.SUCCESSFULLY_UPLOADED);
        customFieldImageAdapter.notifyDataSetChanged();
        customField.setNeedsUpdate(false);
        RealmOperations.updateRealmDatabase(activity, task);
        RealmOperations.insertImage(activity, customField, "custom_field_image_added", task.getJob_id(), serverUrl, "", caption);
        updateCustomField();
        tvRequired.setVisibility(task.isShowRequired(customField, isEditTask) ? View.VISIBLE : View.GONE);
    }

    /**
     * sends the uploaded image url to the server for this custom field
     */
    private void apiUpdateCustomField(final ImageListItem customFieldImage, final String serverUrl, String caption) {
        // The form carries the job id, the uploaded file URL, the caption and the device's current
        // coordinates, together with the field's parent, child and item labels.
        MultipartParams params = new MultipartParams.Builder()
                .add("access_token", Dependencies.getAccessToken(activity))
                .add("custom_field_label", Utils.assign(customField.getParentLabel(), customField.getLabel()))
                .add("job_id", task.getJob_id())
                .add("custom_url", serverUrl)
                .add("caption", caption)
                .add("lat", LocationUtils.getLATITUDE(activity))
                .add("lng", LocationUtils.getLONGITUDE(activity))
                .add("child_label", customField.getChildLabel())
                .add("item_label", customField.getLabel())
                .build();
        RestClient.getApiInterface(activity).updateCustomFields(params.getMap())
                .enqueue(new ResponseResolver<CommonResponse>(activity, false, true) {
                    @Override
                    public void success(CommonResponse commonResponse) {
                        // On success the item is marked uploaded and takes the URL returned by the
                        // server; the field data is then rebuilt from the list and the task is
                        // passed to updateTaskIfExist.
                        customFieldImage.setEvent(Constants.ActionEvent.SUCCESSFULLY_UPLOADED);
                        customFieldImageAdapter.notifyDataSetChanged();
                        customField.setNeedsUpdate(false);
                        customFieldImage.setServerUrl(commonResponse.getData());
                        // Writes the item back into its own slot, if it is still in the list.
                        int index = imagesList.indexOf(customFieldImage);
                        if (index != -1) {
                            imagesList.set(index, customFieldImage);
                        }
                        updateCustomField();
                        RealmOperations.updateTaskIfExist(activity, task);
                        tvRequired.setVisibility(task.isShowRequired(customField, isEditTask) ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void failure(APIError error) {
                        // Whether this error status allows caching decides between keeping the
                        // image as a cached upload and removing it from the strip and from the
                        // field data.
                        if (AppManager.getInstance().isCachingRequired(activity, error.getStatusCode())) {
                            /*insert into database*/
                            cacheUpdateCustomField(customFieldImage, serverUrl, caption);
                        } else {
                            imagesList.remove(customFieldImage);
                            customFieldImageAdapter.notifyDataSetChanged();
                            updateCustomField();
                            tvRequired.setVisibility(task.isShowRequired(customField, isEditTask) ? View.VISIBLE : View.GONE);
                        }
                        // Apart from that choice, an error body that flags the job as removed is
                        // passed on to the listener's onTaskDeleted.
                        UniversalPojo universalPojo = (UniversalPojo) error.toResponseModel(UniversalPojo.class);
                        if (universalPojo != null && activity != null && universalPojo.isJobRemoved()) {
                            customViewListener.onTaskDeleted(error.getMessage());
                        }
                    }
                });
    }

    /*compress the picked image, then either ask for a caption or watermark it with today's date and save it*/
    public void compressAndSaveImageBitmap() {
        // Compresses the image that imageUtils currently holds; a null path means it could not be
        // read, and nothing is added.
        String path = imageUtils.compressImage();
        Log.e(TAG, "Image Path: " + path);
        if (path == null) {
            Utils.snackBar(activity, Restring.getString(activity, R.string.could_not_read_from_source_text), rlAddImages, Codes.SnackBarType.ERROR);
            return;
        }
        // When the task uses captions, the compressed file goes to the caption screen with request
        // code 541 and nothing is added here.
        if (task.hasImagesCaption()) {
            customViewListener.openAddCaptionsActivity(path, 541);
        } else {
            Bitmap bitmap = imageUtils.fileToBitmap(new File(path));
            try {
                // Draws today's date at x 10 and a y equal to the bitmap height, which is the
                // bottom edge, then saves the result as a new file whose path replaces the
                // compressed one.
                bitmap = imageUtils.imageWaterMark(bitmap,
                        DateUtils.getInstance().getTodaysDate(), new Point(10, bitmap.getHeight()),
                        ContextCompat.getColor(activity, R.color.white),
                        Color.parseColor("#60000000"), 255, 35, false);
                path = imageUtils.saveBitmapImage(bitmap);
                updateAndSaveCustomField(path, "");
            } catch (Exception e) {
                e.printStackTrace();
                updateAndSaveCustomField(path, "");
            }
        }

    }


    @Override
    public View getItemView() {
        return view;
    }

    @Override
    public Object getView() {
        return this;
    }

    @Override
    public Constants.ActionEvent getStatus() {
        // A null or empty list reports NONE.
        if (imagesList == null) {
            return Constants.ActionEvent.NONE;
        }
        if (imagesList.isEmpty()) {
            return Constants.ActionEvent.NONE;
        }
        // Returns the event of the first item that is still processing; e.g. with items [uploaded,
        // processing, processing] the loop stops at the second one. When no item is processing,
        // the field counts as SUCCESSFULLY_UPLOADED.
        Constants.ActionEvent event = null;
        for (ImageListItem imageListItem : imagesList) {
            event = imageListItem.getEvent();
            if (event.isProcessing()) {
                break;
            }
        }
        if (event != null && event.isProcessing()) {
            return event;
        }
        return Constants.ActionEvent.SUCCESSFULLY_UPLOADED;
    }

    @Override
    public void reflect(CustomField customField) {
        // Only swaps the field reference; the images and views shown are not rebuilt until the
        // next render.
        this.customField = customField;
    }

    /**
     * position must be a valid index into imagesList, otherwise ArrayList.get throws. The item is
     * removed and the strip refreshed before the server or cache is touched, so the image
     * disappears even if the later request fails.
     */
    public void deleteImage(final int position) {
        if (!AppManager.getInstance().isNetworkOrCacheEnable(activity)) {
            return;
        }
        // The same value identifies the image both in the server request and in the Realm delete
        // record.
        final String serverUrl = Utils.assign(imagesList.get(position).getServerUrl(), imagesList.get(position).getImageUrl());
        Log.e(TAG, "server url :: " + serverUrl);
        imagesList.remove(position);
        customFieldImageAdapter.notifyDataSetChanged();
        if (imagesList.size() <= 0) {
            llImages.setVisibility(View.VISIBLE);
            tvRequired.setVisibility(task.isShowRequired(customField, isEditTask) ? View.VISIBLE : View.GONE);
        }
        if (AppManager.getInstance().isCachingRequired(activity)) {
            // When the last image goes, data and fleet_data are cleared rather than set to an
            // empty JSON array.
            if (imagesList.size() > 0) {
                updateCustomField();
            } else {
                customField.setData("");
                customField.setFleet_data("");
            }
            RealmOperations.updateRealmDatabase(activity, task);
            RealmOperations.deleteImage(activity, serverUrl, customField, "delete", Utils.assign(task.getJob_id()), serverUrl);
            tvRequired.setVisibility(task.isShowRequired(customField, isEditTask) ? View.VISIBLE : View.GONE);
        } else {
            // Uses the same endpoint as the upload, with status delete and the image URL sent as
            // data.
            MultipartParams params = new MultipartParams.Builder()
                    .add("access_token", Dependencies.getAccessToken(activity))
                    .add("custom_field_label", Utils.assign(customField.getParentLabel(), customField.getLabel()))
                    .add("data", serverUrl)
                    .add("job_id", task.getJob_id())
                    .add("status", "delete")
                    .add("lat", LocationUtils.getLATITUDE(activity))
                    .add("lng", LocationUtils.getLONGITUDE(activity))
                    .add("child_label", customField.getChildLabel())
                    .add("item_label", customField.getLabel())
                    .build();
            RestClient.getApiInterface(activity).updateCustomFields(params.getMap())
                    .enqueue(new ResponseResolver<CommonResponse>(activity, false, true) {
                        @Override
                        public void success(CommonResponse commonResponse) {
                            // Only after the server confirms are the field data rewritten, the
                            // Realm delete record made and the task passed to updateTaskIfExist.
                            if (imagesList.size() > 0) {
                                updateCustomField();
                            } else {
                                customField.setFleet_data("");
                                customField.setData("");
                            }
                            RealmOperations.deleteImage(activity, serverUrl, customField, "delete", Utils.assign(task.getJob_id()), serverUrl);
                            RealmOperations.updateTaskIfExist(activity, task);
                            tvRequired.setVisibility(task.isShowRequired(customField, isEditTask) ? View.VISIBLE : View.GONE);
                        }

                        @Override
                        public void failure(APIError error) {
                            // If this error status allows caching, the delete is applied locally
                            // as in caching mode; otherwise the field data stays as it was, while
                            // the item stays out of the strip.
                            if (AppManager.getInstance().isCachingRequired(activity, error.getStatusCode())) {
                                if (imagesList.size() > 0) {
                                    updateCustomField();
                                } else {
                                    customField.setFleet_data("");
                                    customField.setData("");
                                }
                                RealmOperations.deleteImage(activity, serverUrl, customField, "delete", Utils.assign(task.getJob_id()), serverUrl);
                                RealmOperations.updateRealmDatabase(activity, task);
                            }
                            UniversalPojo universalPojo = (UniversalPojo) error.toResponseModel(UniversalPojo.class);
                            if (universalPojo != null && activity != null && universalPojo.isJobRemoved()) {
                                customViewListener.onTaskDeleted(error.getMessage());
                            }
                            tvRequired.setVisibility(task.isShowRequired(customField, isEditTask) ? View.VISIBLE : View.GONE);
                        }
                    });
        }
    }

    //writes the current image urls into the field's data as a JSON array
    private void updateCustomField() {
        // Each item adds one entry, so two images give a two-element JSON array and no images give
        // "[]", which render then treats as no fleet_data; data and fleet_data always receive the
        // same string.
        ArrayList<String> resultList = new ArrayList<>();
        for (ImageListItem item : imagesList) {
            resultList.add(Utils.assign(item.getServerUrl(), item.getImageUrl()));
        }
        String fleetData = new Gson().toJson(resultList, new TypeToken<ArrayList<String>>() {
        }.getType());
        // Also hands the live item list to the field.
        customField.setImageListItems(imagesList);
        customField.setFleet_data(fleetData);
        customField.setData(fleetData);
    }

    /**
     * check whether the custom field belongs to a conditional template
     *
     * @return : position of the field inside the matching child item, or -1 if it does not belong to one
     */
    private int getConditionalItemPosition() {
        // Scans every top-level field whose child item list has data and whose label matches this
        // field's parent label, ignoring case. Inside it, each child item whose value matches this
        // field's child label, ignoring case, records its index and this field's index among its
        // items. The loops do not stop at a match, so the last match wins, and parentItemPosition
        // can be set even when the result stays -1.
        int position = -1;

        for (int i = 0; i < task.getFields().getCustom_field().size(); i++) {
            CustomField parentCustomField = task.getFields().getCustom_field().get(i);

            if (Utils.hasData(parentCustomField.getChildItemList()) && customField.getParentLabel() != null) {
                if (parentCustomField.getLabel().equalsIgnoreCase(customField.getParentLabel())) {
                    parentItemPosition = i;
                    for (int j = 0; j < parentCustomField.getChildItemList().size(); j++) {

                        if (!Utils.isEmpty(customField.getChildLabel()) && parentCustomField.getChildItemList().get(j).getValue().
                                equalsIgnoreCase(customField.getChildLabel())) {
                            childItemPosition = j;
                            position = parentCustomField.getChildItemList().get(j).getItems().indexOf(customField);
                        }
                    }
                }
            }
        }
        return position;
    }


}
