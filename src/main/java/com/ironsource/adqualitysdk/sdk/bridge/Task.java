package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * A task whose run is its perform().
 */
abstract class Task implements Runnable {

    @Override
    public final void run() {
        // Final, so subclasses give their work only through perform.
        perform();
    }

    public abstract void perform();
}
