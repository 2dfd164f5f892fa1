/*
 * Stand-in for dev.b3nedikt.reword:reword (not served here): Reword.reword, as the driver app's
 * LanguageFetchCallback calls it. It sets the text (and hint) of each view under the root again
 * from the string resource the view was inflated with, read from the layout that inflated it, so
 * that texts which the context's resources now give (fetched translations) show.
 */
package dev.b3nedikt.reword;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.xmlpull.v1.XmlPullParser;

public final class Reword {

	private static final String ANDROID = "http://schemas.android.com/apk/res/android";

	private Reword() {
	}

	/**
	 * Below Android 10 this does nothing, and views with no id or added in code keep their text.
	 * The library rewords from attributes its inflation interceptor recorded, on any version.
	 */
	public static void reword(View root) {
		// the source layout of a view is known from Android 10 on
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			reword(root, new SparseArray<>());
		}
	}

	private static void reword(View view, SparseArray<SparseArray<int[]>> layouts) {
		if (view instanceof TextView && view.getId() != View.NO_ID && view.getSourceLayoutResId() != 0) {
			SparseArray<int[]> texts = layouts.get(view.getSourceLayoutResId());
			if (texts == null) {
				texts = texts(view.getResources(), view.getSourceLayoutResId());
				layouts.put(view.getSourceLayoutResId(), texts);
			}
			int[] text = texts.get(view.getId());
			if (text != null) {
				TextView textView = (TextView) view;
				if (text[0] != 0) textView.setText(view.getResources().getText(text[0]));
				if (text[1] != 0) textView.setHint(view.getResources().getText(text[1]));
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				reword(group.getChildAt(i), layouts);
			}
		}
	}

	/** The layout's views by id: the string resources of their text and hint (0 when none). */
	private static SparseArray<int[]> texts(Resources resources, int layout) {
		SparseArray<int[]> texts = new SparseArray<>();
		try (XmlResourceParser parser = resources.getLayout(layout)) {
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event != XmlPullParser.START_TAG) continue;
				int id = parser.getAttributeResourceValue(ANDROID, "id", 0);
				int text = parser.getAttributeResourceValue(ANDROID, "text", 0);
				int hint = parser.getAttributeResourceValue(ANDROID, "hint", 0);
				if (id != 0 && (text != 0 || hint != 0)) texts.put(id, new int[]{text, hint});
			}
		} catch (Exception e) {
			// a layout that cannot be read keeps its texts
		}
		return texts;
	}
}
