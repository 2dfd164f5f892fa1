/*
 * Each setCallBackListener call replaces the held reference with a new weak one. Only the latest
 * activity is remembered, and none is kept from garbage collection.
 */
package product.clicklabs.jugnoo.driver;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * The activity a chat call (HippoConfig.startCall) was placed from. The chat SDK hands the app no
 * call events yet, so it is only kept, weakly, while that activity lives.
 */
public class HippoCallStub {

	private static WeakReference<Activity> callBackListener = new WeakReference<>(null);

	public static void setCallBackListener(Activity activity) {
		callBackListener = new WeakReference<>(activity);
	}
}
