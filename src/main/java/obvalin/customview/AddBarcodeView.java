/*
 * Builds one barcode row for the task details screen and runs its single action button, whose
 * string tag ("camera", "done" or "delete") decides what a tap does. render binds an
 * AddBarcodeItem and sets the first tag from whether the note is empty, and afterTextChanged then
 * switches the tag between "camera" and "done" as the user types. A "done" tap uploads the note
 * through addNote, and a "delete" tap calls deleteNote and removes the row through the activity.
 * Both methods edit the current task's history list and save it with RealmOperations, and when
 * caching is required they keep an "offline"-prefixed id locally instead of calling the server.
 * The apiInProgress flag is shared between addNote and onClick, so a delete tap is refused while
 * an add request is still pending.
 */
package obvalin.customview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import obvalin.activities.TaskDetailsActivity;
import obvalin.agent.sdk.R;
import obvalin.appdata.AppManager;
import obvalin.appdata.Codes;
import obvalin.appdata.Dependencies;
import obvalin.appdata.Restring;
import obvalin.database.RealmOperations;
import obvalin.listener.CustomViewListener;
import obvalin.location.LocationUtils;
import obvalin.model.AddBarcodeItem;
import obvalin.model.Task;
import obvalin.model.TaskHistory;
import obvalin.model.UniversalPojo;
import obvalin.retrofit2.APIError;
import obvalin.retrofit2.CommonParams;
import obvalin.retrofit2.CommonResponse;
import obvalin.retrofit2.MultipartParams;
import obvalin.retrofit2.ResponseResolver;
import obvalin.retrofit2.RestClient;
import obvalin.utility.Utils;

public class AddBarcodeView implements View.OnClickListener, TextWatcher {

    private final String TAG = getClass().getSimpleName();
    private CustomViewListener customViewListener;
    private TextView tvCustomFieldLabel;
    private EditText etCustomFieldValue;
    private LinearLayout llSaveDelete;
    private ImageView imgSaveDelete;
    private View view;
    /**
     * True from the start of addNote until it stores the item offline or its request returns;
     * onClick reads it to block deletion meanwhile.
     */
    private boolean apiInProgress = false;
    private TaskDetailsActivity activity;
    private AddBarcodeItem item;

    /**
     * The context must be a TaskDetailsActivity, because the cast fails otherwise. A null context
     * returns early and leaves every view null, so render must not be called on that instance.
     */
    public AddBarcodeView(Context context) {
        activity = (TaskDetailsActivity) context;
        if (activity == null) {
            return;
        }
        customViewListener = activity;

        LayoutInflater inflater = (LayoutInflater) ((TaskDetailsActivity) customViewListener)
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The row is inflated without a parent; render returns it for the caller to place.
        view = inflater.inflate(R.layout.layout_tkn_add_barcode_field, null);
        tvCustomFieldLabel = view
                .findViewById(R.id.tvCustomFieldLabel);
        etCustomFieldValue = view
                .findViewById(R.id.etCustomFieldValue);
        llSaveDelete = view.findViewById(R.id.llSaveDelete);
        // The listener sits on the container, which is why onClick compares against this id.
        llSaveDelete.setOnClickListener(this);
        imgSaveDelete = view
                .findViewById(R.id.imgSaveDelete);
    }

    public View render(AddBarcodeItem item) {
        this.item = item;

        etCustomFieldValue.setEnabled(true);
        etCustomFieldValue.setVisibility(View.VISIBLE);
        tvCustomFieldLabel.setText(Restring.getString(activity, R.string.barcode));
        etCustomFieldValue.setText(item.getNote());
        etCustomFieldValue.setHint(Restring.getString(activity, R.string.enter_note));

        // The note must not be null. An empty note means a fresh row: the field takes focus and
        // the keyboard, and a tap opens the scanner. A note such as "12345" gives a locked field
        // whose button deletes it.
        if (item.getNote().isEmpty()) {
            etCustomFieldValue.requestFocus();
            Utils.showSoftKeyboard(activity, etCustomFieldValue);
            llSaveDelete.setTag("camera");
            etCustomFieldValue.setEnabled(true);
            imgSaveDelete.setBackgroundResource(R.drawable.ic_barcode_camera);
        } else {
            llSaveDelete.setTag("delete");
            etCustomFieldValue.setEnabled(false);
            imgSaveDelete.setBackgroundResource(R.drawable.ic_remove);
        }
        // A completed task overrides both branches: the button is hidden and the field locked, so
        // no add or delete can start.
        if (activity.getCurrentTask().isCompleted()) {
            llSaveDelete.setVisibility(View.GONE);
            etCustomFieldValue.setEnabled(false);
        }

        // The listener is registered after setText, so the initial text does not fire
        // afterTextChanged and replace the tag chosen above.
        etCustomFieldValue.addTextChangedListener(this);
        return view;
    }

