package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * A task whose run is its ﻐ().
 */
abstract class iu implements Runnable {

    @Override
    public final void run() {
        ﻐ();
    }

    public abstract void ﻐ();
}
