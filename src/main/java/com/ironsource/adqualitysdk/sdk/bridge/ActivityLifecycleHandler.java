/*
 * Watches application activity lifecycle callbacks and acts only for activities whose exact class
 * was given to the constructor. Resume, pause, stop and destroy each build a Task and run it at
 * once on the calling thread. Resume, stop and destroy also post a callback that hands the event
 * to the listener later through MainThread, while pause posts only a step that makes the next
 * resume handle its activity again. Resume stores the activity and its content view and sets
 * handled and inFront; stop or destroy of a finishing activity clears them through release.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;

import java.util.Arrays;
import java.util.List;

/**
 * Follows the activities of the given classes: their resume, pause, stop and destroy run the tasks
 * that hand them on to the listener and handle the activity in front.
 */
public final class ActivityLifecycleHandler implements Application.ActivityLifecycleCallbacks {
    /**
     * Gets only resumed, stopped and destroyed events, each posted to the main looper, so they
     * arrive after the lifecycle method that caused them has returned.
     */
    private final Application.ActivityLifecycleCallbacks listener;
    /**
     * Matched with contains on getClass, so a subclass of a listed class is not followed; with no
     * classes given, every task does nothing.
     */
    private final List<Class<?>> activityClasses;
    private Activity activity;
    private View contentView;
    // The activity in front was handled.
    private boolean handled;
    // An activity is in front.
    private boolean inFront;
    // The activity was let go.
    private boolean released;
    // The next resume handles its activity again.
    private boolean handleAgain;

    public ActivityLifecycleHandler(Application.ActivityLifecycleCallbacks listener, Class<?>... activityClasses) {
        this.listener = listener;
        this.activityClasses = Arrays.asList(activityClasses);
    }

    // Keeps the activity and its view, and marks the activity handled.
    final void handle(Activity activity, View view) {
        // Reached only from ResumeTask; the view is whatever findViewById gives for the content
        // id, which may be null.
        this.activity = activity;
        this.contentView = view;
        this.handled = true;
    }

    // Lets a finishing activity go.
    final void release(Activity activity) {
        // Sets released, so a later StopTask skips its release; DestroyTask also skips it, since
        // inFront and handled are now false.
        this.activity = null;
        this.contentView = null;
        this.handled = false;
        this.inFront = false;
        this.released = true;
    }

    // The pause step: the next resume handles its activity afresh.
    final void handleNextResume() {
        // Read and cleared by the next followed resume, so one or several pauses force only one
        // re-handle.
        this.handleAgain = true;
    }

