/*
 * Drives one rewarded video ad and reports each outcome to the game as a UnityMsg tagged with the
 * caller's order number. Show(codeID, orderNum) either plays a ready ad or sets mReserve and
 * loads. The inner listener then plays the ad on load, reports failures, and calls Reload after
 * each play start and each close to fetch the next ad. mState, mReserve and mPlaying together
 * decide whether a new Show is refused with AdLoading. Init must run first, because Show, Load and
 * Reload use the ad object it creates.
 */
package com.velrano.cjdtl.toponad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.velrano.cjdtl.UnityMsg;
import com.velrano.cjdtl.UnityPlayerActivity;

import java.util.Objects;

public class RewardVideoAD {
    private static String TAG = "RewardVideoAD";

    private ATRewardVideoAd mRewardVideoAd;

    private String mUserID;
    /**
     * Order number of the most recent accepted Show. Result messages and GetAdPrepared use it; a
     * refused Show replies with its own number and leaves this field unchanged.
     */
    private String mOrderNum;

    private boolean mReserve; //是否预留
    /**
     * Set by the play-end callback and cleared by each accepted Show. The close callback uses it
     * to choose between AdCompleteClose and AdNotEndClose.
     */
    private boolean mShowAdEnd; //是否播放完毕了广告
    /**
     * Tracks playback separately from mState. The play-start callback reloads, which can set
     * mState to Load while the video is still on screen; this flag keeps Show blocked until a
     * close or a play failure.
     */
    private boolean mPlaying; //是否正在播放广告

    private ADConstants.ADState mState;

    public void Init(Context context, String codeID) {
        mReserve = false;
        mState = ADConstants.ADState.Init;

        mRewardVideoAd = new ATRewardVideoAd(UnityPlayerActivity.nAppActivity, ADConstants.TOPON_REWARD_VIDEO_ID);
        mRewardVideoAd.setAdListener(new RewardVideoListener());
    }

    public void SetUserID(String userID) {
        mUserID = userID;
    }


    public void Show(String codeID, String orderNum) {

        if (mRewardVideoAd == null) {
            Log.d(TAG, "mRewardVideoAd = null.");
            return;
        }

        // A Show that arrives while a reserved load is pending is answered at once with AdLoading
        // (ordinal 4) for its own order number. A background load without a reserve falls through
        // instead: the ad is not ready, so mReserve is set and Load returns early, and the load
        // callback then plays the ad.
        if (mState == ADConstants.ADState.Load && mReserve) {
            Log.d(TAG, "正在读取广告，请稍候...");
            UnityMsg msg = new UnityMsg(UnityMsg.UnityMsgType.ShowAdEnd);
            msg.Add("EndType", ShowAdResult.AdLoading.ordinal());
            msg.Add("orderNum", orderNum);
            msg.Flush();
            return;
        } else if (mState == ADConstants.ADState.Showing || mPlaying) {
            Log.d(TAG, "正在播放广告，请稍候...");
            UnityMsg msg = new UnityMsg(UnityMsg.UnityMsgType.ShowAdEnd);
            msg.Add("EndType", ShowAdResult.AdLoading.ordinal());
            msg.Add("orderNum", orderNum);
            msg.Flush();

            return;
        }

        mShowAdEnd = false;
        mOrderNum = orderNum;

        // isAdReady alone decides between playing now and reserving, so a ready ad plays even when
        // mState is Error or Close.
        if (mRewardVideoAd.isAdReady()) {
            Show();
        } else {
            mReserve = true;
            Load();
        }
    }

    public void Load() {

        if (mRewardVideoAd == null) {
            Log.d(TAG, "mRewardVideoAd = null.");
            return;
        }

        // Prevents a second request while one is outstanding. mState leaves Load only when a load
        // callback fires or an ad is shown.
        if (mState == ADConstants.ADState.Load) {
            Log.d(TAG, "正在加载。。。");
            return;
        }

        Log.d(TAG, "加载广告");

        mState = ADConstants.ADState.Load;
        mRewardVideoAd.load();
    }


    public void Destroy() {
        mRewardVideoAd = null;
    }

    public int GetAdPrepared(String codeID, String orderNum) {
        int result = 0;

        // Returns 1 only when the ad is ready and orderNum matches the last accepted Show.
        // Objects.equals also matches two nulls, so before any Show a null orderNum is checked
        // against readiness alone. Every other case, including a destroyed ad, returns 0.
        if (mRewardVideoAd != null && Objects.equals(orderNum, mOrderNum)) {
            if (mRewardVideoAd.isAdReady()) {
                result = 1;
            } else {
                result = 0;
            }
        }

        return result;
    }

    private class RewardVideoListener implements ATRewardVideoListener {

