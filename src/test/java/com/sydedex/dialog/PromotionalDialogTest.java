/*
 * Tests the promotional dialog's two kinds of button against the server. A button with
 * callback_data hands that data to the app's listener and closes the dialog, and a button with a
 * url starts a view of that link. Both report the click to /chat/advance_spec.
 */
package com.sydedex.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.sydedex.ChatServerTest;
import com.sydedex.R;
import com.sydedex.model.promotionalPopupData.PromotionData;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PromotionalDialogTest extends ChatServerTest {

    /**
     * Gson reads this relaxed JSON, with unquoted names and single quotes. It holds one promotion
     * on channel 301 whose first button has a url and action_type 1, and whose second has
     * callback_data and action_type 2.
     */
    private static final String PROMOTION = "{data:[{channel_id:301,title:'Weekend bonus',description:'Drive 20 rides, earn 50',"
            + "custom_attributes:{buttons:[{label:'Details',text_color:'#FFFFFF',background_color:'#1565C0',"
            + "url:'https://bonus.example/weekend',action_type:1},{label:'Join',text_color:'#FFFFFF',"
            + "background_color:'#2E7D32',action_type:2,callback_data:{campaign:7}}]}}]}";

    @Test
    public void aButtonReportsItsClickThenOpensItsLinkOrHandsItsDataToTheApp() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PromotionData promotion = new Gson().fromJson(PROMOTION, PromotionData.class);
        // A one-element array, so the lambda can store the data it is handed.
        JSONObject[] handed = new JSONObject[1];
        Dialog dialog = PromotionalDialog.with(host, R.color.hippo_white, promotion, data -> handed[0] = data).show();
        // Runs work the dialog posted to the main looper before its buttons are clicked.
        ShadowLooper.idleMainLooper();
        dialog.findViewById(R.id.buttonTwoBT).performClick();
        assertEquals(7, handed[0].getInt("campaign"));
        assertFalse(dialog.isShowing());
        // The callback button's report carries is_clicked=1, and no report carries open_links.
        await(() -> requests("/chat/advance_spec", "is_clicked=1") == 1);
        assertEquals(0, requests("/chat/advance_spec", "open_links"));

        // The overload without colour and listener. Its link button starts an activity whose data
        // is the button's url, and the url then appears in one report.
        dialog = PromotionalDialog.with(host, promotion).show();
        ShadowLooper.idleMainLooper();
        dialog.findViewById(R.id.buttonOneBT).performClick();
        assertEquals("https://bonus.example/weekend", shadowOf(host).getNextStartedActivity().getDataString());
        await(() -> requests("/chat/advance_spec", "bonus.example") == 1);
    }
}
