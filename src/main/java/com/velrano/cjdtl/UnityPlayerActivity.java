/*
 * On creation, the activity stores itself in the static nAppActivity and makes a bare FrameLayout
 * its whole content. It then has ADManager set up each kind of ad. On destroy, ADManager is torn
 * down before the activity's own teardown runs.
 */
package com.velrano.cjdtl;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import com.velrano.cjdtl.toponad.ADManager;

/**
 * The app's activity: gives the ads their container and starts ADManager for the game's calls.
 */
public class UnityPlayerActivity extends Activity {
    private static String TAG = "UnityPlayerActivity";
    public static Activity nAppActivity;

    private FrameLayout mADLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        nAppActivity = this;
        mADLayout = new FrameLayout(this);
        setContentView(mADLayout);

        Log.d(TAG, "初始化广告");
        // Init is called first, then each ad kind is set up; splash, banner and info flow get
        // mADLayout as their container, while interstitial and reward video get no view.
        ADManager.Init(this);
        ADManager.InitSplashAD(mADLayout);
        ADManager.InitBannerAD(mADLayout);
        ADManager.InitInfoFlowAD(mADLayout);
        ADManager.InitInteractionAD();
        ADManager.InitRewardVideoAD();
    }

    @Override
    protected void onDestroy() {
        // ADManager.Destory is what empties the container; ADManagerTest checks that no ad views
        // remain after destroy.
        ADManager.Destory();
        super.onDestroy();
    }
}
