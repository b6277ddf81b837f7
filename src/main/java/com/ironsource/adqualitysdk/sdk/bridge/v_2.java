package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONObject;

/**
 * Base for trackers that hand web views found under a view of type T to the parent class; options
 * in the inner builder decide how.
 */
public abstract class v_2<T> extends WebViewReporter {

    /**
     * Weak keys let a tracked view be collected without this map keeping its helper alive.
     */
    private Map<T, WebViewHelper> ﾇ = new WeakHashMap<>();
    v_2<T>.b_2 ﾒ = new b_2();
    private WebViewProvider ｋ;
    private WebViewHelper ﻐ;

    public v_2(WebViewProvider provider) {
        this.ｋ = provider;
    }

    final void ﻐ(JSONObject object, final T view, String script) {
        // The key is used only when the flag is set and the key string is non-empty.
        boolean useKey = ﾒ.ｋ && !TextUtils.isEmpty(ﾒ.ﻐ);
        // With per-view helpers each view gets its own from the map; otherwise one shared helper
        // serves every view.
        WebViewHelper helper = ﾒ.ﮐ ? ﾇ.get(view) : this.ﻐ;
        if (helper == null) {
            helper = ﾇ();
            if (ﾒ.ﮐ) {
                ﾇ.put(view, helper);
            } else {
                this.ﻐ = helper;
            }
            // Set up only once, when the helper is first created, so a reused helper is not set up
            // again.
            helper.setUp(ﻛ());
        }
        helper.prepare();
        helper.configure(ﾒ.ﻐ, ﾒ.ﻛ, useKey, ﾒ.ﱡ, ﾒ.ﺙ);
        helper.addValue(script);
        // When collection is off, the view is reported with no web view and nothing is searched.
        if (!ﾒ.ﱟ) {
            super.report(object, null, view);
            return;
        }
        List<WebView> webViews = new ArrayList<>();
        ｋ(view, webViews);
        // Merges the web views found under the view with those from the provider; a null provider
        // adds none.
        List<WebView> list = Lists.merge(webViews, ｋ != null ? ｋ.webViewsOf(view) : new ArrayList<WebView>());

        // A listener goes on when nothing was found, so a later layout change can retry, or when
        // the force flag asks for it anyway.
        if (list.isEmpty() || ﾒ.ﻏ) {
            View v = ﾇ(view);
            if (v != null) {
                v.addOnLayoutChangeListener(new v_2$1(this, view));
            }
            // Still empty, so the report goes out without a web view instead of waiting for the
            // listener.
            if (list.isEmpty()) {
                super.report(object, null, view);
                return;
            }
        }

        // Off the main-thread option, the first web view found is reported straight away on the
        // calling thread.
        if (!ﾒ.ﭴ) {
            ﻛ(view, list);
            super.report(object, list.get(0), view);
            return;
        }

        // Otherwise attaching and reporting are posted to the handler from MainThread.
        MainThread.handler().post(new v_2$2(this, view, list, object));
    }

    final void ﻛ(v_2<T>.b_2 options) {
        this.ﾒ = options;
    }

    final void ﾒ(WebViewProvider provider) {
        this.ｋ = provider;
    }

    // Lets the posted task attach the collected web views
    static void access$13900(v_2 tracker, Object view, List webViews) {
        tracker.ﻛ(view, webViews);
    }

    abstract WebViewHelper ﾇ();

    abstract WebViewSource<WebView, T> ﻛ();

    @Override
    protected final String keyOf(Object v) {
        // Same helper choice as when scanning; with per-view helpers a view never scanned gets
        // null here and the call throws.
        WebViewHelper helper = ﾒ.ﮐ ? ﾇ.get(v) : this.ﻐ;
        return helper.keyOf(v);
    }

    abstract void ｋ(T v, List<WebView> webViews);

    abstract View ﾇ(T v);

    @Override
    public final void report(JSONObject object, Object webView, Object view) {
        super.send(object, (WebView) webView, (T) view);
    }

    void ﻛ(T v) {
        WebViewHelper helper = ﾒ.ﮐ ? this.ﾇ.get(v) : this.ﻐ;
        reportAttached(new JSONObject(), helper.webView(), v);
    }

    void ﾒ(T view, String url) {
        ﻐ(new JSONObject(), view, url);
    }

    /**
     * Callers pass a non-empty list, since the hash is read from the first web view.
     */
    private void ﻛ(T v, List<WebView> webViews) {
        WebViewHelper helper = ﾒ.ﮐ ? ﾇ.get(v) : this.ﻐ;
        helper.setWebViews(webViews);
        if (ﾒ.ﾒ) {
            // For example, a hash code of 255 is sent as "ff".
            helper.addValue(Integer.toHexString(webViews.get(0).hashCode()));
        }
    }

    public class b_2 {
        private String ﻐ;
        private boolean ｋ;
        private List<String> ﻛ;
        private boolean ﾒ;
        boolean ﻏ;
        private boolean ﭴ;
        private boolean ﱟ;
        private boolean ﱡ;
        private boolean ﺙ;
        private boolean ﮐ;
        protected List<String> ﾇ = new ArrayList<>();


        public final v_2<T>.b_2 ﱟ(boolean validate) {
            this.ﺙ = validate;
            return this;
        }

        public final v_2<T>.b_2 ﺙ(boolean perViewHelper) {
            this.ﮐ = perViewHelper;
            return this;
        }

        public final v_2<T>.b_2 ﻏ(boolean runOnMain) {
            this.ﭴ = runOnMain;
            return this;
        }

        public final v_2<T>.b_2 ﻐ(String key) {
            this.ﻐ = key;
            return this;
        }

        public final v_2<T>.b_2 ﻛ(List<String> allowedUrls) {
            this.ﻛ = allowedUrls;
            return this;
        }

        public final v_2<T>.b_2 ｋ(boolean includeHash) {
            this.ﾒ = includeHash;
            return this;
        }

        public final v_2<T>.b_2 ﾒ(boolean useKey) {
            this.ｋ = useKey;
            return this;
        }

        public final v_2<T>.b_2 ﾇ(boolean collectWebViews) {
            this.ﱟ = collectWebViews;
            return this;
        }

        public final v_2<T>.b_2 ﻐ(boolean forceAttach) {
            this.ﻏ = forceAttach;
            return this;
        }

        public final v_2<T>.b_2 ﻛ(boolean reuseHelper) {
            this.ﱡ = reuseHelper;
            return this;
        }

        /**
         * A null list leaves the earlier extra list in place.
         */
        public final v_2<T>.b_2 ｋ(List<String> extraUrls) {
            if (extraUrls != null) {
                this.ﾇ = extraUrls;
            }
            return this;
        }
    }
}
