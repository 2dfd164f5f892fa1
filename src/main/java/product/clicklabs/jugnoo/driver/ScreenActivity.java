/*
 * onCreate settles the title first and only then builds the lone TextView from getTitle(), so the
 * view always shows whichever title won.
 */
package product.clicklabs.jugnoo.driver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The plainest form of a screen of the wider program that this app opens but does not hold: its
 * title, from the extra screen_title or else its label. The screens opened by class extend it.
 */
public class ScreenActivity extends AppCompatActivity {

	public static final String KEY_SCREEN_TITLE = "screen_title";

	/**
	 * Always targets ScreenActivity itself, never a subclass; a null or empty title leaves the
	 * label in place.
	 */
	public static Intent intent(Context context, String title) {
		return new Intent(context, ScreenActivity.class).putExtra(KEY_SCREEN_TITLE, title);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String title = getIntent().getStringExtra(KEY_SCREEN_TITLE);
		if (!TextUtils.isEmpty(title)) {
			setTitle(title);
		}
		TextView textView = new TextView(this);
		// The fixed id lets this view be found by id even though it is built in code rather than
		// inflated.
		textView.setId(R.id.textViewScreenTitle);
		textView.setGravity(Gravity.CENTER);
		textView.setTextSize(22f);
		textView.setText(getTitle());
		setContentView(textView);
	}
}
