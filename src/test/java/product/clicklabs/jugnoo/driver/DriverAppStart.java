/*
 * Runs the driver app from its splash screen against the test server. For every screen reached, it
 * prints the visible texts and saves a 1080 by 1920 PNG under target. start walks through the
 * login screen, a language switch, a login, two pushed ride requests and the side menu. show lays
 * the window out, prints it through print and draws it into a bitmap. layOut fixes the size that
 * every measure uses.
 */
package product.clicklabs.jugnoo.driver;

import static com.sydedex.ChatServerTest.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import product.clicklabs.jugnoo.driver.ui.DriverSplashActivity;

/**
 * The start command (README): the launcher under Robolectric with the stand-in server up. It
 * prints the texts each screen shows and writes it as a PNG under target/: the login screen (in
 * English, then in Spanish), then home after driver 101 logs in and two ride requests come (a ride and a bid),
 * and home's side menu.
 * Run: mvn -o -q test -Dtest=DriverAppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DriverAppStart extends DriverServerTest {

	@Test
	public void start() throws Exception {
		DriverSplashActivity splash = launch().get();
		// The language spinner becomes visible only after the splash finishes its start work, so
		// the first picture waits for it.
		await(() -> splash.findViewById(R.id.spinnerLanguage).getVisibility() == View.VISIBLE);
		show(splash, "start-login");
		((android.widget.Spinner) splash.findViewById(R.id.spinnerLanguage)).setSelection(1);
		// Laying out again lets the new selection take effect; the wait below polls until the
		// login button reads Entrar.
		layOut(splash);
		await(() -> "Entrar".contentEquals(((TextView) splash.findViewById(R.id.buttonLogin)).getText()));
		show(splash, "start-login-es");

		((EditText) splash.findViewById(R.id.edtPhoneNo)).setText("2465550101");
		((EditText) splash.findViewById(R.id.edtPassword)).setText("ravi101");
		// Logging in starts home, which Robolectric only records. The test therefore builds home
		// from the recorded intent.
		splash.findViewById(R.id.buttonLogin).performClick();
		await(() -> shadowOf(splash).peekNextStartedActivity() != null);
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
		push(server.driverStart.requestPush(7001));
		push(server.driverStart.requestPush(7003));
		// Both pushed requests must be listed before the picture is taken, so the wait checks for
		// two adapter items.
		await(() -> ((androidx.recyclerview.widget.RecyclerView) home.findViewById(R.id.driverRideRequestsList)).getAdapter().getItemCount() == 2);
		show(home, "start-home");
		// Passing false opens the drawer without animation, so the next picture shows it fully
		// open.
		home.drawerLayout.openDrawer(androidx.core.view.GravityCompat.START, false);
		show(home, "start-menu");
	}

	/** Prints the screen's visible texts and writes it, at a phone's size, to target/NAME.png. */
	private static void show(Activity activity, String name) throws Exception {
		// The screen is laid out at the phone size before drawing, so every view has a real size
		// when it is drawn.
		View decor = layOut(activity);
		System.out.println("---- " + activity.getClass().getSimpleName() + " (" + activity.getTitle() + ")");
		print(decor);
		// The bitmap has the same 1080 by 1920 size as layOut, so the drawing fills it exactly.
		// NATIVE graphics mode makes draw produce real pixels.
		Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		File png = new File("target", name + ".png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			// The quality of 100 has no effect for PNG, which is lossless.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("---- written " + png.getAbsolutePath());
	}

	private static View layOut(Activity activity) {
		View decor = activity.getWindow().getDecorView();
		// EXACTLY forces the root view to the phone size, whatever its own layout asks for.
		decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, 1080, 1920);
		return decor;
	}

	private static void print(View view) {
		// isShown is false when the view or any parent is hidden, so a hidden subtree prints
		// nothing.
		if (!view.isShown()) return;
		if (view instanceof TextView) {
			TextView textView = (TextView) view;
			// An empty field prints its hint instead, so empty inputs still show what they ask
			// for. Newlines become spaces so each view prints on one line.
			CharSequence text = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
			if (text != null && text.length() > 0) System.out.println(text.toString().replace('\n', ' '));
		}
		if (view instanceof ViewGroup) {
			// Children are visited depth-first in their order, so the texts print from top of the
			// tree down.
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
		}
	}
}
