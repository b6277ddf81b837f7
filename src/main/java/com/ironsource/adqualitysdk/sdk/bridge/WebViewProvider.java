package com.ironsource.adqualitysdk.sdk.bridge;

import android.webkit.WebView;

import java.util.List;

/**
 * Provides the web views that belong to a view.
 */
public interface WebViewProvider {
    /**
     * The result must not be null, since the tracker iterates over it when merging.
     */
    List<WebView> webViewsOf(Object view);
}
