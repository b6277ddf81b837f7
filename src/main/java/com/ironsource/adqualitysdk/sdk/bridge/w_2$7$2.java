package com.ironsource.adqualitysdk.sdk.bridge;

final class w_2$7$2 extends Task {
    private w_2$7 ﻛ;

    w_2$7$2(w_2$7 outer) {
        super();
        ﻛ = outer;
    }

    @Override
    public final void perform() {
        w_2.access$14000(ﻛ.this$0).onActivityStopped(ﻛ.val$ﾒ);
    }
}
