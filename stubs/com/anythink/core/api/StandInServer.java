// Stand-in for the TopOn (AnyThink) ad SDK, an ad service that is not rebuilt here: the stand-in's own answering.
package com.anythink.core.api;

import android.os.Handler;
import android.os.Looper;

/**
 * Answers every request later on the main thread, never inside the call; the one failure is a
 * request with an empty placement id.
 */
public class StandInServer {
    public static void Answer(Runnable answer) {
        // Every request is answered here by a posted task, not by an ad network.
        new Handler(Looper.getMainLooper()).post(answer);
    }

    /**
     * The error a request for this placement gets, or null when an ad is served.
     */
    public static AdError Serve(String placementId) {
        if (placementId == null || placementId.isEmpty()) {
            return new AdError("3001", "placement id is empty");
        }
        return null;
    }
}
