/*
 * Renders a custom field whose value is a JSON list of barcode entries and lets the agent verify
 * each entry by scanning. render parses the stored list into a RecyclerView adapter and sets the
 * status that getStatus reports. The scan icon tells the host where this field sits in the task,
 * so the scan result can be routed back, and then starts a ZXing scan. verifyBarCodeAndUpdate
 * takes the scanned text, marks the matching entry and sends the whole list to the server. On
 * success the list is stored as fleet data and in the local task store; on failure the field is
 * re-rendered from stored data.
 */
package obvalin.customview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.integration.android.IntentIntegrator;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import obvalin.activities.CustomScannerActivity;
import obvalin.activities.EditTaskActivity;
import obvalin.adapter.VerifyBarcodeAdapter;
import obvalin.agent.sdk.R;
import obvalin.appdata.Codes;
import obvalin.appdata.Constants;
import obvalin.appdata.Dependencies;
import obvalin.appdata.Restring;
import obvalin.database.RealmOperations;
import obvalin.listener.CustomViewListener;
import obvalin.location.LocationUtils;
import obvalin.model.ChildItem;
import obvalin.model.CustomField;
import obvalin.model.Task;
import obvalin.model.verifybarcode.Datum;
import obvalin.retrofit2.APIError;
import obvalin.retrofit2.CommonResponse;
import obvalin.retrofit2.MultipartParams;
import obvalin.retrofit2.ResponseResolver;
import obvalin.retrofit2.RestClient;
import obvalin.utility.Log;
import obvalin.utility.Utils;

public class CustomFieldVerifyBarcodeView implements CustomField.Listener {

    private final String TAG = this.getClass().getSimpleName();
    private View view;
    private Activity activity;
    private TextView tvCustomFieldLabel, tvRequired;
    private ImageView scanBarCodeIV;
    private CustomField customField;
    private boolean isEditTask;
    private RecyclerView rvVerifyBarcode;
    /**
     * Parsed barcode entries, shared with the adapter, so marking an entry verified changes what
     * the list shows once notifyDataSetChanged runs. A fresh list replaces it whenever stored data
     * parses again.
     */
    private ArrayList<Datum> multiBarcodeList = new ArrayList<>();
    /**
     * Set as side effects of getConditionalItemPosition and passed to the host only when the field
     * sits inside a parent item.
     */
    private int parentItemPosition, childItemposition;
    private VerifyBarcodeAdapter verifyBarcodeAdapter;
    private Task task;
    /**
     * Status returned by getStatus; assigned only in render.
     */
    private Constants.ActionEvent event;
    private CustomViewListener customViewListener;

    public CustomFieldVerifyBarcodeView(CustomViewListener customViewListener) {
        // The listener must be the hosting Activity; a null listener casts to null and the
        // constructor returns before inflating anything.
        this.activity = (Activity) customViewListener;
        if (activity == null) {
            return;
        }
        task = customViewListener.getCurrentTask();
        this.customViewListener = customViewListener;
        // Edit mode is detected from the host's class and passed to every editable and required
        // check.
        isEditTask = customViewListener instanceof EditTaskActivity;
        view = LayoutInflater.from(activity).inflate(R.layout.layout_tkn_custom_field_verify_barcode, null);
        rvVerifyBarcode = view.findViewById(R.id.rvVerifyBarcode);
        scanBarCodeIV = view.findViewById(R.id.scanBarCodeIV);
        tvCustomFieldLabel = view.findViewById(R.id.tvCustomFieldLabel);
        tvRequired = view.findViewById(R.id.tvRequired);
        tvRequired.setText(Restring.getString(activity, R.string.required));
    }

    @Override
    public View render(CustomField customField) {
        this.customField = customField;
        this.customField.setListener(this);
        tvCustomFieldLabel.setText(this.customField.getLabelName(activity));
        // Combines fleet data, data and the updated value through nested Utils.assign calls; used
        // only to choose the status below.
        String value = Utils.assign(Utils.assign(this.customField.getFleet_data(), this.customField.getData()), this.customField.getUpdatedValue());

        renderMultipleBarCodeForVerify();

        // A locked field counts as done. An editable one is NONE while the combined value is
        // empty, as for a new field with no data, and SUCCESSFUL otherwise.
        if (!task.isEditable(this.customField, isEditTask)) {
            event = Constants.ActionEvent.SUCCESSFUL;
        } else {
            event = value.isEmpty() ? Constants.ActionEvent.NONE : Constants.ActionEvent.SUCCESSFUL;
        }
        tvRequired.setVisibility(task.isShowRequired(this.customField, isEditTask) ? View.VISIBLE : View.GONE);
        return view;
    }

