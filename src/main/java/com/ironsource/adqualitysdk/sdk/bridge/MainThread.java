/*
 * Queues tasks on the main looper through a Handler built afresh for each post.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.Handler;
import android.os.Looper;

final class MainThread {

    // The main thread's handler.
    static Handler handler() {
        return new Handler(Looper.getMainLooper());
    }

    static void post(Task task) {
        handler().post(task);
    }
}
