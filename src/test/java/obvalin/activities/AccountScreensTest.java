/*
 * Drives the earnings, wallet, schedule and side-menu page screens through Robolectric against the
 * test server, each test starting from home() and reaching the next screen with next(...). Checks
 * pair what the screens show with the server's count of requests, so they catch both a wrong
 * display and an extra or missing call. Waits use await on conditions read from the views. Races
 * between a late answer and a newer user action are staged in two ways: by clicking faster than
 * the server answers, or by holding the server's monitor while the screen is driven.
 */
package obvalin.activities;

import static com.sydedex.ChatServerTest.await;
import static com.sydedex.ChatServerTest.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import obvalin.AgentServerTest;
import obvalin.agent.sdk.R;
import obvalin.model.availability.AvailabilityData;
import obvalin.model.availability.Day;

/**
 * The agent's account screens, opened from home's menu as agent 201 (its finished task's earnings, its seeded wallet).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest extends AgentServerTest {

    /**
     * Reads a TextView's text as a plain String; the cast fails if the id names another kind of
     * view.
     */
    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Gives -1 while the list has no adapter yet, so a wait for 0 rows cannot pass before the
     * screen has bound any result; otherwise it gives the adapter's item count.
     */
    private static int rows(android.app.Activity screen, int id) {
        RecyclerView list = screen.findViewById(id);
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void earningsShowTheWeekThenTheWeekBeforeAndTheNextWeek() throws Exception {
        HomeActivity home = home();
        home.findViewById(R.id.tvEarnings).performClick();
        EarningsActivity earnings = next(home, EarningsActivity.class);
        // task 9203, finished today: 10.5 km at 1.20 a km on a base of 4.00
        await(() -> "$16.65".equals(text(earnings, R.id.tvTotalEarnings)) && rows(earnings, R.id.recyclerview) == 1);
        // The list goes through laidOut before getChildAt, as a RecyclerView only has child views
        // once it is laid out.
        View row = laidOut(earnings.findViewById(R.id.recyclerview)).getChildAt(0);
        assertEquals("10.5 km - 30 min", ((TextView) row.findViewById(R.id.tvtaskDistanceTime)).getText().toString());
        earnings.findViewById(R.id.tvPreWeek).performClick();
        await(() -> "$0.00".equals(text(earnings, R.id.tvTotalEarnings)) && rows(earnings, R.id.recyclerview) == 0);
        // an empty week: its message under the week's arrows
        assertTrue(earnings.findViewById(R.id.frameNoTask).isShown() && earnings.findViewById(R.id.tvNextWeek).isShown());
        earnings.findViewById(R.id.tvNextWeek).performClick();
        await(() -> "$16.65".equals(text(earnings, R.id.tvTotalEarnings)) && rows(earnings, R.id.recyclerview) == 1);
        // Three week reports so far, one per load: opening the screen, the previous week, then the
        // next week.
        assertEquals(3, requests("/fetch_fleet_weekly_job_report"));
        // back a week, then on to this week and at once back again: this week's late answer is not added to the week shown
        earnings.findViewById(R.id.tvPreWeek).performClick();
        await(() -> "$0.00".equals(text(earnings, R.id.tvTotalEarnings)) && rows(earnings, R.id.recyclerview) == 0);
        earnings.findViewById(R.id.tvNextWeek).performClick();
        earnings.findViewById(R.id.tvPreWeek).performClick();
        // Counting on from 3, previous week is 4, next is 5 and previous again is 6; the hidden
        // shimmer shows the screen has ended its latest load.
        await(() -> requests("/fetch_fleet_weekly_job_report") == 6 && earnings.findViewById(R.id.shimmer_view_container).getVisibility() == View.GONE);
        // About half a second of main-looper idling, so any answer still queued has had its chance
        // to be shown.
        for (int i = 0; i < 50; i++) { // both weeks were answered: the late answer, too, is in by now
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // Still the previous week's empty result, though this week's answer came in after it.
        assertEquals("$0.00", text(earnings, R.id.tvTotalEarnings));
        assertEquals(0, rows(earnings, R.id.recyclerview));
    }

    @Test
    public void walletShowsTheDaysTransactionsThenOnlyItsDebits() throws Exception {
        HomeActivity home = home();
        home.findViewById(R.id.tvWallet).performClick();
        AgentWalletActivity wallet = next(home, AgentWalletActivity.class);
        // Three rows is the day's whole list for this agent before any filter.
        await(() -> rows(wallet, R.id.rvTransactionList) == 3);
        assertEquals("59.50", text(wallet, R.id.tvWalletBalanceValue));
        assertEquals("15.00", text(wallet, R.id.tvCreditBalanceValue));
        wallet.findViewById(R.id.llFilterIcon).performClick();
        wallet.findViewById(R.id.rl_filter_transaction_debit).performClick();
        wallet.findViewById(R.id.btnApplyFilter).performClick();
        await(() -> rows(wallet, R.id.rvTransactionList) == 1);
        // The last request carries the debit filter as transaction_type=1.
        assertTrue(server.requests().get(server.requests().size() - 1).contains("transaction_type=1"));
        RecyclerView list = laidOut(wallet.findViewById(R.id.rvTransactionList));
        assertTrue(shows(list, "Order ID - 9102"));
        assertTrue(shows(list, "DEBIT - 5.50"));
        // the calendar opened and View Transactions pressed with no day tapped: the same day again
        String day = text(wallet, R.id.tvDate);
        wallet.findViewById(R.id.llDate).performClick();
        wallet.findViewById(R.id.btnViewTasks).performClick();
        // The third wallet request: opening, the filter, and this reload for the unchanged day.
        await(() -> requests("/fleet/agentWallet") == 3 && wallet.findViewById(R.id.shimmer_view_container).getVisibility() == View.GONE);
        assertEquals(day, text(wallet, R.id.tvDate));
        assertTrue(wallet.findViewById(R.id.llTransactionData).isShown());
    }

    @Test
    public void aFilterAppliedWhileTheDayIsStillComingShowsTheFilteredDay() throws Exception {
        HomeActivity home = home();
        home.findViewById(R.id.tvWallet).performClick();
        AgentWalletActivity opened;
        // the server holds its answers until the debit filter is applied, as on a slow network
        synchronized (server) {
            opened = next(home, AgentWalletActivity.class);
            opened.findViewById(R.id.llFilterIcon).performClick();
            opened.findViewById(R.id.rl_filter_transaction_debit).performClick();
            opened.findViewById(R.id.btnApplyFilter).performClick();
        }
        AgentWalletActivity wallet = opened;
        // The wait ends once loading is over, whichever answer came last.
        await(() -> wallet.findViewById(R.id.shimmer_view_container).getVisibility() == View.GONE);
        // One debit row, not the day's three, so the unfiltered answer did not overwrite the
        // filtered one.
        assertEquals(1, rows(wallet, R.id.rvTransactionList));
        // Exactly two wallet requests: the opening load and the filtered one.
        assertEquals(2, requests("/fleet/agentWallet"));
    }

    @Test
    public void aDaysSlotSavedAndRepeatedOnTheNextTwoDays() throws Exception {
        HomeActivity home = home();
        home.findViewById(R.id.tvSchedule).performClick();
        ScheduleActivity schedule = next(home, ScheduleActivity.class);
        // Seven date rows are listed before one is tapped.
        await(() -> rows(schedule, R.id.rvDates) == 7);
        laidOut(schedule.findViewById(R.id.rvDates)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvDate).performClick();
        // Peeked before next(...) so the same intent can be handed back with the editor's result
        // below.
        Intent opened = shadowOf(schedule).peekNextStartedActivity();
        EditScheduleActivity edit = next(schedule, EditScheduleActivity.class);
        // 8:00 of today, free, marked to be turned over
        RecyclerView slots = edit.findViewById(R.id.availability_recycler_view);
        // Scrolled first, because findViewHolderForAdapterPosition gives null for a position with
        // no view on screen.
        slots.scrollToPosition(32);
        laidOut(slots).findViewHolderForAdapterPosition(32).itemView.performClick();
        edit.findViewById(R.id.rlRepeat).performClick();
        Dialog repeat = ShadowDialog.getLatestDialog();
        repeat.findViewById(R.id.vDay1).performClick();
        repeat.findViewById(R.id.vDay2).performClick();
        repeat.findViewById(R.id.rb7Days).performClick();
        repeat.findViewById(R.id.btnDone).performClick();
        edit.findViewById(R.id.btnSave).performClick();
        // Saving finishes the editor, and its result asks the schedule to reload.
        await(edit::isFinishing);
        Intent result = shadowOf(edit).getResultIntent();
        assertTrue(result.getBooleanExtra("reload_availability", false));
        // Kept by reference: the wait below passes once the reload has put a new AvailabilityData
        // object in place.
        AvailabilityData before = schedule.getAvailabilityData();
        // Robolectric does not pass a finished activity's result back on its own, so it is handed
        // to the schedule here.
        shadowOf(schedule).receiveResult(opened, shadowOf(edit).getResultCode(), result);
        await(() -> schedule.getAvailabilityData() != before);
        // Today and the two repeat days have slot 32 at status 1; the fourth day stays at 0, and
        // slot 33 stays at 0 on all four, so only the one slot changed.
        for (int day = 0; day < 4; day++) {
            Day shown = schedule.getAvailabilityData().getDays().get(day);
            assertEquals(day < 3 ? 1 : 0, shown.getSlots().get(32).getAvailableStatus());
            assertEquals(0, shown.getSlots().get(33).getAvailableStatus());
        }
    }

    @Test
    public void theSideMenuPageOpensItsAddress() throws Exception {
        HomeActivity home = home();
        home.findViewById(R.id.llSideMenu).findViewById(R.id.llDynamicMenuOptions).performClick();
        DynamicSideMenuWebView page = next(home, DynamicSideMenuWebView.class);
        assertEquals("Help centre", text(page, R.id.tvLabel));
        // The shadowed WebView records the last URL given to it, which shows the address the page
        // opened.
        assertEquals("https://couriers.example/help", shadowOf((WebView) page.findViewById(R.id.webViewInvoice)).getLastLoadedUrl());
        // Closing the menu finishes the page's activity.
        page.findViewById(R.id.llCloseMenu).performClick();
        assertTrue(page.isFinishing());
    }
}
