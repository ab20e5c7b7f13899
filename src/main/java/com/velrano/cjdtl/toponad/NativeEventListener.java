/*
 * Receives native ad events for an InfoFlowAD and only logs them. The delegate is stored, but none
 * of these callbacks calls it. Impression and click logs include the SDK's ad info; the video logs
 * do not.
 */
package com.velrano.cjdtl.toponad;

import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventListener;

public class NativeEventListener implements ATNativeEventListener {
    protected String TAG;
    protected InfoFlowAD adDelegate;

    public NativeEventListener(String tag, InfoFlowAD delegate) {
        TAG = tag;
        adDelegate = delegate;
    }

    @Override
    public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
        Log.d(TAG, "native ad onAdImpressed:\n" + entity.toString());
    }

    @Override
    public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
        Log.d(TAG, "native ad onAdClicked:\n" + entity.toString());
    }

    /**
     * Video
     **/
    @Override
    public void onAdVideoStart(ATNativeAdView view) {
        Log.d(TAG, "native ad onAdVideoStart");
    }

    @Override
    public void onAdVideoEnd(ATNativeAdView view) {
        Log.d(TAG, "native ad onAdVideoEnd");

    }

    @Override
    public void onAdVideoProgress(ATNativeAdView view, int progress) {
        // Progress is logged as the raw integer the SDK passes in.
        Log.d(TAG, "native ad onAdVideoProgress:" + progress);
    }
}