    @Override
    public Constants.ActionEvent getStatus() {
        return event;
    }

    @Override
    public void reflect(CustomField customField) {
        this.customField = customField;
    }

    private void renderMultipleBarCodeForVerify() {
        rvVerifyBarcode.setVisibility(View.VISIBLE);
        Gson gson = new Gson();
        Type type = new TypeToken<List<Datum>>() {
        }.getType();

        // Fleet data wins whenever it is non-empty. If that text is not valid JSON, data is not
        // tried and the list keeps its previous contents.
        try {
            if (!Utils.isEmpty(customField.getFleet_data())) {
                if (Utils.isJSONValid(customField.getFleet_data()))
                    multiBarcodeList = gson.fromJson(customField.getFleet_data(), type);
            } else if (!Utils.isEmpty(customField.getData())) {
                if (Utils.isJSONValid(customField.getData()))
                    multiBarcodeList = gson.fromJson(customField.getData(), type);
            }
        } catch (Exception e) {
            // unparsable data leaves the current list unchanged
        }
        // Each render replaces this listener, so only the latest one is active.
        scanBarCodeIV.setOnClickListener(view -> {
            if (!Utils.isClickable())
                return;
            // The request code and the field's position are stored on the host before the scan
            // starts, so the result can be matched to this field.
            customViewListener.setBarcodeRequestCode(Codes.Request.VERIFY_BARCODE_REQUEST);
            int conditionalItemPosition = getConditionalItemPosition();
            // -1 means the field is top-level and is located by its index in the task's custom
            // field list; otherwise the parent, child and item indexes are sent.
            if (conditionalItemPosition == -1) {
                int customFieldPosition = task.getFields().getCustom_field().indexOf(customField);
                customViewListener.setCustomFieldPosition(customFieldPosition);
            } else {
                customViewListener.setConditionalItemPosition(parentItemPosition, childItemposition, conditionalItemPosition);
            }
            new IntentIntegrator(activity).setRequestCode(Codes.Request.VERIFY_BARCODE_REQUEST)
                    .setOrientationLocked(false)
                    .setCaptureActivity(CustomScannerActivity.class).initiateScan();
        });
        scanBarCodeIV.setEnabled(task.isEditable(customField, isEditTask));
        // The icon is shown only when data is valid JSON, as a camera or a lock depending on
        // editability; otherwise it is hidden and scanning cannot start.
        if (Utils.isJSONValid(customField.getData())) {
            scanBarCodeIV.setImageResource(task.isEditable(customField, isEditTask) ? R.drawable.ic_barcode_camera : R.drawable.ic_icon_lock_field);
        } else {
            scanBarCodeIV.setVisibility(View.GONE);
        }

        rvVerifyBarcode.setLayoutManager(new LinearLayoutManager(activity));
        // Gson returns null for a JSON null, so the list is reset to empty to keep the adapter and
        // the verify loop from receiving null.
        if (multiBarcodeList == null)
            multiBarcodeList = new ArrayList<>();

        verifyBarcodeAdapter = new VerifyBarcodeAdapter(activity, multiBarcodeList);
        rvVerifyBarcode.setAdapter(verifyBarcodeAdapter);

    }

