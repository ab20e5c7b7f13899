// Stand-in for the TopOn (AnyThink) ad SDK, an ad service that is not rebuilt here: only the members the project calls.
package com.anythink.nativead.api;

import com.anythink.core.api.AdError;

public interface ATNativeNetworkListener {
    void onNativeAdLoaded();

    void onNativeAdLoadFail(AdError adError);
}
