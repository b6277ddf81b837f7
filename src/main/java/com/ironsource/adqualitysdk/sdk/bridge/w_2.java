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
public final class w_2 implements Application.ActivityLifecycleCallbacks {
    private final Application.ActivityLifecycleCallbacks ﻛ;
    private final List<Class<?>> ﾒ;
    private Activity ｋ;
    private View ﾇ;
    // The activity in front was handled.
    private boolean ﻏ;
    // An activity is in front.
    private boolean ﭴ;
    // The activity was let go.
    private boolean ﱟ;
    // The next resume handles its activity again.
    private boolean ﱡ;

    public w_2(Application.ActivityLifecycleCallbacks listener, Class<?>... activityClasses) {
        this.ﻛ = listener;
        this.ﾒ = Arrays.asList(activityClasses);
    }

    // Keeps the activity and its view, and marks the activity handled.
    final void ﾇ(Activity activity, View view) {
        this.ｋ = activity;
        this.ﾇ = view;
        this.ﻏ = true;
    }

    // Lets a finishing activity go.
    final void ﻐ(Activity activity) {
        this.ｋ = null;
        this.ﾇ = null;
        this.ﻏ = false;
        this.ﭴ = false;
        this.ﱟ = true;
    }

    // The pause step: the next resume handles its activity afresh.
    final void ﾒ() {
        this.ﱡ = true;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        new w_2$9(this, activity).run();
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        new w_2$3(this, activity).run();
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        new w_2$7(this, activity).run();
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        new w_2$5(this, activity).run();
    }

    static Application.ActivityLifecycleCallbacks access$14000(w_2 handler) {
        return handler.ﻛ;
    }

    static boolean access$14600(w_2 handler, Activity activity) {
        return handler.ﾒ.contains(activity.getClass());
    }

    static View access$14400(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    static boolean access$14700(w_2 handler) {
        return handler.ﻏ;
    }

    static boolean access$14200(w_2 handler) {
        return handler.ﭴ;
    }

    static void access$15200(w_2 handler, boolean value) {
        handler.ﭴ = value;
    }

    static boolean access$13900(w_2 handler) {
        return handler.ﱟ;
    }

    static void access$15100(w_2 handler, boolean value) {
        handler.ﱟ = value;
    }

    static boolean access$14500(w_2 handler) {
        return handler.ﱡ;
    }

    static void access$14800(w_2 handler, boolean value) {
        handler.ﱡ = value;
    }
}
