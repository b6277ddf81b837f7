package com.ironsource.adqualitysdk.sdk.bridge;

import android.webkit.WebView;

import org.json.JSONObject;

import java.util.List;

/**
 * Posted to the main thread: attaches the web views, then reports the first.
 */
final class v_2$2 extends Task {
    private final v_2 tracker;
    private final Object view;
    private final List<WebView> webViews;
    private final JSONObject object;

    v_2$2(v_2 tracker, Object view, List<WebView> webViews, JSONObject object) {
        super();
        this.tracker = tracker;
        this.view = view;
        this.webViews = webViews;
        this.object = object;
    }

    @Override
    public final void perform() {
        v_2.access$13900(tracker, view, webViews);
        tracker.report(object, webViews.get(0), view);
    }
}
