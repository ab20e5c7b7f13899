// Stand-in for the TopOn (AnyThink) ad SDK, an ad service that is not rebuilt here: only the members the project calls.
package com.anythink.nativead.api;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import java.util.List;

/**
 * Rendering puts the renderer's view into the ad view with a plain close button that reports to
 * the dislike listener; prepared views report clicks to the event listener.
 */
public class NativeAd {
    private final ATAdInfo mAdInfo;
    private final CustomNativeAd mCustomNativeAd = new CustomNativeAd();
    private ATNativeEventListener mEventListener;
    private ATNativeDislikeListener mDislikeListener;

    NativeAd(String placementId) {
        mAdInfo = new ATAdInfo(placementId);
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        mEventListener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        mDislikeListener = listener;
    }

    public void renderAdView(final ATNativeAdView view, ATNativeAdRenderer<CustomNativeAd> renderer) {
        View adView = renderer.createView(view.getContext(), mAdInfo.getNetworkFirmId());
        renderer.renderAdView(adView, mCustomNativeAd);
        view.removeAllViews();
        view.addView(adView);
        Button close = new Button(view.getContext());
        close.setText("关闭");
        close.setOnClickListener(v -> {
            if (mDislikeListener != null) {
                mDislikeListener.onAdCloseButtonClick(view, mAdInfo);
            }
        });
        view.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    /**
     * Unlike the SDK, this stub never reports impressions or video events, and it ignores
     * layoutParams; only clicks on the given views reach the event listener.
     */
    public void prepare(final ATNativeAdView view, List<View> clickViews, FrameLayout.LayoutParams layoutParams) {
        for (View clickView : clickViews) {
            clickView.setOnClickListener(v -> {
                if (mEventListener != null) {
                    mEventListener.onAdClicked(view, mAdInfo);
                }
            });
        }
    }

    public void destory() {
        mEventListener = null;
        mDislikeListener = null;
    }
}