        @Override
        public void onRewardedVideoAdLoaded() {

            Log.d(TAG, "onRewardedVideoAdLoaded1：" + mRewardVideoAd.isAdReady());

            mState = ADConstants.ADState.Finish;
            // Clearing mReserve before showing means one load satisfies at most one waiting Show.
            if (mReserve) {
                mReserve = false;

                // If the SDK reports a load but isReady is still false, readiness is checked once
                // more on the main thread after this callback. If it is still not ready then,
                // nothing is shown.
                if (mRewardVideoAd.isAdReady()) {
                    Show();
                } else {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (mRewardVideoAd.isAdReady()) {
                                Show();
                            }
                        }
                    });
                }
            }
        }

        @Override
        public void onRewardedVideoAdFailed(AdError adError) {
            Log.d(TAG, "onRewardedVideoAdFailed: " + adError.getFullErrorInfo());
            // A failed load that a Show request waits for reaches the game as CacheError, tagged
            // with the current mOrderNum; a background load fails silently.
            mState = ADConstants.ADState.Error;
            if (mReserve) {
                mReserve = false;
                //缓存视频失败，反馈用户
                UnityMsg msg = new UnityMsg(UnityMsg.UnityMsgType.ShowAdEnd);
                msg.Add("EndType", ShowAdResult.CacheError.ordinal());
                msg.Add("orderNum", mOrderNum);
                msg.Flush();
            }
        }

        @Override
        public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
            Log.d(TAG, "onRewardedVideoAdPlayStart");

            // Preloads the next ad as soon as this one starts. Reload returns without loading if
            // an ad is still reported ready.
            Reload();
        }

        @Override
        public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
            Log.d(TAG, "onRewardedVideoAdPlayEnd");

            mShowAdEnd = true;
        }

        @Override
        public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity) {
            Log.d(TAG, "onRewardedVideoAdPlayFailed:" + adError.getFullErrorInfo());
            mPlaying = false;
            // A play failure is reported as CacheError with the stored order number. mPlaying is
            // cleared so the next Show is accepted.
            mState = ADConstants.ADState.Error;
            //播放失败，反馈用户
            UnityMsg msg = new UnityMsg(UnityMsg.UnityMsgType.ShowAdEnd);
            msg.Add("EndType", ShowAdResult.CacheError.ordinal());
            msg.Add("orderNum", mOrderNum);
            msg.Flush();
        }

        @Override
        public void onRewardedVideoAdClosed(ATAdInfo entity) {
            Log.d(TAG, "onRewardedVideoAdClosed");
            mPlaying = false;
            mState = ADConstants.ADState.Close;
            // The result starts as AdNotEndClose and becomes AdCompleteClose only if the play-end
            // callback fired after this Show.
            int result = ShowAdResult.AdNotEndClose.ordinal();

            if (mShowAdEnd) {
                result = ShowAdResult.AdCompleteClose.ordinal();
            }
            //关闭广告，反馈是否播放完毕
            UnityMsg msg = new UnityMsg(UnityMsg.UnityMsgType.ShowAdEnd);
            msg.Add("EndType", result);
            msg.Add("orderNum", mOrderNum);
            msg.Flush();

            // After a close this fetches the next ad, unless the preload from play start has
            // already made one ready.
            Reload();
        }

        @Override
        public void onReward(ATAdInfo entity) {
            Log.d(TAG, entity.toString());
            //播放广告激励，反馈给游戏播放奖励
            UnityMsg msg = new UnityMsg(UnityMsg.UnityMsgType.ShowAdReward);

            msg.Add("orderNum", mOrderNum);
            msg.Add("enquiry", entity.getPublisherRevenue().toString());
            msg.Add("firmID", entity.getNetworkFirmId());
            msg.Add("adSourceID", entity.getAdsourceId());
            msg.Flush();
        }

        @Override
        public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
            Log.d(TAG, "onRewardedVideoAdPlayClicked");
        }
    }

    private void Show() {
        Log.d(TAG, "显示广告");

        mState = ADConstants.ADState.Showing;
        // mPlaying is set before show is called, so any Show call that comes in during playback is
        // refused.
        mPlaying = true;
        mRewardVideoAd.show(UnityPlayerActivity.nAppActivity);
    }

    public void Reload() {
        // Clearing the reserve means a load that is already in flight will not play anything when
        // it finishes.
        mReserve = false;
        if (mRewardVideoAd.isAdReady()) {
            return;
        }

        Load();
    }

    /**
     * Results are sent to the game by ordinal, so the order of these constants is part of the
     * message format: CacheError is 0, AdNotEndClose is 2, AdCompleteClose is 3 and AdLoading is
     * 4.
     */
    private enum ShowAdResult {
        CacheError,
        CacheOk,
        AdNotEndClose,
        AdCompleteClose,
        AdLoading,
        Max
    }


}
