package com.ironsource.adqualitysdk.sdk.bridge;

import android.webkit.WebView;

import java.util.List;

/**
 * Helper that a tracker sets up for its views and hands the web views it finds.
 */
abstract class WebViewHelper {

    /**
     * The tracker calls setUp once per helper, then prepare, configure and addValue on every scan.
     */
    abstract void setUp(WebViewSource<WebView, ?> source);

    abstract void prepare();

    abstract void configure(String key, List<String> allowedUrls, boolean useKey, boolean reuseHelper, boolean validate);

    abstract void addValue(String value);

    abstract String keyOf(Object view);

    // The web view the helper holds.
    abstract WebView webView();

    abstract void setWebViews(List<WebView> webViews);
}
