package com.ironsource.adqualitysdk.sdk.bridge;

final class w_2$5$3 extends Task {
    private w_2$5 ﾒ;

    w_2$5$3(w_2$5 outer) {
        super();
        ﾒ = outer;
    }

    /**
     * Passes the destroy callback on, for the activity the outer task holds, to the object
     * access$14000 returns.
     */
    @Override
    public final void perform() {
        w_2.access$14000(ﾒ.this$0).onActivityDestroyed(ﾒ.val$ﻛ);
    }
}