    public void verifyBarCodeAndUpdate(String barcode) {

        // With no entries nothing happens, not even a message.
        if (Utils.isEmpty(multiBarcodeList))
            return;

        boolean barcodeFound = false;
        boolean isBarcodeAlreadyVerified = false;

        // Matching ignores case, and a null barcode matches nothing. The loop continues past
        // already verified matches and stops at the first unverified one: with entries A
        // (verified) and a (unverified), scanning "A" verifies the second. If every match is
        // already verified, the already-verified message shows; with no match at all, the
        // could-not-read message shows.
        for (int i = 0; i < multiBarcodeList.size(); i++) {
            if (multiBarcodeList.get(i).getData().equalsIgnoreCase(barcode)) {
                if (multiBarcodeList.get(i).getIsVerified() == 1) {
                    isBarcodeAlreadyVerified = true;
                } else {
                    // The entry is changed in place before the server call, so the adapter's data
                    // already reflects it.
                    multiBarcodeList.get(i).setFleetData(barcode);
                    multiBarcodeList.get(i).setIsVerified(1);
                    barcodeFound = true;
                    break;
                }
            }
        }

        if (barcodeFound) {
            updateCustomField();
        } else if (isBarcodeAlreadyVerified) {
            Utils.snackBar(activity, activity.getString(R.string.already_verified), Codes.SnackBarType.ERROR);
        } else {
            Utils.snackBar(activity, activity.getString(R.string.could_not_read_barcode), Codes.SnackBarType.ERROR);
        }
    }

    private void updateCustomField() {
        final Gson gson = new Gson();
        // Serialized once and reused both as the request data and, after success, as the stored
        // fleet data.
        final String parseData = gson.toJson(multiBarcodeList);
        // The whole list is sent, not just the changed entry, together with the job id, the labels
        // that locate a nested field and the current location.
        final MultipartParams params = new MultipartParams.Builder()
                .add("access_token", Dependencies.getAccessToken(activity))
                .add("custom_field_label", Utils.assign(customField.getParentLabel(), customField.getLabel()))
                .add("data", parseData)
                .add("job_id", task.getJob_id())
                .add("lat", LocationUtils.getLATITUDE(activity))
                .add("lng", LocationUtils.getLONGITUDE(activity))
                .add("child_label",customField.getChildLabel())
                .add("item_label",customField.getLabel()).build();

        final Call<CommonResponse> call = RestClient.getApiInterface(activity).updateCustomFields(params.getMap());

        // Both callbacks refresh the required marker, since verification can change whether it
        // shows.
        call.enqueue(new ResponseResolver<CommonResponse>(activity, true, true) {
            @Override
            public void success(CommonResponse commonResponse) {
                if (verifyBarcodeAdapter != null) {
                    verifyBarcodeAdapter.notifyDataSetChanged();
                }
                // Fleet data and the local store are written only after the server accepts the
                // change; on failure fleet data is left as it was and the list is reloaded from
                // it, so the entry is no longer marked verified.
                customField.setFleet_data(parseData);
                // Saves the task, whose field now holds the new fleet data, through
                // RealmOperations.
                RealmOperations.updateTaskIfExist(activity, task);
                tvRequired.setVisibility(task.isShowRequired(customField, isEditTask) ? View.VISIBLE : View.GONE);
            }

            @Override
            public void failure(APIError error) {
                Log.e("--->>>", error != null ? error.getMessage() : "");
                renderMultipleBarCodeForVerify();
                tvRequired.setVisibility(task.isShowRequired(customField, isEditTask) ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public Object getView() {
        // Returns the controller itself rather than a View; getItemView gives the inflated layout.
        return this;
    }

    @Override
    public View getItemView() {
        return view;
    }

    /**
     * Finds this field inside a parent field's child items. A parent matches when it has child
     * items and its label equals this field's parent label, ignoring case. Within it, the child
     * whose value equals this field's child label gives this field's index in that child's items.
     * Parent and child indexes are recorded as side effects. With several matches the last one
     * wins, and -1 is returned when none contains the field.
     */
    private int getConditionalItemPosition() {
        int position = -1;
        for (int i = 0; i < task.getFields().getCustom_field().size(); i++) {
            CustomField customField = task.getFields().getCustom_field().get(i);
            if (Utils.hasData(customField.getChildItemList()) && this.customField.getParentLabel() != null && customField.getLabel().equalsIgnoreCase(this.customField.getParentLabel())) {
                parentItemPosition = i;
                for (int k = 0; k < customField.getChildItemList().size(); k++) {
                    if (!Utils.isEmpty(this.customField.getChildLabel())
                            && customField.getChildItemList().get(k).getValue().equalsIgnoreCase(this.customField.getChildLabel())) {
                        childItemposition = k;
                        position = customField.getChildItemList().get(k).getItems().indexOf(this.customField);
                    }
                }
            }
        }
        return position;
    }
}
