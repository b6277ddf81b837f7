/*
 * Robolectric tests drive CustomUnityPlayerActivity through launch, lifecycle, input,
 * connectivity, messaging and quitting. They check what reaches the engine by reading the lines
 * UnityPlayer logs under the tag "Unity". engineCalls turns that log into a list of method names,
 * so tests clear the log right before the calls they want to count. launchIntent and launch build
 * the activity from the package's own launcher intent, as the system would start it.
 * currentActivity is static, and each new launch in a test is expected to take it over.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Process;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class CustomUnityPlayerActivityTest {

    @Before
    public void clearLog() {
        // Starts every test with an empty log so engine calls from an earlier test are not
        // counted.
        ShadowLog.clear();
    }

    /** The first word of each call the engine got. */
    static List<String> engineCalls() {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            // Keeps the text before the first space, so "newIntent Intent {...}" becomes
            // "newIntent", while "resume", which has no space, is kept whole.
            calls.add(item.msg.split(" ")[0]);
        }
        return calls;
    }

    static Intent launchIntent() {
        Context app = RuntimeEnvironment.getApplication();
        // Uses the manifest's launcher entry for this package; it is null if the package declares
        // none.
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    static CustomUnityPlayerActivity launch() {
        // setup() runs create, start, postCreate, resume and visible, so the activity is fully
        // shown when returned.
        return Robolectric.buildActivity(CustomUnityPlayerActivity.class, launchIntent()).setup().get();
    }

    @Test
    public void firstLaunchIsSeenOnlyOnceAndResumesTheEngine() {
        // The "unity" extra must still be on the intent, unchanged, after the activity has
        // started.
        CustomUnityPlayerActivity first = Robolectric.buildActivity(CustomUnityPlayerActivity.class,
                launchIntent().putExtra("unity", "-force-gles")).setup().get();
        assertTrue(first.isFirstOpenGame);
        assertEquals("-force-gles", first.getIntent().getStringExtra("unity"));
        assertSame(first, CustomUnityPlayerActivity.currentActivity);
        assertTrue(engineCalls().contains("resume"));

        // A second launch in the same test must not count as the first and must become
        // currentActivity.
        CustomUnityPlayerActivity next = launch();
        assertFalse(next.isFirstOpenGame);
        assertSame(next, CustomUnityPlayerActivity.currentActivity);
    }

    @Test
    public void lifecycleReachesTheEngine() {
        ActivityController<CustomUnityPlayerActivity> controller =
                Robolectric.buildActivity(CustomUnityPlayerActivity.class, launchIntent()).create();
        // Each step is fed in separately so each engine call lands at a known place in the final
        // list.
        controller.start().resume().visible();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        controller.newIntent(intent);
        assertSame(intent, controller.get().getIntent());
        Configuration landscape = new Configuration(controller.get().getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        controller.windowFocusChanged(true);
        controller.pause().stop().destroy();
        // The list is compared exactly and in order, so any added, dropped or reordered engine
        // call fails this test.
        assertEquals(Arrays.asList("resume", "resume", "newIntent", "configurationChanged",
                "windowFocusChanged", "pause", "pause", "destroy"), engineCalls());
    }

    @Test
    public void inputReachesTheEngine() {
        CustomUnityPlayerActivity activity = launch();
        // Drops the launch's own engine calls so only the five input events below are counted.
        ShadowLog.clear();
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A)));
        // This constructor builds an ACTION_MULTIPLE event carrying the characters "ab", and it
        // must reach the engine too.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(0L, "ab", 0, 0)));
        // Each dispatch must report the event as handled, which matches injectEvent returning
        // true.
        assertTrue(activity.onTouchEvent(MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_DOWN, 1f, 1f, 0)));
        assertTrue(activity.onGenericMotionEvent(MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_HOVER_MOVE, 1f, 1f, 0)));
        assertEquals(Arrays.asList("injectEvent", "injectEvent", "injectEvent", "injectEvent", "injectEvent"),
                engineCalls());
    }

    @Test
    public void networkIsConnectedOnlyWithAnActiveNetwork() {
        CustomUnityPlayerActivity activity = launch();
        assertTrue(activity.isNetworkConnected());
        // Robolectric provides an active network by default, and removing it must make the check
        // false.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertFalse(activity.isNetworkConnected());
    }

    @Test
    public void spAdPlayingIsSentToTheEngine() {
        CustomUnityPlayerActivity activity = launch();
        ShadowLog.clear();
        activity.SetIsSpAdPlaying("1");
        // The logged text is "UnitySendMessage", then the game object, method and value, joined by
        // single spaces.
        assertEquals("UnitySendMessage DBTSDKManager SetIsSpAdPlaying 1",
                ShadowLog.getLogsForTag("Unity").get(0).msg);
    }

    @Test
    public void quittingEndsTheProcessAndUnloadingMovesTheTaskBack() {
        CustomUnityPlayerActivity activity = launch();
        // Unloading must move the task to the back, and quitting must kill this process.
        activity.onUnityPlayerUnloaded();
        assertTrue(shadowOf(activity).isTaskMovedToBack());
        activity.onUnityPlayerQuitted();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void unityCallsReadTheDeviceAndKeepTheAdsFlag() {
        Locale before = Locale.getDefault();
        // The default locale is process-wide, so it is restored in finally whatever the assertions
        // do.
        try {
            Locale.setDefault(Locale.FRANCE);
            // Locale.FRANCE has the country "FR" and Locale.ENGLISH has an empty country; GetState
            // is expected to return those values.
            assertEquals("FR", UnityCallAndroid.GetState());
            Locale.setDefault(Locale.ENGLISH);
            assertEquals("", UnityCallAndroid.GetState());
        } finally {
            Locale.setDefault(before);
        }
        assertEquals(35, UnityCallAndroid.GetAndroidVersion());
        // IsPlayingAds is static and must follow the last value passed to PlayintAds.
        UnityCallAndroid.PlayintAds(true);
        assertTrue(UnityCallAndroid.IsPlayingAds);
        UnityCallAndroid.PlayintAds(false);
        assertFalse(UnityCallAndroid.IsPlayingAds);
    }
}
