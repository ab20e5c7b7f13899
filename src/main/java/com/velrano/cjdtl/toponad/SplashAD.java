/*
 * Shows a splash ad inside a full-size view that is inflated into a container supplied by the
 * caller. Load inflates the splash layout, adds it to the container, and creates the splash ad
 * object with a mediation request info for one network source and a SplashADListener; Show only
 * calls Load. SkinViewSetting adds a five-second skip countdown, and when it finishes or the label
 * is tapped, ADManager is asked to hide the splash. Destroy tears down the timer, then the ad,
 * then the view.
 */
package com.velrano.cjdtl.toponad;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATMediationRequestInfo;
import com.anythink.network.toutiao.TTATRequestInfo;
import com.anythink.splashad.api.ATSplashAd;
import com.velrano.cjdtl.UnityPlayerActivity;

public class SplashAD extends BaseAD {
    private static String TAG = "SplashAD";

    ATSplashAd mSplashAd;

    protected int mADWidth;
    protected int mADHeight;

    private FrameLayout mSplashView;
    private FrameLayout mExpressContainer;
    private CountDownTimer mSkipTimer;

    public void Init(Context context, FrameLayout container) {
        super.Init(context);
        mExpressContainer = container;
    }

    public void Load() {
        Activity activity = UnityPlayerActivity.nAppActivity;

        // The layout is looked up by name at runtime, so it must exist in the app resources under
        // that name; getIdentifier returns 0 when it is missing.
        int layout_id = activity.getResources().getIdentifier("splash_ad_show", "layout", activity.getPackageName());
        mSplashView = (FrameLayout) LayoutInflater.from(activity).inflate(layout_id, null);
        mExpressContainer.addView(mSplashView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ATMediationRequestInfo info = new TTATRequestInfo(ADConstants.TTSDK_APPID, ADConstants.TTSDK_SPLASH_CODE_ID, true);
        info.setAdSourceId(ADConstants.TOPON_TT_SPLASH_SOURCE_ID);
        mSplashAd = new ATSplashAd(UnityPlayerActivity.nAppActivity, mSplashView, mCodeID, info, new SplashADListener(TAG, this));
        ATSplashAd.checkSplashDefaultConfigList(mContext, mCodeID, null);
    }

    public void Show() {
        Load();
    }


    @Override
    public void Destroy() {
        super.Destroy();
        // The timer is cancelled first so that its onFinish cannot call ADManager after teardown.
        if (mSkipTimer != null) {
            mSkipTimer.cancel();
        }
        if (mSplashAd != null) {
            mSplashAd.onDestory();
            mSplashAd = null;
        }
        if (mSplashView != null) {
            // The view is removed while mExpressContainer is still set, which is why clearing the
            // container comes last.
            mExpressContainer.removeView(mSplashView);
            mSplashView = null;
        }
        mExpressContainer = null;
    }


    public void SetADWidth(int width) {
        mADWidth = width;
    }

    public void SetADHeight(int height) {
        mADHeight = height;
    }

    public void SkinViewSetting() {
        // Needs the view inflated by Load, because it searches mSplashView for the skip label by
        // resource name.
        int skin_skip_id = mSplashView.getResources().getIdentifier("splash_ad_skip", "id", UnityPlayerActivity.nAppActivity.getPackageName());
        final TextView skipView = mSplashView.findViewById(skin_skip_id);
        // Counts down 5000 ms with a tick every 1000 ms. onTick shows whole seconds left using
        // integer division; for example, 3400 ms left shows as 3 followed by the skip label.
        mSkipTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long l) {
                skipView.setText(l / 1000 + " | 跳过");
            }

            @Override
            public void onFinish() {
                ADManager.HideSplashAD();
            }
        };
        mSkipTimer.start();

        skipView.setVisibility(View.VISIBLE);
        // A tap hides the splash through the same ADManager call that the timeout uses.
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ADManager.HideSplashAD();
            }
        });

    }

}