    /**
     * <p>
     * Task for adding barcode item
     *
     * @param addBarcodeItem Barcode item object
     */

    public void addNote(final AddBarcodeItem addBarcodeItem) {
        // When caching is required, the item is stored at once with a local id (millis 1234 gives
        // "offline1234") and itemAdded is not called. Otherwise a multipart request is sent, and
        // the server's inserted id replaces the local one on success.
        final Task currentTask = activity.getCurrentTask();
        String access_token = Dependencies.getAccessToken(activity);

        apiInProgress = true;
        if (AppManager.getInstance().isCachingRequired(activity)) {
            addBarcodeItem.setUploaded(true);
            addBarcodeItem.setId("offline" + System.currentTimeMillis());
            currentTask.getTask_history().add(addBarcodeItem.toTaskHistory());
            RealmOperations.updateRealmDatabase(activity, currentTask);
            apiInProgress = false;
            return;
        }


        MultipartParams params = new MultipartParams.Builder()
                .add("access_token", access_token)
                .add("type", "barcode_added")
                .add("job_id", currentTask.getJob_id())
                .add("text", addBarcodeItem.getNote())
                .add("lat", LocationUtils.getLATITUDE(activity))
                .add("lng", LocationUtils.getLONGITUDE(activity))
                .build();

        RestClient.getApiInterface(activity).addTaskDetails(params.getMap())
                .enqueue(new ResponseResolver<CommonResponse>(activity, false, true) {
            @Override
            public void success(CommonResponse response) {
                apiInProgress = false;
                UniversalPojo pojo = (UniversalPojo) response.toResponseModel(UniversalPojo.class);
                // The id returned by the server is what deleteNote later matches against history
                // entries and sends as "id".
                addBarcodeItem.setId(pojo.getInsertedID());
                addBarcodeItem.setUploaded(true);
                item = addBarcodeItem;
                currentTask.getTask_history().add(addBarcodeItem.toTaskHistory());
                RealmOperations.updateTaskIfExist(activity, currentTask);
                activity.itemAdded("barcode_added");
            }

            @Override
            public void failure(APIError error) {
                apiInProgress = false;
                // The status code decides whether the failed add is kept offline like the cached
                // path above or only marked "Retry" on the item.
                if (AppManager.getInstance().isCachingRequired(activity, error.getStatusCode())) {
                    addBarcodeItem.setUploaded(true);
                    addBarcodeItem.setId("offline" + System.currentTimeMillis());
                    currentTask.getTask_history().add(addBarcodeItem.toTaskHistory());
                    RealmOperations.updateRealmDatabase(activity, currentTask);
                } else {
                    addBarcodeItem.setInformation("Retry");
                }
                UniversalPojo pojo = (UniversalPojo) error.toResponseModel(UniversalPojo.class);
                // On any failure whose body flags the job as removed, the activity is told the
                // task was deleted.
                if(pojo != null && activity != null){
                    if(pojo.isJobRemoved()){
                        activity.onTaskDeleted(error.getMessage());
                    }
                }
            }
        });
    }

    /**
     * <p>
     * Task for delete note
     *
     * @param item AddBarcodeItem object
     */

