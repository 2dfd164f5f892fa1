/*
 * Starts activities with the SDK's slide animations, and transit also finishes the caller. The
 * four transit overloads all end in one method that adds the extras and stack flags. startActivity
 * and transitForResult keep the caller alive, and exit plays the reverse slide. The animation has
 * to be set right after startActivity or finish to apply to that change.
 */
package obvalin.utility;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import obvalin.agent.sdk.R;

/**
 * Screen changes with the SDK's slide animations: forward screens come in from the right, and
 * leaving a screen slides it out to the right.
 */
public class Transition {

    /**
     * Opens the screen in place of this one.
     */
    public static void transit(Activity activity, Class<?> destination) {
        transit(activity, destination, false, null);
    }

    public static void transit(Activity activity, Class<?> destination, Bundle extras) {
        transit(activity, destination, false, extras);
    }

    public static void transit(Activity activity, Class<?> destination, boolean clearStack) {
        transit(activity, destination, clearStack, null);
    }

    /**
     * Opens the screen in place of this one; with clearStack every other screen of the task is
     * closed too, so the new one is the only screen left.
     */
    public static void transit(Activity activity, Class<?> destination, boolean clearStack, Bundle extras) {
        Intent intent = new Intent(activity, destination);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (clearStack) {
            // NEW_TASK is needed for CLEAR_TASK to take effect; together they empty the task
            // before the new screen starts.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.tkn_right_in, R.anim.tkn_left_out);
        // Finishing after starting means Back from the new screen does not return here.
        activity.finish();
    }

    /**
     * Opens the screen above this one, which stays below it.
     */
    public static void startActivity(Activity activity, Class<?> destination) {
        activity.startActivity(new Intent(activity, destination));
        activity.overridePendingTransition(R.anim.tkn_right_in, R.anim.tkn_left_out);
    }

    public static void transitForResult(Activity activity, Class<?> destination, int requestCode, Bundle extras) {
        Intent intent = new Intent(activity, destination);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // The result comes back to this activity's onActivityResult under requestCode.
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.tkn_right_in, R.anim.tkn_left_out);
    }

    public static void exit(Activity activity) {
        exit(activity, true);
    }

    /**
     * Closes the screen, sliding it out only when animate is set.
     */
    public static void exit(Activity activity, boolean animate) {
        // finish comes first, so the animation set next is the one played as this screen closes.
        activity.finish();
        if (animate) {
            activity.overridePendingTransition(R.anim.tkn_left_in, R.anim.tkn_right_out);
        }
    }
}
