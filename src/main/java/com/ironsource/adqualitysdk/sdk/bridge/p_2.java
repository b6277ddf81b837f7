package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.Handler;
import android.os.Looper;

final class p_2 {

    // The main thread's handler.
    static Handler ﾇ() {
        return new Handler(Looper.getMainLooper());
    }

    static void ﻐ(iu task) {
        ﾇ().post(task);
    }
}
