/*
 * Drives each ad kind from static state: Init must run first to set the context and create
 * mWindowAd, then the Init*AD methods create the splash, interaction and reward objects and the
 * pools. PreLoadAD fills pools keyed by code ID and size. The Show methods take a loaded ad from a
 * pool, or create one on the spot, and push it on mWindowAd; the Hide methods remove it, unhide
 * the ad beneath it and return it to its pool for reloading. Banners and info-flow ads share
 * m_ADLayout and one window stack, and each Show hides the current top entry, so only the newest
 * entry is meant to be visible.
 */
package com.velrano.cjdtl.toponad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import com.anythink.core.api.ATSDK;
import com.velrano.cjdtl.UnityPlayerActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ADManager {
    private static String LOG_TAG = "ADManager";
    private static InteractionAD mInteractionAD;
    private static RewardVideoAD mRewardVideoAD;
    private static Context mContext;
    private static SplashAD mSplashAD;
    /**
     * Stack of shown banner and info-flow ads; the last entry is the visible one, and earlier
     * entries stay hidden until the entries above them are removed.
     */
    private static ArrayList<WindowAD> mWindowAd;
    private static FrameLayout m_ADLayout;
    /**
     * Pools of preloaded ads keyed by "codeID-width-height"; an ad leaves its pool when it is
     * shown and goes back in when it is hidden.
     */
    private static Map<String, ArrayList<BannerAD>> mBannerViewMap;
    private static Map<String, ArrayList<InfoFlowAD>> mInfoFlowViewMap;
    /**
     * Entries are only ever put under the key TOPON_INTERACTION_CODE_ID.
     */
    private static Map<String, ArrayList<InteractionAD>> mInteractionViewMap;
    private static Activity mActivity;

    public static void Init(Context context) {
        mContext = context;
        mActivity = UnityPlayerActivity.nAppActivity;
        mWindowAd = new ArrayList<>();
        //sdk  版本打印
        ATSDK.setNetworkLogDebug(ADConstants.DEBUG);
        Log.d(LOG_TAG, "TopOn SDK version: " + ATSDK.getSDKVersionName());
        ATSDK.init(mContext, ADConstants.TOPON_APPID, ADConstants.TOPON_APPKEY);
    }

    //预加载广告
    public static void PreLoadAD(JSONObject jsonObjectParam) {
        int width;
        int height;
        String codeID;
        int preloadCount;
        int adType;
        try {
            // Every key is required; a missing one throws JSONException, which is printed, and
            // nothing is preloaded.
            width = jsonObjectParam.getInt("Width");
            height = jsonObjectParam.getInt("Height");
            codeID = jsonObjectParam.getString("CodeID");
            preloadCount = jsonObjectParam.getInt("PreloadCount");
            adType = jsonObjectParam.getInt("ADType");
            // ADType arrives as an ordinal; for example 1 selects banners and 4 selects reward
            // video, while 0, 5 or any other value does nothing.
            if (ADConstants.ADType.BANNER.ordinal() == adType) {
                PreLoadBannerAD(codeID, width, height, preloadCount);
            } else if (ADConstants.ADType.INFOFLOW.ordinal() == adType) {
                PreInfoFlowAD(codeID, width, height, preloadCount);

            } else if (ADConstants.ADType.INTERACTION.ordinal() == adType) {
                PreInteractionAD(codeID, width, height, preloadCount);

            } else if (ADConstants.ADType.REWARDVIDEO.ordinal() == adType) {
                PreRewardVideoAD(codeID, width, height, preloadCount);

            }


        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * 初始化开屏广告
     *
     * @param layout
     */
    public static void InitSplashAD(FrameLayout layout) {
        mSplashAD = new SplashAD();
        mSplashAD.Init(mContext, layout);
    }

    //初始化Banner广告区域
    public static void InitBannerAD(FrameLayout layout) {
        m_ADLayout = layout;
        // Replaces any existing banner pool with an empty map, so this must run before banners are
        // preloaded.
        mBannerViewMap = new HashMap<>();
    }

    //初始化插屏广告
    public static void InitInteractionAD() {
        mInteractionAD = new InteractionAD();
        // mInteractionAD is the fallback that ShowInteractionAD uses when the pool is empty.
        mInteractionAD.Init(mContext);
        mInteractionViewMap = new HashMap<>();
    }

    //初始化激励视频
    public static void InitRewardVideoAD() {
        mRewardVideoAD = new RewardVideoAD();
        mRewardVideoAD.Init(mContext, ADConstants.TOPON_REWARD_VIDEO_ID);
    }

    //初始化信息流广告区域
    public static void InitInfoFlowAD(FrameLayout layout) {
        // InitBannerAD assigns the same field, so whichever of the two runs last decides the
        // container for later banner and info-flow ads.
        m_ADLayout = layout;
        mInfoFlowViewMap = new HashMap<>();
    }

    /**
     * 显示开屏广告
     */
    public static void ShowSplashAD(String CodeID, int Width, int Height) {
        // Does nothing before InitSplashAD or after HideSplashAD, because HideSplashAD nulls
        // mSplashAD.
        if (mSplashAD == null) {
            return;
        }
        mSplashAD.SetADWidth(Width);
        mSplashAD.SetADHeight(Height);
        mSplashAD.SetCodeID(CodeID);
        mSplashAD.Show();
    }

    //隐藏开屏广告
    public static void HideSplashAD() {
        if (mSplashAD == null) {
            return;
        }
        mSplashAD.Destroy();
        // Showing a splash again needs a new InitSplashAD.
        mSplashAD = null;
    }

    /**
     * 显示Banner广告
     */
    public static void ShowBannerAD(JSONObject jsonObjectParam) {
        int Width = 0;
        int Height = 0;
        String ID = "";
        String CodeID = "";
        int Pos = 0;
        try {
            // A missing key throws JSONException, which is printed, and no banner is shown; Width
            // and Height must match a preloaded key for a pooled ad to be reused.
            Width = jsonObjectParam.getInt("Width");
            Height = jsonObjectParam.getInt("Height");
            ID = (String) jsonObjectParam.get("ID");
            CodeID = (String) jsonObjectParam.get("CodeID");
            Pos = (Integer) jsonObjectParam.get("Pos");
            ShowBannerAD(ID, CodeID, Pos, Width, Height);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //隐藏Banner
    public static void HideBannerAD(String ID) {
        // mWindowAd is a stack whose last entry is the only visible ad; removing that entry unhides
        // the one below it. Only the first match is handled; use only with banner IDs, as the ad is
        // cast to BannerAD.
        for (int i = 0; i < mWindowAd.size(); i++) {
            WindowAD ad = mWindowAd.get(i);
            if (ad.GetID().equals(ID)) {
                //重新显示下面一层的广告
                if (i > 0 && i == mWindowAd.size() - 1) {
                    mWindowAd.get(i - 1).Unhide();
                }
                mWindowAd.remove(ad);
                //广告回收处理
                ArrayList<BannerAD> bannerArray = mBannerViewMap.get(ad.GetMaterial());
                if (bannerArray != null) {
                    // Reloaded before it goes back in the pool, so LoadSuccess can mark it Finish
                    // for the next ShowBannerAD.
                    ad.Reload();
                    bannerArray.add((BannerAD) ad);
                } else {
                    ad.Destroy();
                }
                break;
            }
        }
    }

    //显示信息流广告
    public static void ShowInfoFlowAD(JSONObject jsonObjectParam) {
        int Width = 0;
        int Height = 0;
        String ID = "";
        String CodeID = "";
        int Pos = 0;
        try {
            Width = jsonObjectParam.getInt("Width");
            Height = jsonObjectParam.getInt("Height");
            ID = (String) jsonObjectParam.get("ID");
            CodeID = (String) jsonObjectParam.get("CodeID");
            Pos = (Integer) jsonObjectParam.get("Pos");
            ShowInfoFlowAD(ID, CodeID, Pos, Width, Height);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //隐藏信息流广告
    public static void HideInfoFlowAD(String ID) {
        for (int i = 0; i < mWindowAd.size(); i++) {
            WindowAD ad = mWindowAd.get(i);
            if (ad.GetID().equals(ID)) {
                //重新显示下面一层的广告
                if (i > 0 && i == mWindowAd.size() - 1) {
                    mWindowAd.get(i - 1).Unhide();
                }
                mWindowAd.remove(ad);
                //广告回收处理
                ArrayList<InfoFlowAD> infoFlowArray = mInfoFlowViewMap.get(ad.GetMaterial());
                if (infoFlowArray != null) {
                    ad.Reload();
                    infoFlowArray.add((InfoFlowAD) ad);
                } else {
                    ad.Destroy();
                }
                break;
            }
        }
    }

    /**
     * 显示插屏广告
     */
    public static void ShowInteractionAD(String ID) {
        // The pool key is fixed, and the ID argument only reaches the fallback ad below.
        String key = ADConstants.TOPON_INTERACTION_CODE_ID;
        ArrayList<InteractionAD> interactionAdArray = mInteractionViewMap.get(key);
        if (interactionAdArray != null) {
            //获取状态为Finish的广告
            if (interactionAdArray.size() > 0) {

                //加载过广告直接显示
                int index = 0;
                // Picks the first Finish ad; if none is Finish, index stays 0. For example, states
                // [Load, Finish] give index 1, and [Load, Load] give 0, so a still-loading ad is
                // shown.
                for (int i = 0; i < interactionAdArray.size(); i++) {
                    InteractionAD ad = interactionAdArray.get(i);
                    if (ad.GetState() == ADConstants.ADState.Finish) {
                        index = i;
                        break;
                    }
                }
                // Removed from the pool; it returns only through OnCloseInteractionAD.
                InteractionAD ad = interactionAdArray.remove(index);
                ad.Show();
                return;
            }
        }
        //未加载插屏广告，立刻加载显示
        mInteractionAD.SetCodeID(ID);
        mInteractionAD.Load();
        mInteractionAD.Show();
    }

    /**
     * 显示激励视频
     */
    public static void ShowRewardVideoAD(String orderNum) {
        // The placement is always TOPON_REWARD_VIDEO_ID; only orderNum comes from the caller.
        mRewardVideoAD.Show(ADConstants.TOPON_REWARD_VIDEO_ID, orderNum);
    }

    //插屏广告关闭
    public static void OnCloseInteractionAD(InteractionAD ad) {
        //广告回收处理
        ArrayList<InteractionAD> interactionAdArray = mInteractionViewMap.get(ad.GetMaterial());
        if (interactionAdArray != null) {
            ad.Reload();
            interactionAdArray.add(ad);
        } else {
            ad.Destroy();
        }
    }

    /**
     * 设置激励视频用户ID
     */
    public static void SetUserID(String ID) {
        // Requires InitRewardVideoAD to have run first.
        mRewardVideoAD.SetUserID(ID);
    }

    /**
     * 销毁广告
     */
    public static void Destory() {
        //底层广告销毁
        if (mWindowAd != null) {
            // Destroys the window stack plus the fallback interaction ad and the reward ad; pooled
            // ads in the maps and the splash ad are left as they are.
            for (int i = 0; i < mWindowAd.size(); i++) {
                WindowAD ad = mWindowAd.get(i);
                if (ad != null) {
                    ad.Destroy();
                }
            }
            mWindowAd.clear();
        }
        if (mInteractionAD != null) {
            mInteractionAD.Destroy();
        }
        if (mRewardVideoAD != null) {
            mRewardVideoAD.Destroy();
        }
        // With mWindowAd null, Init must run again before any banner or info-flow show or hide.
        mWindowAd = null;
        mInteractionAD = null;
        mRewardVideoAD = null;
    }

    /*******************************************
     * 内部预加载函数
     */
    private static void PreLoadBannerAD(String CodeID, int Width, int Height, int PreloadCount) {
        if (mBannerViewMap == null) {
            mBannerViewMap = new HashMap<>();
        }
        // -1 means no count was configured, so the default is used; 0 turns preloading off.
        // Example: CodeID "X" at 320x50 with count -1 adds one ad under key "X-320-50".
        if (PreloadCount == -1)//未配置默认
        {
            PreloadCount = ADConstants.PRE_BANNER_COUNT;
        }
        if (PreloadCount == 0) {
            return;
        }
        //获取已加载广告个数
        String key = CodeID + "-" + Width + "-" + Height;
        ArrayList<BannerAD> bannerArray = mBannerViewMap.get(key);
        if (bannerArray == null) {
            bannerArray = new ArrayList<>();
        }
        //判断已加载广告个数是否大于允许个数
        if (bannerArray.size() >= ADConstants.PRE_BANNER_MAX_COUNT) {
            return;
        }
        // Because the cap is checked once before this loop, a pool of 4 with a count of 3 ends at
        // 7.
        for (int i = 0; i < PreloadCount; i++) {
            BannerAD ad = new BannerAD();
            bannerArray.add(ad);
            ad.Init(mContext, m_ADLayout);
            ad.SetCodeID(CodeID);
            ad.SetADWidth(Width);
            ad.SetADHeight(Height);
            // Tagging the ad with its key lets HideBannerAD find this pool when the ad is
            // returned.
            ad.SetMaterial(key);
            ad.Load();
        }
        // Stores a newly created list; an existing list is the same object.
        mBannerViewMap.put(key, bannerArray);
    }

    //预加载信息流广告
    private static void PreInfoFlowAD(String CodeID, int Width, int Height, int PreloadCount) {
        if (mInfoFlowViewMap == null) {
            mInfoFlowViewMap = new HashMap<>();
        }
        if (PreloadCount == -1)//未配置默认
        {
            // -1 falls back to the default count of 1, and 0 turns preloading off.
            PreloadCount = ADConstants.PRE_BANNER_COUNT;
        }
        if (PreloadCount == 0) {
            return;
        }
        //获取已加载广告个数
        String key = CodeID + "-" + Width + "-" + Height;
        ArrayList<InfoFlowAD> infoFlowArray = mInfoFlowViewMap.get(key);
        if (infoFlowArray == null) {
            infoFlowArray = new ArrayList<>(PreloadCount);
        }
        //判断已加载广告个数是否大于允许个数
        if (infoFlowArray.size() >= ADConstants.PRE_INFOFLOW_MAX_COUNT) {
            return;
        }
        for (int i = 0; i < PreloadCount; i++) {
            InfoFlowAD ad = new InfoFlowAD();
            infoFlowArray.add(ad);
            ad.Init(mContext, m_ADLayout);
            ad.SetCodeID(CodeID);
            ad.SetADWidth(Width);
            ad.SetADHeight(Height);
            ad.SetMaterial(key);
            ad.Load();
        }
        mInfoFlowViewMap.put(key, infoFlowArray);
    }

    //预加载插屏广告
    private static void PreInteractionAD(String CodeID, int Width, int Height, int PreloadCount) {
        if (mInteractionViewMap == null) {
            mInteractionViewMap = new HashMap<>();
        }
        // CodeID, Width and Height are ignored; every interaction ad uses this fixed placement and
        // key.
        String key = ADConstants.TOPON_INTERACTION_CODE_ID;
        if (PreloadCount == -1)//未配置默认
        {
            PreloadCount = ADConstants.PRE_BANNER_COUNT;
        }
        if (PreloadCount == 0) {
            return;
        }
        //获取已加载广告个数
        ArrayList<InteractionAD> InteractionArray = mInteractionViewMap.get(key);
        if (InteractionArray == null) {
            InteractionArray = new ArrayList<>(PreloadCount);
        }
        //判断已加载广告个数是否大于允许个数
        if (InteractionArray.size() >= ADConstants.PRE_INTERACTION_MAX_COUNT) {
            return;
        }
        for (int i = 0; i < PreloadCount; i++) {
            InteractionAD ad = new InteractionAD();
            InteractionArray.add(ad);
            ad.Init(mContext);
            ad.SetCodeID(key);
            ad.SetMaterial(key);
            ad.Load();
        }
        mInteractionViewMap.put(key, InteractionArray);
    }

    //预加载激励视频广告
    private static void PreRewardVideoAD(String CodeID, int Width, int Height, int PreloadCount) {
        if (mRewardVideoAD == null) {
            Log.d(LOG_TAG, "预加载激励视频失败:mRewardVideoAD == null");
            return;
        }
        // Ignores all arguments and hands loading to the single reward object.
        mRewardVideoAD.Load();
    }

    /*******************************************
     * 内部展示广告函数
     */
    private static void ShowBannerAD(String ID, String CodeID, int Pos, int Width, int Height) {
        //获取广告
        String key = CodeID + "-" + Width + "-" + Height;
        // Looked up with the same key PreLoadBannerAD builds, so a different size finds no pool.
        ArrayList<BannerAD> bannerArray = mBannerViewMap.get(key);
        if (bannerArray != null) {
            //获取状态为Finish的广告
            if (bannerArray.size() > 0) {
                //加载过广告直接显示
                int index = 0;
                for (int i = 0; i < bannerArray.size(); i++) {
                    BannerAD ad = bannerArray.get(i);
                    if (ad.GetState() == ADConstants.ADState.Finish) {
                        index = i;
                        break;
                    }
                }
                // The ad leaves the pool, and only HideBannerAD returns it.
                BannerAD ad = bannerArray.remove(index);
                ShowBannerAD(ad, ID, Pos);
                return;
            }
        }
        //未加载直接显示
        BannerAD ad = new BannerAD();
        ad.Init(mContext, m_ADLayout);
        ad.SetCodeID(CodeID);
        ad.SetADWidth(Width);
        ad.SetADHeight(Height);
        ad.Load();
        ShowBannerAD(ad, ID, Pos);

    }

    //显示信息流广告
    private static void ShowInfoFlowAD(String ID, String CodeID, int Pos, int Width, int Height) {
        //获取广告
        String key = CodeID + "-" + Width + "-" + Height;
        ArrayList<InfoFlowAD> infoFlowArray = mInfoFlowViewMap.get(key);
        if (infoFlowArray != null) {
            //获取状态为Finish的广告
            if (infoFlowArray.size() > 0) {
                //加载过广告直接显示
                int index = 0;
                for (int i = 0; i < infoFlowArray.size(); i++) {
                    InfoFlowAD ad = infoFlowArray.get(i);
                    if (ad.GetState() == ADConstants.ADState.Finish) {
                        index = i;
                        break;
                    }
                }
                InfoFlowAD ad = infoFlowArray.remove(index);
                ShowInfoFlowAD(ad, ID, Pos);
                return;
            }
        }
        //未加载直接显示
        InfoFlowAD ad = new InfoFlowAD();
        ad.Init(mContext, m_ADLayout);
        ad.SetCodeID(CodeID);
        ad.SetADWidth(Width);
        ad.SetADHeight(Height);
        ad.Load();
        ShowInfoFlowAD(ad, ID, Pos);

    }

    private static void ShowInfoFlowAD(InfoFlowAD ad, String ID, int Pos) {
        // Hides the current top first; the new ad is pushed after Show, so it becomes the top.
        if (mWindowAd.size() > 0) {
            ADManager.mWindowAd.get(mWindowAd.size() - 1).Hide();
        }
        //展示广告并加入队列
        ad.SetID(ID);
        ad.SetPosType(Pos);
        ad.Show();
        mWindowAd.add(ad);

    }

    /**
     * 显示广告
     *
     * @param ad
     * @param ID
     */
    private static void ShowBannerAD(BannerAD ad, String ID, int Pos) {
        // Banners and info-flow ads share this stack, so a banner can hide an info-flow ad and the
        // reverse.
        if (mWindowAd.size() > 0) {
            ADManager.mWindowAd.get(mWindowAd.size() - 1).Hide();
        }
        //展示广告并加入队列
        ad.SetID(ID);
        ad.SetPosType(Pos);
        ad.Show();
        mWindowAd.add(ad);
    }

    /**
     * 获取激励视频是否已准备好
     */
    public static int GetAdPrepared(String orderNum) {
        // The placement is fixed, and InitRewardVideoAD must have run first.
        return mRewardVideoAD.GetAdPrepared(ADConstants.TOPON_REWARD_VIDEO_ID, orderNum);
    }
}
