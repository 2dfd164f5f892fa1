/*
 * Runs a video or audio meeting inside a WebView by building a VideoSDK prebuilt-meeting URL from
 * the intent's token, meeting id and call model. onCreate reads the extras, registers two local
 * hangup receivers and asks for permissions. Once they are granted, the page loads at once with
 * the supplied token, or after a server call fetches one. Leaving via the back dialog, a hangup
 * broadcast, the leave redirect or destruction ends in endcall, which stops call audio and sends
 * hangup details to HungUpBroadcast. On Android O and later, leaving the app switches the call to
 * picture-in-picture.
 */
package com.sydedex.calling;

import android.Manifest;
import android.app.AlertDialog;
import android.app.PictureInPictureParams;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.UrlQuerySanitizer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.Rational;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sydedex.HippoConfig;
import com.sydedex.R;
import com.sydedex.calling.confcall.HippoAudioManager;
import com.sydedex.calling.confcall.HungUpBroadcast;
import com.sydedex.calling.confcall.OngoingCallService;
import com.sydedex.model.videoSdk.VideoSkdData;
import com.sydedex.retrofit.APIError;
import com.sydedex.retrofit.CommonParams;
import com.sydedex.retrofit.ResponseResolver;
import com.sydedex.retrofit.RestClient;
import com.sydedex.utils.UniqueIMEIID;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class VideoSdkMeetingActivity extends AppCompatActivity {

    private WebView myWebView;
    /**
     * Empty means no token is known yet; the permission handler then fetches one through getToken
     * instead of loading the page directly.
     */
    private String token = "";
    private boolean webcamEnabled = true;
    private String participantName;
    private String meetingId;
    /**
     * Supplies the call type, display name and invite/channel data for the URL and the hangup
     * broadcast; endcall does nothing while it is null.
     */
    private VideoCallModel videoCallModel;
    private TextView connectingTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = getWindow();
        // Shows the call full screen, over the lock screen, and turns the screen on when the
        // activity appears.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        setContentView(R.layout.activity_video_sdk_meeting);
        connectingTV = (TextView) findViewById(R.id.connectingTV);
        myWebView = (WebView) findViewById(R.id.wvWebsite);
        // A launch carrying from_calling_push stops right after the layout is inflated: no extras
        // are read, no receivers are registered and no permissions are checked, so the WebView
        // never loads.
        if (getIntent().getExtras().containsKey("from_calling_push")) {
            return;
        }
        if (getIntent().hasExtra("videoCallModel")) {
            videoCallModel = getIntent().getExtras().getParcelable("videoCallModel");

        }
        token = getIntent().getStringExtra("token");
        meetingId = getIntent().getStringExtra("meetingId");
        participantName = videoCallModel.getFullName();


        // Both receivers only finish the activity; the first is unregistered in endcall, the
        // second in its own onReceive and in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(mVideoConferenceHungup, new IntentFilter("video_conference_hungup_intent"));
        LocalBroadcastManager.getInstance(this).registerReceiver(mHungUpBroadCAst, new IntentFilter("CALL_HANGUP"));
        // Nothing is loaded here; the meeting page waits for the permission result in
        // permissionHandler.
        checkPermissions();


    }

    /**
     * Needs token, meetingId and videoCallModel to be set already, since all three go straight
     * into the meeting URL.
     */
    private void setWebView() {
        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.setWebViewClient(new MyWebViewClient());
        myWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onPermissionRequest(final PermissionRequest request) {
                VideoSdkMeetingActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Grants every resource the page asks for (camera, microphone) only when
                        // the request comes from https on embed.videosdk.live; any other origin,
                        // or a missing one, is denied.
                        Uri origin = request.getOrigin();
                        if (origin != null && "https".equalsIgnoreCase(origin.getScheme())
                                && "embed.videosdk.live".equalsIgnoreCase(origin.getHost())) {
                            request.grant(request.getResources());
                        } else {
                            request.deny();
                        }
                    }
                });
            }
        });

        // Lets meeting audio and video start playing without a tap in the page.
        myWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        // A call type of "AUDIO" in any case, e.g. "audio", gives "false" for both webcamEnabled
        // and participantCanToggleSelfWebcam, so the camera starts off and cannot be switched on;
        // any other type gives "true".
        String isVideoEnabled = videoCallModel.getCallType().equalsIgnoreCase("AUDIO") ? "false" : "true";

        String name = "Visitor";
        // Falls back to "Visitor" when the caller's own name is null or empty.
        if(videoCallModel.getMyname()!=null && !videoCallModel.getMyname().isEmpty()) name = videoCallModel.getMyname();
        // appendQueryParameter encodes each value, while the version path is appended as already
        // encoded; the redirectOnLeave address is what onOverrideUrlLoading later watches for to
        // detect that the participant left.
        Uri.Builder uriBuilder = new Uri.Builder()
                .scheme("https")
                .authority("embed.videosdk.live")
                .appendEncodedPath("rtc-js-prebuilt/0.3.30")
                .appendQueryParameter("name", name)
                .appendQueryParameter("micEnabled", "true")
                .appendQueryParameter("participantCanToggleOtherMic", "true")
                .appendQueryParameter("webcamEnabled", isVideoEnabled)
                .appendQueryParameter("chatEnabled", "false")
                .appendQueryParameter("screenShareEnabled", "false")
                .appendQueryParameter("meetingId", meetingId)
                .appendQueryParameter("pollEnabled", "false")
                .appendQueryParameter("whiteboardEnabled", "false")
                .appendQueryParameter("redirectOnLeave", "https://leave-redirect.example")
                .appendQueryParameter("participantCanToggleSelfWebcam", isVideoEnabled)
                .appendQueryParameter("participantCanToggleSelfMic", "true")
                .appendQueryParameter("raiseHandEnabled", "true")
                .appendQueryParameter("token", token)
                .appendQueryParameter("brandingEnabled", "false")
                .appendQueryParameter("recordingEnabled", "false")
                .appendQueryParameter("recordingWebhookUrl", "");

        String callurl = uriBuilder.build().toString();
        myWebView.loadUrl(callurl);

    }

    @Override
    public void onUserLeaveHint() {
        if (supportsPiPMode()) {
            setToPip();
        }
    }

    public boolean supportsPiPMode() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;

    }

    private void setToPip() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {

                // 300:500 gives a 3:5 portrait window, inside the aspect-ratio range
                // picture-in-picture accepts.
                Rational aspectRatio = new Rational(300, 500);
                enterPictureInPictureMode(new PictureInPictureParams.Builder().setAspectRatio(aspectRatio).build());

            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Requests a meeting token with request_token=1; on success the token is stored and the page
     * loaded, while a failure does nothing, leaving the connecting label on screen.
     */
    private void getToken() {
        CommonParams params = new CommonParams.Builder()
                .add("app_secret_key", HippoConfig.getInstance().getAppKey())
                .add("request_token", 1)
                .build();

        Call<VideoSkdData> call = RestClient.getApiInterface().getVideoSdkToken(params.getMap());
        call.enqueue(new ResponseResolver<VideoSkdData>(this, false, true) {
            @Override
            public void success(VideoSkdData data) {
                token = data.getData().getToken();
                setWebView();
            }

            @Override
            public void failure(APIError error) {

            }
        });
    }

    /**
     * Sends the current meetingId as meet_url with the token for validation and, on success,
     * replaces meetingId with the server's value before loading the page.
     */
    private void getMeetId() {
        CommonParams params = new CommonParams.Builder()
                .add("app_secret_key", HippoConfig.getInstance().getAppKey())
                .add("meet_url", meetingId)
                .add("validate_meet", 1)
                .add("meet_token", token)
                .build();

        Call<VideoSkdData> call = RestClient.getApiInterface().getVideoSdkToken(params.getMap());
        call.enqueue(new ResponseResolver<VideoSkdData>(this, false, true) {
            @Override
            public void success(VideoSkdData data) {
                Log.e("getVideoSdkToken", data.getData().toString());
                meetingId = data.getData().getMeetingId();
                setWebView();
            }

            @Override
            public void failure(APIError error) {

            }
        });
    }


    private void checkPermissions() {
        String rationale = "Please provide permissions`";
        Permissions.Options options = new Permissions.Options()
                .setRationaleDialogTitle("Info")
                .setSettingsDialogTitle("Warning");

        // Only onGranted is overridden in the handler, so the page is loaded only after all four
        // permissions are granted.
        Permissions.check(this, new String[]{Manifest.permission.INTERNET, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.MODIFY_AUDIO_SETTINGS}, rationale, options, permissionHandler);
    }

    private final PermissionHandler permissionHandler = new PermissionHandler() {
        @Override
        public void onGranted() {
            // A token from the intent is used directly; otherwise one is requested from the server
            // first.
            if (!token.isEmpty())
                setWebView();
            else {
                getToken();
            }

        }
    };

    private BroadcastReceiver mVideoConferenceHungup = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    public void onBackPressed() {
        showAlertDialog();
    }

    /**
     * Choosing yes ends the call; choosing no just dismisses the dialog and the call continues.
     */
    private void showAlertDialog() {
        new AlertDialog.Builder(this)
                .setTitle("Alert")
                .setMessage("Are you sure you want to end this call")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finishAct();
                    }
                })
                .setNegativeButton(android.R.string.no, null).show();
    }

    private void finishAct() {
        // endcall sends the hangup broadcast before the activity finishes.
        endcall();
        finish();
        super.onBackPressed();

    }

    private BroadcastReceiver mHungUpBroadCAst = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Unregisters itself before finishing so that further CALL_HANGUP broadcasts no longer
            // reach this activity.
            LocalBroadcastManager.getInstance(VideoSdkMeetingActivity.this).
                    unregisterReceiver(mHungUpBroadCAst);
            finish();
        }
    };

    @Override
    protected void onDestroy() {
        // Runs the hangup path for every way the activity can be destroyed, including the
        // receiver-driven finish calls.
        endcall();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mHungUpBroadCAst);
        super.onDestroy();

    }

    /**
     * Does nothing while videoCallModel is null, as after a from_calling_push launch.
     */
    private void endcall() {
        if (videoCallModel != null) {
            HippoAudioManager.getInstance(this).stop(false);
            Intent hungupBroadcast = new Intent(this, HungUpBroadcast.class);
            hungupBroadcast.putExtra("action", "hungupCall");
            // The device payload is the JSON built by getDeviceDetails, sent as a string.
            hungupBroadcast.putExtra(WebRTCCallConstants.Companion.getDEVICE_PAYLOAD(), getDeviceDetails().toString());
            hungupBroadcast.putExtra("invite_link", videoCallModel.getInviteLink());
            hungupBroadcast.putExtra("jitsi_url", videoCallModel.getJitsiLink());
            hungupBroadcast.putExtra("channel_id", videoCallModel.getChannelId());
            // muid and the auth object come from the ongoing-call service's shared state, not from
            // this activity.
            hungupBroadcast.putExtra("muid", OngoingCallService.NotificationServiceState.INSTANCE.getMuid());
            hungupBroadcast.putExtra("auth0", OngoingCallService.NotificationServiceState.INSTANCE.getAuthObj());

            // An explicit broadcast aimed at the HungUpBroadcast class, not a local one.
            sendBroadcast(hungupBroadcast);
            // After hangup, video_conference_hungup_intent no longer reaches this activity.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mVideoConferenceHungup);

        }
    }

    /**
     * Sends both the request-based and the older string-based override callbacks to
     * onOverrideUrlLoading, so navigation is handled one way on every API level.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return onOverrideUrlLoading(view, request.getUrl().toString());
        }

        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String urlL) {
            return onOverrideUrlLoading(view, urlL);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The connecting label is swapped for the WebView as soon as any page starts loading,
            // not when it finishes.
            myWebView.setVisibility(View.VISIBLE);
            connectingTV.setVisibility(View.GONE);
            super.onPageStarted(view, url, favicon);

        }
    }

    /**
     * Loads every navigation in this same WebView itself and returns true so the WebView does not
     * also load it.
     */
    private boolean onOverrideUrlLoading(WebView view, String urlL) {
        Log.e("URL", "" + urlL);
        UrlQuerySanitizer sanitizer = new UrlQuerySanitizer(urlL);
        Log.e("url>>>", urlL);
        view.loadUrl(urlL);
        // the meeting redirects here when the participant leaves
        if (urlL.contains("https://leave-redirect.example")) {
            // On the leave redirect, a local CALL TERMINATED broadcast is sent, the hangup is
            // broadcast, and the activity finishes 2000 ms later.
            Intent intent = new Intent("CALL TERMINATED");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            endcall();
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    finish();
                }
            }, 2000);
        }
        return true;
    }

    /**
     * Builds device_id, device_type 1, app_version and device_details; if a put throws
     * JSONException it is only logged and the object is returned with the fields added so far.
     */
    private JSONObject getDeviceDetails(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device_id", com.sydedex.utils.UniqueIMEIID.getUniqueIMEIId(this));
            jsonObject.put("device_type", 1);
            jsonObject.put("app_version", HippoConfig.getInstance().getVersionName());
            jsonObject.put("device_details", CommonData.deviceDetails(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }


}
