/*
 * Renders one task custom field of a text-like type (plain text, number, URL, telephone, email,
 * barcode) as an inflated row, and keeps the CustomField model in step with what the user types.
 * The constructor binds the views, then render() must run to attach a field, choose the input type
 * and icon from its data type, and set the locked or editable state. One control switches between
 * entering edit mode and saving. A save validates, then commits in memory on the edit-task screen,
 * writes to the local database when caching is required, or posts to the server and settles on the
 * response. Barcode fields hand scanning to the listener, which returns results through addBarcode
 * or addBarcodeManually.
 */
package obvalin.customview;

import android.app.Activity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.reflect.Field;

import obvalin.activities.EditTaskActivity;
import obvalin.agent.sdk.R;
import obvalin.appdata.AppManager;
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
import obvalin.model.UniversalPojo;
import obvalin.retrofit2.APIError;
import obvalin.retrofit2.CommonResponse;
import obvalin.retrofit2.MultipartParams;
import obvalin.retrofit2.ResponseResolver;
import obvalin.retrofit2.RestClient;
import obvalin.utility.DateUtils;
import obvalin.utility.Log;
import obvalin.utility.Utils;

/**
 * Acts as a TextWatcher on its own edit text so every keystroke is copied into the model, and as a
 * CustomField.Listener so the host can read its status and views.
 */
public class CustomFieldTextView implements TextWatcher, CustomField.Listener {


    private View view;
    private ImageView imgLock;
    private RelativeLayout rlEdit;
    private LinearLayout llEditSave;
    private View vEdit;
    private View vSave;
    private ProgressBar vProgress;
    private ImageView vCustomFieldIcon;
    private TextView tvCustomFieldLabel;
    private TextView tvRequired;
    private TextView tvCustomFieldValue;
    private EditText etCustomFieldValue;
    private CustomField customField;
    /**
     * Last committed value, used as the baseline for deciding whether the text changed and whether
     * a save is needed.
     */
    private String lastData;
    private Activity activity;
    /**
     * Status returned by getStatus(): NONE for an empty editable field, SUCCESSFUL once a value is
     * committed or for read-only fields, UPDATING while a request is in flight, FAILED after a
     * request error with no caching.
     */
    private Constants.ActionEvent event;
    private Task task;
    private boolean isEditTask;
    private CustomViewListener customViewListener;
    private String dataType;
    /**
     * Set only as a side effect of getConditionalItemPosition(), and only when a match is found;
     * otherwise they keep earlier values.
     */
    private int parentItemPosition;
    private int childItemposition;


    /**
     * The listener is cast to Activity, so it must be one. With a null activity this returns early
     * and leaves every view field null, so render() needs a non-null activity. isEditTask is true
     * only for EditTaskActivity, which makes saves purely in-memory.
     */
    public CustomFieldTextView(CustomViewListener editTaskActivity) {
        this.activity = (Activity) editTaskActivity;
        if (activity == null) {
            return;
        }
        this.task = editTaskActivity.getCurrentTask();
        // Inflated with no parent; the caller attaches the returned view.
        this.view = LayoutInflater.from(activity).inflate(R.layout.layout_tkn_custom_field_text, null);
        this.customViewListener = editTaskActivity;
        this.isEditTask = editTaskActivity instanceof EditTaskActivity;
        this.imgLock = view.findViewById(R.id.imgLock);
        this.rlEdit = view.findViewById(R.id.rlEdit);
        this.llEditSave = view.findViewById(R.id.llEditSave);
        this.vEdit = view.findViewById(R.id.vEdit);
        this.vSave = view.findViewById(R.id.vSave);
        this.vProgress = view.findViewById(R.id.vProgress);
        this.tvCustomFieldLabel = view.findViewById(R.id.tvCustomFieldLabel);
        this.tvRequired = view.findViewById(R.id.tvRequired);
        this.tvCustomFieldValue = view.findViewById(R.id.tvCustomFieldValue);
        this.etCustomFieldValue = view.findViewById(R.id.etCustomFieldValue);
        this.vCustomFieldIcon = view.findViewById(R.id.vCustomFieldsIcon);

        setStrings();
    }

    private void setStrings() {
        tvRequired.setText(Restring.getString(activity, R.string.required));
        etCustomFieldValue.setHint(Restring.getString(activity, R.string.add_text_here_text));
    }

