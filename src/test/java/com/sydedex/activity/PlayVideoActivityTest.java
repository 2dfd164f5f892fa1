/*
 * Checks which URL the video screen loads into its WebView for a given url extra. An embed link
 * gets autoplay=1 appended, and any other link loads unchanged.
 */
package com.sydedex.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.sydedex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayVideoActivityTest {

    /**
     * Builds a fresh activity for each URL and returns the last URL its WebView was asked to load.
     */
    private String played(String url) {
        PlayVideoActivity video = Robolectric.buildActivity(PlayVideoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PlayVideoActivity.class).putExtra("url", url)).setup().get();
        return shadowOf((WebView) video.findViewById(R.id.mWebView)).getLastLoadedUrl();
    }

    @Test
    public void aYoutubeEmbedStartsPlayingAndAnyOtherVideoLoadsAsGiven() {
        assertEquals("https://www.youtube.com/embed/x1?autoplay=1", played("https://www.youtube.com/embed/x1"));
        assertEquals("https://videos.example/ride.mp4", played("https://videos.example/ride.mp4"));
    }
}
