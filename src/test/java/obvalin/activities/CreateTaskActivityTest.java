/*
 * Exercises task creation as a host app starts it. home(customerPhone) gives the push token, signs
 * agent 201 in, clears AppManager's static instance, and calls triggerToObvalin; the first screen
 * started after that is CreateTaskActivity. With a phone given, the form goes on to the new task
 * without input; with an empty phone the test fills the form itself. The created task is read back
 * from server.agentTasks by the job_id extra, and the logged create request is searched for fields
 * sent with it. The last test follows address picking through GetAddress and PlaceSearchActivity
 * back to a result intent.
 */
package obvalin.activities;

import static com.sydedex.ChatServerTest.await;
import static com.sydedex.ChatServerTest.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import obvalin.AgentServerTest;
import obvalin.activities.addNewTask.GetAddress;
import obvalin.agent.sdk.R;
import obvalin.appdata.AppManager;
import obvalin.model.subtask.Location;
import obvalin.sdk.ObvalinAgentConfig;
import obvalin.utility.placeapi.PlaceSearchActivity;
import product.clicklabs.jugnoo.driver.GCMIntentService;

@RunWith(RobolectricTestRunner.class)
public class CreateTaskActivityTest extends AgentServerTest {

    /**
     * Agent 201 signed in from the host app, which gives the SDK the app's push token and settings;
     * then, in a new process with the sign-in kept and no SDK screen opened yet, the host's task
     * creation for the phone.
     */
    private HomeActivity home(String customerPhone) throws Exception {
        // The push token is handed in through the host's messaging service before sign-in.
        Robolectric.buildService(GCMIntentService.class).create().get().onNewToken("fcm-token-9");
        HomeActivity home = home();
        clear(AppManager.class, "appManager");
        ObvalinAgentConfig.getInstance().triggerToObvalin(home, customerPhone, 7);
        return home;
    }

    @Test
    public void theHostsPhoneFormCreatesATaskAtTheAgentsAddressAndOpensIt() throws Exception {
        HomeActivity home = home("2465550199");
        CreateTaskActivity create = next(home, CreateTaskActivity.class);
        // With a phone given, nothing is typed or clicked: the next screen started is the task's
        // details.
        Intent opened = started(create, TaskDetailsActivity.class);
        // The job_id extra names the task the server stored, so its fields can be checked
        // directly.
        JsonObject task = server.agentTasks.task(opened.getStringExtra("job_id"));
        assertEquals("Fairchild St, Bridgetown", task.get("job_address").getAsString());
        assertEquals("2465550199", task.get("customer_phone").getAsString());
        assertEquals("201", task.get("fleet_id").getAsString());
        // Opened with the same intent, the details screen shows the created task's id.
        TaskDetailsActivity details = Robolectric.buildActivity(TaskDetailsActivity.class, opened).setup().get();
        assertEquals(task.get("job_id").getAsString(), ((TextView) details.findViewById(R.id.tvTaskId)).getText().toString());
    }

    @Test
    public void theCustomersNameEmailAndTemplateTypedOnTheFormGoWithTheTask() throws Exception {
        CreateTaskActivity create = next(home(""), CreateTaskActivity.class);
        // Waits until the form has filled in the address, so the task created on Save has one.
        await(() -> ((TextView) create.findViewById(R.id.metAddress)).length() > 0);
        type(create, R.id.metPhone, "2465550199");
        type(create, R.id.metUserName, "Dana Price");
        type(create, R.id.metEmail, "dana@customers.example");
        type(create, R.id.et_template, "Parcel");
        create.findViewById(R.id.btnSaveDetails).performClick();
        JsonObject task = server.agentTasks.task(started(create, TaskDetailsActivity.class).getStringExtra("job_id"));
        assertEquals("Dana Price", task.get("customer_username").getAsString());
        // The first logged create request, found by the endpoint name followed by a space.
        String sent = server.requests().stream().filter(r -> r.startsWith("/fleet_create_multiple_tasks ")).findFirst().get();
        assertTrue(sent, sent.contains("\"email\":\"dana@customers.example\""));
        // not the SDK's default template
        assertTrue(sent, sent.contains("\"template_name\":\"Parcel\""));
    }

    @Test
    public void thePlaceSearchGivesGetAddressThePickedPlace() throws Exception {
        HomeActivity home = home("");
        CreateTaskActivity create = next(home, CreateTaskActivity.class);
        // A second of looper time lets delayed work on the form run before the address field is
        // tapped.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        create.findViewById(R.id.metAddress).performClick();
        GetAddress getAddress = next(create, GetAddress.class);
        getAddress.findViewById(R.id.tvAddress).performClick();
        PlaceSearchActivity search = next(getAddress, PlaceSearchActivity.class);
        ((EditText) search.findViewById(R.id.etSearch)).setText("oistins");
        // Idling a second lets delayed work started by the typed text run before the list is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        RecyclerView places = search.findViewById(R.id.rvSearchList);
        await(() -> places.getAdapter().getItemCount() == 2);
        // cleared and typed again, the same text searches again
        ((EditText) search.findViewById(R.id.etSearch)).setText("");
        // Clearing the text empties the list at once, with no wait.
        assertEquals(0, places.getAdapter().getItemCount());
        ((EditText) search.findViewById(R.id.etSearch)).setText("oistins");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        await(() -> places.getAdapter().getItemCount() == 2);
        // the nearer of the two first
        laidOut(places).getChildAt(0).performClick();
        await(search::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        Intent place = shadowOf(search).getResultIntent();
        assertEquals("Oistins Bay Garden, Maxwell Rd, Oistins", place.getStringExtra("address"));
        // The picked place's latitude, to within 1e-6.
        assertEquals(13.0660, ((Location) place.getParcelableExtra(Location.class.getName())).getLatLng().latitude, 1e-6);
    }
}
