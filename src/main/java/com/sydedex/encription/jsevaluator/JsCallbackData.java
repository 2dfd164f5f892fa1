/*
 * Pairs a JsCallback with a flag for whether it should be delivered on the UI thread.
 */
package com.sydedex.encription.jsevaluator;

import com.sydedex.encription.JsCallback;

public class JsCallbackData
{
    public JsCallback callback;
    public Boolean callOnUiThread = true;

    public JsCallbackData(JsCallback callback, Boolean callOnUiThread)
    {
        this.callback = callback;
        this.callOnUiThread = callOnUiThread;
    }
}
