package com.sydedex.encription;

/**
 * What a script evaluation answers to; JsCallbackData holds one. Nothing here evaluates scripts.
 */
public interface JsCallback {
}
