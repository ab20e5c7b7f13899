// Stand-in for the TopOn (AnyThink) ad SDK, an ad service that is not rebuilt here: only the members the project calls.
package com.anythink.nativead.api;

import android.content.Context;
import android.widget.FrameLayout;

public class ATNativeAdView extends FrameLayout {
    public ATNativeAdView(Context context) {
        super(context);
    }
}
