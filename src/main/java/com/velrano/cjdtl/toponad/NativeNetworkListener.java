/*
 * Reports a finished native ad load to its InfoFlowAD through LoadSuccess. A failed load is logged
 * and not forwarded, so the ad keeps its Load state.
 */
package com.velrano.cjdtl.toponad;

import android.util.Log;

import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNativeNetworkListener;

public class NativeNetworkListener implements ATNativeNetworkListener {
    protected String TAG;
    protected InfoFlowAD adDelegate;

    public NativeNetworkListener(String tag, InfoFlowAD delegate) {
        TAG = tag;
        adDelegate = delegate;
    }

    @Override
    public void onNativeAdLoaded() {
        Log.d(TAG, "onNativeAdLoaded");
        adDelegate.LoadSuccess();
    }

    @Override
    public void onNativeAdLoadFail(AdError adError) {
        Log.d(TAG, "onNativeAdLoadFail, " + adError.printStackTrace());
    }
}
