/*
 * Drives real activity lifecycles under Robolectric with the handler registered on the
 * application, and checks what the listener hears and the handler's flags. Listener events are
 * posted, so each test idles the main looper before reading the heard list.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ActivityLifecycleHandlerTest {
    public static class FollowedActivity extends Activity {
    }

    public static class OtherActivity extends Activity {
    }

    /**
     * Listener events in order of arrival; only resumed, stopped and destroyed are recorded.
     */
    private final List<String> heard = new ArrayList<>();
    private ActivityLifecycleHandler handler;

    @Before
    public void register() {
        Application.ActivityLifecycleCallbacks listener = new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle state) { }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) { heard.add("resumed"); }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { heard.add("stopped"); }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            @Override public void onActivityDestroyed(Activity activity) { heard.add("destroyed"); }
        };
        // Only FollowedActivity is followed, so OtherActivity exercises the class filter.
        handler = new ActivityLifecycleHandler(listener, FollowedActivity.class);
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(handler);
    }

    private static void runMainLooper() {
        // Runs the listener callbacks and pause steps queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void lifecycleOfAFollowedActivityReachesTheListener() {
        // setup drives the activity through to resumed, so the resume task has already run.
        ActivityController<FollowedActivity> controller = Robolectric.buildActivity(FollowedActivity.class).setup();
        // handled is set synchronously during resume, before the looper has run anything.
        assertTrue(ActivityLifecycleHandler.isHandled(handler));
        controller.pause().stop().destroy();
        runMainLooper();
        assertEquals(Arrays.asList("resumed", "stopped", "destroyed"), heard);
    }

    @Test
    public void otherActivitiesAreIgnored() {
        Robolectric.buildActivity(OtherActivity.class).setup().pause().stop().destroy();
        runMainLooper();
        assertTrue(heard.isEmpty());
        assertFalse(ActivityLifecycleHandler.isHandled(handler));
    }

    @Test
    public void aFinishingActivityIsLetGoAtItsStopAndTheNextIsHandledAfresh() {
        ActivityController<FollowedActivity> controller = Robolectric.buildActivity(FollowedActivity.class).setup();
        // Marks the activity finishing before its stop, so StopTask releases it.
        controller.get().finish();
        controller.pause().stop();
        // Released at stop: handled and inFront are cleared and released is set.
        assertTrue(ActivityLifecycleHandler.wasReleased(handler));
        assertFalse(ActivityLifecycleHandler.isHandled(handler));
        assertFalse(ActivityLifecycleHandler.isInFront(handler));
        controller.destroy();
        // Destroy finds inFront false and leaves the released state as it is.
        assertTrue(ActivityLifecycleHandler.wasReleased(handler));

        // The new followed activity's resume clears released and handles it afresh.
        Robolectric.buildActivity(FollowedActivity.class).setup();
        assertTrue(ActivityLifecycleHandler.isHandled(handler));
        assertFalse(ActivityLifecycleHandler.wasReleased(handler));
        runMainLooper();
        // The second activity is never paused or stopped, so it adds only its resume to the first
        // activity's three events.
        assertEquals(Arrays.asList("resumed", "stopped", "destroyed", "resumed"), heard);
    }
}
