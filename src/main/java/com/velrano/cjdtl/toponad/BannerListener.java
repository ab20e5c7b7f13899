/*
 * Forwards banner callbacks to one BannerAD: a successful load marks it Finish, a close removes
 * and reloads it, and the other callbacks only log. Its own TAG and adDelegate hide ADListener's
 * fields, which the implicit no-argument super constructor sets.
 */
package com.velrano.cjdtl.toponad;

import android.util.Log;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public class BannerListener extends ADListener implements ATBannerListener {
    protected String TAG;
    protected BannerAD adDelegate;

    public BannerListener(String TAG, BannerAD adDelegate) {
        this.TAG = TAG;
        this.adDelegate = adDelegate;
    }

    @Override
    public void onBannerLoaded() {
        Log.d(TAG, "onBannerLoaded");
        adDelegate.LoadSuccess();
    }

    @Override
    public void onBannerFailed(AdError adError) {
        // Only logs, so the ad's state is left at Load.
        Log.d(TAG, "onBannerFailed：" + adError.printStackTrace());
    }

    @Override
    public void onBannerClicked(ATAdInfo entity) {
        Log.d(TAG, "onBannerClicked:" + entity.toString());
    }

    /**
     * Called when the banner is shown.
     */
    @Override
    public void onBannerShow(ATAdInfo entity) {
        Log.d(TAG, "onBannerShow:" + entity.toString());
    }

    /**
     * Called when the banner is closed; the banner is removed and loaded again.
     */
    @Override
    public void onBannerClose(ATAdInfo entity) {
        Log.d(TAG, "onBannerClose:" + entity.toString());
        // RemoveSelf nulls the view, so the Load inside Reload skips its own removal and builds a
        // new view. The ad stays in ADManager's stack and, with its reserve cleared, stays hidden
        // after reloading.
        adDelegate.RemoveSelf();
        adDelegate.Reload();
    }

    @Override
    public void onBannerAutoRefreshed(ATAdInfo entity) {
        Log.d(TAG, "onBannerAutoRefreshed:" + entity.toString());
    }

    @Override
    public void onBannerAutoRefreshFail(AdError adError) {
        Log.d(TAG, "onBannerAutoRefreshFail");
    }
}
