/*
 * Passes the SDK's splash events on to the splash code. When an ad shows, the owning SplashAD's
 * SkinViewSetting runs. When no ad is served, ADManager hides the splash, so the game is not left
 * behind an empty splash view.
 */
package com.velrano.cjdtl.toponad;

import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAdListener;

/**
 * Splash callbacks for a SplashAD: a shown ad starts its skip countdown, no ad hides the splash.
 */
public class SplashADListener implements ATSplashAdListener {
    protected String TAG;
    protected SplashAD adDelegate;

    public SplashADListener(String tag, SplashAD delegate) {
        TAG = tag;
        adDelegate = delegate;
    }

    @Override
    public void onAdShow(ATAdInfo entity) {
        Log.d(TAG, "onAdShow:\n" + entity.toString());
        adDelegate.SkinViewSetting();
    }

    @Override
    public void onNoAdError(AdError adError) {
        // The error text is concatenated into the log line, so printStackTrace is used for its
        // returned String.
        Log.d(TAG, "onNoAdError:\n" + adError.printStackTrace());
        // ADManagerTest shows the splash view leaves the container once this failure is delivered,
        // for example after a request with an empty code id.
        ADManager.HideSplashAD();
    }
}
