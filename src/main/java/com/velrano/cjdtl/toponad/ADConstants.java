/*
 * Holds the shared ad settings: the state, type and position enums plus the placement IDs and
 * preload counts that ADManager and BannerAD read. The enums are compared by ordinal against plain
 * ints from JSON and from SetPosType, so reordering their constants changes what each incoming
 * number means.
 */
package com.velrano.cjdtl.toponad;

public class ADConstants {
    //广告状态
    public enum ADState {
        /**
         * BannerAD moves through Init, Load, Finish, Showing and Hiding, and ADManager prefers
         * pooled ads whose state is Finish.
         */
        None, Init, Load, Render, Finish, Showing, Hiding, Error, Close, Max
    }

    //广告类型
    public enum ADType {
        /**
         * ADManager.PreLoadAD matches the JSON "ADType" int to these ordinals: 1 banner, 2 info
         * flow, 3 interaction, 4 reward video.
         */
        NONE, BANNER,
        INFOFLOW,
        INTERACTION,
        REWARDVIDEO,
        MAX
    }

    //广告显示位置
    public enum PosType {
        /**
         * BannerAD.Show compares its position int to these ordinals: 2 puts the banner at the
         * container bottom, and any other value puts it at the top.
         */
        NONE, TOP, BOTTOM
    }

    /**
     * Passed to ATSDK.setNetworkLogDebug in ADManager.Init.
     */
    public static final boolean DEBUG = false;//是否调试日志

    //唯一标识
    public static String TOPON_APPID = "YOUR_TOPON_APP_ID";
    public static String TOPON_APPKEY = "YOUR_TOPON_APP_KEY";
    //广告位标识
    public static String TOPON_SPLASH_CODE_ID = "b5fffa9bf3b7a9";
    public static String TOPON_BANNER_CODE_ID = "b5fffa9b2008f9";
    public static String TOPON_INTERACTION_CODE_ID = "b5fffa9a770585";
    public static String TOPON_REWARD_VIDEO_ID = "b5fffa9692887f";
    public static String TOPON_INFOFLOW_CODE_ID = "b5fffa98d325e5";//信息流

    //广点通跳转标识
    public static String TOPON_GDT_SPLASH_SOURCE_ID = "278483";
    //穿山甲跳转标识
    public static String TOPON_TT_SPLASH_SOURCE_ID = "277779";
    //快手跳转标识
    public static String TOPON_KS_SPLASH_SOURCE_ID = "278193";


    //广点通唯一标识
    public static String GDTSDK_APPID = "YOUR_GDT_APP_ID";
    public static String GDTSDK_SPLASH_CODE_ID = "7001652389050282";//广告位标识

    //穿山甲唯一标识
    public static String TTSDK_APPID = "YOUR_TT_APP_ID";
    public static String TTSDK_SPLASH_CODE_ID = "887423637";//广告位标识

    //百度唯一标识
    public static String BDSDK_APPID = "";
    public static String BDSDK_SPLASH_CODE_ID = "";//广告位标识

    //快手唯一标识
    public static String KSSDK_APPID = "YOUR_KS_APP_ID";
    public static String KSSDK_SPLASH_CODE_ID = "5554000016";//广告位标识


    /**
     * A PreloadCount of -1 falls back to this count for the banner, info-flow and interaction
     * pools alike.
     */
    public static int PRE_BANNER_COUNT = 1;
    /**
     * Preloading is skipped once the pool holds this many ads; the check runs before adding, not
     * after.
     */
    public static int PRE_BANNER_MAX_COUNT = 5;

    /***
     * 信息流广告
     */
    public static int PRE_INFOFLOW_COUNT = 1;
    public static int PRE_INFOFLOW_MAX_COUNT = 5;
    /***
     * 插屏广告
     */
    public static int PRE_INTERACTION_COUNT = 1;
    public static int PRE_INTERACTION_MAX_COUNT = 5;


}
