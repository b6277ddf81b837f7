package com.ironsource.adqualitysdk.sdk.bridge;

/**
 * Shared state of the indexed string decoder.
 */
final class ByteDecoderState {
    /**
     * The field is static, so every use of the decoder shares one position.
     */
    static final Object lock = new Object();
    static int position;
}
