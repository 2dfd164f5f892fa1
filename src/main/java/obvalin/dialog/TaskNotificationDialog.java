/*
 * Holds only the Listener interface that a task screen implements; nothing here makes a dialog.
 */
package obvalin.dialog;

import android.os.Bundle;

/**
 * How a screen showing tasks hears of a push that changes them.
 */
public class TaskNotificationDialog {

    public interface Listener {
        /**
         * flag is the push's flag; the bundle holds the AppNotification under its class name, or
         * is null.
         */
        void onTaskStatusChanged(int flag, Bundle bundle);
    }
}
