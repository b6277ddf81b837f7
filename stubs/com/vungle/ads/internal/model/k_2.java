// Stand-in for a class of the Vungle ad SDK, which is not rebuilt here: only what the bridge names.
package com.vungle.ads.internal.model;

public class k_2 {
    private final String referenceId;
    private final boolean rewardedVideo;

    public k_2(String referenceId, boolean rewardedVideo) {
        this.referenceId = referenceId;
        this.rewardedVideo = rewardedVideo;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public boolean isRewardedVideo() {
        return rewardedVideo;
    }
}
