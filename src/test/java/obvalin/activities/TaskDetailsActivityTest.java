/*
 * Exercises the task screens against the test server: opening tasks from home's list, saving and
 * deleting custom field values, notes, barcodes and pictures, the check lists and tables of edited
 * tasks, and completing a task by the customer's code or finishing a ride. Helpers read the
 * server's stored task JSON (field, photos, history), and most assertions await them because saves
 * answer asynchronously. Robolectric only records child activities as started, so they are built
 * by hand from the recorded intent and their result is handed back with receiveResult. openTask
 * and editFinishedTaskAt give the common path from home through a list row to details and then to
 * edit.
 */
package obvalin.activities;

import static com.sydedex.ChatServerTest.await;
import static com.sydedex.ChatServerTest.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.util.concurrent.TimeUnit;

import obvalin.AgentServerTest;
import obvalin.activities.addNewTask.GetAddress;
import obvalin.adapter.AddedImagesAdapter;
import obvalin.agent.sdk.R;
import obvalin.appdata.AppManager;
import obvalin.appdata.Dependencies;
import obvalin.database.RealmOperations;
import obvalin.model.CustomField;
import obvalin.sdk.ObvalinConfigAttributes;

@RunWith(RobolectricTestRunner.class)
public class TaskDetailsActivityTest extends AgentServerTest {

    /** The task of today's list at the position, opened from home as the agent taps it. */
    private TaskDetailsActivity openTask(int position) throws Exception {
        HomeActivity home = home();
        RecyclerView tasks = home.findViewById(R.id.rvTasks);
        await(() -> tasks.getAdapter().getItemCount() > position);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        laidOut(tasks).getChildAt(position).findViewById(R.id.rlTask).performClick();
        return next(home, TaskDetailsActivity.class);
    }

