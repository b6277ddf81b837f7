/*
 * Records a tracked view against a helper, finds the web views belonging to it and logs one report
 * per scan through WebViewReporter. scan picks or creates the helper, either one shared or one per
 * view in a weak map, and feeds it the key, URL lists, flags and script. It then gathers web views
 * from the subclass's findWebViews merged with the provider's. When none are found, or under
 * forceAttach, a RetryOnLayout listener on watchedView retries on later layouts; otherwise the web
 * views are attached and the first is reported, directly or through a task posted to the main
 * thread. keyOf, reportAttached and attachWebViews look up the helper that scan created.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONObject;

public abstract class WebViewTracker<T> extends WebViewReporter {

    /**
     * Used only when perViewHelper is set; weak keys let a view that nothing else references drop
     * out along with its helper.
     */
    private Map<T, WebViewHelper> helpers = new WeakHashMap<>();
    WebViewTracker<T>.Options options = new Options();
    private WebViewProvider provider;
    /**
     * Used when perViewHelper is false; created by the first such scan and then kept for all
     * views.
     */
    private WebViewHelper sharedHelper;

    public WebViewTracker(WebViewProvider provider) {
        this.provider = provider;
    }

    final void scan(JSONObject object, final T view, String script) {
        // The key is sent only when useKey is set and key is neither null nor empty; for example
        // useKey true with a null key gives false.
        boolean useKey = options.useKey && !TextUtils.isEmpty(options.key);
        WebViewHelper helper = options.perViewHelper ? helpers.get(view) : this.sharedHelper;
        if (helper == null) {
            helper = createHelper();
            if (options.perViewHelper) {
                helpers.put(view, helper);
            } else {
                this.sharedHelper = helper;
            }
            // setUp runs once, when the helper is created; prepare, configure and addValue below
            // run on every scan of it.
            helper.setUp(webViewSource());
        }
        helper.prepare();
        helper.configure(options.key, options.allowedUrls, useKey, options.reuseHelper, options.validate);
        helper.addValue(script);
        // Without collectWebViews, no search is made and the report carries a null web view.
        if (!options.collectWebViews) {
            super.report(object, null, view);
            return;
        }
        List<WebView> webViews = new ArrayList<>();
        findWebViews(view, webViews);
        // Found web views come first, then provided ones not already present; a null provider adds
        // nothing. Example: found [a] and provided [a, b] give [a, b].
        List<WebView> list = Lists.merge(webViews, provider != null ? provider.webViewsOf(view) : new ArrayList<WebView>());

        // A layout listener is added when nothing was found, or under forceAttach even when some
        // were; each such scan adds one more listener.
        if (list.isEmpty() || options.forceAttach) {
            View v = watchedView(view);
            if (v != null) {
                // The listener searches again only with findWebViews, not with the provider.
                v.addOnLayoutChangeListener(new RetryOnLayout<>(this, view));
            }
            if (list.isEmpty()) {
                // Reports now with a null web view; a later layout may send a second report once
                // web views appear.
                super.report(object, null, view);
                return;
            }
        }

        if (!options.runOnMain) {
            // Attaches on the calling thread and reports the first web view of the merged list.
            attachWebViews(view, list);
            super.report(object, list.get(0), view);
            return;
        }

        // Otherwise attaching and reporting are posted to the main thread.
        MainThread.post(new PostedReport(this, view, list, object));
    }

    final void setOptions(WebViewTracker<T>.Options options) {
        this.options = options;
    }

    final void setProvider(WebViewProvider provider) {
        this.provider = provider;
    }

    abstract WebViewHelper createHelper();

    abstract WebViewSource<WebView, T> webViewSource();

    @Override
    protected final String keyOf(Object v) {
        WebViewHelper helper = options.perViewHelper ? helpers.get(v) : this.sharedHelper;
        // Needs an earlier scan under the same perViewHelper setting, since the helper comes from
        // the map or the shared field.
        return helper.keyOf(v);
    }

    abstract void findWebViews(T v, List<WebView> webViews);

    abstract View watchedView(T v);

    @Override
    public final void report(JSONObject object, Object webView, Object view) {
        // Sends at once, as the base version does; webView must be a WebView or null for the cast.
        super.send(object, (WebView) webView, view);
    }

    void reportAttached(T v) {
        WebViewHelper helper = options.perViewHelper ? this.helpers.get(v) : this.sharedHelper;
        // Reports the web view the helper holds, which attachWebViews set just before in
        // RetryOnLayout.
        reportAttached(new JSONObject(), helper.webView(), v);
    }

    void track(T view, String url) {
        scan(new JSONObject(), view, url);
    }

    private void attachWebViews(T v, List<WebView> webViews) {
        WebViewHelper helper = options.perViewHelper ? helpers.get(v) : this.sharedHelper;
        helper.setWebViews(webViews);
        if (options.includeHash) {
            // Adds the hex hash of the first web view as a further value, the same hash that the
            // report for that scan carries.
            helper.addValue(Integer.toHexString(webViews.get(0).hashCode()));
        }
    }

    public class Options {
        private String key;
        private boolean useKey;
        private List<String> allowedUrls;
        private boolean includeHash;
        boolean forceAttach;
        private boolean runOnMain;
        private boolean collectWebViews;
        private boolean reuseHelper;
        private boolean validate;
        private boolean perViewHelper;
        protected List<String> extraUrls = new ArrayList<>();


        /**
         * Each setter returns this so that options chain, as in
         * collectWebViews(true).includeHash(true).
         */
        public final WebViewTracker<T>.Options validate(boolean validate) {
            this.validate = validate;
            return this;
        }

        public final WebViewTracker<T>.Options perViewHelper(boolean perViewHelper) {
            this.perViewHelper = perViewHelper;
            return this;
        }

        public final WebViewTracker<T>.Options runOnMain(boolean runOnMain) {
            this.runOnMain = runOnMain;
            return this;
        }

        public final WebViewTracker<T>.Options key(String key) {
            this.key = key;
            return this;
        }

        public final WebViewTracker<T>.Options allowedUrls(List<String> allowedUrls) {
            this.allowedUrls = allowedUrls;
            return this;
        }

        public final WebViewTracker<T>.Options includeHash(boolean includeHash) {
            this.includeHash = includeHash;
            return this;
        }

        public final WebViewTracker<T>.Options useKey(boolean useKey) {
            this.useKey = useKey;
            return this;
        }

        public final WebViewTracker<T>.Options collectWebViews(boolean collectWebViews) {
            this.collectWebViews = collectWebViews;
            return this;
        }

        public final WebViewTracker<T>.Options forceAttach(boolean forceAttach) {
            this.forceAttach = forceAttach;
            return this;
        }

        public final WebViewTracker<T>.Options reuseHelper(boolean reuseHelper) {
            this.reuseHelper = reuseHelper;
            return this;
        }

        public final WebViewTracker<T>.Options extraUrls(List<String> extraUrls) {
            // A null argument keeps the current list, which starts as an empty ArrayList.
            if (extraUrls != null) {
                this.extraUrls = extraUrls;
            }
            return this;
        }
    }

    /**
     * Looks for web views under the tracked view again on each layout change, and once it finds
     * some, attaches and reports them and stops listening.
     */
    static final class RetryOnLayout<T> implements View.OnLayoutChangeListener {
        private final WebViewTracker<T> tracker;
        private final T view;

        RetryOnLayout(WebViewTracker<T> tracker, T view) {
            this.tracker = tracker;
            this.view = view;
        }

        @Override
        public final void onLayoutChange(View v, int left, int top, int right, int bottom,
                                         int oldLeft, int oldTop, int oldRight, int oldBottom) {
            List<WebView> webViews = new ArrayList<>();
            tracker.findWebViews(view, webViews);
            if (!webViews.isEmpty()) {
                // The listener removes itself at the first layout that finds web views; listeners
                // added by other scans of the same view act on their own and report too.
                v.removeOnLayoutChangeListener(this);
                tracker.attachWebViews(view, webViews);
                tracker.reportAttached(view);
            }
        }
    }

    /**
     * Posted to the main thread: attaches the web views, then reports the first.
     */
    static final class PostedReport extends Task {
        private final WebViewTracker tracker;
        private final Object view;
        private final List<WebView> webViews;
        private final JSONObject object;

        PostedReport(WebViewTracker tracker, Object view, List<WebView> webViews, JSONObject object) {
            super();
            this.tracker = tracker;
            this.view = view;
            this.webViews = webViews;
            this.object = object;
        }

        @Override
        public final void perform() {
            // Runs on the main thread with the list and report object captured at scan time.
            tracker.attachWebViews(view, webViews);
            tracker.report(object, webViews.get(0), view);
        }
    }
}
