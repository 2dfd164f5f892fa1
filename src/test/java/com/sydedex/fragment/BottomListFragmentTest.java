/*
 * Robolectric tests for a bottom-sheet list fragment built from a list of strings, a title and a
 * callback. One test taps a row and checks that the callback gets that row's text and that the
 * sheet is gone; the other checks that a shown sheet is restored when its activity is recreated.
 */
package com.sydedex.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.sydedex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BottomListFragmentTest {

    @Test
    public void tappingARowHandsBackThatItemAndClosesTheSheet() {
        // setup() takes the activity through create, start and resume so that it can host a
        // fragment.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // A one-slot array lets the callback lambda record the tapped item, since a lambda can
        // only capture effectively final locals.
        String[] picked = new String[1];
        BottomListFragment sheet = new BottomListFragment(
                new ArrayList<>(Arrays.asList("Camera", "Gallery", "Files")), "Attach", item -> picked[0] = item);
        sheet.show(activity.getSupportFragmentManager(), "list");
        // Runs the main looper so the show transaction commits and the sheet's view exists before
        // requireView.
        ShadowLooper.idleMainLooper();

        RecyclerView list = sheet.requireView().findViewById(R.id.rvList);
        // A RecyclerView makes no rows until it is measured and laid out, so without these two
        // steps findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Position 1 of Camera, Gallery, Files is Gallery, the value asserted below.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvItem).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("Gallery", picked[0]);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("list"));
    }

    @Test
    public void aShownSheetIsMadeAgainWhenItsScreenIsRecreated() {
        // The controller is kept, not just the activity, so that the same screen can be recreated
        // later.
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        new BottomListFragment(new ArrayList<>(Arrays.asList("Camera", "Gallery")), "Attach", item -> { })
                .show(screen.get().getSupportFragmentManager(), "list");
        ShadowLooper.idleMainLooper();

        // turned, or the process restored
        screen.recreate();
        ShadowLooper.idleMainLooper();

        // After recreate, get() returns the new activity, so finding the tag there shows that the
        // fragment manager restored the sheet.
        assertNotNull(screen.get().getSupportFragmentManager().findFragmentByTag("list"));
    }
}
