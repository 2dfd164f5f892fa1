/*
 * Routes each incoming push by its content, posts the app's notifications and plays the request
 * ring. All notifications share one high-importance channel: a ride request's notification is
 * keyed by its engagement id, and any other message uses id 1. The ring is one static MediaPlayer,
 * touched only inside synchronized static methods, so starts and stops from push threads and the
 * UI do not interleave. stopRing can wait until Data holds no REQUESTED customer.
 */
package product.clicklabs.jugnoo.driver;

import android.app.AlarmManager;
import android.app.KeyguardManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.sydedex.HippoConfig;

import org.json.JSONException;
import org.json.JSONObject;

import obvalin.appdata.Dependencies;
import obvalin.sdk.ObvalinNotificationConfig;

import product.clicklabs.jugnoo.driver.datastructure.CustomerInfo;
import product.clicklabs.jugnoo.driver.datastructure.EngagementStatus;
import product.clicklabs.jugnoo.driver.home.RingtoneTypes;
import product.clicklabs.jugnoo.driver.sticky.OverlayView;
import product.clicklabs.jugnoo.driver.ui.DriverSplashActivity;
import product.clicklabs.jugnoo.driver.utils.Log;
import product.clicklabs.jugnoo.driver.utils.Prefs;

/**
 * The app's push service. A push carries its JSON in the data entry "message": the agent SDK's
 * (is_obvalin 1) goes to ObvalinNotificationConfig, a chat push (it names a channel_id) to the chat
 * SDK, any other to NotificationHandler. The statics are the ring, the notifications and the
 * alarms that the pushes' handling uses.
 */
public class GCMIntentService extends FirebaseMessagingService {

	private static final String TAG = "GCMIntentService";
	private static final String CHANNEL_REQUESTS = "driver_ride_requests";
	private static final int MESSAGE_NOTIFICATION_ID = 1;
	private static final int UPLOAD_PATH_ALARM_ID = 2;
	public static final String ACTION_UPLOAD_PATH = "product.clicklabs.jugnoo.driver.UPLOAD_PATH";

