// Stand-in for a class of the InMobi ad SDK, which is not rebuilt here: only what the bridge names.
package com.inmobi.ads.listeners;

public interface VideoEventListener {
}
