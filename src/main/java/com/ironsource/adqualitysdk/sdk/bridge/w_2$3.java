package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;

final class w_2$3 extends Task {
    final Activity val$ﾒ;
    final w_2 this$0;

    w_2$3(w_2 activityLifecycleHandler, Activity activity) {
        super();
        this.this$0 = activityLifecycleHandler;
        this.val$ﾒ = activity;
    }

    /**
     * For an accepted activity the pause step is posted through MainThread.
     */
    @Override
    public final void perform() {
        if (w_2.access$14600(this$0, this.val$ﾒ)) {
            MainThread.post(new w_2$3$2(this));
        }
    }
}
