/*
 * Builds one note row for the task details screen and runs its action button, whose Boolean tag
 * means "save" when true and "remove" when false. render binds an AddNoteItem and always starts
 * with the tag false and a remove icon; onTextChanged sets it true with a done icon while the
 * field holds text. A save tap stores the text through addNote. A remove tap removes the row
 * through the activity and, for a non-empty note, calls deleteNote. Both methods change the
 * current task's history list and save it with RealmOperations, using "offline"-prefixed ids when
 * caching is required; apiInProgress blocks removal while an add is running.
 */
package obvalin.customview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import obvalin.activities.TaskDetailsActivity;
import obvalin.agent.sdk.R;
import obvalin.appdata.AppManager;
import obvalin.appdata.Dependencies;
import obvalin.appdata.Restring;
import obvalin.database.RealmOperations;
import obvalin.listener.CustomViewListener;
import obvalin.location.LocationUtils;
import obvalin.model.AddNoteItem;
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

public class AddNotesView implements View.OnClickListener, TextWatcher {
    private CustomViewListener customViewListener;
    private TextView tvCustomFieldLabel;
    private EditText etCustomFieldValue;
    private RelativeLayout rlSaveDelete;
    private ImageView imgSaveDelete;
    private View view;
    /**
     * Set for the length of addNote and cleared on each of its exits and callbacks; onClick checks
     * it before removing the row.
     */
    private boolean apiInProgress = false;
    private TaskDetailsActivity activity;
    private AddNoteItem item;

