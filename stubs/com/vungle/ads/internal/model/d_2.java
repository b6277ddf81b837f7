// Stand-in for a class of the Vungle ad SDK, which is not rebuilt here: only what the bridge names.
package com.vungle.ads.internal.model;

public class d_2 {
    private final String appId;

    public d_2(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
