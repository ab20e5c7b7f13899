/*
 * Manages one native ad that is rendered into a view inside a container supplied by the caller.
 * Load discards any earlier ad and view, starts a request sized by the inherited width and height,
 * and adds a hidden ad view to the container. The network listener then calls LoadSuccess, which
 * renders the ad into that view and marks the state Finish. Show positions and reveals the view
 * only once the state is Finish; before that it sets mReserve, so that LoadSuccess shows the ad
 * when it arrives. Init must run before Load, because Load adds to the container that Init stores.
 */
package com.velrano.cjdtl.toponad;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.NativeAd;
import com.velrano.cjdtl.UnityPlayerActivity;

import java.util.HashMap;
import java.util.Map;

public class InfoFlowAD extends WindowAD {
    private static String TAG = "InfoFlowAD";

    private ATNative mATNative;
    private NativeAd mNativeAD;
    private FrameLayout mExpressContainer;
    private ATNativeAdView mATNativeAdView;
    private NativeRender mNativeRender;

    /**
     * Set when Show is called before the ad is ready, and LoadSuccess then calls Show itself.
     * Reload clears it, so a reloaded ad stays hidden until Show is called again.
     */
    private boolean mReserve; //是否预留

    public InfoFlowAD() {
        mReserve = false;
        mState = ADConstants.ADState.None;
    }


    public void Init(Context context, FrameLayout container) {
        super.Init(context);
        mExpressContainer = container;
        mNativeRender = new NativeRender(context);
    }

    public void Load() {
        mState = ADConstants.ADState.Load;

        // Drops the previous loader, ad and view first, so the container never holds more than one
        // ad view from this object.
        RemoveSelf();

        mCodeID = ADConstants.TOPON_INFOFLOW_CODE_ID;
        mATNative = new ATNative(mContext, mCodeID, new NativeNetworkListener(TAG, this));
        Map<String, Object> localParams = new HashMap<>();
        // Width and height reach the request as local extras under these keys. They are read from
        // the inherited fields, so they must be set before Load.
        localParams.put("key_width", mADWidth);
        localParams.put("key_height", mADHeight);

        Log.d(TAG, "加载信息流广告->mADWidth = " + mADWidth + ",mADHeight = " + mADHeight);

        mATNative.setLocalExtra(localParams);
        mATNative.makeAdRequest();

        mATNativeAdView = new ATNativeAdView(UnityPlayerActivity.nAppActivity);
        // The view starts as GONE, so nothing appears until Show or Unhide. LoadSuccess renders
        // into this same view.
        mATNativeAdView.setVisibility(View.GONE); //默认隐藏
        mATNativeAdView.setBackgroundColor(Color.WHITE);

        mExpressContainer.addView(mATNativeAdView);
    }

    public void Show() {
        if (mExpressContainer == null) {
            return;
        }

        if (mState != ADConstants.ADState.Finish) {
            mReserve = true;
            return;
        }

        // Bottom placement sets the view's top to the container height minus the ad height. For
        // example, a 1920 px container and a 300 px ad give y = 1620. Any other position type
        // leaves y unchanged.
        if (mPosType == ADConstants.PosType.BOTTOM.ordinal()) {
            int y = mExpressContainer.getHeight() - mADHeight;
            mATNativeAdView.setY(y);
        } else if (mPosType == ADConstants.PosType.TOP.ordinal()) {
            mATNativeAdView.setY(0f);
        }
        mState = ADConstants.ADState.Showing;
        mATNativeAdView.setVisibility(View.VISIBLE);

    }


    @Override
    public void Reload() {
        RemoveSelf();
        mReserve = false;
        Load();
    }

    @Override
    public void Unhide() {
        // Unlike Show, this reveals the view without checking for Finish and without repositioning
        // it, so it depends on an earlier Show having placed the view.
        if (mATNativeAdView == null) {
            return;
        }

        mState = ADConstants.ADState.Showing;
        mATNativeAdView.setVisibility(View.VISIBLE);
    }

    @Override
    public void Hide() {
        if (mATNativeAdView == null) {
            return;
        }

        mState = ADConstants.ADState.Hiding;
        // INVISIBLE keeps the view's layout size, unlike the GONE used when the view is created.
        mATNativeAdView.setVisibility(View.INVISIBLE);
    }

    public void RemoveSelf() {
        // Only the loader reference is dropped. The held ad is destroyed, and the view is detached
        // from the container, which must still be set whenever a view exists.
        if (mATNative != null) {
            mATNative = null;
        }

        if (mNativeAD != null) {
            mNativeAD.destory();
            mNativeAD = null;
        }

        if (mATNativeAdView != null) {
            mExpressContainer.removeView(mATNativeAdView);
            mATNativeAdView = null;
        }
    }

    @Override
    public void Destroy() {
        super.Destroy();
        // RemoveSelf must run before the container is cleared, because it calls removeView on that
        // container.
        RemoveSelf();
        mExpressContainer = null;
    }


    @Override
    public void LoadSuccess() {
        // If RemoveSelf has dropped the loader, or the loader holds no ad, the whole load starts
        // over through Reload instead of rendering.
        if (mATNative == null) {
            Log.d(TAG, "mATNative == null 重新加载。");

            Reload();
            return;
        }

        NativeAd nativeAd = mATNative.getNativeAd();
        if (nativeAd == null) {
            Log.d(TAG, "nativeAd == null 重新加载。");

            Reload();
            return;
        }
        mState = ADConstants.ADState.Finish;

        mNativeAD = nativeAd;
        mNativeAD.setNativeEventListener(new NativeEventListener(TAG, this));
        bindDislike(mNativeAD);
        // The ad is rendered into the view that Load created, then registered with the click view
        // that the renderer provides.
        mNativeAD.renderAdView(mATNativeAdView, mNativeRender);
        mNativeAD.prepare(mATNativeAdView, mNativeRender.getClickView(), null);

        if (mReserve) {
            Show();
        }
    }

    @Override
    public void LoadFail() {

    }

    private void bindDislike(NativeAd nativeAd) {
        nativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
            @Override
            public void onAdCloseButtonClick(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                Log.d(TAG, "native ad onAdCloseButtonClick");
                // Closing through the ad's close button removes this view and starts a new load.
                // Because Reload clears mReserve, the new ad waits for another Show.
                Reload();
            }
        });

    }

}
