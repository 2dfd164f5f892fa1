/*
 * Tests the shared-media screen for three seeded channels: paging through one with many
 * attachments, the empty state of one without any, and refusal of one that belongs to another
 * user. Each test opens MediaListActivity with the channelID extra and waits for the server's
 * answer.
 */
package com.sydedex.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sydedex.ChatServerTest;
import com.sydedex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MediaListActivityTest extends ChatServerTest {

    private MediaListActivity open(String channelId) {
        return Robolectric.buildActivity(MediaListActivity.class,
                new Intent(app, MediaListActivity.class).putExtra("channelID", channelId)).setup().get();
    }

    @Test
    public void theMediaComeAPageAtATimeAsTheGridScrollsDown() throws Exception {
        RecyclerView grid = open("302").findViewById(R.id.sharedMediaRV);
        // The adapter is set only once the first answer arrives, so it may still be null. That
        // first page holds 30 items.
        await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 30);
        // A grid only 200 pixels high, so scrolling by 100 reaches the end of the first page and
        // asks for the next.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 200);
        grid.scrollBy(0, 100);
        await(() -> grid.getAdapter().getItemCount() == 36);
        // The next page starts at item 31, one past the 30 loaded, and is asked for once. It
        // brings the total to 36.
        assertEquals(1, requests("/chat/get_attachments", "page_start=31"));
    }

    @Test
    public void aConversationWithoutMediaSaysSo() throws Exception {
        View empty = open("301").findViewById(R.id.noDataFound);
        await(() -> empty.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aConversationOfOthersIsRefused() throws Exception {
        open("303");
        // The server's refusal for channel 303 appears as a toast naming the channel.
        await(() -> "No conversation 303".equals(ShadowToast.getTextOfLatestToast()));
    }
}
