/*
 * Exercises WebViewTracker through a test subclass whose findWebViews takes the direct WebView
 * children of a view group, and whose helpers record their values and attached web views. Reports
 * are read back from the Robolectric log under the reporter's tag and turned into "key webView"
 * strings, the key being "view-" plus the view id. The tests cover reporting with and without
 * collection, the layout retry, posting to the main thread, and shared versus per-view helpers
 * with merged provided web views.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WebViewTrackerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Every helper the tracker creates, in creation order, so tests can count and inspect them.
     */
    private final List<Helper> helpers = new ArrayList<>();
    private final List<WebView> provided = new ArrayList<>();
    /**
     * Counts findWebViews calls, to show that no search happens without collectWebViews.
     */
    private int searches;
    /**
     * The provider gives the test's provided list, the same for any view.
     */
    private final Tracker tracker = new Tracker(view -> provided);

    /** The tracker's caller: finds the web views under a view group. */
    class Tracker extends WebViewTracker<View> {
        Tracker(WebViewProvider provider) {
            super(provider);
        }

        @Override
        WebViewHelper createHelper() {
            Helper helper = new Helper();
            helpers.add(helper);
            return helper;
        }

        @Override
        WebViewSource<WebView, View> webViewSource() {
            return new WebViewSource<WebView, View>() { };
        }

        @Override
        void findWebViews(View view, List<WebView> webViews) {
            searches++;
            ViewGroup group = (ViewGroup) view;
            // Only direct children are checked; nested web views are not found.
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i) instanceof WebView) {
                    webViews.add((WebView) group.getChildAt(i));
                }
            }
        }

        @Override
        View watchedView(View view) {
            return view;
        }
    }

    static class Helper extends WebViewHelper {
        List<WebView> webViews = Collections.emptyList();
        final List<String> values = new ArrayList<>();

        @Override void setUp(WebViewSource<WebView, ?> source) { }
        @Override void prepare() { }
        @Override void configure(String key, List<String> allowedUrls, boolean useKey, boolean reuseHelper, boolean validate) { }
        @Override void addValue(String value) { values.add(value); }
        @Override String keyOf(Object view) { return "view-" + ((View) view).getId(); }
        @Override WebView webView() { return webViews.get(0); }
        @Override void setWebViews(List<WebView> webViews) { this.webViews = webViews; }
    }

    @Before
    public void clearLog() {
        // Clearing keeps reports() limited to this test's own log lines.
        ShadowLog.clear();
    }

    private FrameLayout layout(int id, View... children) {
        FrameLayout layout = new FrameLayout(context);
        layout.setId(id);
        for (View child : children) {
            layout.addView(child);
        }
        return layout;
    }

    private List<String> reports() throws Exception {
        List<String> reports = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(WebViewReporter.TAG)) {
            JSONObject report = new JSONObject(item.msg);
            // A missing web view comes out as the text null through JSONObject.NULL, as in "view-2
            // null".
            reports.add(report.getString("key") + " " + report.get("webView"));
        }
        return reports;
    }

    private static String hash(WebView webView) {
        return Integer.toHexString(webView.hashCode());
    }

    @Test
    public void webViewUnderAViewIsReportedWithItsHash() throws Exception {
        WebView webView = new WebView(context);
        // includeHash makes attachWebViews add the web view's hash to the helper values after the
        // script.
        tracker.options.collectWebViews(true).includeHash(true);
        tracker.track(layout(7, webView), "script");
        assertEquals(Arrays.asList("view-7 " + hash(webView)), reports());
        Helper helper = helpers.get(0);
        assertEquals(Arrays.asList(webView), helper.webViews);
        assertEquals(Arrays.asList("script", hash(webView)), helper.values);
    }

    @Test
    public void withoutCollectionOrWebViewsTheReportHasNoWebViewUntilOneAppears() throws Exception {
        // collectWebViews is off by default, so no search runs and the report has no web view even
        // though one is present.
        tracker.track(layout(1, new WebView(context)), "script");
        assertEquals(0, searches);

        tracker.options.collectWebViews(true);
        FrameLayout empty = layout(2);
        // Nothing is found, so a null report is logged and a layout listener is added to the empty
        // layout.
        tracker.track(empty, "script");
        WebView late = new WebView(context);
        empty.addView(late);
        // The first layout finds the late web view, removes the listener and reports its hash; the
        // second changes the bounds again but adds no report, as the listener is gone.
        empty.layout(0, 0, 100, 100);
        empty.layout(0, 0, 200, 200);
        assertEquals(Arrays.asList("view-1 null", "view-2 null", "view-2 " + hash(late)), reports());
    }

    @Test
    public void theMainThreadOptionReportsOnlyOnceTheLooperRuns() throws Exception {
        // runOnMain posts the attach and report, so nothing is logged until the looper is idled.
        tracker.options.collectWebViews(true).runOnMain(true);
        WebView webView = new WebView(context);
        tracker.track(layout(3, webView), "script");
        assertTrue(reports().isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("view-3 " + hash(webView)), reports());
    }

    @Test
    public void helpersAreSharedOrPerViewAndProvidedWebViewsMergeWithoutRepeats() {
        tracker.options.collectWebViews(true);
        WebView found = new WebView(context);
        WebView other = new WebView(context);
        provided.addAll(Arrays.asList(found, other));
        // Found [found] merged with provided [found, other] gives [found, other], with no repeat.
        tracker.track(layout(4, found), "a");
        // A view with no children still gets the provided web views, so the shared helper is
        // reused and ends with the same list.
        tracker.track(layout(5), "b");
        assertEquals(1, helpers.size());
        assertEquals(Arrays.asList(found, other), helpers.get(0).webViews);

        tracker.options.perViewHelper(true);
        View first = layout(6);
        tracker.track(first, "c");
        tracker.track(layout(8), "d");
        tracker.track(first, "e");
        // Per-view mode makes one helper for the first new view and one for layout 8, while the
        // repeated first view reuses its own: one shared plus two gives three.
        assertEquals(3, helpers.size());
    }
}
