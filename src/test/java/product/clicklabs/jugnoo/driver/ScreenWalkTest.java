/*
 * Drives the screens only through dispatched touch events, with tap and swipeOpen refusing to
 * touch what is not on the screen. Meanwhile check walks each view tree and collects layout faults
 * in a shared list rather than failing at once, so one run reports them all. Looper idling and
 * drawn frames between steps let posted work and the drawer's slide finish. The walk needs the
 * sign-in to start home before requests are pushed, and each menu row to be tapped with the drawer
 * open.
 */
package product.clicklabs.jugnoo.driver;

import static com.sydedex.ChatServerTest.await;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.location.Location;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import product.clicklabs.jugnoo.driver.ui.DriverSplashActivity;

/**
 * The app on a phone of 360 x 740 dp, walked by touch from its launcher: the sign-in, home with two
 * ride requests (one refused, one accepted, its call dialog), the side menu opened by a swipe, and
 * each screen or dialog a menu row opens. On each, every control and text that shows something
 * must have a size and lie on the screen (or in a list or scroll that brings it there), and each
 * touch must reach its control.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ScreenWalkTest extends DriverServerTest {

	/**
	 * Faults from every screen gather here and fail the test together at its end; a touch that
	 * can't land fails at once instead.
	 */
	private final List<String> faults = new ArrayList<>();

	@Test
	public void theScreensWithinThreeTouchesOfTheStartFitAPhone() throws Exception {
		DriverSplashActivity splash = launch().visible().get();
		// The language spinner becoming visible is taken as the sign-in screen being ready to
		// check.
		await(() -> splash.findViewById(R.id.spinnerLanguage).getVisibility() == View.VISIBLE);
		check("sign-in", splash.getWindow().getDecorView());
		((EditText) splash.findViewById(R.id.edtPhoneNo)).setText("2465550101");
		((EditText) splash.findViewById(R.id.edtPassword)).setText("ravi101");
		tap(splash.findViewById(R.id.buttonLogin));
		// Login ends by starting the next screen. Robolectric only records the started intent, so
		// home is built from it by hand.
		await(() -> shadowOf(splash).peekNextStartedActivity() != null);
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(splash).getNextStartedActivity()).setup().visible().get();
		// Two ride requests are pushed through the test server, and the list must show both before
		// home is checked.
		push(server.driverStart.requestPush(7001));
		push(server.driverStart.requestPush(7003));
		RecyclerView requests = home.findViewById(R.id.driverRideRequestsList);
		await(() -> requests.getAdapter().getItemCount() == 2);
		check("home", home.getWindow().getDecorView());

		// Refusing the second request leaves one row, which is then at position 0 and is accepted.
		tap(row(requests, 1).findViewById(R.id.tvCancelRide));
		await(() -> requests.getAdapter().getItemCount() == 1);
		tap(row(requests, 0).findViewById(R.id.buttonAcceptRide));
		await(() -> home.findViewById(R.id.llAcceptedRide).getVisibility() == View.VISIBLE);
		check("the accepted ride", home.getWindow().getDecorView());
		tap(home.findViewById(R.id.buttonCallCustomer));
		Dialog call = ShadowDialog.getLatestDialog();
		check("the call dialog", call.getWindow().getDecorView());
		tap(call.findViewById(R.id.bNegative));
		assertTrue("the call dialog's cancel", !call.isShowing());

		HomeActivity.myLocation = new Location("gps");
		HomeActivity.myLocation.setLatitude(13.0958);
		HomeActivity.myLocation.setLongitude(-59.6105);
		// Row i of the side menu's list is taken to be entry i of the user data's menu, so the tag
		// names what each tap opens.
		int rows = Data.userData.getMenu().size();
		long lastTap = 0;
		for (int i = 0; i < rows; i++) {
			swipeOpen(home);
			RecyclerView menu = home.findViewById(R.id.rvSideMenu);
			String tag = Data.userData.getMenu().get(i).getMenuTag();
			if (i == 0) check("the side menu", home.getWindow().getDecorView());
			Dialog before = ShadowDialog.getLatestDialog();
			// the menu drops a tap that comes within a second (of the wall clock) of the last
			Thread.sleep(Math.max(0, lastTap + 1100 - System.currentTimeMillis()));
			lastTap = System.currentTimeMillis();
			tap(row(menu, i));
			// A second of frames lets the drawer slide and whatever the row opened come up before
			// the results are read.
			frames(home.getWindow().getDecorView());
			Intent next = shadowOf(home).getNextStartedActivity();
			Dialog dialog = ShadowDialog.getLatestDialog();
			// A row that starts home again is not a new screen; any other started screen is built
			// and checked.
			if (next != null && !HomeActivity.class.getName().equals(next.getComponent().getClassName())) {
				check(tag, start(next).getWindow().getDecorView());
			} else if (dialog != before && dialog != null && dialog.isShowing()) {
				check(tag, dialog.getWindow().getDecorView());
				dialog.dismiss();
			}
			assertTrue(tag + ": the menu row opens nothing", next != null || dialog != before);
			// Closed without animation, so the next pass's swipe starts from a shut drawer.
			home.drawerLayout.closeDrawer(GravityCompat.START, false);
		}
		assertTrue(String.join("\n", faults), faults.isEmpty());
	}

	/** The screen's item at the position, once its list is laid out. */
	private static View row(RecyclerView list, int position) {
		// Idling first lets the list bind its rows, since an unbound position has no view holder
		// and would fail here.
		ShadowLooper.idleMainLooper();
		return list.findViewHolderForAdapterPosition(position).itemView;
	}

	@SuppressWarnings("unchecked")
	private static Activity start(Intent intent) throws Exception {
		Activity screen = Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent)
				.setup().visible().get();
		// Fifty idles with 10 ms sleeps give about half a second of wall clock, so callbacks
		// posted to the main thread by other threads run before the screen is checked.
		for (int i = 0; i < 50; i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(10);
		}
		return screen;
	}

	/** A finger's tap at the middle of the view, given to its window; the view must be there to take it. */
	private void tap(View view) {
		ShadowLooper.idleMainLooper();
		Rect on = onScreen(view);
		// The view must have a size and its centre must lie inside the screen, or inside a
		// dialog's part of it, or the tap fails instead of being sent where nothing takes it.
		assertTrue(name(view) + " is not on the screen to be touched: " + on, on.width() > 0 && on.height() > 0
				&& screen(view).contains(on.centerX(), on.centerY()));
		long time = SystemClock.uptimeMillis();
		// The events go to the root view, so the window's own hit testing picks the control, as it
		// would for a finger.
		View window = view.getRootView();
		window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, on.exactCenterX(), on.exactCenterY(), 0));
		window.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, on.exactCenterX(), on.exactCenterY(), 0));
		ShadowLooper.idleMainLooper();
	}

	/** A finger's swipe from home's start edge, which opens its side menu. */
	private void swipeOpen(HomeActivity home) {
		View window = home.getWindow().getDecorView();
		// The drag runs at mid-height from x = 2. On this 720 x 1480 px window (360 x 740 dp at 2
		// px per dp), y is 740 and each of ten moves adds 60 px, reaching 602 px at the up event.
		float y = window.getHeight() / 2f;
		long time = SystemClock.uptimeMillis();
		window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 2, y, 0));
		for (int step = 1; step <= 10; step++) {
			window.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 16, MotionEvent.ACTION_MOVE, 2 + step * window.getWidth() / 12f, y, 0));
		}
		window.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_UP, 2 + window.getWidth() * 10 / 12f, y, 0));
		frames(window);
		assertTrue("the swipe opens the side menu", home.drawerLayout.isDrawerOpen(GravityCompat.START));
	}

	/** A second of frames drawn, in which the side menu slides the rest of the way in or out. */
	private static void frames(View window) {
		// Each frame is drawn onto an offscreen bitmap of the window's size. Sixty frames of 16 ms
		// make 960 ms of looper time.
		Canvas frames = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
		for (int frame = 0; frame < 60; frame++) {
			ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
			window.draw(frames);
		}
	}

	/** Each shown control or text of the window that shows something has a size and lies on the screen. */
	private void check(String screen, View window) {
		// Bounds are the screen, or a dialog's share of it, so a dialog's controls must lie inside
		// its window.
		ShadowLooper.idleMainLooper();
		check(screen, window, screen(window), false);
	}

	private void check(String screen, View view, Rect bounds, boolean scrolled) {
		// A hidden view, or one under a hidden parent, is skipped with its whole subtree.
		if (!view.isShown()) return;
		boolean group = view instanceof ViewGroup;
		// Only views with an id are checked, and groups only when clickable, so containers aren't
		// reported for merely holding content.
		if (view.getId() > 0 && (!group || view.hasOnClickListeners()) && showsSomething(view)) {
			Rect on = onScreen(view);
			// A zero width or height is a fault even when scrolled. Lying outside the bounds is
			// allowed there, because scrolling can bring the view in.
			if (on.width() == 0 || on.height() == 0) {
				faults.add(screen + ": " + name(view) + " is 0 px");
			} else if (!scrolled && !bounds.contains(on)) {
				faults.add(screen + ": " + name(view) + " is off the screen at " + on);
			}
		}
		if (group) {
			// Once inside any of these scrolling kinds, every descendant is treated as scrolled.
			boolean scrolls = scrolled || view instanceof ScrollView || view instanceof NestedScrollView || view instanceof HorizontalScrollView
					|| view instanceof RecyclerView || view instanceof AbsListView || view instanceof ViewPager;
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				check(screen, ((ViewGroup) view).getChildAt(i), bounds, scrolls);
			}
		}
	}

	private static boolean showsSomething(View view) {
		// A clickable view, or one with a background, shows something even with no text or image.
		if (view.hasOnClickListeners() || view.getBackground() != null) return true;
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			return text.getText().length() > 0 || (text.getHint() != null && text.getHint().length() > 0);
		}
		return view instanceof ImageView && ((ImageView) view).getDrawable() != null;
	}

	private static Rect onScreen(View view) {
		int[] at = new int[2];
		view.getLocationOnScreen(at);
		// The rect is the top-left in screen coordinates plus the laid-out size; a view not laid
		// out gives 0 x 0.
		return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
	}

	/** The screen, or for a dialog the part of it that its window takes. */
	private static Rect screen(View view) {
		DisplayMetrics display = view.getResources().getDisplayMetrics();
		Rect window = onScreen(view.getRootView());
		// Rect.intersect clips the window to the display and returns false when they don't
		// overlap. The empty Rect then contains no point, so every check against it fails.
		return window.intersect(0, 0, display.widthPixels, display.heightPixels) ? window : new Rect();
	}

	private static String name(View view) {
		// The id's resource entry name is added when there is one, so a fault names the layout's
		// id.
		return view.getClass().getSimpleName() + (view.getId() > 0 ? " " + view.getResources().getResourceEntryName(view.getId()) : "");
	}
}
