/*
 * Holds two separate checks. The first is that CommonParams.Builder turns every kind of value into
 * its text for the request map and drops null values. The second is that Restring overlays saved
 * translations on string resources, falling back to the built-in text when a key is empty or the
 * saved set is replaced. The splash fragment is used to show that the overlay reaches a real
 * layout.
 */
package obvalin.retrofit2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.text.SpannableStringBuilder;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;

import obvalin.agent.sdk.R;
import obvalin.appdata.Restring;
import obvalin.fragment.launcher.SplashFragment;
import obvalin.model.Translation;

@RunWith(RobolectricTestRunner.class)
public class CommonParamsRestringTest {

    @Test
    public void everyValueTypeIsSentAsItsTextAndNullIsLeftOut() throws Exception {
        // Each add takes a different Java type while every map value is a string. The long keeps
        // all thirteen digits, the double and float print without trailing zeros, JSON values
        // print compactly, and the Spannable gives its plain characters.
        Map<String, String> map = new CommonParams.Builder()
                .add("access_token", "tok")
                .add("job_status", 3)
                .add("timestamp", 1700000000000L)
                .add("lat", 30.7046)
                .add("rating", 4.5f)
                .add("location", new JSONArray("[{\"lat\":\"1.5\"}]"))
                .add("legal_entity", new JSONObject("{\"legal_entity\":{\"type\":\"individual\"}}").get("legal_entity"))
                .add("signed_name", new SpannableStringBuilder("Ann Lee"))
                .add("custom_fields", null)
                .build().getMap();
        assertEquals("tok", map.get("access_token"));
        assertEquals("3", map.get("job_status"));
        assertEquals("1700000000000", map.get("timestamp"));
        assertEquals("30.7046", map.get("lat"));
        assertEquals("4.5", map.get("rating"));
        assertEquals("[{\"lat\":\"1.5\"}]", map.get("location"));
        // Only the inner object was added, so its text lacks the outer legal_entity key.
        assertEquals("{\"type\":\"individual\"}", map.get("legal_entity"));
        assertEquals("Ann Lee", map.get("signed_name"));
        // A null value leaves no key at all, rather than an empty string or the text null.
        assertFalse(map.containsKey("custom_fields"));
    }

    @Test
    public void savedTranslationsOverlayTheSplashTextUntilReplaced() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Translation translation = new Translation();
        translation.put("empowering_fieldforce", "Ihr Team im Einsatz");
        translation.put("ok_text", "");
        Restring.saveStrings(activity, translation);
        // commitNow attaches the fragment at once, and idling the looper lets it fill its texts
        // through Restring before they are read.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, SplashFragment.getInstance()).commitNow();
        ShadowLooper.idleMainLooper();
        assertEquals("Ihr Team im Einsatz", ((TextView) activity.findViewById(R.id.tvSplashText)).getText().toString());
        // The saved empty text for ok_text does not override the resource, which still resolves to
        // OK.
        assertEquals("OK", Restring.getString(activity, R.string.ok_text));
        // Saving a new, empty Translation replaces the earlier set entirely, so the key returns to
        // its resource text.
        Restring.saveStrings(activity, new Translation());
        assertEquals("Empowering your field force", Restring.getString(activity, R.string.empowering_fieldforce));
    }
}
