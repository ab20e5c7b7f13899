// Stand-in for the TopOn (AnyThink) ad SDK, an ad service that is not rebuilt here: only the members the project calls.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.StandInServer;

/**
 * Ready once loaded; a show uses it up and plays the video: it starts, and later ends, rewards
 * and closes.
 */
public class ATRewardVideoAd {
    private final String mPlacementId;
    private ATRewardVideoListener mListener;
    private ATAdInfo mLoadedAd;

    public ATRewardVideoAd(Context context, String placementId) {
        mPlacementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        mListener = listener;
    }

    public boolean isAdReady() {
        return mLoadedAd != null;
    }

    public void load() {
        StandInServer.Answer(() -> {
            AdError error = StandInServer.Serve(mPlacementId);
            if (error != null) {
                mListener.onRewardedVideoAdFailed(error);
                return;
            }
            mLoadedAd = new ATAdInfo(mPlacementId);
            mListener.onRewardedVideoAdLoaded();
        });
    }

    /**
     * Playback failures and ad clicks are never reported by this stub, although the listener has
     * calls for both that the SDK makes.
     */
    public void show(Activity activity) {
        StandInServer.Answer(() -> {
            ATAdInfo adInfo = mLoadedAd;
            if (adInfo == null) {
                return;
            }
            mLoadedAd = null;
            mListener.onRewardedVideoAdPlayStart(adInfo);
            StandInServer.Answer(() -> {
                mListener.onRewardedVideoAdPlayEnd(adInfo);
                mListener.onReward(adInfo);
                mListener.onRewardedVideoAdClosed(adInfo);
            });
        });
    }
}
