package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

/**
 * Looks for web views under the tracked view again on each layout change, and once it finds some,
 * attaches and reports them and stops listening.
 */
final class v_2$1<T> implements View.OnLayoutChangeListener {
    private final v_2<T> tracker;
    private final T view;

    v_2$1(v_2<T> tracker, T view) {
        this.tracker = tracker;
        this.view = view;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom,
                                     int oldLeft, int oldTop, int oldRight, int oldBottom) {
        List<WebView> webViews = new ArrayList<>();
        tracker.ｋ(view, webViews);
        if (!webViews.isEmpty()) {
            v.removeOnLayoutChangeListener(this);
            v_2.access$13900(tracker, view, webViews);
            tracker.ﻛ(view);
        }
    }
}
