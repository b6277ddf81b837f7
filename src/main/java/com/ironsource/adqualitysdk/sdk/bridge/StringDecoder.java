// Stand-in: the strings handed to this decoder are hidden, so it decodes nothing and gives the
// characters back as they came.
package com.ironsource.adqualitysdk.sdk.bridge;

final class StringDecoder {
    static final Object lock = new Object();
    static int position;
    static int value;

    /**
     * Gives back the same array; the key and the offset are not read.
     */
    static char[] decode(long key, char[] data, int offset) {
        return data;
    }
}
