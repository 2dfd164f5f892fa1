/*
 * Callback that the app implements to receive a promotion button's data as a JSON object.
 */
package com.sydedex.callback;

import org.json.JSONObject;

/**
 * The app's part in a promotion: a button of action type 2 hands it the button's callback data.
 */
public interface OnPromotionalDialogButtonClick {
    void OnButtonClick(JSONObject callbackData);
}
