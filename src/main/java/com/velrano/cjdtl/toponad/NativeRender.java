/*
 * Gives the SDK one reusable view per renderer. createView records the network type and returns
 * the same FrameLayout every time, first detached from any earlier parent. renderAdView draws
 * nothing into it and only empties the click-view list.
 */
package com.velrano.cjdtl.toponad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Renderer that hands the SDK the prepared mDevelopView instead of inflating a layout.
 */
public class NativeRender implements ATNativeAdRenderer<CustomNativeAd> {

    int mNetworkType;
    View mDevelopView;
    Context mContext;
    List<View> mClickView;

    public NativeRender(Context context) {
        mContext = context;
        // One FrameLayout is made here and handed out for every ad this renderer serves, so two
        // ads rendered by the same renderer share one view.
        mDevelopView = new FrameLayout(context);
        mClickView = new ArrayList<>();
    }

    @Override
    public View createView(Context context, int networkType) {
        mNetworkType = networkType;
        // A view can have only one parent, so it is detached first. Otherwise attaching it again
        // throws IllegalStateException.
        if (mDevelopView.getParent() != null) {
            ((ViewGroup) mDevelopView.getParent()).removeView(mDevelopView);
        }
        return mDevelopView;
    }

    @Override
    public void renderAdView(View view, CustomNativeAd ad) {

        // The list is cleared on every render and nothing is added back, so getClickView returns
        // an empty list.
        mClickView.clear();
    }

    public List<View> getClickView() {
        // This is the live list, not a copy, so a caller holding it sees it emptied by the next
        // renderAdView.
        return mClickView;
    }
}
