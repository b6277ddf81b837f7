package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;

final class w_2$9 extends Task {
    final Activity val$ﾇ;
    final w_2 this$0;

    w_2$9(w_2 activityLifecycleHandler, Activity activity) {
        super();
        this.this$0 = activityLifecycleHandler;
        this.val$ﾇ = activity;
    }

    /**
     * On resume the two flags are first set false and true, then the activity may be handled, and
     * a third flag is always cleared at the end.
     */
    @Override
    public final void perform() {
        if (w_2.access$14600(this$0, this.val$ﾇ)) {
            MainThread.post(new w_2$9$5(this));
            w_2.access$15100(this$0, false);
            w_2.access$15200(this$0, true);
            // A finishing activity is never handled here, whatever the flags say.
            if ((!w_2.access$14700(this$0) || w_2.access$14500(this$0)) && !this.val$ﾇ.isFinishing()) {
                w_2 activityLifecycleHandler = this$0;
                Activity activity = this.val$ﾇ;
                activityLifecycleHandler.ﾇ(activity, w_2.access$14400(activity));
            }
            // Cleared after the handling check so that check still sees the old value.
            w_2.access$14800(this$0, false);
        }
    }
}
