package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;

final class w_2$5 extends Task {
    final Activity val$ﻛ;
    final w_2 this$0;

    w_2$5(w_2 activityLifecycleHandler, Activity activity) {
        super();
        this.this$0 = activityLifecycleHandler;
        this.val$ﻛ = activity;
    }

    /**
     * Nothing happens unless access$14600 accepts this activity.
     */
    @Override
    public final void perform() {
        if (w_2.access$14600(this$0, this.val$ﻛ)) {
            MainThread.post(new w_2$5$3(this));
            // The extra step runs only for a finishing activity, and only when all three checks
            // hold.
            if (w_2.access$14200(this$0) && w_2.access$14700(this$0) && this.val$ﻛ.isFinishing()) {
                this$0.ﻐ(this.val$ﻛ);
            }
        }
    }
}
