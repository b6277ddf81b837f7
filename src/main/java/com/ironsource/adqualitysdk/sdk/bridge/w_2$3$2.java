package com.ironsource.adqualitysdk.sdk.bridge;

final class w_2$3$2 extends Task {
    private w_2$3 ﻛ;

    w_2$3$2(w_2$3 outer) {
        super();
        ﻛ = outer;
    }

    /**
     * Runs the outer handler's own step when this task fires.
     */
    @Override
    public final void perform() {
        ﻛ.this$0.ﾒ();
    }
}
