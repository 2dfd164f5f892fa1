/*
 * Shows one task and drives its status. onCreate wires the buttons and calls showTask with
 * AppManager's task for the job id; showTask fills the custom fields, notes, barcodes and pictures
 * from the task's history. A status step runs changeStatus, then performChangeTaskStatus (with a
 * customer code check through OtpDialog and verifyOtp where the account asks for one), then
 * sendStatus. sendStatus updates the task locally and in AppManager and tells the home list.
 * Results from the scanner, camera, gallery, related tasks, edit screen and summary arrive through
 * onActivityResult.
 */
package obvalin.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import obvalin.adapter.AddedImagesAdapter;
import obvalin.agent.sdk.R;
import obvalin.appdata.Codes;
import obvalin.appdata.Constants;
import obvalin.appdata.Dependencies;
import obvalin.appdata.Restring;
import obvalin.customview.AddBarcodeView;
import obvalin.customview.AddNotesView;
import obvalin.dialog.AlertDialog;
import obvalin.dialog.OtpDialog;
import obvalin.listener.AWSUploadListener;
import obvalin.listener.OtpListener;
import obvalin.location.LocationUtils;
import obvalin.model.AddBarcodeItem;
import obvalin.model.AddImageItem;
import obvalin.model.AddNoteItem;
import obvalin.model.FleetInfo;
import obvalin.model.JobEarningsReport;
import obvalin.model.Task;
import obvalin.model.TaskHistory;
import obvalin.model.UniversalPojo;
import obvalin.retrofit2.APIError;
import obvalin.retrofit2.CommonParams;
import obvalin.retrofit2.CommonResponse;
import obvalin.retrofit2.MultipartParams;
import obvalin.retrofit2.ResponseResolver;
import obvalin.retrofit2.RestClient;
import obvalin.structure.CustomFieldHostActivity;
import obvalin.utility.ImageUtils;
import obvalin.utility.Transition;
import obvalin.utility.Utils;

/**
 * A task: its status with the step that comes next (a customer's code is asked first where the
 * account wants one before that status), its custom fields, and the notes, barcodes and pictures
 * the agent adds to it. Started with the task's "job_id"; a finished task goes to its summary
 * (TaskEarningDetailsActivity) and returns its final status as "taskstatus". AppManager's
 * auto-arrival reads and sets its task and changes the status through performChangeTaskStatus;
 * otpDialog is the customer's code dialog while one is open.
 */
public class TaskDetailsActivity extends CustomFieldHostActivity implements View.OnClickListener {

