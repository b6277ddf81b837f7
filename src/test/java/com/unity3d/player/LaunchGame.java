/*
 * Starts the app the way a launcher would. It reads the package's launcher intent, loads the
 * activity class that intent names, runs it from create to visible and then from pause to destroy,
 * and prints what happened. printEngineLog prints the "Unity" log and then clears it after each
 * phase, so the second printout shows only the engine calls made while closing. Extra state is
 * printed only when the started activity is a CustomUnityPlayerActivity.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: does the launcher's part under Robolectric. Run with mvn -q test -Dtest=LaunchGame
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchGame {

    private static void printEngineLog() {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            System.out.println("  engine: " + item.msg);
        }
        // Clearing here keeps the start-up calls out of the closing printout.
        ShadowLog.clear();
    }

    @Test
    public void launch() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("Launcher intent of " + app.getPackageName() + ": " + launch);
        // Class.forName throws ClassNotFoundException for a name not on the classpath, and
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> activityClass =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(activityClass, launch).create().start().resume().visible();
        Activity activity = controller.get();
        System.out.println("Started " + activity.getClass().getName());
        printEngineLog();
        // Any other launcher activity is still started and closed, just without these extra lines.
        if (activity instanceof CustomUnityPlayerActivity) {
            CustomUnityPlayerActivity game = (CustomUnityPlayerActivity) activity;
            System.out.println("  first launch: " + game.isFirstOpenGame);
            System.out.println("  network connected: " + game.isNetworkConnected());
            System.out.println("  current activity is this one: " + (CustomUnityPlayerActivity.currentActivity == game));
        }
        // The engine logs its pause and destroy calls during these steps, so they appear in the
        // final printout.
        controller.pause().stop().destroy();
        System.out.println("Closed " + activity.getClass().getName());
        printEngineLog();
    }
}