    /**
     * Scans the server's custom_field array for the first entry with that label; an unknown label
     * fails the test with an AssertionError instead of returning null.
     */
    private JsonObject field(String jobId, String label) {
        for (JsonElement e : server.agentTasks.task(jobId).getAsJsonObject("fields").getAsJsonArray("custom_field")) {
            if (label.equals(e.getAsJsonObject().get("label").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no field " + label);
    }

    /** The finished task 9203 opened for editing, and its field of that label tapped. */
    private EditTaskActivity editFinishedTaskAt(String label) throws Exception {
        TaskDetailsActivity details = openTask(2);
        details.findViewById(R.id.tvEditTask).performClick();
        EditTaskActivity edit = next(details, EditTaskActivity.class);
        find(edit.findViewById(R.id.llCustomFields), v -> v instanceof TextView && label.equals(((TextView) v).getText().toString())).performClick();
        return edit;
    }

    /** How many pictures the server holds in task 9201's image field. */
    private int photos() {
        String data = field("9201", "Photos").get("fleet_data").getAsString();
        // An empty fleet_data means no pictures; otherwise it is a JSON array with one entry per
        // picture, so two pictures give 2.
        return data.isEmpty() ? 0 : JsonParser.parseString(data).getAsJsonArray().size();
    }

    private int history(String type) {
        // Counts the task_history entries of one type on the server; the tests use it to see an
        // add arrive as 1 and a delete leave 0.
        int count = 0;
        for (JsonElement e : server.agentTasks.task("9201").getAsJsonArray("task_history")) {
            count += type.equals(e.getAsJsonObject().get("type").getAsString()) ? 1 : 0;
        }
        return count;
    }

    /** The text field in edit mode, given the text, saved. */
    private void typeAndSave(View textField, String text) throws Exception {
        // once an earlier save's answer came
        await(() -> textField.findViewById(R.id.vProgress).getVisibility() != View.VISIBLE);
        textField.findViewById(R.id.rlEdit).performClick();
        ((EditText) textField.findViewById(R.id.etCustomFieldValue)).setText(text);
        textField.findViewById(R.id.llEditSave).performClick();
    }

    /** A note or a barcode typed into its new row, saved, then the row deleted. */
    private void addAndDelete(TaskDetailsActivity details, int add, int rows, int saveDelete, String type, String text) throws Exception {
        // The new row is expected at child 0 of the rows layout.
        details.findViewById(add).performClick();
        View row = ((LinearLayout) details.findViewById(rows)).getChildAt(0);
        ((EditText) row.findViewById(R.id.etCustomFieldValue)).setText(text);
        // The same button saves the row the first time and deletes it the second time, as the
        // counts of 1 and then 0 show.
        row.findViewById(saveDelete).performClick();
        // saved, and the answer taken
        await(() -> history(type) == 1 && details.getCurrentTask().getTask_history().stream().anyMatch(h -> type.equals(h.getType())));
        row.findViewById(saveDelete).performClick();
        await(() -> history(type) == 0);
        // After the delete, the row is gone from the screen as well as from the server's history.
        assertEquals(0, ((LinearLayout) details.findViewById(rows)).getChildCount());
    }

    @Test
    public void eachFieldViewSavesAValueAndDeletesIt() throws Exception {
        TaskDetailsActivity details = openTask(0);
        assertEquals("9201", ((TextView) details.findViewById(R.id.tvTaskId)).getText().toString());
        // Child 0 of the custom fields is the Weight text field, and the same view is used for
        // both saves.
        View weight = ((LinearLayout) details.findViewById(R.id.llCustomFields)).getChildAt(0);
        typeAndSave(weight, "12.5");
        await(() -> "12.5".equals(field("9201", "Weight").get("fleet_data").getAsString()));
        // Saving empty text stores "" on the server, which clears the value.
        typeAndSave(weight, "");
        await(() -> "".equals(field("9201", "Weight").get("fleet_data").getAsString()));

        // a date, picked
        ((LinearLayout) details.findViewById(R.id.llCustomFields)).getChildAt(1).findViewById(R.id.rootCustomFieldCalendar).performClick();
        ShadowLooper.idleMainLooper();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months count from 0 here, so month 0 is January and the server gets "2030/01/20".
        picker.updateDate(2030, 0, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "2030/01/20".equals(field("9201", "Due").get("fleet_data").getAsString()));

        // a package's code, scanned, is verified (a second after the last tap)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ((LinearLayout) details.findViewById(R.id.llCustomFields)).getChildAt(4).findViewById(R.id.scanBarCodeIV).performClick();
        Intent scan = started(details, CustomScannerActivity.class);
        // The scan's text comes back in the SCAN_RESULT extra as the scanner's answer.
        shadowOf(details).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "PKG-2"));
        // The stored entry carries PKG-2 as both data and fleet_data, together with is_verified 1.
        await(() -> field("9201", "Packages").get("fleet_data").getAsString().contains("{\"data\":\"PKG-2\",\"fleet_data\":\"PKG-2\",\"is_verified\":1}"));

        addAndDelete(details, R.id.tvAddNote, R.id.llNotes, R.id.rlSaveDelete, "text_added", "Leave at the gate");
        addAndDelete(details, R.id.tvAddBarcode, R.id.llBarcodes, R.id.llSaveDelete, "barcode_added", "PKG-77");
    }

    @Test
    public void aNoteAddedThenDeletedOfflineIsGoneFromTheStoredTaskToo() throws Exception {
        TaskDetailsActivity details = openTask(0);
        // the account keeps changes made offline, and the network goes
        AppManager.getInstance().setCaching(app, true);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        details.findViewById(R.id.tvAddNote).performClick();
        View row = ((LinearLayout) details.findViewById(R.id.llNotes)).getChildAt(0);
        ((EditText) row.findViewById(R.id.etCustomFieldValue)).setText("Leave at the gate");
        row.findViewById(R.id.rlSaveDelete).performClick();
        // With no network the note goes into the local Realm copy, so it can be read back at once
        // without waiting for the server.
        assertEquals(1, RealmOperations.getTaskViaId(app, "9201").getTask_history().size());
        // A second tap on the same button deletes the note while still offline.
        row.findViewById(R.id.rlSaveDelete).performClick();
        // the task as it opens again from the store
        assertEquals(0, RealmOperations.getTaskViaId(app, "9201").getTask_history().size());
    }

    @Test
    public void aTickedCheckListIsSavedAndGivenBackToTheTask() throws Exception {
        TaskDetailsActivity details = openTask(0);
        LinearLayout fields = details.findViewById(R.id.llCustomFields);
        // The check list field is found by its label, and tapping it only records a started
        // CheckListActivity.
        find(fields, v -> v instanceof TextView && "Checks".equals(((TextView) v).getText().toString())).performClick();
        Intent intent = started(details, CheckListActivity.class);
        // Robolectric does not run the started activity, so it is built here from the recorded
        // intent.
        CheckListActivity checks = Robolectric.buildActivity(CheckListActivity.class, intent).setup().get();
        RecyclerView items = checks.findViewById(R.id.rvCheckList);
        ((CheckBox) laidOut(items).getChildAt(1)).setChecked(true);
        // Ticking row 1 saves the Labelled item on the server with check set to true.
        await(() -> field("9201", "Checks").get("fleet_data").getAsString().contains("{\"value\":\"Labelled\",\"check\":\"true\"}"));
        // back, once the tick's answer came
        await(() -> {
            checks.onBackPressed();
            return checks.isFinishing();
        });
        // Delivers the check list's result code and intent as the answer to the recorded intent.
        shadowOf(details).receiveResult(intent, shadowOf(checks).getResultCode(), shadowOf(checks).getResultIntent());
        // Index 2 of the task's custom fields is the Checks field, which now carries the ticked
        // item.
        CustomField given = details.getCurrentTask().getFields().getCustom_field().get(2);
        assertTrue(given.getData().contains("\"Labelled\",\"check\":\"true\""));
    }

    @Test
    public void aCheckListOfAnEditedTaskStaysEditableWhenItsScreenIsRecreated() throws Exception {
        EditTaskActivity edit = editFinishedTaskAt("Checks");
        Intent intent = started(edit, CheckListActivity.class);
        // turned, say
        CheckListActivity checks = Robolectric.buildActivity(CheckListActivity.class, intent).setup().recreate().get();
        CheckBox sealed = (CheckBox) laidOut(checks.findViewById(R.id.rvCheckList)).getChildAt(0);
        // The item can still be ticked because the task was opened for editing.
        assertTrue(sealed.isEnabled());
        sealed.setChecked(true);
        checks.onBackPressed();
        shadowOf(edit).receiveResult(intent, shadowOf(checks).getResultCode(), shadowOf(checks).getResultIntent());
        // On an edited task the tick reaches the server only when the edit screen is saved.
        edit.findViewById(R.id.tvSave).performClick();
        await(() -> field("9203", "Checks").get("fleet_data").getAsString().contains("{\"value\":\"Sealed\",\"check\":\"true\"}"));
    }

    @Test
    public void aCountTypedIntoAFinishedTasksTableIsSavedWithTheEditedTask() throws Exception {
        EditTaskActivity edit = editFinishedTaskAt("Items");
        Intent intent = started(edit, SubTaskActivity.class);
        SubTaskActivity table = Robolectric.buildActivity(SubTaskActivity.class, intent).setup().get();
        // These are row 0's cells; cell 1 takes the count typed below.
        LinearLayout cells = laidOut(table.findViewById(R.id.rvRows)).getChildAt(0).findViewById(R.id.llTablesItems);
        ((EditText) cells.getChildAt(1).findViewById(R.id.tvTableValue)).setText("5");
        table.onBackPressed();
        shadowOf(edit).receiveResult(intent, shadowOf(table).getResultCode(), shadowOf(table).getResultIntent());
        edit.findViewById(R.id.tvSave).performClick();
        // The server stores the cell's value under "val".
        await(() -> field("9203", "Items").get("fleet_data").getAsString().contains("{\"val\":\"5\""));
    }

    @Test
    public void anEditedTasksTableOpensThePickerAtALocationCellsAddressAndCompletesARow() throws Exception {
        EditTaskActivity edit = editFinishedTaskAt("Items");
        SubTaskActivity table = next(edit, SubTaskActivity.class);
        RecyclerView rows = laidOut(table.findViewById(R.id.rvRows));
        LinearLayout cells = rows.getChildAt(0).findViewById(R.id.llTablesItems);
        // Cell 2 is a location cell; tapping it starts the address picker with the cell's address
        // in the "address" extra.
        cells.getChildAt(2).findViewById(R.id.rlTableFieldParent).performClick();
        assertEquals("Holetown, St James", started(table, GetAddress.class).getStringExtra("address"));
        // the cell of a column that has no type, then the second row's complete button
        cells.getChildAt(3).findViewById(R.id.llCustomTableField).performClick();
        // Row 1's complete button marks that row done, which shows as its completed layout.
        rows.getChildAt(1).findViewById(R.id.btnComplete).performClick();
        assertEquals(View.VISIBLE, laidOut(rows).getChildAt(1).findViewById(R.id.linearTaskCompleted).getVisibility());
    }

    @Test
    public void inASequentialAccountTheLaterDeliveryOfAJobWaitsForTheEarlierOne() throws Exception {
        // Each openTask call goes through home again, so the two tasks are checked on separate
        // details screens.
        assertEquals(View.VISIBLE, openTask(3).findViewById(R.id.btnNextStatus).getVisibility());
        assertEquals(View.GONE, openTask(4).findViewById(R.id.btnNextStatus).getVisibility());
    }

    @Test
    public void aTaskFinishedWithTheCustomersCodeShowsItsEarningsAndTakesARating() throws Exception {
        TaskDetailsActivity details = openTask(1);
        // On this task the next status asks for the customer's code in a dialog with four boxes.
        details.findViewById(R.id.btnNextStatus).performClick();
        Dialog otp = ShadowDialog.getLatestDialog();
        int[] boxes = {R.id.etOTP1, R.id.etOTP2, R.id.etOTP3, R.id.etOTP4};
        for (int i = 0; i < 4; i++) {
            ((EditText) otp.findViewById(boxes[i])).setText(String.valueOf("2468".charAt(i)));
        }
        // Filling in the code completes the task and starts the earnings summary.
        TaskEarningDetailsActivity summary = next(details, TaskEarningDetailsActivity.class);
        assertEquals("6", server.agentTasks.task("9202").get("job_status").getAsString());
        await(() -> ((TextView) summary.findViewById(R.id.tvTotalDuration)).getText().toString().endsWith(" min"));
        assertEquals("1.0 km", ((TextView) summary.findViewById(R.id.tvTotalDistance)).getText().toString());
        ((RatingBar) summary.findViewById(R.id.rbUserRating)).setRating(4);
        // Continue sends the rating, and the screen finishes after the server answers.
        summary.findViewById(R.id.btnContinue).performClick();
        await(() -> server.agentTasks.task("9202").has("customer_rating"));
        assertEquals(4, server.agentTasks.task("9202").get("customer_rating").getAsInt());
        await(summary::isFinishing);
    }

    @Test
    public void aRideUnderWayIsCompletedThenShowsItsSummary() throws Exception {
        // This token's agent has a ride under way, so the launcher opens the taxi screen directly.
        TaxiActivity ride = next(launch("tok-agent-206"), TaxiActivity.class);
        ride.findViewById(R.id.btnNextStatus).performClick();
        Intent summary = started(ride, TaskEarningDetailsActivity.class);
        assertEquals("9001", summary.getStringExtra("job_id"));
        assertEquals("6", server.agentTasks.task("9001").get("job_status").getAsString());
    }

    /** The add button tapped, and a picture picked from the gallery. */
    private void pickFromGallery(TaskDetailsActivity details, View add) throws Exception {
        add.performClick();
        // the gallery
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // The gallery request is the next intent started for a result.
        Intent gallery = shadowOf(details).getNextStartedActivityForResult().intent;
        File picture = new File(app.getCacheDir(), "parcel.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Answers that request with the file's Uri, as a gallery would.
        shadowOf(details).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    @Test
    public void aPictureFromTheGalleryGoesToTheFileStoreAndIntoTheTask() throws Exception {
        TaskDetailsActivity details = openTask(0);
        pickFromGallery(details, details.findViewById(R.id.tvAddImage));
        await(() -> history("image_added") == 1);
        // The first history entry's description holds the URL of the uploaded picture.
        String url = server.agentTasks.task("9201").getAsJsonArray("task_history").get(0).getAsJsonObject().get("description").getAsString();
        String path = URI.create(url).getPath();
        assertTrue(path.startsWith("/obvalin/task_images/"));
        // The test server kept a file at that path, so the upload reached the file store.
        assertNotNull(server.agentTasks.file(path));
    }

    @Test
    public void twoPicturesAddedToTheTaskAreDeletedOneAfterTheOther() throws Exception {
        TaskDetailsActivity details = openTask(0);
        for (int count = 1; count <= 2; count++) {
            pickFromGallery(details, details.findViewById(R.id.tvAddImage));
            int added = count;
            // saved, and the answer taken
            await(() -> history("image_added") == added && details.getCurrentTask().getTask_history().size() == added);
        }
        // the task's own pictures, not its image field's
        RecyclerView pictures = (RecyclerView) find(details.getWindow().getDecorView(), v -> v instanceof RecyclerView
                && ((RecyclerView) v).getAdapter() instanceof AddedImagesAdapter);
        // Each pass deletes child 0 and confirms the dialog; after each delete the server's count
        // and the shown rows both drop by one.
        for (int left = 1; left >= 0; left--) {
            laidOut(pictures).getChildAt(0).findViewById(R.id.llDeleteImage).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
            int kept = left;
            await(() -> history("image_added") == kept);
            assertEquals(left, laidOut(pictures).getChildCount());
        }
    }

    @Test
    public void twoPicturesPickedIntoAnImageFieldAreBothSavedThereThenBothDeleted() throws Exception {
        // the host app's settings for the SDK, as it saves them when it opens the SDK
        Dependencies.saveSDKAgentData(app, new ObvalinConfigAttributes.Builder().setDeviceToken("fcm-token-9")
                .setTemplate(app.getString(R.string.obvalin_task_template)).setProvider(app.getPackageName() + ".obvalin.files").build());
        TaskDetailsActivity details = openTask(0);
        // Child 3 of the fields layout is the image field, which matches index 3 of the task's
        // custom fields.
        View imageField = ((LinearLayout) details.findViewById(R.id.llCustomFields)).getChildAt(3);
        CustomField photosField = details.getCurrentTask().getFields().getCustom_field().get(3);
        for (int count = 1; count <= 2; count++) {
            pickFromGallery(details, imageField.findViewById(R.id.addImageLL));
            int saved = count;
            // saved, and the answer taken
            await(() -> photos() == saved && photosField.getListener().getStatus().isIdle());
        }
        RecyclerView thumbnails = imageField.findViewById(R.id.rvImages);
        for (int left = 1; left >= 0; left--) {
            // Deletes the first thumbnail each time and confirms; the server's count drops from 2
            // to 1 and then to 0.
            laidOut(thumbnails).getChildAt(0).findViewById(R.id.llDeleteImage).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
            int kept = left;
            await(() -> photos() == kept);
        }
    }
}
