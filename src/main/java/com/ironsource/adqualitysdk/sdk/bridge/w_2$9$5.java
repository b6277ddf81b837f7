package com.ironsource.adqualitysdk.sdk.bridge;

final class w_2$9$5 extends Task {
    private w_2$9 ﻛ;

    w_2$9$5(w_2$9 outer) {
        super();
        ﻛ = outer;
    }

    @Override
    public final void perform() {
        w_2.access$14000(ﻛ.this$0).onActivityResumed(ﻛ.val$ﾇ);
    }
}
