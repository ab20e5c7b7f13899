/*
 * Forwards interstitial callbacks from the ad SDK to one InteractionAD. A finished load calls its
 * LoadSuccess and a close calls its OnClose, while every other event only writes a debug log. A
 * load failure does not reach the ad object, so its state stays at Load.
 */
package com.velrano.cjdtl.toponad;

import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitialListener;

public class InteractionADListener implements ATInterstitialListener {
    protected String TAG;
    protected InteractionAD adDelegate;

    public InteractionADListener(String tag, InteractionAD delegate) {
        TAG = tag;
        adDelegate = delegate;
    }

    @Override
    public void onInterstitialAdLoaded() {
        Log.d(TAG, "onInterstitialAdLoaded");
        adDelegate.LoadSuccess();
    }

    @Override
    public void onInterstitialAdLoadFail(AdError adError) {
        // Nothing is forwarded here, so a Show that is waiting in reserve stays waiting until a
        // later load succeeds.
        Log.d(TAG, "onInterstitialAdLoadFail:\n" + adError.printStackTrace());
    }

    @Override
    public void onInterstitialAdClicked(ATAdInfo entity) {
        Log.d(TAG, "onInterstitialAdClicked:\n" + entity.toString());
    }

    @Override
    public void onInterstitialAdShow(ATAdInfo entity) {
        Log.d(TAG, "onInterstitialAdShow:\n" + entity.toString());
    }

    @Override
    public void onInterstitialAdClose(ATAdInfo entity) {
        Log.d(TAG, "onInterstitialAdClose:\n" + entity.toString());
        adDelegate.OnClose();
    }

    /**
     * Video
     */
    @Override
    public void onInterstitialAdVideoStart(ATAdInfo entity) {
        // The video callbacks only log, and they do not change the ad's state.
        Log.d(TAG, "onInterstitialAdVideoStart:\n" + entity.toString());
    }

    @Override
    public void onInterstitialAdVideoEnd(ATAdInfo entity) {
        Log.d(TAG, "onInterstitialAdVideoEnd:\n" + entity.toString());
    }

    @Override
    public void onInterstitialAdVideoError(AdError adError) {
        Log.d(TAG, "onInterstitialAdVideoError:\n" + adError.printStackTrace());
    }
}
