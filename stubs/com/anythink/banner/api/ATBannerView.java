// Stand-in for the TopOn (AnyThink) ad SDK, an ad service that is not rebuilt here: only the members the project calls.
package com.anythink.banner.api;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.StandInServer;

/**
 * Once loaded the banner holds a plain close button that reports onBannerClose; a destroyed banner
 * reports nothing more.
 */
public class ATBannerView extends FrameLayout {
    private String mPlacementId;
    private ATBannerListener mListener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        mPlacementId = placementId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        final String placementId = mPlacementId;
        StandInServer.Answer(() -> {
            if (mListener == null) {
                return;
            }
            AdError error = StandInServer.Serve(placementId);
            if (error != null) {
                mListener.onBannerFailed(error);
                return;
            }
            final ATAdInfo adInfo = new ATAdInfo(placementId);
            removeAllViews();
            // This stub draws only a close button as the ad, whereas the real banner shows the
            // network's creative.
            Button close = new Button(getContext());
            close.setText("关闭");
            close.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onBannerClose(adInfo);
                }
            });
            addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            mListener.onBannerLoaded();
        });
    }

    public void destroy() {
        mListener = null;
        removeAllViews();
    }
}