	private static MediaPlayer ringPlayer;
	private static int ringingType;

	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
		// A push without a "message" entry is dropped before any other check, including an SDK
		// push.
		String message = remoteMessage.getData().get("message");
		if (message == null) {
			return;
		}
		// This check comes before parsing, so SDK pushes never reach the JSON branch.
		if (ObvalinNotificationConfig.getInstance().isObvalinPushNotification(remoteMessage)) {
			ObvalinNotificationConfig.getInstance().handleObvalinPushNotification(this, remoteMessage);
			return;
		}
		try {
			JSONObject push = new JSONObject(message);
			if (push.has("channel_id")) {
				HippoConfig.getInstance().handlePush(this, push);
			} else {
				NotificationHandler.INSTANCE.handleNotification(this, push, false);
			}
		} catch (JSONException e) {
			Log.e(TAG, "unreadable push: " + e.getMessage());
		}
	}

	/** The app's push token, which the agent SDK sends with its logins and is set up with. */
	@Override
	public void onNewToken(String token) {
		Dependencies.saveDeviceToken(this, token);
	}

	// ---- notifications ----

	/**
	 * The notification of a ride request; it opens the app. When the app is in the background and
	 * may draw over other apps, the request's card (OverlayView) shows too.
	 */
	public static void notificationManagerResumeAction(Context context, String message, boolean ring, String engagementId,
													   int referenceId, String userId, int perfectRide, int isPooled,
													   int isDelivery, int isGoodsDelivery, int reverseBid) {
		// Either delivery flag marks a delivery: 0 + 1 gives 1, which notifyRequest reads as a
		// delivery.
		notifyRequest(context, message, ring, engagementId, isPooled, isDelivery + isGoodsDelivery, reverseBid, false);
		boolean inBackground = HomeActivity.activity == null || !HomeActivity.activity.hasWindowFocus();
		CustomerInfo customerInfo = Data.getCustomerInfo(engagementId);
		// All four conditions must hold: ring, background, a customer that Data still holds for
		// the id, and the overlay permission.
		if (ring && inBackground && customerInfo != null && Settings.canDrawOverlays(context)) {
			// The distance is the message's last line. lastIndexOf gives -1 when there is no
			// newline, and +1 makes that 0, so the whole message is used.
			context.startService(new Intent(context, OverlayView.class)
					.putExtra("customer_name", customerInfo.getName())
					.putExtra("distance", message.substring(message.lastIndexOf('\n') + 1))
					.putExtra("customer_image", ""));
		}
	}

	/**
	 * On a locked screen the request's notification opens the lock-screen list of the waiting
	 * requests at once (WakeUpNotificationActivity, which rings). Without ring (a request went),
	 * the list comes back only while requests still wait.
	 */
	public static void notificationManagerResumeActionForLockedScreen(Context context, String message, boolean ring, String engagementId,
																	  int referenceId, String userId, int perfectRide, int isPooled,
																	  int isDelivery, int isGoodsDelivery, int reverseBid) {
		// Here ring only decides whether to post; the notification itself is always silent,
		// because notifyRequest gets false.
		if (ring || !Data.getAssignedCustomerInfosListForStatus(EngagementStatus.REQUESTED.getOrdinal()).isEmpty()) {
			notifyRequest(context, message, false, engagementId, isPooled, isDelivery + isGoodsDelivery, reverseBid, true);
		}
	}

	private static void notifyRequest(Context context, String message, boolean sound, String engagementId, int isPooled,
									  int isDelivery, int reverseBid, boolean lockScreen) {
		// The first match wins, so a reverse bid is labelled a bid even when it is also pooled or
		// a delivery.
		int kind = reverseBid == 1 ? R.string.home_screen_tv_bid : isDelivery > 0 ? R.string.home_screen_tv_delivery
				: isPooled == 1 ? R.string.home_screen_tv_pool : R.string.home_screen_tv_ride;
		// There is one notification per request. Posting the same engagement again replaces it,
		// and HomeActivity cancels it with the same number. Used as the PendingIntent request
		// code, the id also keeps different requests' intents apart.
		int id = notificationId(engagementId);
		NotificationCompat.Builder builder = builder(context, context.getString(R.string.notification_title_request_format,
				context.getString(kind)), message, sound)
				.setCategory(NotificationCompat.CATEGORY_CALL)
				.setContentIntent(PendingIntent.getActivity(context, id, openAppIntent(context), flags()));
		if (lockScreen) {
			Intent wakeUp = new Intent(context, WakeUpNotificationActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// A full-screen intent opens its activity straight away on a locked device.
			builder.setFullScreenIntent(PendingIntent.getActivity(context, id, wakeUp, flags()), true);
		}
		notificationManager(context).notify(id, builder.build());
	}

	/** A message to the driver (such as a ride's change of state); it opens the app. */
	public static void notificationManager(Context context, String message, boolean ring) {
		// Always uses id 1, so each message replaces the last one; a request with a non-numeric
		// engagement id also lands in this slot.
		notificationManager(context).notify(MESSAGE_NOTIFICATION_ID, builder(context, context.getString(R.string.app_name), message, ring)
				.setContentIntent(PendingIntent.getActivity(context, MESSAGE_NOTIFICATION_ID, openAppIntent(context), flags()))
				.build());
	}

	public static void clearNotifications(Context context) {
		notificationManager(context).cancelAll();
	}

	public static void clearNotificationID(Context context, int notificationId) {
		notificationManager(context).cancel(notificationId);
	}

	/**
	 * The sound flag only sets alert-once: when it is false, re-posting an id that is already
	 * shown updates it silently. From Android O, the sound itself comes from the channel.
	 */
	private static NotificationCompat.Builder builder(Context context, String title, String message, boolean sound) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			notificationManager(context).createNotificationChannel(new NotificationChannel(CHANNEL_REQUESTS,
					context.getString(R.string.notification_channel_requests), NotificationManager.IMPORTANCE_HIGH));
		}
		return new NotificationCompat.Builder(context, CHANNEL_REQUESTS)
				.setSmallIcon(R.drawable.ic_driver_core_notification)
				.setContentTitle(title)
				.setContentText(message)
				.setStyle(new NotificationCompat.BigTextStyle().bigText(message))
				.setPriority(NotificationCompat.PRIORITY_HIGH)
				.setOnlyAlertOnce(!sound)
				.setAutoCancel(true);
	}

	/** The running home screen, else the launcher (which logs in again). */
	private static Intent openAppIntent(Context context) {
		// appInterruptHandler is set only by a running HomeActivity; when it is null, the driver
		// goes through the splash screen to log in.
		Class<?> screen = HomeActivity.appInterruptHandler != null ? HomeActivity.class : DriverSplashActivity.class;
		// REORDER_TO_FRONT brings an existing home screen forward and delivers the intent to its
		// onNewIntent, which refreshes the requests.
		return new Intent(context, screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
	}

	private static int notificationId(String engagementId) {
		try {
			// Example: "1234" gives 1234, while "" or null gives 1, the message notification's id.
			return Integer.parseInt(engagementId);
		} catch (NumberFormatException e) {
			return MESSAGE_NOTIFICATION_ID;
		}
	}

	private static int flags() {
		// FLAG_UPDATE_CURRENT keeps one PendingIntent per request code, holding the newest intent.
		// Recent Android versions require a mutability flag such as FLAG_IMMUTABLE.
		return PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
	}

	private static NotificationManager notificationManager(Context context) {
		return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	public static boolean isScreenLocked(Context context) {
		KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
		return keyguardManager != null && keyguardManager.isKeyguardLocked();
	}

	// ---- the ring ----

	/** Rings, looping, in the push's ring type; 0 means the one the driver chose (RingtoneSelectionDialog). */
	public static synchronized void startRing(Context context, String engagementId, int ringType) {
		// Releasing first keeps at most one player alive.
		releaseRing();
		// Example: ringType 2 plays type 2, and ringType 0 uses the saved "ring_type", which is
		// itself 0 when never saved.
		ringingType = ringType > 0 ? ringType : Prefs.with(context).getInt("ring_type", 0);
		play(context, false);
	}

	/** A request whose timeout is penalised: its ring goes on the alarm stream, heard even when the phone is silent. */
	public static synchronized void startTimeoutAlarm(Context context) {
		// Does nothing when no ring is playing; otherwise the same ringingType restarts on the
		// alarm stream.
		if (ringPlayer != null) {
			releaseRing();
			play(context, true);
		}
	}

	/** Stops the ring; with onlyWhenNoneWaiting, only once no request waits for an answer. */
	public static synchronized void stopRing(boolean onlyWhenNoneWaiting, Context context) {
		// Example: the driver rejects one of two requests. HomeActivity removes it from Data
		// first, so one REQUESTED entry remains and the ring goes on.
		if (onlyWhenNoneWaiting && !Data.getAssignedCustomerInfosListForStatus(EngagementStatus.REQUESTED.getOrdinal()).isEmpty()) {
			return;
		}
		releaseRing();
	}

	private static void play(Context context, boolean onAlarmStream) {
		ringPlayer = RingtoneTypes.getMediaPlayerFromRingtone(context, ringingType, onAlarmStream);
		// When the lookup gives null, nothing sounds and ringPlayer stays null, so a later
		// startTimeoutAlarm does nothing.
		if (ringPlayer != null) {
			ringPlayer.setLooping(true);
			ringPlayer.start();
		}
	}

	private static void releaseRing() {
		if (ringPlayer != null) {
			ringPlayer.stop();
			ringPlayer.release();
			ringPlayer = null;
		}
	}

	/** Cancels the alarm that uploads a ride's path while it runs (set by the ride screens). */
	public static void cancelUploadPathAlarm(Context context) {
		// FLAG_NO_CREATE returns the existing PendingIntent or null, so none is created just to be
		// cancelled. The action, package and request code 2 must match those the alarm was set
		// with.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, UPLOAD_PATH_ALARM_ID,
				new Intent(ACTION_UPLOAD_PATH).setPackage(context.getPackageName()),
				PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
		if (pendingIntent != null) {
			((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(pendingIntent);
			// Cancelling the PendingIntent as well means a later lookup finds nothing.
			pendingIntent.cancel();
		}
	}
}
