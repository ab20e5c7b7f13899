// Stand-in for the TopOn (AnyThink) ad SDK, an ad service that is not rebuilt here: only the members the project calls.
package com.anythink.nativead.api;

import android.content.Context;

import com.anythink.core.api.AdError;
import com.anythink.core.api.StandInServer;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

/**
 * Loaded native ads are kept per placement id; getNativeAd takes the oldest one of this placement.
 */
public class ATNative {
    private static final Map<String, ArrayDeque<NativeAd>> mLoadedAds = new HashMap<>();

    private final String mPlacementId;
    private final ATNativeNetworkListener mListener;
    private Map<String, Object> mLocalExtra;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        mPlacementId = placementId;
        mListener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        // The extras are stored but never read in this stub, whereas the real SDK applies them to
        // its ad requests.
        mLocalExtra = localExtra;
    }

    public void makeAdRequest() {
        StandInServer.Answer(() -> {
            AdError error = StandInServer.Serve(mPlacementId);
            if (error != null) {
                mListener.onNativeAdLoadFail(error);
                return;
            }
            mLoadedAds.computeIfAbsent(mPlacementId, k -> new ArrayDeque<>()).add(new NativeAd(mPlacementId));
            mListener.onNativeAdLoaded();
        });
    }

    public NativeAd getNativeAd() {
        ArrayDeque<NativeAd> ads = mLoadedAds.get(mPlacementId);
        return ads == null ? null : ads.poll();
    }
}
