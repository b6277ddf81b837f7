package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;

final class w_2$7 extends Task {
    final Activity val$ﾒ;
    final w_2 this$0;

    w_2$7(w_2 activityLifecycleHandler, Activity activity) {
        super();
        this.this$0 = activityLifecycleHandler;
        this.val$ﾒ = activity;
    }

    /**
     * Acts only when access$14600 accepts the activity; the stop callback itself is posted through
     * MainThread.
     */
    @Override
    public final void perform() {
        if (w_2.access$14600(this$0, this.val$ﾒ)) {
            MainThread.post(new w_2$7$2(this));
            // Unlike the destroy path, this needs the access$13900 check to be false.
            if (w_2.access$14200(this$0) && !w_2.access$13900(this$0) && this.val$ﾒ.isFinishing()) {
                this$0.ﻐ(this.val$ﾒ);
            }
        }
    }
}
