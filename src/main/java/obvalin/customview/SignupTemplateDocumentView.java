/*
 * Shows a document-upload custom field: a label, a sideways list of attached documents, an add
 * button, and an expiry-date row for fields of type "DocumentWithExpiry". `render` reads document
 * URLs from fleet data, or from data when fleet data is empty or "[]", as a JSON string array.
 * Text that is not a JSON array is kept as one entry. The add button opens the system content
 * picker. `uploadCustomFieldImage` takes a local path, shows the file as uploading, posts it as
 * multipart, and stores the returned server URL. `imagesList` is shared with the adapter, and
 * after each change `updateCustomField` writes every server URL as JSON into both fleet data and
 * data.
 */
package obvalin.customview;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import obvalin.activities.VerificationActivity;
import obvalin.adapter.SignupTemplateDocumentAdapter;
import obvalin.agent.sdk.R;
import obvalin.appdata.AppManager;
import obvalin.appdata.Codes;
import obvalin.appdata.Constants;
import obvalin.appdata.Dependencies;
import obvalin.fragment.picker.DatePickerFragment;
import obvalin.model.CustomField;
import obvalin.model.ImageListItem;
import obvalin.model.UniversalPojo;
import obvalin.plugin.MaterialEditText;
import obvalin.retrofit2.APIError;
import obvalin.retrofit2.CommonResponse;
import obvalin.retrofit2.MultipartParams;
import obvalin.retrofit2.ResponseResolver;
import obvalin.retrofit2.RestClient;
import obvalin.utility.DateUtils;
import obvalin.utility.ImageUtils;
import obvalin.utility.Log;
import obvalin.utility.Utils;

public class SignupTemplateDocumentView implements CustomField.Listener, DatePickerDialog.OnDateSetListener {

    public static final int PERM_CAMERA = 201;
    public static final int PERM_READ_FILE = 202;
    public static final int PERM_OPEN_GALLERY = 203;
    public static final int PERM_SAVE_BITMAP = 204;

    private final String TAG = SignupTemplateDocumentView.class.getSimpleName();
    private VerificationActivity activity;
    private View view;

    private TextView tvCustomFieldLabel;
    private RelativeLayout rlAddImages;
    private LinearLayout llImages, llexpiryDate;
    private RecyclerView rvAddedImages;
    private CustomField customField;
    private SignupTemplateDocumentAdapter signupTemplateDocumentAdapter;
    private ImageUtils imageUtils;
    private ArrayList<ImageListItem> imagesList;
    private Locale mLocale;
    /**
     * Counts failed uploads for the current pick; it is reset to 0 each time the picker is opened.
     */
    private int retryUploadDoc;
    private MaterialEditText etExpiryDate;
    private View vDocumentDeparator;

    /**
     * Zero in all three means no date has been picked here; `month` holds the zero-based month
     * index that `onDateSet` receives.
     */
    private int year = 0, month = 0, day = 0;

    public SignupTemplateDocumentView(Context context) {
        this.activity = (VerificationActivity) context;
        // This only returns early for a null context; any other non-`VerificationActivity` context
        // has already failed at the cast.
        if (this.activity == null) return;

        LayoutInflater inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.layout_signup_template_document, null);