    private void deleteNote(AddBarcodeItem item) {
        // Only the first history entry of a barcode type with a matching id is handled, because of
        // the break. Any exception in the scan is printed and skipped, so the server request below
        // still runs.
        try {
            ArrayList<TaskHistory> list = activity.getCurrentTask().getTask_history();
            for (int i = 0; i < list.size(); i++) {
                TaskHistory taskHistory = list.get(i);
                if ((taskHistory.getType().equals("barcode_added") ||
                        taskHistory.getType().equals("barcode_updated") ||
                        taskHistory.getType().equals("barcode_deleted")) && taskHistory.getId().equals(item.getId())) {
                    if (AppManager.getInstance().isCachingRequired(activity)) {
                        // An id without "offline" came from the server, so the entry is kept,
                        // retyped as barcode_deleted and prefixed. For example, id "55" becomes
                        // "offline55". An entry that is already offline was never uploaded and is
                        // simply removed.
                        if (!taskHistory.getId().contains("offline")) {
                            taskHistory.setType("barcode_deleted");
                            taskHistory.setId("offline" + taskHistory.getId());
                            item.setId("offline" + taskHistory.getId());
                            RealmOperations.updateRealmDatabase(activity, activity.getCurrentTask());
                        } else {
                            list.remove(i);
                            RealmOperations.updateRealmDatabase(activity, activity.getCurrentTask());
                        }
                    } else {
                        // Online, the entry is dropped from the in-memory list only; this branch
                        // does not save to Realm.
                        list.remove(i);
                    }
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With caching required, the local change above is the whole delete and no request is
        // sent.
        if (AppManager.getInstance().isCachingRequired(activity)) {
            return;
        }

        CommonParams params = new CommonParams.Builder().add("access_token", Dependencies.getAccessToken(activity))
                .add("type", "barcode_deleted")
                .add("job_id", activity.getCurrentTask().getJob_id())
                .add("id", item.getId())
                .add("lat", LocationUtils.getLATITUDE(activity))
                .add("lng", LocationUtils.getLONGITUDE(activity))
                .build();
        RestClient.getApiInterface(activity).deleteTaskDetail(params.getMap())
                .enqueue(new ResponseResolver<CommonResponse>(activity, false, true) {

            @Override
            public void success(CommonResponse response) {
                activity.itemAdded("barcode_deleted");
            }

            @Override
            public void failure(APIError error) {
                UniversalPojo pojo = (UniversalPojo) error.toResponseModel(UniversalPojo.class);
                if(pojo != null && activity != null){
                    if(pojo.isJobRemoved()){
                        activity.onTaskDeleted(error.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.llSaveDelete) {
            // The tag is set by render before any click can happen; a value that matches no case
            // does nothing.
            switch (llSaveDelete.getTag().toString()) {
                case "camera":
                    // The request code and this row's view are stored on the activity before the
                    // scanner opens.
                    activity.setBarcodeRequestCode(Codes.Request.OPEN_SCANNER_ADD_BARCODE);
                    activity.setBarcodeView(view);
                    activity.openScanner();
                    break;
                case "done":
                    // After the upload starts, the field is locked and the button turns into
                    // delete, the same state render gives a row that already has a note.
                    item.setNote(Utils.get(etCustomFieldValue));
                    addNote(item);
                    etCustomFieldValue.setEnabled(false);
                    llSaveDelete.setTag("delete");
                    imgSaveDelete.setBackgroundResource(R.drawable.ic_remove);
                    break;
                case "delete":
                    // Deleting during an upload is refused with a message, because the item's
                    // server id is not known until success runs.
                    if (apiInProgress) {
                        Utils.snackBar(activity, Restring.getString(activity, R.string.please_wait_text));
                        return;
                    }
                    deleteNote(item);
                    activity.removeBarcode(view);
                    break;
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any text turns the button into "done", for example after typing "7"; clearing the field
        // turns it back into "camera".
        if (s.toString().length() > 0) {
            llSaveDelete.setTag("done");
            imgSaveDelete.setBackgroundResource(R.drawable.ic_done_small);
        } else {
            llSaveDelete.setTag("camera");
            imgSaveDelete.setBackgroundResource(R.drawable.ic_barcode_camera);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }
}
