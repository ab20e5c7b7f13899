// Stand-in for the TopOn (AnyThink) ad SDK, an ad service that is not rebuilt here: only the members the project calls.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.StandInServer;

/**
 * A loaded interstitial shows once: it reports shown, then closed, and must be loaded again.
 */
public class ATInterstitial {
    private final String mPlacementId;
    private ATInterstitialListener mListener;
    private ATAdInfo mLoadedAd;

    public ATInterstitial(Context context, String placementId) {
        mPlacementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        mListener = listener;
    }

    public void load() {
        StandInServer.Answer(() -> {
            AdError error = StandInServer.Serve(mPlacementId);
            if (error != null) {
                mListener.onInterstitialAdLoadFail(error);
                return;
            }
            mLoadedAd = new ATAdInfo(mPlacementId);
            mListener.onInterstitialAdLoaded();
        });
    }

    public void show(Activity activity) {
        final ATAdInfo adInfo = mLoadedAd;
        mLoadedAd = null;
        if (adInfo == null) {
            return;
        }
        // Show and close are reported together here, whereas the real SDK shows a full-screen ad
        // and reports close only when it is dismissed.
        StandInServer.Answer(() -> {
            mListener.onInterstitialAdShow(adInfo);
            mListener.onInterstitialAdClose(adInfo);
        });
    }
}
