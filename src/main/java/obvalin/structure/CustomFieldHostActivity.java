/*
 * Builds one view for each custom field of currentTask, then acts as the listener those views call
 * back. Before starting a camera, gallery, scanner or sub-screen, a view reports which field it is
 * for through setCustomFieldPosition or setConditionalItemPosition, and through
 * setBarcodeRequestCode for scans. onActivityResult and the dialogs resolve that saved position
 * with getTargetField and hand the result to that field's view. The position is shared state, so a
 * view must report it before each outward request, and a later report replaces it. Document
 * deletes change the field at once and are undone when the server call fails.
 */
package obvalin.structure;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.io.IOException;
import java.util.ArrayList;

import obvalin.activities.CheckListActivity;
import obvalin.activities.CustomScannerActivity;
import obvalin.activities.SubTaskActivity;
import obvalin.agent.sdk.R;
import obvalin.appdata.Codes;
import obvalin.appdata.Dependencies;
import obvalin.appdata.Restring;
import obvalin.customview.CustomFieldCalendarView;
import obvalin.customview.CustomFieldImageView;
import obvalin.customview.CustomFieldTextView;
import obvalin.customview.CustomFieldVerifyBarcodeView;
import obvalin.dialog.OptionsDialog;
import obvalin.listener.CustomViewListener;
import obvalin.location.LocationUtils;
import obvalin.model.CustomField;
import obvalin.model.Task;
import obvalin.retrofit2.APIError;
import obvalin.retrofit2.CommonResponse;
import obvalin.retrofit2.MultipartParams;
import obvalin.retrofit2.ResponseResolver;
import obvalin.retrofit2.RestClient;
import obvalin.utility.ImageUtils;
import obvalin.utility.Log;
import obvalin.utility.Utils;

/**
 * A screen that shows a task's custom fields with the field views (TaskDetailsActivity, and
 * EditTaskActivity where the views only keep the edits): it picks the view of each field's data
 * type, and takes back what a field asked for — a picture, a scanned code, a check list or table
 * edited on its own screen — for the field whose position the view gave just before.
 */
public abstract class CustomFieldHostActivity extends BaseActivity implements CustomViewListener {

    private static final String TAG = CustomFieldHostActivity.class.getSimpleName();
    /**
     * Subclasses must set this before renderCustomFields or any callback; every path in this class
     * reads it.
     */
    protected Task currentTask;
    /**
     * Only stored here; subclasses read it.
     */
    protected View barcodeView;
    /**
     * customFieldPosition stays -1 until a view reports one. barcodeRequestCode stays 0 until a
     * view sets it, so the scan branch of onActivityResult matches nothing before then.
     */
    private int customFieldPosition = -1, barcodeRequestCode;
    /**
     * Holds parent field, child item and item index. Null means the target is a top-level field.
     */
    private int[] conditionalItemPosition;

    @Override
    public Task getCurrentTask() {
        return currentTask;
    }

    /**
     * Whether the fields' edits are only kept on the fields, for a later save of the whole task.
     */
    protected boolean isEditTask() {
        // Subclasses that return true keep document deletes local and skip the server call.
        return false;
    }

    /**
     * One view for each of the task's fields, in their order, under the container.
     */
    protected void renderCustomFields(LinearLayout container) {
        // Clearing first lets the screen re-render without duplicating rows.
        container.removeAllViews();
        // A task without custom fields leaves the container empty.
        if (currentTask.hasCustomFields()) {
            for (CustomField customField : currentTask.getFields().getCustom_field()) {
                container.addView(customFieldView(customField));
            }
        }
    }

    private View customFieldView(CustomField customField) {
        // A data type not listed below gets the text view.
        switch (Utils.assign(customField.getData_type(), "Text")) {
            case "Date":
            case "Date-Time":
            case "Date-Future":
            case "Datetime-Future":
            case "Date-Past":
            case "Datetime-Past":
            case "Date-Today":
                // All seven date variants share the calendar view.
                return new CustomFieldCalendarView(this).render(customField);
            case "Image":
                return new CustomFieldImageView(this).render(customField);
            case "Barcode_Verify":
                return new CustomFieldVerifyBarcodeView(this).render(customField);
            case "Checklist":
                // Checklist and table fields have no inline editor. Their row opens a screen, and
                // onActivityResult takes the edited field back.
                return screenRow(customField, CheckListActivity.class, Codes.Request.OPEN_CHECKLIST_ACTIVITY);
            case "Table":
                return screenRow(customField, SubTaskActivity.class, Codes.Request.OPEN_SUBTASK_ACTIVITY);
            default:
                return new CustomFieldTextView(this).render(customField);
        }
    }