    /**
     * The context must be a TaskDetailsActivity. A null context returns early with all views null,
     * so render cannot be used on that instance.
     */
    public AddNotesView(Context context) {
        activity = (TaskDetailsActivity) context;
        if (activity == null) {
            return;
        }
        customViewListener = activity;

        LayoutInflater inflater = (LayoutInflater) ((TaskDetailsActivity) customViewListener)
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.layout_tkn_add_note_field, null);
        tvCustomFieldLabel = view
                .findViewById(R.id.tvCustomFieldLabel);
        etCustomFieldValue = view
                .findViewById(R.id.etCustomFieldValue);
        rlSaveDelete = view.findViewById(R.id.rlSaveDelete);
        // This starting tag is always overwritten by render, which sets false in both branches.
        rlSaveDelete.setTag(true);
        rlSaveDelete.setOnClickListener(this);
        imgSaveDelete = view
                .findViewById(R.id.imgSaveDelete);
    }

    public View render(AddNoteItem item) {
        this.item = item;

        etCustomFieldValue.setEnabled(true);
        etCustomFieldValue.setVisibility(View.VISIBLE);
        tvCustomFieldLabel.setText(Restring.getString(activity,R.string.notes));
        etCustomFieldValue.setText(item.getNote());
        etCustomFieldValue.setHint(Restring.getString(activity,R.string.note_hint));
        // The listener is added after setText, so the initial text does not fire onTextChanged;
        // the tag is then forced to false below whatever the note holds.
        etCustomFieldValue.addTextChangedListener(this);
        // The note must not be null. An empty note gives an editable, focused field with the
        // keyboard shown; a stored note gives a locked field. Either way, a tap before any typing
        // removes the row.
        if (item.getNote().isEmpty()) {
            Utils.showSoftKeyboard(activity, etCustomFieldValue);
            etCustomFieldValue.requestFocus();
            rlSaveDelete.setTag(false);
            imgSaveDelete.setBackgroundResource(R.drawable.ic_remove);

            etCustomFieldValue.setEnabled(true);
        } else {
            rlSaveDelete.setTag(false);
            imgSaveDelete.setBackgroundResource(R.drawable.ic_remove);
            etCustomFieldValue.setEnabled(false);
        }
        // On a completed task the button is hidden and the field locked, so neither save nor
        // remove can start.
        if (activity.getCurrentTask().isCompleted()) {
            rlSaveDelete.setVisibility(View.GONE);
            etCustomFieldValue.setEnabled(false);
        }
        return view;
    }

    /**
     * <p>
     * Task for adding note item
     *
     * @param addNoteItem Note item object
     */

    private void addNote(final AddNoteItem addNoteItem) {
        // Returns before apiInProgress is set when there is no current task, so the flag cannot be
        // left stuck.
        final Task currentTask = activity.getCurrentTask();
        if(currentTask == null) return;
        String access_token = Dependencies.getAccessToken(activity);

        apiInProgress = true;
        // When caching is required, the item is stored with a local id (millis 1234 gives
        // "offline1234") before the checks below run, and itemAdded is not called.
        if (AppManager.getInstance().isCachingRequired(activity)) {
            addNoteItem.setUploaded(true);
            addNoteItem.setId("offline" + System.currentTimeMillis());
            currentTask.getTask_history().add(addNoteItem.toTaskHistory());
            RealmOperations.updateRealmDatabase(activity, currentTask);
            apiInProgress = false;
            return;
        }

        if (addNoteItem.getNote().isEmpty()) {
            apiInProgress = false;
            return;
        }

        // An item whose id already holds "offline" (for example "offline1234") is not sent again.
        if (addNoteItem.getId() != null && addNoteItem.getId().contains("offline")) {
            apiInProgress = false;
            return;
        }

        MultipartParams params = new MultipartParams.Builder()
                .add("access_token", access_token)
                .add("type", "text_added")
                .add("job_id", currentTask.getJob_id())
                .add("text", addNoteItem.getNote())
                .add("lat", LocationUtils.getLATITUDE(activity))
                .add("lng", LocationUtils.getLONGITUDE(activity))
                .build();

        RestClient.getApiInterface(activity).addTaskDetails(params.getMap())
                .enqueue(new ResponseResolver<CommonResponse>(activity, false, true) {


            @Override
            public void success(CommonResponse response) {
                apiInProgress = false;
                UniversalPojo pojo = (UniversalPojo) response.toResponseModel(UniversalPojo.class);
                // The inserted id from the server is what deleteNote later matches and sends.
                addNoteItem.setId(pojo.getInsertedID());
                addNoteItem.setUploaded(true);
                currentTask.getTask_history().add(addNoteItem.toTaskHistory());
                RealmOperations.updateTaskIfExist(activity, currentTask);
                // The updated task is also set as the current task on AppManager, besides being
                // saved to Realm.
                AppManager.getInstance().setCurrentTask(currentTask);
                activity.itemAdded("text_added");
            }

            @Override
            public void failure(APIError error) {
                apiInProgress = false;
                // The status code decides whether a failed add is kept offline or only marked
                // "Retry".
                if (AppManager.getInstance().isCachingRequired(activity, error.getStatusCode())) {
                    addNoteItem.setUploaded(true);
                    addNoteItem.setId("offline" + System.currentTimeMillis());
                    currentTask.getTask_history().add(addNoteItem.toTaskHistory());
                    RealmOperations.updateRealmDatabase(activity, currentTask);
                } else {
                    addNoteItem.setInformation("Retry");
                }
                UniversalPojo pojo = (UniversalPojo) error.toResponseModel(UniversalPojo.class);
                // A failure whose body flags the job as removed tells the activity the task was
                // deleted.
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
        if (v.getId() == R.id.rlSaveDelete) {
            // Every setTag call in this class passes a Boolean, so this cast holds.
            boolean flag = (Boolean) rlSaveDelete.getTag();
            // The keyboard is hidden before either action, so it does not stay open after the
            // field is locked or removed.
            Utils.hideSoftKeyboard(activity, etCustomFieldValue);
            if (flag) {
                // After the add starts, the field is locked and the tag set to false, so the next
                // tap removes the row.
                item.setNote(Utils.get(etCustomFieldValue));
                addNote(item);
                rlSaveDelete.setTag(false);
                etCustomFieldValue.setEnabled(false);
                imgSaveDelete.setBackgroundResource(R.drawable.ic_remove);
            } else {
                // Removing during an upload is refused, because the server id arrives only in
                // addNote's success.
                if (apiInProgress) {
                    Utils.snackBar(activity, Restring.getString(activity, R.string.please_wait_text));
                    return;
                }
                activity.removeNotes(view);
                // A row whose note is empty is only removed from the screen; no history entry or
                // request is touched.
                rlSaveDelete.setTag(true);
                if (!item.getNote().isEmpty()) {
                    deleteNote(item);
                }
            }
        }
    }

    /**
     * <p>
     * Task for delete note
     *
     * @param item Note item object
     */

    private void deleteNote(AddNoteItem item) {
        // The task is captured here so that the success callback saves the same object whose list
        // was edited below.
        final Task currentTask = activity.getCurrentTask();
        if(currentTask == null) return;
        try {
            //remove note from task details
            ArrayList<TaskHistory> list = activity.getCurrentTask().getTask_history();
            // Only the first text entry with a matching id is handled, because of the break; an
            // exception in the scan is printed and the request below still runs.
            for (int i = 0; i < list.size(); i++) {
                TaskHistory taskHistory = list.get(i);
                if ((taskHistory.getType().equals("text_added") ||
                        taskHistory.getType().equals("text_updated") ||
                        taskHistory.getType().equals("text_deleted")) && taskHistory.getId().equals(item.getId())) {
                    if (AppManager.getInstance().isCachingRequired(activity)) {
                        // A server id is kept as a text_deleted entry and prefixed, so id "55"
                        // becomes "offline55". An entry that is already offline was never uploaded
                        // and is removed outright.
                        if (!taskHistory.getId().contains("offline")) {
                            taskHistory.setType("text_deleted");
                            taskHistory.setId("offline" + taskHistory.getId());
                            item.setId("offline" + taskHistory.getId());
                            RealmOperations.updateRealmDatabase(activity, activity.getCurrentTask());
                        } else {
                            list.remove(i);
                            RealmOperations.updateRealmDatabase(activity, activity.getCurrentTask());
                        }
                    } else {
                        // Online, the entry leaves the in-memory list here, and the success
                        // callback below saves that list.
                        list.remove(i);
                    }
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With caching required, the local change above is the whole delete.
        if (AppManager.getInstance().isCachingRequired(activity)) {
            return;
        }

        CommonParams params = new CommonParams.Builder().add("access_token", Dependencies.getAccessToken(activity))
                .add("type", "text_deleted")
                .add("job_id", activity.getCurrentTask().getJob_id())
                .add("id", item.getId())
                .add("lat", LocationUtils.getLATITUDE(activity))
                .add("lng", LocationUtils.getLONGITUDE(activity))
                .build();
        RestClient.getApiInterface(activity).deleteTaskDetail(params.getMap())
                .enqueue(new ResponseResolver<CommonResponse>(activity, false, true) {

            @Override
            public void success(CommonResponse response) {
                activity.itemAdded("text_deleted");
                // Saving after the server confirms stores the list from which the entry was
                // already removed.
                RealmOperations.updateTaskIfExist(activity, currentTask);
                AppManager.getInstance().setCurrentTask(currentTask);
            }

            @Override
            public void failure(APIError error) {
                UniversalPojo pojo = (UniversalPojo) error.toResponseModel(UniversalPojo.class);
                if (pojo != null && activity != null) {
                    if (pojo.isJobRemoved()) {
                        activity.onTaskDeleted(error.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Typing any character, for example "a", arms save with the done icon; clearing the field
        // reverts to remove.
        if (s.length() > 0) {
            rlSaveDelete.setTag(true);
            imgSaveDelete.setBackgroundResource(R.drawable.ic_done_small);
        } else {
            rlSaveDelete.setTag(false);
            imgSaveDelete.setBackgroundResource(R.drawable.ic_remove);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
