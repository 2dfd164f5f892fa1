/*
 * Builds its page in code, a single centred TextView showing title(), with no layout file.
 * Subclasses change only the text, by overriding title().
 */
package product.clicklabs.jugnoo.driver.fragments;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import product.clicklabs.jugnoo.driver.R;

/**
 * The tips tab of the notifications, in its plainest form: its title.
 */
public class NotificationTipsFragment extends Fragment {

	/**
	 * Package-private, so subclasses in this package can supply their own string resource.
	 */
	int title() {
		return R.string.notification_screen_tv_tips;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextView textView = new TextView(inflater.getContext());
		textView.setGravity(Gravity.CENTER);
		textView.setText(title());
		return textView;
	}
}
