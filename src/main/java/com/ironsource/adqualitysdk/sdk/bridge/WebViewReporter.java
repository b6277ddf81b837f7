package com.ironsource.adqualitysdk.sdk.bridge;

import android.util.Log;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports a view and the web view found for it: the report is sent as one log line under TAG.
 */
public abstract class WebViewReporter {
    static final String TAG = "AdQualityWebView";

    protected abstract String keyOf(Object view);

    public void report(JSONObject object, Object webView, Object view) {
        // A non-null webView that is not a WebView throws ClassCastException here; null is
        // reported as JSON null.
        send(object, (WebView) webView, view);
    }

    final void reportAttached(JSONObject object, WebView webView, Object view) {
        send(object, webView, view);
    }

    /**
     * Fills the report with the view's key and the web view's hex hash, or JSON null when no web
     * view came, then sends it.
     */
    final void send(JSONObject object, WebView webView, Object view) {
        try {
            // Writes into the caller's object, replacing any earlier key or webView entry.
            object.put("key", keyOf(view));
            // A negative hash gives eight hex digits; for example, -1 is sent as "ffffffff".
            object.put("webView", webView != null ? Integer.toHexString(webView.hashCode()) : JSONObject.NULL);
        } catch (JSONException e) {
            // The checked JSON error becomes an unchecked one, so callers need not catch it.
            throw new IllegalStateException(e);
        }
        Log.i(TAG, object.toString());
    }
}
