/*
 * Robolectric tests of the chat SDK's public entry points against the server's seeded data:
 * listing conversations and sending a message, the empty list of a new user, the FAQ list and its
 * unknown-name message, and starting a call. Robolectric records activities a call starts rather
 * than launching them. So each test builds the next activity from the recorded intent, then waits
 * for server answers with await.
 */
package com.sydedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.sydedex.activity.ChannelsActivity;
import com.sydedex.activity.ChatActivity;
import com.sydedex.activity.SupportActivity;
import com.sydedex.calling.VideoCallModel;
import com.sydedex.calling.VideoSdkMeetingActivity;
import com.sydedex.calling.confcall.OngoingCallService;
import com.sydedex.database.CommonData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class HippoConfigTest extends ChatServerTest {

    /**
     * A bare activity taken through its lifecycle. It serves only as the context whose started
     * activities and services the tests inspect.
     */
    private AppCompatActivity host() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void conversationsAreListedAndAMessageIsSent() throws Exception {
        AppCompatActivity host = host();
        // showConversations only starts ChannelsActivity, and the next line builds that activity
        // from the recorded intent.
        HippoConfig.getInstance().showConversations(host, "Chat");
        ChannelsActivity channels = Robolectric.buildActivity(ChannelsActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView list = channels.findViewById(R.id.rvChannels);
        // driver_101 has two channels on the server, and the first row should be the one named
        // Support.
        await(() -> list.getAdapter().getItemCount() == 2);
        // Rows exist only after measure and layout, which laidOut supplies.
        View row = laidOut(list).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Support", ((TextView) row.findViewById(R.id.tvChannelName)).getText().toString());

        row.performClick();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                shadowOf(channels).getNextStartedActivity()).setup().get();
        RecyclerView messages = chat.findViewById(R.id.rvMessages);
        // Channel 301 starts with three messages. After the send there should be four, with the
        // sent text at position 3.
        await(() -> messages.getAdapter().getItemCount() == 3);
        ((TextView) chat.findViewById(R.id.etMsg)).setText("Thank you, it has come now.");
        chat.findViewById(R.id.ivSendBtn).performClick();
        await(() -> messages.getAdapter().getItemCount() == 4);
        TextView sent = laidOut(messages).findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tvMsg);
        assertEquals("Thank you, it has come now.", sent.getText().toString());
        // Exactly one send_message for channel 301, so a repeated send would fail the test.
        assertEquals(1, requests("/chat/send_message", "channel_id=301"));

        // The shared-media menu item should start a screen with the open channel's id, 301, as its
        // channelID extra.
        shadowOf(chat).clickMenuItem(R.id.hippo_shared_media);
        Intent media = shadowOf(chat).getNextStartedActivity();
        assertEquals("301", media.getStringExtra("channelID"));
    }

    @Test
    public void aNewUserHasNoConversationsYet() throws Exception {
        // Re-initialises as driver_999, who has no channels on the server. The details are cleared
        // first so the await cannot pass on driver_101's stored details.
        CommonData.saveUserDetails(null);
        HippoConfig.init(app, "hippo-key-driver", "1", "1.0", new HippoUserData("driver_999", "New Driver"));
        await(() -> CommonData.getUserDetails() != null);
        ChannelsActivity channels = Robolectric.buildActivity(ChannelsActivity.class).setup().get();
        TextView status = channels.findViewById(R.id.noConversationTextView);
        await(() -> status.getVisibility() == View.VISIBLE);
        assertEquals("No conversations yet", status.getText().toString());
    }

    @Test
    public void theFaqListsItsQuestionsAndARowOpensItsAnswer() throws Exception {
        // showFAQSupport takes no activity, so its start is recorded on the application rather
        // than a host.
        HippoConfig.getInstance().showFAQSupport(new HippoFAQAttributes.Builder().setFaqName("Driver FAQ").build());
        SupportActivity faq = Robolectric.buildActivity(SupportActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView list = faq.findViewById(R.id.recycler_view);
        // Driver FAQ has three questions. Clicking the second, at position 1, shows its answer in
        // textViewDescription within the same activity.
        await(() -> list.getAdapter().getItemCount() == 3);
        laidOut(list).findViewHolderForAdapterPosition(1).itemView.performClick();
        TextView answer = faq.findViewById(R.id.textViewDescription);
        assertTrue(answer.getText().toString().startsWith("Send the new vehicle's papers to support"));

        // Going back leaves the answer, after which its view is no longer in the hierarchy.
        faq.onBackPressed();
        assertEquals(null, faq.findViewById(R.id.textViewDescription));
    }

    @Test
    public void aFaqTheServerDoesNotKnowSaysSo() throws Exception {
        // The server has no FAQ of this name, so tvNoDataFound shows a message naming it.
        HippoConfig.getInstance().showFAQSupport(new HippoFAQAttributes.Builder().setFaqName("Rider FAQ").build());
        SupportActivity faq = Robolectric.buildActivity(SupportActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        TextView status = faq.findViewById(R.id.tvNoDataFound);
        await(() -> status.getVisibility() == View.VISIBLE);
        assertEquals("No FAQ named Rider FAQ", status.getText().toString());
    }

    @Test
    public void aCallOpensTheMeetingOfItsChannelKeyWithATokenFromTheServer() throws Exception {
        // Granted before startCall, so the test covers the path where the call's permissions are
        // already held.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA, Manifest.permission.MODIFY_AUDIO_SETTINGS);
        AppCompatActivity host = host();
        // An audio call with an empty list. It should start OngoingCallService, then the meeting
        // activity with a VideoCallModel carrying the peer's full name.
        HippoConfig.getInstance().startCall(host, "audio", "pickupbarbados_d1_r9", "d1", "Rider Nine",
                new ArrayList<>(), "", "Ravi Kumar", "");
        assertEquals(OngoingCallService.class.getName(), shadowOf(host).getNextStartedService().getComponent().getClassName());
        Intent call = shadowOf(host).getNextStartedActivity();
        assertEquals("Rider Nine", ((VideoCallModel) call.getParcelableExtra("videoCallModel")).getFullName());

        ActivityController<VideoSdkMeetingActivity> meeting = Robolectric.buildActivity(VideoSdkMeetingActivity.class, call).setup();
        WebView web = meeting.get().findViewById(R.id.wvWebsite);
        // The meeting page loads only after the server's token answer arrives, so the test waits
        // for the WebView's first load.
        await(() -> shadowOf(web).getLastLoadedUrl() != null);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://embed.videosdk.live/rtc-js-prebuilt/0.3.30?name=Ravi%20Kumar"));
        // An audio call keeps the webcam off. The meeting id is the channel key passed to
        // startCall, and the token is the one the server returned.
        assertTrue(url, url.contains("webcamEnabled=false") && url.contains("meetingId=pickupbarbados_d1_r9")
                && url.contains("token=vsdk-driver-1"));

        // Destroying the meeting should stop OngoingCallService. Idling the looper first runs any
        // stop that was posted to the main thread.
        meeting.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
        assertEquals(OngoingCallService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }
}
