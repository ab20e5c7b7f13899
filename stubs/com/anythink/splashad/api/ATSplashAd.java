// Stand-in for the TopOn (AnyThink) ad SDK, an ad service that is not rebuilt here: only the members the project calls.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATMediationRequestInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.StandInServer;

import java.util.Map;

/**
 * Loads when created; the ad served is a plain placeholder put beneath what the container holds,
 * then reported shown. onDestory takes it out, and a destroyed splash reports nothing more.
 */
public class ATSplashAd {
    private final ViewGroup mContainer;
    private ATSplashAdListener mListener;
    private View mAdView;

    /**
     * requestInfo is ignored in this stub, while the SDK uses it to ask a fixed network for an ad.
     */
    public ATSplashAd(Activity activity, ViewGroup container, final String placementId, ATMediationRequestInfo requestInfo, ATSplashAdListener listener) {
        mContainer = container;
        mListener = listener;
        StandInServer.Answer(() -> {
            if (mListener == null) {
                return;
            }
            AdError error = StandInServer.Serve(placementId);
            if (error != null) {
                mListener.onNoAdError(error);
                return;
            }
            mAdView = new View(activity);
            mAdView.setBackgroundColor(Color.parseColor("#1565c0"));
            mContainer.addView(mAdView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mListener.onAdShow(new ATAdInfo(placementId));
        });
    }

    /**
     * Checks the placement's default splash configuration; the stand-in keeps none.
     */
    public static void checkSplashDefaultConfigList(Context context, String placementId, Map<String, Object> localExtra) {
    }

    public void onDestory() {
        mListener = null;
        if (mAdView != null) {
            mContainer.removeView(mAdView);
            mAdView = null;
        }
    }
}
