// Stand-in for a class of the InMobi ad SDK, which is not rebuilt here: only what the bridge names.
package com.inmobi.sdk;

public final class InMobiSdk {
    private static final String VERSION = "1.0";

    public static String getVersion() {
        return VERSION;
    }
}
