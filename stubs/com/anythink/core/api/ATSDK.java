// Stand-in for the TopOn (AnyThink) ad SDK, an ad service that is not rebuilt here: only the members the project calls.
package com.anythink.core.api;

import android.content.Context;
import android.util.Log;

public class ATSDK {
    private static final String TAG = "ATSDK";
    private static boolean mNetworkLogDebug;

    public static void setNetworkLogDebug(boolean debug) {
        mNetworkLogDebug = debug;
    }

    public static String getSDKVersionName() {
        // Fixed text here; the real SDK returns its version name.
        return "stand-in";
    }

    public static void init(Context context, String appId, String appKey) {
        Log.d(TAG, "init appId=" + appId + ", networkLogDebug=" + mNetworkLogDebug);
    }
}
