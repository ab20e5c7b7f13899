/*
 * Wraps one ATBannerView inside the shared container. Load builds and attaches a fresh view;
 * LoadSuccess marks the ad Finish and parks it hidden off-screen; Show positions and reveals it. A
 * Show that arrives before loading finishes is remembered and replayed from LoadSuccess.
 */
package com.velrano.cjdtl.toponad;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerView;
import com.velrano.cjdtl.UnityPlayerActivity;

public class BannerAD extends WindowAD {
    private static String TAG = "BannerAD";
    private FrameLayout mExpressContainer;
    private ATBannerView mBannerView;
    /**
     * Set when Show runs before loading finishes, so that LoadSuccess shows the ad; Reload clears
     * it.
     */
    private boolean mReserve = false;

    public BannerAD() {
        //创建广告状态为None
        mState = ADConstants.ADState.None;
    }

    /**
     * 获取广告区域
     */
    public void Init(Context context, FrameLayout expressContainer) {
        super.Init(context);
        mState = ADConstants.ADState.Init;
        mExpressContainer = expressContainer;
    }

    /**
     * 加载广告
     */
    public void Load() {
        Log.d(TAG, "加载广告");
        mState = ADConstants.ADState.Load;
        //关闭旧广告
        if (mBannerView != null) {
            // The old view is removed and destroyed before a new one is made, so reloading never
            // stacks views in the container.
            RemoveSelf();
        }

        //创建广告
        mBannerView = new ATBannerView(UnityPlayerActivity.nAppActivity);
        //ad unit id 为注册的对应
        mCodeID = ADConstants.TOPON_BANNER_CODE_ID;
        mBannerView.setPlacementId(mCodeID);
        // Width and height must be set before Load, because the layout size is fixed here.
        mBannerView.setLayoutParams(new FrameLayout.LayoutParams(mADWidth, mADHeight));
        mBannerView.setBannerAdListener(new BannerListener(TAG, this));
        mExpressContainer.addView(mBannerView);
        //加载广告
        mBannerView.loadAd();
    }

    /**
     * 显示广告
     */
    public void Show() {
        if (mExpressContainer == null) {
            Log.d(TAG, "mExpressContainer == null");
            return;
        }
        // Any state but Finish defers the request, which LoadSuccess then replays.
        if (mState != ADConstants.ADState.Finish) {
            Log.d(TAG, "没有加载好的广告，先加载");
            mReserve = true;
            return;
        }

        //设置位置
        if (mPosType == ADConstants.PosType.BOTTOM.ordinal()) {
            // Example: a container 1920 high and an ad 150 high give y = 1770, flush with the
            // bottom.
            int y = mExpressContainer.getHeight() - mADHeight;
            mBannerView.setY(y);
        } else if (mPosType == ADConstants.PosType.TOP.ordinal()) {
            mBannerView.setY(0);
        } else {
            mBannerView.setY(0);
        }
        mState = ADConstants.ADState.Showing;
        //显示广告
        mBannerView.setVisibility(View.VISIBLE);

        mBannerView.setBackgroundColor(Color.WHITE);

        Log.d(TAG, "banner show success");
    }

    public void Reload() {
        // Clearing the reserve first keeps a recycled ad hidden after its reload until ADManager
        // shows it again.
        mReserve = false;
        Load();
    }

    /**
     * 取消隐藏
     */
    public void Unhide() {
        if (mBannerView == null) {
            return;
        }
        // Unlike Show, this skips the state and position checks; ADManager calls it when the ad
        // above is removed.
        mState = ADConstants.ADState.Showing;
        //显示广告
        mBannerView.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏
     */
    public void Hide() {
        if (mBannerView == null) {
            return;
        }
        mState = ADConstants.ADState.Hiding;
        //隐藏广告
        mBannerView.setVisibility(View.INVISIBLE);
    }

    /**
     * 移除自己
     */
    public void RemoveSelf() {
        //释放广告
        if (mBannerView != null) {
            mExpressContainer.removeView(mBannerView);
            mBannerView.destroy();
            mBannerView = null;
        }
    }

    /*********************************
     * 回调函数
     */
    //加载成功
    public void LoadSuccess() {
        mState = ADConstants.ADState.Finish;
        // Kept invisible and moved to y -500 until Show places it.
        mBannerView.setVisibility(View.INVISIBLE);
        mBannerView.setY(-500);

        //加载前已请求显示则直接显示
        if (mReserve) {
            Show();
        }
    }

    //加载失败
    public void LoadFail() {

    }

    /***
     * 销毁
     */
    @Override
    public void Destroy() {
        super.Destroy();
        //释放广告
        RemoveSelf();
        // With the container null, a later Show only logs and returns.
        mExpressContainer = null;
    }
}
