/*
 * Starts app-wide services in onCreate: it stores the instance, the version code and optional
 * analytics, then builds the REST client from the server link. getServerUrl takes a link saved in
 * settings over the resource default and trims trailing slashes. logEvent falls back to the log
 * when analytics could not start.
 */
package product.clicklabs.jugnoo.driver;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.picasso.PicassoProvider;

import product.clicklabs.jugnoo.driver.retrofit.RestClient;
import product.clicklabs.jugnoo.driver.utils.AppStatus;
import product.clicklabs.jugnoo.driver.utils.Log;
import product.clicklabs.jugnoo.driver.utils.Prefs;

/**
 * The app's Application: keeps the instance, points the REST client at the server-link setting,
 * and logs analytics events.
 */
public class MyApplication extends Application {

	private static final String TAG = "MyApplication";
	/** The server-link setting that the change-server popup writes. */
	public static final String KEY_CUSTOM_SERVER = "customServer";

	/**
	 * Set in onCreate, so getInstance returns null before that.
	 */
	private static MyApplication instance;
	private FirebaseAnalytics firebaseAnalytics;

	@Override
	public void onCreate() {
		super.onCreate();
		// Set first, so code reached later in onCreate can already use getInstance.
		instance = this;
		// Picasso's start, which its provider gives in a merged manifest (Picasso.get() needs it)
		new PicassoProvider().attachInfo(this, null);
		try {
			// On failure Data.appVersion keeps its earlier value, and that value is what
			// putDefaultParams sends.
			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
			Data.appVersion = info.versionCode;
		} catch (Exception e) {
			Log.e(TAG, "no package info: " + e);
		}
		try {
			// Analytics only when Firebase is configured (google-services values present).
			if (FirebaseApp.initializeApp(this) != null) {
				firebaseAnalytics = FirebaseAnalytics.getInstance(this);
			}
		} catch (Throwable t) {
			Log.i(TAG, "analytics off: " + t);
		}
		// Run last, after the version and analytics setup.
		initializeServerURLAndRestClient(this);
	}

	public static MyApplication getInstance() {
		return instance;
	}

	public void logEvent(String event, Bundle bundle) {
		if (firebaseAnalytics != null) {
			firebaseAnalytics.logEvent(event, bundle);
		} else {
			// With analytics off, the event name and the bundle's text are written to the info
			// log.
			Log.i(TAG, "event " + event + (bundle == null ? "" : " " + bundle));
		}
	}

	public boolean isOnline() {
		return AppStatus.getInstance(this).isOnline(this);
	}

	/**
	 * Builds the REST client again for the server link now set.
	 */
	public void initializeServerURLAndRestClient(Context context) {
		// The link is read only here, so call this again after KEY_CUSTOM_SERVER changes for it to
		// take effect.
		String url = getServerUrl(context);
		Log.i(TAG, "driver server " + url);
		RestClient.setupRestClient(url);
	}

	/**
	 * The server-link setting, or the default server of the resources when none is set.
	 */
	public static String getServerUrl(Context context) {
		String link = Prefs.with(context).getString(KEY_CUSTOM_SERVER, "");
		if (TextUtils.isEmpty(link)) {
			link = context.getString(R.string.network_default_server_url);
		}
		// Every trailing slash is removed, so "x/api//" becomes "x/api".
		while (link.endsWith("/")) {
			link = link.substring(0, link.length() - 1);
		}
		return link;
	}
}