    @Override
    public View render(CustomField customField) {
        this.customField = customField;
        this.customField.setListener(this);
        this.tvCustomFieldLabel.setText(customField.getLabelName(activity));
        // Drop any text watchers already attached to the edit text
        try {
            // render() adds this object as a watcher further down, so earlier watchers are cleared
            // first through TextView's private listener list. If the field cannot be reached, the
            // exception is only printed and any existing watchers stay attached.
            Field f2 = TextView.class.getDeclaredField("mListeners");
            f2.setAccessible(true);
            f2.set(etCustomFieldValue, null);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // dataType drives input type, icon, click handling and the edit-mode behaviour. The
        // switches below compare it case-sensitively against exact strings such as "Number" or
        // "URL".
        dataType = Utils.assign(this.customField.getData_type(), "", "text");

        Restring.getString(activity, R.string.add_text);
        Restring.getString(activity, R.string.here_text);

        if (dataType.equals("Barcode")) {
            Restring.getString(activity, R.string.enter_manually_here);
        }

        Log.i("Fleet data", "=" + this.customField.getFleet_data());
        Log.i(" data", "=" + this.customField.getData());
        Log.i("Updated Value", "=" + this.customField.getUpdatedValue());

        // The baseline is chosen from fleet data, data and updated value through Utils.assign.
        lastData = Utils.assign(Utils.assign(this.customField.getFleet_data(), this.customField.getData()), this.customField.getUpdatedValue());
        tvRequired.setVisibility(task.isShowRequired(this.customField, isEditTask) ? View.VISIBLE : View.GONE);

        // Filled before this watcher is attached further down, so the initial text does not reach
        // onTextChanged and does not mark the field as needing an update.
        etCustomFieldValue.setText(lastData);
        etCustomFieldValue.setHint(Restring.getString(activity, R.string.add_text_here_text));
        tvCustomFieldValue.setHint(Restring.getString(activity, R.string.add_text_here_text));
        Utils.adjustCursor(etCustomFieldValue);
        Utils.bindFocusChangeListener(etCustomFieldValue);
        // Types not listed, including plain text, keep the layout's default input type and icon;
        // "Number" allows a decimal point.
        switch (dataType) {
            case "Number":
                etCustomFieldValue.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                vCustomFieldIcon.setBackgroundResource(R.drawable.custom_field_display_number);
                break;

            case "URL":
                vCustomFieldIcon.setBackgroundResource(R.drawable.custom_field_url_icon);
                break;

            case "Telephone":
                etCustomFieldValue.setInputType(InputType.TYPE_CLASS_PHONE);
                vCustomFieldIcon.setBackgroundResource(R.drawable.custom_field_call_icon);
                break;

            case "Email":
                etCustomFieldValue.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                vCustomFieldIcon.setBackgroundResource(R.drawable.custom_field_email_icon);
                break;

            case "Barcode":
                vCustomFieldIcon.setBackgroundResource(R.drawable.scanner);
                break;
        }

        // Tapping the shown value opens the browser, dialer or email app with the committed value,
        // not the text being edited. An empty value does nothing, and any launch error is only
        // printed.
        tvCustomFieldValue.setOnClickListener(view -> {
            try {
                if (lastData.isEmpty()) return;
                switch (dataType) {

                    case "URL":
                        Utils.redirectUserToUrl(activity, lastData);
                        break;
                    case "Telephone":
                        Utils.openCallDialer(activity, lastData);
                        break;

                    case "Email":
                        Utils.openEmailApp(activity, "", lastData, "");
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        llEditSave.setOnClickListener(v -> resolveEditSaveAction());

        boolean readOnly = !task.isEditable(this.customField, isEditTask);
        // Starts in display mode. This must run after dataType is set, because enableControls
        // switches on it.
        enableControls(false);

        // Read-only fields report SUCCESSFUL so they never hold back the task, hide the edit
        // control, and show "-" when blank. That text is set before the watcher is attached, so it
        // never reaches the model.
        if (readOnly) {
            event = Constants.ActionEvent.SUCCESSFUL;
            imgLock.setVisibility(View.VISIBLE);
            llEditSave.setVisibility(View.GONE);
            if (lastData.trim().isEmpty()) {
                etCustomFieldValue.setText("-");
                tvCustomFieldValue.setHint("-");
            }
        } else {
            imgLock.setVisibility(View.GONE);
            // An editable field counts as done as soon as it holds any value.
            event = lastData.isEmpty() ? Constants.ActionEvent.NONE : Constants.ActionEvent.SUCCESSFUL;
        }
        etCustomFieldValue.addTextChangedListener(this);
        // The edit row is clickable only when the task lets this field be edited, and it runs the
        // same action as the edit/save control.
        if (task.isEditable(this.customField, isEditTask)) {
            rlEdit.setEnabled(true);
            rlEdit.setOnClickListener(v -> {
                Log.i("Click", "Click");
                resolveEditSaveAction();
            });
        } else {
            rlEdit.setEnabled(false);
        }
        etCustomFieldValue.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                Utils.hideSoftKeyboard(activity, etCustomFieldValue);
            }
        });

        return view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Each change shows the save view, which makes the next tap on the edit/save control save
     * rather than re-enter edit mode. The typed value goes into all three model slots at once, and
     * needsUpdate stays true only while it differs from lastData.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        vSave.setVisibility(View.VISIBLE);
        String value = s.toString();
        customField.setNeedsUpdate(!value.equals(lastData));
        customField.setFleet_data(value);
        customField.setData(value);
        customField.setUpdatedValue(value);
    }

    /**
     * Stamps the change time on every edit. For the Vehicle_No label it removes spaces and
     * uppercases, so "ab 12" becomes "AB12". Calling setText runs the watcher again, but the
     * second pass finds no lowercase letters or spaces and stops, and the cursor is moved to the
     * end.
     */
    @Override
    public void afterTextChanged(Editable s) {
        customField.setUpdatedTimestamp(DateUtils.getInstance().getTodaysDate("yyyy-MM-dd HH:mm:ss"));
        if (customField.getLabel().equalsIgnoreCase("Vehicle_No") && s != null) {
            String upper = s.toString().replace(" ", "");
            if (!upper.equals(upper.toUpperCase()) || s.toString().contains(" ")) {
                upper = upper.toUpperCase();
                etCustomFieldValue.setText(upper);
                etCustomFieldValue.setSelection(etCustomFieldValue.length());
            }
        }
    }

    /**
     * Ignored while a request is in flight, because the progress view is visible. When the save
     * view shows, this saves; otherwise it enters edit mode. Contact types swap the tappable text
     * for the edit text, and barcode fields open the scanner instead of allowing typing.
     */
    private void resolveEditSaveAction() {

        if (vProgress.getVisibility() == View.VISIBLE) {
            return;
        }
        if (vSave.getVisibility() == View.VISIBLE) {
            performSaveAction();
        } else {
            enableControls(true);
            switch (dataType) {
                case "Telephone":
                case "Email":
                case "URL":
                    etCustomFieldValue.setVisibility(View.VISIBLE);
                    tvCustomFieldValue.setVisibility(View.GONE);
                    break;

                case "Barcode":
                    customViewListener.setBarcodeRequestCode(Codes.Request.OPEN_SCANNER_CUSTOMFIELD_BARCODE);
                    // A result of -1 means this field is not nested under a parent's child item,
                    // so its top-level index is sent instead.
                    int conditionalItem = getConditionalItemPosition();
                    if (conditionalItem == -1) {
                        int position;
                        position = task.getFields().getCustom_field().indexOf(customField);
                        customViewListener.setCustomFieldPosition(position);
                    } else {
                        customViewListener.setConditionalItemPosition(parentItemPosition, childItemposition, conditionalItem);
                    }
                    customViewListener.scanBarcodePopup(Restring.getString(activity, R.string.add_barcode));
                    // Typing stays disabled until the scanner result comes back through
                    // addBarcode, or addBarcodeManually re-enables it.
                    etCustomFieldValue.setEnabled(false);
                    break;
            }
        }
    }

    /**
     * true switches to edit mode: focus, cursor at the end, save shown, keyboard open. false
     * switches to display mode. Both hide the progress view, so they also end an in-flight
     * display.
     */
    private void enableControls(boolean enabled) {
        etCustomFieldValue.setEnabled(enabled);
        vProgress.setVisibility(View.GONE);
        if (enabled) {
            etCustomFieldValue.setVisibility(View.VISIBLE);
            etCustomFieldValue.requestFocus();
            etCustomFieldValue.setSelection(etCustomFieldValue.getText().length());
            vEdit.setVisibility(View.GONE);
            vSave.setVisibility(View.VISIBLE);
            rlEdit.setVisibility(View.GONE);
            Utils.showSoftKeyboard(activity, etCustomFieldValue);
        } else {
            switch (dataType) {
                case "Telephone":
                case "Email":
                case "URL":
                    etCustomFieldValue.setVisibility(View.GONE);
                    // Contact types copy the current text into the tappable TextView. They offer
                    // the edit row only when the field is editable and still empty.
                    tvCustomFieldValue.setText(etCustomFieldValue.getText().toString());
                    tvCustomFieldValue.setVisibility(View.VISIBLE);
                    if (task.isEditable(customField, isEditTask) && etCustomFieldValue.getText().toString().isEmpty()) {
                        rlEdit.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    if (task.isEditable(customField, isEditTask))
                        rlEdit.setVisibility(View.VISIBLE);
                    break;
            }
            vSave.setVisibility(View.GONE);
            vEdit.setVisibility(View.VISIBLE);
            Utils.hideSoftKeyboard(activity, etCustomFieldValue);
        }
    }

    /**
     * Saving an unchanged value just leaves edit mode. An invalid value shows an error and stays
     * in edit mode. The edit-task screen commits in memory only. When caching is required, the
     * value is stored locally with no network call; otherwise it is sent to the server.
     */
    private void performSaveAction() {
        String data = Utils.get(etCustomFieldValue);
        if (data.equals(lastData)) {
            enableControls(false);
            return;
        }
        if (!isValid(data)) {
            return;
        }
        if (isEditTask) {
            lastData = data;
            customField.setFleet_data(data);
            customField.setData(data);
            customField.setNeedsUpdate(false);
            enableControls(false);
            return;
        }

        if (AppManager.getInstance().isCachingRequired(activity)) {
            event = Constants.ActionEvent.SUCCESSFUL;
            updateCustomFieldAndDb(data);
            return;
        }
        // Showing progress here also blocks resolveEditSaveAction until the response arrives.
        vSave.setVisibility(View.GONE);
        vProgress.setVisibility(View.VISIBLE);
        etCustomFieldValue.setEnabled(false);
        event = Constants.ActionEvent.UPDATING;
        MultipartParams params = new MultipartParams.Builder()
                .add("access_token", Dependencies.getAccessToken(activity))
                .add("custom_field_label", Utils.assign(customField.getParentLabel(), customField.getLabel()))
                .add("data", data)
                .add("job_id", task.getJob_id())
                .add("lat", LocationUtils.getLATITUDE(activity))
                .add("lng", LocationUtils.getLONGITUDE(activity))
                .add("child_label", customField.getChildLabel())
                .add("item_label", customField.getLabel())
                .build();

        // This ResponseResolver is built with the activity and two flags; success and failure
        // below both update the row state.
        RestClient.getApiInterface(activity).updateCustomFields(params.getMap())
                .enqueue(new ResponseResolver<CommonResponse>(activity, false, true) {
            @Override
            public void success(CommonResponse commonResponse) {
                // Commits the value as the new baseline and clears the update and sync flags. It
                // refreshes the required badge and persists the task if it is already stored.
                event = Constants.ActionEvent.SUCCESSFUL;
                lastData = data;
                customField.setFleet_data(data);
                customField.setData(data);
                customField.setNeedsUpdate(false);
                customField.setNeedsSync(false);
                tvRequired.setVisibility(task.isShowRequired(customField, isEditTask) ? View.VISIBLE : View.GONE);
                enableControls(false);
                RealmOperations.updateTaskIfExist(activity, task);
            }

            @Override
            public void failure(APIError error) {
                // Leaves edit mode with FAILED status. If the status code still allows caching,
                // the value is stored locally and the status becomes SUCCESSFUL. If the error body
                // says the job was removed, the listener is told the task was deleted.
                event = Constants.ActionEvent.FAILED;
                enableControls(false);
                if (AppManager.getInstance().isCachingRequired(activity, error.getStatusCode())) {
                    event = Constants.ActionEvent.SUCCESSFUL;
                    updateCustomFieldAndDb(data);
                }
                final UniversalPojo pojo = (UniversalPojo) error.toResponseModel(UniversalPojo.class);
                if (pojo != null && activity != null && pojo.isJobRemoved()) {
                    customViewListener.onTaskDeleted(error.getMessage());
                }
            }
        });
    }


    /**
     * needsSync is computed before lastData is overwritten, so it is true only when the value
     * differs from the previous baseline. Reversing those two steps would always clear it.
     */
    private void updateCustomFieldAndDb(String data) {
        enableControls(false);
        customField.setFleet_data(data);
        customField.setData(data);
        customField.setNeedsUpdate(false);
        customField.setNeedsSync(!data.equals(lastData));
        customField.setUpdatedTimestamp(DateUtils.getInstance().getTodaysDate("yyyy-MM-dd HH:mm:ss"));
        lastData = data;

        tvRequired.setVisibility(!task.isShowRequired(customField, isEditTask) ? View.GONE : View.VISIBLE);
        RealmOperations.updateRealmDatabase(activity, task);
    }

    /**
     * An empty value always passes, so a field can be cleared. Plain text and barcode values are
     * not checked. A failure shows an error snackbar and returns false, which keeps the caller in
     * edit mode.
     */
    private boolean isValid(String data) {
        if (data.isEmpty()) return true;
        boolean valid = true;
        // This local dataType shadows the field of the same name.
        String dataType = Utils.assign(customField.getData_type(), "Text");
        String validationMsg = null;
        switch (dataType) {
            case "Telephone":
                valid = Utils.isValidPhoneNumber(data);
                if (!valid) validationMsg = Restring.getString(activity, R.string.invalid_phone_number);
                break;

            case "Number":
                valid = Utils.isNumeric(data);
                if (!valid) validationMsg = Restring.getString(activity, R.string.enter_numeric_values_only);
                break;

            case "Email":
                valid = Utils.isEmailValid(data);
                if (!valid) validationMsg = Restring.getString(activity, R.string.please_enter_valid_email_text);
                break;

            case "URL":
                valid = Utils.isUrlValid(data);
                if (!valid) validationMsg = Restring.getString(activity, R.string.url_is_not_valid);
                break;
        }
        if (!valid) Utils.snackBar(activity, validationMsg, Codes.SnackBarType.ERROR);

        return valid;
    }

    /**
     * Reflects the latest save path, so a caller can tell a pending or failed update from a
     * committed one.
     */
    @Override
    public Constants.ActionEvent getStatus() {
        return event;
    }

    /**
     * Returns this handler itself; the inflated row comes from getItemView().
     */
    @Override
    public Object getView() {
        return this;
    }

    /**
     * Only swaps the model reference. The views, watcher and listener registration are unchanged,
     * so later keystrokes write into the new object.
     */
    @Override
    public void reflect(CustomField customField) {
        this.customField = customField;
    }

    /**
     * Setting the scanned text runs the watcher, which shows the save view and updates the model,
     * and then the value is saved at once.
     */
    public void addBarcode(String barcode_deatils) {
        etCustomFieldValue.setText(barcode_deatils);
        etCustomFieldValue.setSelection(etCustomFieldValue.getText().length());
        performSaveAction();
    }


    /**
     * Lets the user type the code after the scanner path disabled the edit text; saving then goes
     * through the edit/save control as usual.
     */
    public void addBarcodeManually() {
        etCustomFieldValue.setEnabled(true);
        etCustomFieldValue.requestFocus();
        vEdit.setVisibility(View.GONE);
        vSave.setVisibility(View.VISIBLE);
        Utils.showSoftKeyboard(activity, etCustomFieldValue);

    }

    @Override
    public View getItemView() {
        return this.view;
    }

    /**
     * Looks for a top-level field that has child items and whose label matches this field's parent
     * label, ignoring case. Inside it, it finds the child item whose value matches this field's
     * child label and returns this field's index among that child's items. It returns -1 when
     * nothing matches, and later matches overwrite earlier ones. Example: parent at index 3,
     * matching child at index 1, field first in its items gives parentItemPosition 3,
     * childItemposition 1, result 0.
     */
    private int getConditionalItemPosition() {
        int conditionalPosition = -1;
        for (int itemPosition = 0; itemPosition < task.getFields().getCustom_field().size(); itemPosition++) {
            CustomField parentCustomField = task.getFields().getCustom_field().get(itemPosition);
            if (Utils.hasData(parentCustomField.getChildItemList()) && customField.getParentLabel() != null && parentCustomField.getLabel().equalsIgnoreCase(customField.getParentLabel())) {
                parentItemPosition = itemPosition;
                for (int childPosition = 0; childPosition < parentCustomField.getChildItemList().size(); childPosition++) {
                    if (!Utils.isEmpty(customField.getChildLabel()) && parentCustomField.getChildItemList().get(childPosition).getValue().equalsIgnoreCase(customField.getChildLabel())) {
                        childItemposition = childPosition;
                        conditionalPosition = parentCustomField.getChildItemList().get(childPosition).getItems().indexOf(customField);
                    }
                }
            }
        }
        return conditionalPosition;
    }
}
