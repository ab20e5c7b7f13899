// Stand-in for Unity's UnityPlayer: the engine is not rebuilt here; a message to the game is written to the Android log.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    private static final String TAG = "Unity";

    /**
     * Unity calls method on gameObject; nothing runs here.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.d(TAG, gameObject + "." + method + " " + message);
    }
}