    /**
     * Public, so code outside this class can reach the open dialog. It is null when no dialog is
     * open, and after the dialog is dismissed or its code verified.
     */
    public OtpDialog otpDialog;
    private LinearLayout llCustomFields, llNotes, llBarcodes;
    private RecyclerView rvImages;
    /**
     * The adapter holds this same list, so the pictures update by adding, replacing or removing an
     * item here and then calling notifyDataSetChanged.
     */
    private final ArrayList<AddImageItem> images = new ArrayList<>();
    private ImageUtils imageUtils;
    /**
     * Decides whether the next-step button may show. It defaults to true, and a task picked on
     * RelatedTaskActivity can change it.
     */
    private boolean isTaskEditable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tkn_task_details);
        llCustomFields = findViewById(R.id.llCustomFields);
        llNotes = findViewById(R.id.llNotes);
        llBarcodes = findViewById(R.id.llBarcodes);
        rvImages = findViewById(R.id.rvImages);
        rvImages.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        imageUtils = new ImageUtils(this);
        Utils.setOnClickListener(this, findViewById(R.id.btnNextStatus), findViewById(R.id.btnFailed), findViewById(R.id.tvAddNote),
                findViewById(R.id.tvAddBarcode), findViewById(R.id.tvAddImage), findViewById(R.id.tvRelatedTasks), findViewById(R.id.tvEditTask));
        isTaskEditable = getIntent().getBooleanExtra("is_task_editable", true);
        // The task comes from AppManager by its job id, not from the intent.
        showTask(getAppManager().getCurrentTask(this, getIntent().getStringExtra("job_id")));
    }

    /**
     * A task of its own gets its fields, notes, barcodes and pictures drawn anew.
     */
    private void showTask(Task task) {
        // currentTask must be set before the fields render and the history is read, since both use
        // it.
        setCurrentTask(task);
        renderCustomFields(llCustomFields);
        // Old rows and pictures are cleared first, so switching to another task never mixes in the
        // previous task's items.
        llNotes.removeAllViews();
        llBarcodes.removeAllViews();
        images.clear();
        for (TaskHistory history : currentTask.getTask_history()) {
            // Notes and barcodes share one item type, since AddBarcodeItem extends AddNoteItem.
            // They are marked uploaded because they already sit in the history; other history
            // types are ignored.
            if ("text_added".equals(history.getType()) || "barcode_added".equals(history.getType())) {
                boolean isNote = "text_added".equals(history.getType());
                AddNoteItem item = isNote ? new AddNoteItem() : new AddBarcodeItem();
                item.setId(history.getId());
                item.setNote(history.getDescription());
                item.setUploaded(true);
                if (isNote) {
                    llNotes.addView(new AddNotesView(this).render(item));
                } else {
                    llBarcodes.addView(new AddBarcodeView(this).render((AddBarcodeItem) item));
                }
            } else if ("image_added".equals(history.getType())) {
                images.add(new AddImageItem(history.getId(), history.getDescription()));
            }
        }
        // A fresh adapter over the refilled list.
        rvImages.setAdapter(new AddedImagesAdapter(this, images));
    }

    /**
     * The task's number, status, address and customer, and the step it can take next.
     */
    public void setCurrentTask(Task currentTask) {
        this.currentTask = currentTask;
        // a task of a sequential account waits for the earlier ones of its group
        showHeader(this, currentTask, isTaskEditable ? nextStatus() : null);
        // Failing is offered only while the task is in progress.
        findViewById(R.id.btnFailed).setVisibility(currentTask.isInProgress() ? View.VISIBLE : View.GONE);
        // Editing is offered only for a completed task that has custom fields.
        findViewById(R.id.tvEditTask).setVisibility(currentTask.isCompleted() && currentTask.hasCustomFields() ? View.VISIBLE : View.GONE);
    }

    /**
     * The task's number, status, address and customer, and the button of the next step, gone
     * where there is none (here and on TaxiActivity).
     */
    static void showHeader(Activity screen, Task task, Constants.TaskStatus next) {
        ((TextView) screen.findViewById(R.id.tvTaskId)).setText(task.getJob_id());
        ((TextView) screen.findViewById(R.id.tvTaskStatus)).setText(Restring.getString(screen, task.getTaskStatusDescription()));
        ((TextView) screen.findViewById(R.id.tvTaskAddress)).setText(Utils.assign(task.getCustomerName()) + ", " + Utils.assign(task.getJobAddress()));
        Button btnNextStatus = screen.findViewById(R.id.btnNextStatus);
        // When there is no next step, as for a finished or failed task, the button hides rather
        // than keeping an old label.
        btnNextStatus.setVisibility(next == null ? View.GONE : View.VISIBLE);
        if (next != null) {
            btnNextStatus.setText(Restring.getString(screen, next.descriptionResourceId));
        }
    }

    /**
     * Accepted after assignment, started, arrived where the task has that step, then successful.
     */
    private Constants.TaskStatus nextStatus() {
        // For example, an assigned task offers Accepted. Once accepted it offers Started, and once
        // started it offers Arrived if the task has an arrive option, else Successful. Any other
        // status returns null and the button hides.
        switch (currentTask.getTaskStatus()) {
            case ASSIGNED:
            case ACKNOWLEDGED:
                return Constants.TaskStatus.ACCEPTED;
            case ACCEPTED:
                return Constants.TaskStatus.STARTED;
            case STARTED:
                return currentTask.hasArriveOption() ? Constants.TaskStatus.ARRIVED : Constants.TaskStatus.SUCCESSFUL;
            case ARRIVED:
                return Constants.TaskStatus.SUCCESSFUL;
            default:
                return null;
        }
    }

    /**
     * The listener hears that the task may take the status (arrived for an auto-arrival, failed,
     * else the next one): at once, or once the customer's code is right where the account asks
     * for it before that status.
     */
    public void performChangeTaskStatus(boolean isAutoArrival, String reason, boolean isFailed, OtpListener otpListener) {
        // Auto-arrival wins over the failed flag, and the failed flag wins over the next step.
        Constants.TaskStatus status = isAutoArrival ? Constants.TaskStatus.ARRIVED : isFailed ? Constants.TaskStatus.FAILED : nextStatus();
        FleetInfo fleetInfo = getAppManager().getFleetInfo(this);
        // The code is asked only when the account names exactly this status value. With no fleet
        // info, or with another status named, the listener hears success at once with the current
        // task.
        if (fleetInfo == null || fleetInfo.getVerify_otp_before_job_status() != status.value) {
            otpListener.onOtpSuccess(currentTask);
            return;
        }
        otpDialog = new OtpDialog.Builder(this).listener(new OtpDialog.Listener() {
            @Override
            public void performPositiveAction(int purposeCode, Bundle bundle) {
                verifyOtp(bundle.getString(OtpDialog.MESSAGE), otpListener);
            }

            @Override
            public void performNegativeAction(int purposeCode, Bundle bundle) {
                // Dismissing the dialog only forgets it; no status is sent.
                otpDialog = null;
            }
        }).build();
        otpDialog.show();
    }

    private void verifyOtp(String otp, OtpListener otpListener) {
        CommonParams commonParams = new CommonParams.Builder()
                .add("access_token", Dependencies.getAccessToken(this))
                .add("job_id", currentTask.getJob_id())
                .add("otp", otp)
                .build();
        RestClient.getApiInterface(this).verifyTaskOtp(commonParams.getMap()).enqueue(new ResponseResolver<CommonResponse>(this, false, true) {
            @Override
            public void success(CommonResponse commonResponse) {
                // The dialog closes and is forgotten before the listener runs, so a later change
                // can open a new one.
                otpDialog.hide();
                otpDialog = null;
                otpListener.onOtpSuccess(currentTask);
            }

            @Override
            public void failure(APIError error) {
                // A wrong code leaves the dialog open; the listener handles it, and the one in
                // changeStatus clears the typed code.
                otpListener.onOtpFailure();
            }
        });
    }

    /**
     * Asks for the status change the agent tapped.
     */
    private void changeStatus(boolean isFailed) {
        // Computed before the code check, so the status sent is the one the button offered when it
        // was tapped.
        Constants.TaskStatus status = isFailed ? Constants.TaskStatus.FAILED : nextStatus();
        performChangeTaskStatus(false, "", isFailed, new OtpListener() {
            @Override
            public void onOtpSuccess(Task task) {
                sendStatus(status);
            }

            @Override
            public void onOtpFailure() {
                otpDialog.clearOtp();
            }
        });
    }

    /**
     * The change_job_status request of the task's new status, here where the agent is (TaxiActivity's
     * rides and NewTasksAdapter's offers too).
     */
    public static Map<String, String> statusParams(Context context, String jobId, Constants.TaskStatus status) {
        // The reason and custom fields go empty, and the agent's current latitude and longitude go
        // with the status; a new map is built on each call.
        return new CommonParams.Builder()
                .add("access_token", Dependencies.getAccessToken(context))
                .add("job_status", status.value)
                .add("job_id", jobId)
                .add("reason", "")
                .add("custom_fields", "")
                .add("lat", LocationUtils.getLATITUDE(context))
                .add("version", "v2")
                .add("lng", LocationUtils.getLONGITUDE(context))
                .build().getMap();
    }

    private void sendStatus(Constants.TaskStatus status) {
        RestClient.getApiInterface(this).changeJobStatus(statusParams(this, currentTask.getJob_id(), status)).enqueue(new ResponseResolver<CommonResponse>(this, true, true) {
            @Override
            public void success(CommonResponse commonResponse) {
                // The status is stored on the task as its numeric text, pushed to AppManager and
                // redrawn, so the next tap offers the step after it.
                currentTask.setJob_status(String.valueOf(status.value));
                getAppManager().setCurrentTask(currentTask);
                setCurrentTask(currentTask);
                // The home list is told through AppManager that a status changed.
                getAppManager().refreshHomeData(TaskDetailsActivity.this, "home_refresh_task_status");
                // A successful task moves on to its summary and a failed one leaves the screen;
                // any other step keeps the screen open.
                if (status == Constants.TaskStatus.SUCCESSFUL) {
                    showSummary();
                } else if (status == Constants.TaskStatus.FAILED) {
                    performBackAction();
                }
            }

            @Override
            public void failure(APIError error) {
                // The task stays as it was; only the server's message shows.
                Utils.snackBar(TaskDetailsActivity.this, error.getMessage());
            }
        });
    }

    /**
     * The finished task's distance, duration and earnings, and the customer's rating where the
     * task asks for one.
     */
    private void showSummary() {
        Bundle bundle = new Bundle();
        bundle.putString("job_id", currentTask.getJob_id());
        bundle.putParcelable(FleetInfo.class.getName(), getAppManager().getFleetInfo(this));
        // Rating is on only when the task's fields exist and flag it with 1; the same value sets
        // both extras.
        boolean isRatingEnabled = currentTask.getFields() != null && currentTask.getFields().get_is_rating_comment_enabled() == 1;
        bundle.putBoolean("is_rating_and_comment_enable", isRatingEnabled);
        bundle.putBoolean("change_rating", isRatingEnabled);
        Transition.transitForResult(this, TaskEarningDetailsActivity.class, Codes.Request.OPEN_INVOICE_ACTIVITY, bundle);
    }

    /**
     * Leaves with the task's status once nothing is being saved.
     */
    private void performBackAction() {
        // While a save is in progress back is ignored, and the screen stays until the save ends.
        if (isSaving()) {
            return;
        }
        // The caller gets the status as its numeric value.
        setResult(RESULT_OK, new Intent().putExtra("taskstatus", currentTask.getTaskStatus().value));
        Transition.exit(this);
    }

    @Override
    public void onBackPressed() {
        performBackAction();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnNextStatus || id == R.id.btnFailed) {
            // Both buttons take one path; only the failed flag differs.
            changeStatus(id == R.id.btnFailed);
        } else if (id == R.id.tvAddNote) {
            // A new empty note row is appended after the existing ones.
            llNotes.addView(new AddNotesView(this).render(new AddNoteItem()));
        } else if (id == R.id.tvAddBarcode) {
            llBarcodes.addView(new AddBarcodeView(this).render(new AddBarcodeItem()));
        } else if (id == R.id.tvAddImage) {
            // Camera and gallery get their own request codes, so onActivityResult knows whether to
            // copy the picked file first.
            imageUtils.pickImage(Codes.Request.OPEN_CAMERA_ADD_IMAGE, Codes.Request.OPEN_GALLERY_ADD_IMAGE, 0);
        } else if (id == R.id.tvRelatedTasks || id == R.id.tvEditTask) {
            Bundle bundle = new Bundle();
            bundle.putString("job_id", currentTask.getJob_id());
            boolean related = id == R.id.tvRelatedTasks;
            // Both screens get the job id and answer through onActivityResult.
            Transition.transitForResult(this, related ? RelatedTaskActivity.class : EditTaskActivity.class, related ? Codes.Request.OPEN_RELATED_TASK_ACTIVITY : Codes.Request.OPEN_EDIT_TASK_ACTIVITY, bundle);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result that is not OK changes nothing, so a summary closed that way leaves this screen
        // open.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == Codes.Request.OPEN_SCANNER_ADD_BARCODE) {
            IntentResult result = IntentIntegrator.parseActivityResult(resultCode, data);
            // barcodeView, inherited, is the add-barcode row that opened the scanner. The scanned
            // text goes into its value box, and a scan with no contents is ignored.
            if (result != null && result.getContents() != null) {
                ((EditText) barcodeView.findViewById(R.id.etCustomFieldValue)).setText(result.getContents());
            }
        } else if (requestCode == Codes.Request.OPEN_CAMERA_ADD_IMAGE || requestCode == Codes.Request.OPEN_GALLERY_ADD_IMAGE) {
            try {
                // Only a gallery pick is copied from its uri first; both paths then upload what
                // compressImage returns.
                if (requestCode == Codes.Request.OPEN_GALLERY_ADD_IMAGE) {
                    imageUtils.copyFileFromUri(data.getData());
                }
                addImage(imageUtils.compressImage());
            } catch (IOException e) {
                // A picture that cannot be read only shows a message, and nothing is added.
                Utils.snackBar(this, R.string.could_not_read_from_source_text);
            }
        } else if (requestCode == Codes.Request.OPEN_RELATED_TASK_ACTIVITY) {
            // The related screen decides editability and which task shows, and the task it returns
            // may differ from the one opened here.
            isTaskEditable = data.getBooleanExtra("is_task_editable", true);
            showTask(getAppManager().getCurrentTask(this, data.getStringExtra("job_id")));
        } else if (requestCode == Codes.Request.OPEN_EDIT_TASK_ACTIVITY) {
            // After editing, the task is read again from AppManager and redrawn.
            showTask(getAppManager().getCurrentTask(this, currentTask.getJob_id()));
        } else if (requestCode == Codes.Request.OPEN_INVOICE_ACTIVITY) {
            // Returning from the summary closes this screen with the task's status.
            performBackAction();
        }
    }

    /**
     * Uploads the picture, then adds it to the task's history.
     */
    private void addImage(String path) {
        // A placeholder with no id shows the picture as uploading while the upload runs.
        AddImageItem uploading = new AddImageItem("", path);
        uploading.setEvent(Constants.ActionEvent.UPLOADING);
        images.add(uploading);
        rvImages.getAdapter().notifyDataSetChanged();
        // Works in two steps: the file upload gives a url, then addTaskDetails records that url as
        // an image_added history entry.
        getAppManager().updateImage(this, path, "task_images", new AWSUploadListener() {
            @Override
            public void onUploaded(String url) {
                MultipartParams params = new MultipartParams.Builder()
                        .add("access_token", Dependencies.getAccessToken(TaskDetailsActivity.this))
                        .add("type", "image_added")
                        .add("job_id", currentTask.getJob_id())
                        .add("image", url)
                        .add("lat", LocationUtils.getLATITUDE(TaskDetailsActivity.this))
                        .add("lng", LocationUtils.getLONGITUDE(TaskDetailsActivity.this))
                        .build();
                RestClient.getApiInterface(TaskDetailsActivity.this).addTaskDetails(params.getMap())
                        .enqueue(new ResponseResolver<CommonResponse>(TaskDetailsActivity.this, false, true) {
                            @Override
                            public void success(CommonResponse commonResponse) {
                                String id = ((UniversalPojo) commonResponse.toResponseModel(UniversalPojo.class)).getInsertedID();
                                AddImageItem added = new AddImageItem(id, url);
                                // The placeholder is found by identity. If it was removed in the
                                // meantime, nothing is replaced or added to the history, though
                                // the home list is still told.
                                int index = images.indexOf(uploading);
                                if (index >= 0) {
                                    images.set(index, added);
                                    currentTask.getTask_history().add(added.toTaskHistory());
                                    rvImages.getAdapter().notifyDataSetChanged();
                                }
                                itemAdded("image_added");
                            }

                            @Override
                            public void failure(APIError error) {
                                // A failed record takes the upload's own error path, which removes
                                // the placeholder and shows the message.
                                onError(error.getMessage());
                            }
                        });
            }

            @Override
            public void onError(String reason) {
                // Removing the placeholder means a failed picture leaves no entry in the list.
                images.remove(uploading);
                rvImages.getAdapter().notifyDataSetChanged();
                Utils.snackBar(TaskDetailsActivity.this, reason);
            }
        });
    }

    /**
     * A note, barcode or picture was added to the task or taken off it: the task list shows it.
     */
    public void itemAdded(String type) {
        // The action is named after the item type, so "image_added" gives
        // "home_refresh_image_added".
        getAppManager().refreshHomeData(this, "home_refresh_" + type);
    }

    /**
     * The task is no longer the agent's: says so, then closes.
     */
    @Override
    public void onTaskDeleted(String message) {
        // The home list refreshes and the screen closes only once the agent confirms the dialog.
        new AlertDialog.Builder(this).message(message).listener((purpose, extras) -> {
            getAppManager().refreshHomeData(this, "home_refresh_task_deleted");
            Transition.exit(this);
        }).build().show();
    }

    public void removeNotes(View view) {
        llNotes.removeView(view);
    }

    public void removeBarcode(View view) {
        llBarcodes.removeView(view);
    }

    /**
     * Scans a code for the add-barcode row that asked.
     */
    public void openScanner() {
        // The scan answers under OPEN_SCANNER_ADD_BARCODE with rotation allowed, and
        // onActivityResult handles it.
        new IntentIntegrator(this).setRequestCode(Codes.Request.OPEN_SCANNER_ADD_BARCODE).setOrientationLocked(false)
                .setCaptureActivity(CustomScannerActivity.class).initiateScan();
    }
}