        tvCustomFieldLabel = view.findViewById(R.id.tvCustomFieldLabel);
        rlAddImages = view.findViewById(R.id.rlAddImages);
        llImages = view.findViewById(R.id.llImages);
        rvAddedImages = view.findViewById(R.id.rvImages);
        llexpiryDate = view.findViewById(R.id.llExpiryDate);
        etExpiryDate = view.findViewById(R.id.etExpiryDate);
        vDocumentDeparator = view.findViewById(R.id.vDocumentSeparator);
        mLocale = Dependencies.getLocale(activity);
        rvAddedImages.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        imagesList = new ArrayList<>();
        imageUtils = new ImageUtils(activity);
        Utils.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.rlAddImages) {
                    Utils.hideSoftKeyboard(activity, tvCustomFieldLabel);
                    // The picker opens only when the permission helper returns true. Otherwise
                    // this tap does nothing more, and the retry counter and field position stay
                    // unchanged.
                    if (checkPermission()) {
                        retryUploadDoc = 0;
                        // Records this field's index in the activity's signup template list;
                        // `indexOf` gives -1 if this field is not in that list.
                        activity.setCustomFieldPosition(activity.getSignupTemplate().indexOf(customField));

                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        // Accepts any MIME type and asks for a single selection.
                        intent.setType("*/*");
                        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                        // request code for the picked document result
                        activity.startActivityForResult(intent, Codes.Request.OPEN_DOCUMENT_PICKER);
                    }
                } else if (id == R.id.etExpiryDate || id == R.id.llExpiryDate) {
                    openDatePicker();
                }
            }
        }, rlAddImages, llexpiryDate, etExpiryDate);
    }

    private void openDatePicker() {
        DatePickerFragment dialog = new DatePickerFragment();
        dialog.setListener(this);
        // Passes the current time as the earliest allowed date.
        dialog.setMinDate(System.currentTimeMillis());

        // The previous pick is passed to the dialog only when all three stored values are
        // positive.
        if (year > 0 && month > 0 && day > 0) {
            dialog.setDay(day);
            dialog.setMonth(month);
            dialog.setYear(year);
        }

        dialog.show(activity.getSupportFragmentManager(), TAG);
    }

    private boolean checkPermission() {
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

        return AppManager.getInstance().askUserToGrantPermission(activity, permissions, null, Codes.Permission.READ_WRITE_STORAGE);
    }

    @Override
    public View render(CustomField customField) {

        this.customField = customField;
        this.customField.setListener(this);

        String fleet_data;

        // Fleet data wins only when it holds something other than "", null or "[]". For example,
        // fleet data "[]" with data `["a.pdf"]` reads from data.
        if (this.customField.getFleet_data() != null && !this.customField.getFleet_data().isEmpty() && !this.customField.getFleet_data().equalsIgnoreCase("[]"))
            fleet_data = this.customField.getFleet_data();
        else
            fleet_data = this.customField.getData();

        // Label
        SpannableStringBuilder obj = new SpannableStringBuilder();
        obj.append(customField.getLabelName(activity));
        if (this.customField.isMandatory()) {
            int start = obj.length();
            obj.append("*");
            int end = obj.length();
            obj.setSpan(new ForegroundColorSpan(Color.RED), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvCustomFieldLabel.setText(obj);

        ArrayList<String> docList;
        try {
            // Text that is not a JSON array throws here and is kept whole as a single document.
            // Null or empty text makes Gson return null, which the null check below turns into an
            // empty list.
            docList = new Gson().fromJson(fleet_data, new TypeToken<ArrayList<String>>(){}.getType());
        }catch (Exception e){
            docList= new ArrayList<>();
            docList.add(fleet_data);
        }
        Log.e(TAG, "fleet_data: "+fleet_data);
        imagesList = new ArrayList<>();
        if (docList != null){
            for (String d : docList){
                // Documents that already exist use the same string as local and server URL and
                // start in the `LOADING` state.
                ImageListItem imageListItem = new ImageListItem(d);
                imageListItem.setServerUrl(d);
                imageListItem.setEvent(Constants.ActionEvent.LOADING);
                imagesList.add(imageListItem);
            }
        }

        // The adapter is only built when there are items; otherwise the first upload creates it.
        if (imagesList.size() > 0) {
            llImages.setVisibility(View.VISIBLE);
            signupTemplateDocumentAdapter = new SignupTemplateDocumentAdapter(activity, imagesList, this.customField);
            rvAddedImages.setAdapter(signupTemplateDocumentAdapter);
        }

        // Runs before the read-only check, so a read-only field still ends with the add button
        // hidden whatever the count.
        checkForImageUpload();
        if (customField.isReadOnly()) {
            rlAddImages.setVisibility(View.GONE);
            vDocumentDeparator.setVisibility(View.VISIBLE);
            etExpiryDate.setEnabled(false);
            llexpiryDate.setEnabled(false);
        } else {
            etExpiryDate.setEnabled(true);
            llexpiryDate.setEnabled(true);
        }
        checkExpiryVisibility();
        return view;
    }

    @Override
    public View getItemView() {
        return view;
    }

    /**
     * Each call adds a new list item in the `UPLOADING` state, then saves the field, then sends
     * the file. Callers must have called `render` first, because this reads `customField`,
     * `imagesList` and the views.
     */
    public void uploadCustomFieldImage(final String path) {

        final ImageListItem imageListItem = new ImageListItem(path);
        imageListItem.setEvent(Constants.ActionEvent.UPLOADING);

        imagesList.add(imageListItem);
        llImages.setVisibility(View.VISIBLE);

        File imgFile = new File(imageListItem.getImageUrl());

        // Only the existing-adapter branch re-checks the six-item limit; a new adapter is created
        // with the button state left as it was.
        if (signupTemplateDocumentAdapter != null) {
            signupTemplateDocumentAdapter.notifyDataSetChanged();
            checkForImageUpload();
        } else {
            signupTemplateDocumentAdapter = new SignupTemplateDocumentAdapter(activity, imagesList, this.customField);
            rvAddedImages.setAdapter(signupTemplateDocumentAdapter);
        }
        // Runs before the upload, so fleet data and data already include this item with whatever
        // server URL `ImageListItem` set from the path.
        updateCustomField();

        // The request sends the file under "ref_doc" together with the access token.
        MultipartParams multipartParams = new MultipartParams.Builder()
                .addFile("ref_doc", imgFile)
                .add("access_token", Dependencies.getAccessToken(activity))
                .build();

        RestClient.getApiInterface(activity).getDocumentUrl(multipartParams.getMap())
                .enqueue(new ResponseResolver<CommonResponse>(activity, false, false) {

                    @Override
                    public void success(CommonResponse commonResponse) {
                        final UniversalPojo universalPojo = (UniversalPojo) commonResponse.toResponseModel(UniversalPojo.class);
                        imageListItem.setEvent(Constants.ActionEvent.SUCCESSFULLY_UPLOADED);
                        signupTemplateDocumentAdapter.notifyDataSetChanged();
                        checkForImageUpload();
                        // Clearing the field's update flag and storing the returned `ref_doc` URL
                        // lets the next `updateCustomField` write the server URL instead of the
                        // local one.
                        customField.setNeedsUpdate(false);
                        imageListItem.setServerUrl(universalPojo.getRef_doc());
                        // This writes the item back into its own slot, if it is still listed.
                        int index = imagesList.indexOf(imageListItem);
                        if (index >= 0)
                            imagesList.set(index, imageListItem);
                        updateCustomField();
                    }

                    @Override
                    public void failure(APIError error) {
                        // The counter starts at 0, and failures at 0, 1, 2 and 3 each retry, so a
                        // failure at 4 gives up. That is five attempts in all, after which the
                        // item is dropped and the error shown.
                        if (retryUploadDoc > 3) {
                            imagesList.remove(imageListItem);
                            signupTemplateDocumentAdapter.notifyDataSetChanged();
                            if (imagesList.size() > 0)
                                llImages.setVisibility(View.VISIBLE);
                            else
                                llImages.setVisibility(View.GONE);
                            checkForImageUpload();
                            updateCustomField();

                            Utils.snackBar(activity, error.getMessage());

                        } else {
                            retryUploadDoc++;
                            // The failed item is removed before retrying because the recursive
                            // call adds a fresh item for the same path; without this the list
                            // would show duplicates.
                            imagesList.remove(imageListItem);
                            uploadCustomFieldImage(path);
                        }
                    }
                });
    }

    private void checkForImageUpload() {
        // Caps a field at six documents by hiding the add button from the sixth item on.
        rlAddImages.setVisibility(imagesList.size() >= 6 ? View.GONE : View.VISIBLE);
    }

    /**
     * Reports the first event that is still processing. For example, `[SUCCESSFULLY_UPLOADED,
     * UPLOADING]` gives `UPLOADING`. Otherwise it reports `SUCCESSFULLY_UPLOADED`, and a null or
     * empty list gives `NONE`.
     */
    @Override
    public Constants.ActionEvent getStatus() {
        if (imagesList == null)
            return Constants.ActionEvent.NONE;
        else if (imagesList.isEmpty())
            return Constants.ActionEvent.NONE;
        else {
            Constants.ActionEvent currentActionEvent = null;
            for (ImageListItem imageListItem : imagesList) {
                currentActionEvent = imageListItem.getEvent();
                if (currentActionEvent.isProcessing())
                    break;
            }
            if (currentActionEvent != null && currentActionEvent.isProcessing())
                return currentActionEvent;
            else
                return Constants.ActionEvent.SUCCESSFULLY_UPLOADED;
        }
    }

    @Override
    public void reflect(CustomField customField) {
        // Only swaps the stored field reference; the views are not re-rendered and the listener is
        // not registered again.
        this.customField =customField;
    }

    @Override
    public Object getView() {
        return this;
    }

    /**
     * `position` must be a valid index into `imagesList`. Removing the last document clears fleet
     * data, data and the expiry date instead of writing "[]".
     */
    public void deleteImage(int position) {
        imagesList.remove(position);
        signupTemplateDocumentAdapter.notifyDataSetChanged();
        checkForImageUpload();
        if (imagesList.size() <= 0) {
            llImages.setVisibility(View.GONE);
            customField.setFleet_data("");
            customField.setData("");
            etExpiryDate.setText("");
            customField.setExpiry_date("");
            checkExpiryVisibility();
        } else updateCustomField();
    }

    /**
     * Builds the JSON from each item's server URL in list order and writes the same string to both
     * fleet data and data, then refreshes the expiry row.
     */
    private void updateCustomField() {
        ArrayList<String> docs = new ArrayList<>();
        for (ImageListItem imageListItem : imagesList)
            docs.add(imageListItem.getServerUrl());
        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        String fleetData = new Gson().toJson(docs, type);
        customField.setFleet_data(fleetData);
        customField.setData(fleetData);
        checkExpiryVisibility();
    }

    private void checkExpiryVisibility() {
        // The expiry row is considered only for the "DocumentWithExpiry" type, compared without
        // case, and when `Utils.hasData` accepts the list; a stored expiry date is copied into the
        // input first.
        if (customField.getData_type().equalsIgnoreCase("DocumentWithExpiry") && Utils.hasData(imagesList)) {
            if (!Utils.isEmpty(customField.getExpiry_date()))
                etExpiryDate.setText(customField.getExpiry_date());
            // A read-only field whose expiry text is empty by `Utils.isEmpty` hides the row;
            // otherwise the row shows.
            llexpiryDate.setVisibility(Utils.isEmpty(etExpiryDate) && customField.isReadOnly() ? View.GONE : View.VISIBLE);
            vDocumentDeparator.setVisibility(View.GONE);
        } else {
            llexpiryDate.setVisibility(View.GONE);
            vDocumentDeparator.setVisibility(View.VISIBLE);
        }
    }

    /**
     * `month` is zero-based, as both `DatePicker` and `Calendar.set` use it, so month index 2 with
     * day 5 formats as yyyy/03/05. The formatted text goes to both the input and the field's
     * expiry date.
     */
    private void setDateVariables(int year, int month, int day) {

        this.year = year;
        this.month = month;
        this.day = day;

        Calendar newCalendar = Calendar.getInstance();
        Log.i("Year", "==" + this.year + "===" + newCalendar.get(Calendar.YEAR));
        Log.i("month", "==" + this.month + "===" + newCalendar.get(Calendar.MONTH));
        Log.i("day", "==" + this.day + "===" + newCalendar.get(Calendar.DAY_OF_MONTH));
        newCalendar.set(this.year, this.month, this.day);
        String date = DateUtils.getInstance().getFormattedDate(newCalendar.getTime(), "yyyy/MM/dd");
        etExpiryDate.setText(date);
        customField.setExpiry_date(date);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        setDateVariables(year, month, dayOfMonth);
    }
}
