/*
 * Adds one image view to the window manager when the service is created and removes it when the
 * service is destroyed. The bubble therefore lives exactly as long as the service. A tap opens the
 * app's launch intent and stops the service, and onDestroy then takes the bubble away.
 */
package obvalin.services;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;

import obvalin.agent.sdk.R;

/**
 * A floating button over other apps while the SDK is in the background; tapping it brings the app
 * back. AppManager stops it whenever one of the SDK's screens comes to the front. It needs the
 * draw-over-other-apps permission.
 */
public class GeanieView extends Service {

    private WindowManager windowManager;
    private ImageView bubble;

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        bubble = new ImageView(this);
        bubble.setImageResource(R.mipmap.ic_tkn_launcher);
        bubble.setOnClickListener(v -> {
            // A package with no launch intent gives null; the tap then only removes the bubble.
            Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
            if (launch != null) {
                // NEW_TASK is needed because the activity is started from a service context, not
                // from an activity.
                startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
            stopSelf();
        });
        // Android O and later need TYPE_APPLICATION_OVERLAY for windows over other apps, and older
        // versions use TYPE_PHONE. FLAG_NOT_FOCUSABLE leaves keys and focus with the app
        // underneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // Pins the bubble to the top-left corner of the screen.
        params.gravity = Gravity.TOP | Gravity.START;
        windowManager.addView(bubble, params);
    }

    @Override
    public void onDestroy() {
        // Removed before super so the overlay window never outlives the service.
        windowManager.removeView(bubble);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }
}
