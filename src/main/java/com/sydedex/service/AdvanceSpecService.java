/*
 * Runs as a short-lived foreground service that reports one message's engagement events to the
 * backend. onStartCommand first promotes the service to the foreground with a silent notification.
 * It then reads the message JSON and four boolean flags from the intent into fields, and
 * advanceSpecApi turns those fields into a request parameter map and sends it asynchronously. The
 * service stops itself once the call succeeds or fails, or at once if the message is missing or is
 * not valid JSON.
 */
package com.sydedex.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.sydedex.HippoConfig;
import com.sydedex.R;
import com.sydedex.database.CommonData;
import com.sydedex.model.AdvanceSpecInfoModel;
import com.sydedex.retrofit.APIError;
import com.sydedex.retrofit.CommonResponse;
import com.sydedex.retrofit.ResponseResolver;
import com.sydedex.retrofit.RestClient;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class AdvanceSpecService extends Service {
    public static final String CHANNEL_ONE_ID = "com.sydedex.ONE";
    /**
     * Holds the message JSON text; it is only overwritten when the intent carries the extra, so it
     * keeps the value from an earlier start on the same instance.
     */
    private String messageString = "";
    private boolean isCtrSessionTime, isDelivered, isSeenStatus, isPromotionDialog;

    public AdvanceSpecService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        try {
            // From Android 14 onward startForeground takes a foreground service type, and data
            // sync is the type given here.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
            {
                // Foreground promotion comes before any early stopSelf, so the
                // startForegroundService contract is met even when there is nothing to send.
                startForeground(1001, generateNotification(this, 10001, false), ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
            }
            else
            {
                startForeground(1001, generateNotification(this, 10001, false));
            }
            if(intent.getStringExtra("messageJson")!=null) {
                messageString = intent.getStringExtra("messageJson");
            }
            isCtrSessionTime = intent.getBooleanExtra("isCtrSessionTime", false);
            isDelivered = intent.getBooleanExtra("isDelivered", false);
            isSeenStatus = intent.getBooleanExtra("isSeenStatus", false);
            isPromotionDialog = intent.getBooleanExtra("isPromotionDialog", false);
            // A missing or empty message ends the service without any network request.
            if (messageString==null || messageString.isEmpty()) {
                stopSelf();
            } else {
                try {
                    advanceSpecApi(new JSONObject(messageString));
                } catch (JSONException e) {
                    stopSelf();
                }
            }

        }catch (Exception ignored){
        }
        // The system will not recreate the service after killing it, so an interrupted report is
        // not retried.
        return START_NOT_STICKY;
    }

    private void advanceSpecApi(final JSONObject message){
        try {
            HashMap<String, Object> params = new HashMap<>();
            // get throws JSONException when channel_id is absent, which lands in the catch below
            // and stops the service without sending.
            params.put("channel_id", message.get("channel_id"));
            params.put("en_user_id", CommonData.getUserDetails().getData().getEn_user_id());
            params.put("app_secret_key", HippoConfig.getInstance().getAppKey());
            if (isCtrSessionTime){
                // Elapsed time since the saved start; for example 90,500 ms becomes 90 after
                // toSeconds truncates it.
                Long diff=(System.currentTimeMillis()-(CommonData.getAdvanceSpecData().getStart_time_milis()));
                params.put("ctr_session_time", TimeUnit.MILLISECONDS.toSeconds(diff));
                // Resets the saved data to start time 0 and an empty message, so
                // AppLifecycleListener's positive start-time check will not resend this session.
                CommonData.saveAdvanceSpecData(new AdvanceSpecInfoModel(0L,""));
            }
            if (isDelivered){
                params.put("is_delivered", 1);
            }
            if (isSeenStatus){
                params.put("app_opened_through_push", 1);
            }
            if (isPromotionDialog){
                params.put("is_clicked", 1);
                // A missing or non-array open_links throws JSONException, so no request is sent.
                params.put("open_links", message.getJSONArray("open_links"));
            }

            // stopSelf in both callbacks keeps the service alive until the response arrives.
            RestClient.getApiInterface().advanceSpecApi(params).enqueue(new ResponseResolver<CommonResponse>() {
                @Override
                public void success(CommonResponse commonResponse) {
                    stopSelf();
                }

                @Override
                public void failure(APIError error) {
                    stopSelf();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            stopSelf();
        }
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public void onDestroy() {
        stopSelf();
    }

    /**
     * Builds a notification on CHANNEL_ONE_ID with the system sync icon and the app name, and
     * posts it itself only when isShow is true. Any exception yields null.
     */
    @Nullable
    public Notification generateNotification(Context context, int notificationId, boolean isShow) {
        try {
            long currentTimeMillis = System.currentTimeMillis();
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder builder =
                    new NotificationCompat.Builder(context, CHANNEL_ONE_ID);
            // With auto-cancel off, tapping the notification does not dismiss it.
            builder.setAutoCancel(false);
            builder.setSmallIcon(android.R.drawable.stat_notify_sync);
            builder.setContentTitle(context.getResources().getString(R.string.app_name));
            builder.setChannelId(CHANNEL_ONE_ID);
            builder.setWhen(currentTimeMillis);
            Notification notification = builder.build();
            if (isShow) {
                notificationManager.notify(notificationId, notification);
            }
            return notification;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }
}