    /**
     * A check list or a table is edited on a screen of its own, which gives the field back.
     */
    private View screenRow(CustomField customField, Class<?> screen, int requestCode) {
        // Inflated with no parent, so the layout's root must be a TextView for the cast to hold,
        // and its layout params are dropped.
        TextView row = (TextView) getLayoutInflater().inflate(R.layout.item_tkn_custom_field_screen, null);
        row.setText(customField.getLabelName(this));
        row.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // The field captured at render time travels with the whole task and the edit flag.
            bundle.putParcelable(CustomField.class.getName(), customField);
            bundle.putParcelable(Task.class.getName(), currentTask);
            bundle.putBoolean("is_edit_task", isEditTask());
            // The two request codes only tell checklist from table; onActivityResult handles both
            // the same way.
            startActivityForResult(new Intent(this, screen).putExtras(bundle), requestCode);
        });
        return row;
    }

    /**
     * The field the last view named, at the top level or inside a conditional child item.
     */
    private CustomField getTargetField() {
        // With a triple, walks parent field, then its child item, then its item: {2, 0, 1} gives
        // item 1 of child 0 of field 2. Otherwise it indexes the top-level list, so a view must
        // have reported a position before this is called.
        ArrayList<CustomField> fields = currentTask.getFields().getCustom_field();
        if (conditionalItemPosition != null) {
            return fields.get(conditionalItemPosition[0]).getChildItemList().get(conditionalItemPosition[1])
                    .getItems().get(conditionalItemPosition[2]);
        }
        return fields.get(customFieldPosition);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are dropped, and the saved position stays as it was.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Both conditions must hold: the code must equal the one a view last set, and it must be
        // one of the two scan codes. A scan is only taken when a field asked for it.
        if (requestCode == barcodeRequestCode && (requestCode == Codes.Request.OPEN_SCANNER_CUSTOMFIELD_BARCODE || requestCode == Codes.Request.VERIFY_BARCODE_REQUEST)) {
            IntentResult result = IntentIntegrator.parseActivityResult(resultCode, data);
            // The contents are null when the scan was backed out of.
            if (result != null && result.getContents() != null) {
                // A text field adds the scanned code; any other view is treated as the
                // verify-barcode view.
                Object view = getTargetField().getListener().getView();
                if (view instanceof CustomFieldTextView) {
                    ((CustomFieldTextView) view).addBarcode(result.getContents());
                } else {
                    ((CustomFieldVerifyBarcodeView) view).verifyBarCodeAndUpdate(result.getContents());
                }
            }
        } else if (requestCode == Codes.Request.OPEN_CAMERA_CUSTOM_FIELD_IMAGE || requestCode == Codes.Request.OPEN_GALLERY_CUSTOM_FIELD_IMAGE) {
            // The camera already wrote into ImageUtils' shared file, and a gallery pick is first
            // copied there. The image view then compresses that same file, so a field's picture
            // must be handled before another one is taken.
            try {
                if (requestCode == Codes.Request.OPEN_GALLERY_CUSTOM_FIELD_IMAGE) {
                    new ImageUtils(this).copyFileFromUri(data.getData());
                }
                ((CustomFieldImageView) getTargetField().getListener().getView()).compressAndSaveImageBitmap();
            } catch (IOException e) {
                // A failure to copy or compress shows a message instead of saving.
                Utils.snackBar(this, R.string.could_not_read_from_source_text);
            }
        } else if (requestCode == Codes.Request.OPEN_CHECKLIST_ACTIVITY || requestCode == Codes.Request.OPEN_SUBTASK_ACTIVITY) {
            // The returned field replaces every top-level field with the same label. Conditional
            // items are not searched.
            CustomField edited = data.getParcelableExtra(CustomField.class.getName());
            ArrayList<CustomField> fields = currentTask.getFields().getCustom_field();
            for (int i = 0; i < fields.size(); i++) {
                if (fields.get(i).getLabel().equals(edited.getLabel())) {
                    fields.set(i, edited);
                }
            }
        }
    }

    @Override
    public void scanBarcodePopup(String message) {
        // Uses whichever scan code a view set last. Manual entry goes to the target field's text
        // view.
        scanBarcodePopup(this, message, barcodeRequestCode,
                () -> ((CustomFieldTextView) getTargetField().getListener().getView()).addBarcodeManually());
    }

    /**
     * Scan the code with the camera (its result comes back with the request code), or type it into
     * the field (VerificationActivity's sign-up fields too).
     */
    public static void scanBarcodePopup(Activity activity, String message, int requestCode, Runnable typeIn) {
        new OptionsDialog.Builder(activity).message(message)
                .positiveButton(R.string.tkn_scan).negativeButton(R.string.enter_manually_here)
                .listener(new OptionsDialog.Listener() {
                    @Override
                    public void performPositiveAction(int purpose, Bundle extras) {
                        // The caller's request code comes back in onActivityResult. The capture
                        // screen is CustomScannerActivity, and the screen may rotate while
                        // scanning.
                        new IntentIntegrator(activity).setRequestCode(requestCode)
                                .setOrientationLocked(false).setCaptureActivity(CustomScannerActivity.class).initiateScan();
                    }

                    @Override
                    public void performNegativeAction(int purpose, Bundle extras) {
                        typeIn.run();
                    }
                }).build().show();
    }

    /**
     * Asks the picture's caption, then the image field saves the picture with it.
     */
    @Override
    public void openAddCaptionsActivity(String image, int requestCode) {
        // The dialog has only an OK button, so dismissing it another way saves nothing.
        EditText caption = new EditText(this);
        // The target is resolved when OK is pressed, so a position reported while the dialog is
        // open redirects the picture.
        new AlertDialog.Builder(this).setTitle(Restring.getString(this, R.string.tkn_caption)).setView(caption)
                .setPositiveButton(android.R.string.ok, (dialog, which) ->
                        ((CustomFieldImageView) getTargetField().getListener().getView()).updateAndSaveCustomField(image, Utils.get(caption)))
                .show();
    }

    @Override
    public void setCustomFieldPosition(int customFieldPosition) {
        this.customFieldPosition = customFieldPosition;
        // Clearing the triple makes a top-level report win over an earlier conditional one.
        conditionalItemPosition = null;
    }

    @Override
    public void setConditionalItemPosition(int parentPosition, int childPosition, int itemPosition) {
        // customFieldPosition is left as it is, but getTargetField prefers the triple while it is
        // set.
        conditionalItemPosition = new int[]{parentPosition, childPosition, itemPosition};
    }

    @Override
    public void setBarcodeRequestCode(int requestCode) {
        barcodeRequestCode = requestCode;
    }

    /**
     * The add-barcode row a scan is for.
     */
    @Override
    public void setBarcodeView(View barcodeListView) {
        barcodeView = barcodeListView;
    }

    @Override
    public void deleteCustomFieldImage(int parentPosition) {
        ((CustomFieldImageView) getTargetField().getListener().getView()).deleteImage(parentPosition);
    }

    @Override
    public void deleteConditionalCustomFieldImage(int position, int pos, int conChildPosition, int childAdapterPosition) {
        // Sets the position first so that the shared delete resolves the conditional item. The
        // position stays set for later callbacks.
        setConditionalItemPosition(position, pos, conChildPosition);
        deleteCustomFieldImage(childAdapterPosition);
    }

    /**
     * Takes the document at the position off the field's list of addresses, on the server too.
     */
    @Override
    public void deleteCustomFieldDocument(int parentPosition) {
        CustomField customField = getTargetField();
        // The stored value is parsed as a JSON array of document addresses.
        ArrayList<String> documents = new Gson().fromJson(Utils.assign(customField.getFleet_data(), customField.getData()),
                new TypeToken<ArrayList<String>>() {
                }.getType());
        // Removed by index before the server answers, so the field shows the change at once; an
        // index outside the list throws.
        String document = documents.remove(parentPosition);
        customField.setFleet_data(new Gson().toJson(documents));
        // An edit screen only keeps the change on the field, for the later save of the whole task.
        if (isEditTask()) {
            return;
        }
        // Sends the device's current location together with the delete.
        MultipartParams params = new MultipartParams.Builder()
                .add("access_token", Dependencies.getAccessToken(this))
                .add("custom_field_label", Utils.assign(customField.getParentLabel(), customField.getLabel()))
                .add("data", document)
                .add("job_id", currentTask.getJob_id())
                .add("status", "delete")
                .add("lat", LocationUtils.getLATITUDE(this))
                .add("lng", LocationUtils.getLONGITUDE(this))
                .add("child_label", customField.getChildLabel())
                .add("item_label", customField.getLabel())
                .build();
        RestClient.getApiInterface(this).updateCustomFields(params.getMap()).enqueue(new ResponseResolver<CommonResponse>(this, true, true) {
            @Override
            public void success(CommonResponse commonResponse) {
                Log.i(TAG, "document deleted: " + document);
            }

            @Override
            public void failure(APIError error) {
                // On failure the address goes back at its old index and the stored JSON is rebuilt
                // from the restored list.
                documents.add(parentPosition, document);
                customField.setFleet_data(new Gson().toJson(documents));
            }
        });
    }

    @Override
    public void deleteConditionalCustomFieldDocument(int position, int pos, int conChildPosition, int childAdapterPosition) {
        setConditionalItemPosition(position, pos, conChildPosition);
        deleteCustomFieldDocument(childAdapterPosition);
    }

    /**
     * No recording plays on these screens.
     */
    @Override
    public void stopPlayer() {
    }

    /**
     * Saves are not counted here: each field view tells its own (isSaving).
     */
    @Override
    public void increaseHitCount(String activityName, String uniqueId, int customFieldPosition) {
    }

    @Override
    public void decreaseHitCount(String uniqueId) {
    }

    /**
     * Whether a field is still being saved, as its view tells; the screen is not left then.
     */
    protected boolean isSaving() {
        // The first field still processing shows a message and stops the scan. Fields with no
        // listener or status count as not saving.
        if (currentTask.hasCustomFields()) {
            for (CustomField customField : currentTask.getFields().getCustom_field()) {
                if (customField.getListener() != null && customField.getListener().getStatus() != null
                        && customField.getListener().getStatus().isProcessing()) {
                    Utils.snackBar(this, R.string.please_wait_while_updating_data_text);
                    return true;
                }
            }
        }
        return false;
    }
}
