package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Shared state of the keyed string decoders.
 */
final class StringDecoderState {
    /**
     * The fields are static, so every decoder shares one position and last value.
     */
    static final Object lock = new Object();
    static int position;
    static char lastValue;
}
