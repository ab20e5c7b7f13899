/*
 * Wraps one interstitial ad. Load creates a fresh interstitial whose listener calls back into
 * LoadSuccess and OnClose, and Show plays it once the state is Finish. A Show that comes earlier
 * only sets mReserve, which LoadSuccess honours. Show never starts a load itself, so a load must
 * already be running for a reserved Show to play.
 */
package com.velrano.cjdtl.toponad;

import android.content.Context;
import android.util.Log;

import com.anythink.interstitial.api.ATInterstitial;
import com.velrano.cjdtl.UnityPlayerActivity;

public class InteractionAD extends BaseAD {
    private static String TAG = "InteractionAD";

    private ATInterstitial mInterstitialAd;

    /**
     * A string set by callers and read back through the material getter and setter. Init resets it
     * to empty.
     */
    private String mMaterial;
    private boolean mReserve; //是否预留
    protected ADConstants.ADState mState;

    @Override
    public void Init(Context context) {
        super.Init(context);

        mMaterial = "";
        mReserve = false;
        mState = ADConstants.ADState.None;
    }


    public void Load() {
        mState = ADConstants.ADState.Load;

        mCodeID = ADConstants.TOPON_INTERACTION_CODE_ID;
        // Each Load builds a new interstitial object with its own listener, replacing the one held
        // before.
        mInterstitialAd = new ATInterstitial(UnityPlayerActivity.nAppActivity, mCodeID);
        mInterstitialAd.setAdListener(new InteractionADListener(TAG, this));
        mInterstitialAd.load();
    }


    public void Show() {
        if (mState != ADConstants.ADState.Finish) {
            Log.d(TAG, "没有加载好的广告，先加载");
            mReserve = true;
            return;
        }

        Log.d(TAG, "Show");
        mState = ADConstants.ADState.Showing;
        mInterstitialAd.show(UnityPlayerActivity.nAppActivity);
    }


    public void Reload() {
        RemoveSelf();
        mReserve = false;
        Load();
    }


    @Override
    public void Destroy() {
        super.Destroy();
    }

    @Override
    public void LoadSuccess() {
        // Finish is what Show checks. A reserved request is played straight away from this
        // callback.
        mState = ADConstants.ADState.Finish;
        if (mReserve) {
            Show();
        }
    }

    public void RemoveSelf() {
        if (mInterstitialAd != null) {
            mInterstitialAd = null;
        }
    }

    public void OnClose() {
        ADManager.OnCloseInteractionAD(this);
    }

    public ADConstants.ADState GetState() {
        return mState;
    }

    public String GetMaterial() {
        return mMaterial;
    }

    public void SetMaterial(String material) {
        mMaterial = material;
    }

}