    /**
     * Created, started and save-instance-state are neither tracked nor passed to the listener.
     */
    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        new ResumeTask(this, activity).run();
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        // Pause is not passed to the listener; it only schedules handleNextResume.
        new PauseTask(this, activity).run();
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        new StopTask(this, activity).run();
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        new DestroyTask(this, activity).run();
    }

    /**
     * These static accessors let the nested tasks and the tests read and set the private state.
     */
    static Application.ActivityLifecycleCallbacks listenerOf(ActivityLifecycleHandler handler) {
        return handler.listener;
    }

    static boolean follows(ActivityLifecycleHandler handler, Activity activity) {
        return handler.activityClasses.contains(activity.getClass());
    }

    static View contentViewOf(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    static boolean isHandled(ActivityLifecycleHandler handler) {
        return handler.handled;
    }

    static boolean isInFront(ActivityLifecycleHandler handler) {
        return handler.inFront;
    }

    static void setInFront(ActivityLifecycleHandler handler, boolean value) {
        handler.inFront = value;
    }

    static boolean wasReleased(ActivityLifecycleHandler handler) {
        return handler.released;
    }

    static void setReleased(ActivityLifecycleHandler handler, boolean value) {
        handler.released = value;
    }

    static boolean handlesAgain(ActivityLifecycleHandler handler) {
        return handler.handleAgain;
    }

    static void setHandlesAgain(ActivityLifecycleHandler handler, boolean value) {
        handler.handleAgain = value;
    }

    static final class ResumeTask extends Task {
        final Activity activity;
        final ActivityLifecycleHandler handler;

        ResumeTask(ActivityLifecycleHandler handler, Activity activity) {
            super();
            this.handler = handler;
            this.activity = activity;
        }

        @Override
        public final void perform() {
            if (follows(handler, activity)) {
                // Posted first, yet the listener hears the resume only when the main looper runs
                // it, after the state below is set.
                MainThread.post(new ResumedCallback(this));
                setReleased(handler, false);
                setInFront(handler, true);
                // Handles on the first resume, or again once a pause step has run; a finishing
                // activity is never stored. Example: the first resume stores the view, a second
                // resume with no pause between keeps it as it was, and a pause followed by a
                // resume stores the view afresh.
                if ((!isHandled(handler) || handlesAgain(handler)) && !activity.isFinishing()) {
                    handler.handle(activity, contentViewOf(activity));
                }
                // Cleared on each followed resume, whether or not it handled; a pause step still
                // queued when resume runs sets the flag afterwards, so it then applies to the
                // following resume.
                setHandlesAgain(handler, false);
            }
        }
    }

    static final class ResumedCallback extends Task {
        private ResumeTask task;

        ResumedCallback(ResumeTask task) {
            super();
            this.task = task;
        }

        @Override
        public final void perform() {
            listenerOf(task.handler).onActivityResumed(task.activity);
        }
    }

    static final class PauseTask extends Task {
        final Activity activity;
        final ActivityLifecycleHandler handler;

        PauseTask(ActivityLifecycleHandler handler, Activity activity) {
            super();
            this.handler = handler;
            this.activity = activity;
        }

        /**
         * For a followed activity the pause step is posted through MainThread.
         */
        @Override
        public final void perform() {
            if (follows(handler, activity)) {
                MainThread.post(new PauseStep(this));
            }
        }
    }

    static final class PauseStep extends Task {
        private PauseTask task;

        PauseStep(PauseTask task) {
            super();
            this.task = task;
        }

        @Override
        public final void perform() {
            // Runs only when the main looper reaches this posted step, not during onActivityPaused
            // itself.
            task.handler.handleNextResume();
        }
    }

    static final class StopTask extends Task {
        final Activity activity;
        final ActivityLifecycleHandler handler;

        StopTask(ActivityLifecycleHandler handler, Activity activity) {
            super();
            this.handler = handler;
            this.activity = activity;
        }

        /**
         * Acts only for a followed activity; the stop callback itself is posted through
         * MainThread.
         */
        @Override
        public final void perform() {
            if (follows(handler, activity)) {
                // The callback keeps its own task's activity, so the release below does not change
                // what the listener receives.
                MainThread.post(new StoppedCallback(this));
                // Unlike the destroy path, this needs the activity not to be released yet.
                if (isInFront(handler) && !wasReleased(handler) && activity.isFinishing()) {
                    // Example: finish() then pause and stop gives followed, inFront true, released
                    // false and finishing true, so the activity is released here, and the later
                    // destroy finds inFront false and does nothing more.
                    handler.release(activity);
                }
            }
        }
    }

    static final class StoppedCallback extends Task {
        private StopTask task;

        StoppedCallback(StopTask task) {
            super();
            this.task = task;
        }

        @Override
        public final void perform() {
            listenerOf(task.handler).onActivityStopped(task.activity);
        }
    }

    static final class DestroyTask extends Task {
        final Activity activity;
        final ActivityLifecycleHandler handler;

        DestroyTask(ActivityLifecycleHandler handler, Activity activity) {
            super();
            this.handler = handler;
            this.activity = activity;
        }

        /**
         * Nothing happens unless the activity is of a followed class.
         */
        @Override
        public final void perform() {
            if (follows(handler, activity)) {
                MainThread.post(new DestroyedCallback(this));
                // Releases at destroy only if stop did not already do so, as when the activity was
                // not yet finishing at its stop; after a release inFront is false and this test
                // fails.
                if (isInFront(handler) && isHandled(handler) && activity.isFinishing()) {
                    handler.release(activity);
                }
            }
        }
    }

    static final class DestroyedCallback extends Task {
        private DestroyTask task;

        DestroyedCallback(DestroyTask task) {
            super();
            this.task = task;
        }

        /**
         * Passes the destroy callback on, for the activity the outer task holds, to the object
         * listenerOf returns.
         */
        @Override
        public final void perform() {
            listenerOf(task.handler).onActivityDestroyed(task.activity);
        }
    }
}
