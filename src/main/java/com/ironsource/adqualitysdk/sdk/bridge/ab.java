package com.ironsource.adqualitysdk.sdk.bridge;

import android.webkit.WebView;

import java.util.List;

/**
 * Helper that a tracker sets up for its views and hands the web views it finds.
 */
abstract class ab {

    abstract void ﻛ(s_2<WebView, ?> source);

    abstract void ﻐ();

    abstract void ﻛ(String key, List<String> allowedUrls, boolean useKey, boolean reuseHelper, boolean validate);

    abstract void ﾇ(String value);

    abstract String ｋ(Object view);

    // The web view the helper holds.
    abstract WebView ﻛ();

    abstract void ﻛ(List<WebView> webViews);
}
