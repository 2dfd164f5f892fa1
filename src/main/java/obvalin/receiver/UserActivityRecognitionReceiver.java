/*
 * A broadcast receiver that takes activity-transition events from an intent. For each event it
 * writes a still-or-not flag through Dependencies.saveActivityStillStatus.
 */
package obvalin.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionResult;
import com.google.android.gms.location.DetectedActivity;

import obvalin.appdata.Dependencies;

/**
 * Hears the agent's movement changes that AppManager subscribed to, and keeps whether the agent
 * stands still, which the distance meter reads.
 */
public class UserActivityRecognitionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts that carry no transition result are ignored.
        if (!ActivityTransitionResult.hasResult(intent)) {
            return;
        }
        // Events are handled in the order given, so the last one decides the stored value. For
        // example, entering STILL and then entering another activity leaves false.
        for (ActivityTransitionEvent event : ActivityTransitionResult.extractResult(intent).getTransitionEvents()) {
            // Leaving STILL, or entering any other activity, counts as moving.
            boolean still = event.getActivityType() == DetectedActivity.STILL
                    && event.getTransitionType() == ActivityTransition.ACTIVITY_TRANSITION_ENTER;
            Dependencies.saveActivityStillStatus(context, still);
        }
    }
}
