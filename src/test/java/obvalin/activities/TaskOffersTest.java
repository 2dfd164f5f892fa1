/*
 * Covers the offer list and the freelancer job list against the stub server: accepting, declining,
 * dropping an expired offer and sorting by time. The row helper lays the list out and picks a row
 * by the text it shows, so the tests tap buttons by content rather than by position. It only sees
 * laid-out children and fails the test when no row matches.
 */
package obvalin.activities;

import static com.sydedex.ChatServerTest.await;
import static com.sydedex.ChatServerTest.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import obvalin.AgentServerTest;
import obvalin.agent.sdk.R;

@RunWith(RobolectricTestRunner.class)
public class TaskOffersTest extends AgentServerTest {

    /** The row of the list that shows the text. */
    static View row(RecyclerView list, String text) {
        // Lays the list out so its children exist before they are searched.
        laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }


    @Test
    public void anOfferIsAcceptedOneDeclinedAndAnExpiredOneDropped() throws Exception {
        HomeActivity home = home();
        // The offer screen is built directly with is_from_home set, as home would start it.
        NewTaskActivity offers = Robolectric.buildActivity(NewTaskActivity.class,
                new Intent(home, NewTaskActivity.class).putExtra("is_from_home", true)).setup().get();
        RecyclerView list = offers.findViewById(R.id.rvNewTasks);
        // the offer made just now, then the earlier job of a pickup and a delivery, each under its heading
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        // the two minutes of its window less the seconds since it was made
        assertTrue(((TextView) row(list, "Zara").findViewById(R.id.tvTimeLeft)).getText().toString().matches("01:[0-5]\\d"));
        // The expired offer is dropped and never shown.
        assertFalse(shows(laidOut(list), "Ines"));

        row(list, "Zara").findViewById(R.id.btnAccept).performClick();
        // Accepting assigns the job to agent 201 on the server.
        await(() -> "201".equals(server.agentTasks.task("9301").get("fleet_id").getAsString()));
        // After the accept only the earlier job's two rows remain.
        await(() -> list.getAdapter().getItemCount() == 2);
        row(list, "Oistins, Christ Church").findViewById(R.id.btnDecline).performClick();
        // Once the last offer is declined and nothing is left, the screen finishes.
        await(offers::isFinishing);
        assertTrue(server.agentTasks.task("9303").get("declined_by").toString().contains("201"));
        // A declined job records the agent in declined_by and leaves fleet_id empty.
        assertEquals("", server.agentTasks.task("9303").get("fleet_id").getAsString());
    }

    @Test
    public void theDaysFreelancerJobsAreSortedByTimeAcceptedAndDeclined() throws Exception {
        HomeActivity home = home();
        home.findViewById(R.id.tvFreelancer).performClick();
        FreeLancerTaskActivity jobs = next(home, FreeLancerTaskActivity.class);
        RecyclerView list = jobs.findViewById(R.id.rvAvailable);
        // The day's freelancer list loads three jobs before any sorting.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        jobs.findViewById(R.id.rlSortingTime).performClick();
        jobs.findViewById(R.id.btnApplyFilter).performClick();
        List<String> addresses = new ArrayList<>();
        // The list is laid out again after the filter is applied, so the children are read in
        // their new order.
        laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            addresses.add(((TextView) list.getChildAt(i).findViewById(R.id.tvTaskAddress)).getText().toString());
        }
        assertEquals(Arrays.asList("Holetown, St James", "Fairchild St, Bridgetown", "Speightstown, St Peter"), addresses);

        row(list, "Holetown, St James").findViewById(R.id.btnAccept).performClick();
        await(() -> "3".equals(server.agentTasks.task("9404").get("job_status").getAsString()));
        // The looper is advanced a second before the next tap.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        row(list, "Fairchild St, Bridgetown").findViewById(R.id.btnDecline).performClick();
        // The accepted job and the declined one both leave the list, leaving one row.
        await(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(server.agentTasks.task("9403").get("declined_by").toString().contains("201"));
        assertTrue(shows(laidOut(list), "Speightstown, St Peter"));
    }
}
