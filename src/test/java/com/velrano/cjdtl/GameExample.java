/*
 * Runs the whole ad flow once under Robolectric. It starts the activity, then calls each ADManager
 * entry in the order a game session would. After each call it advances the main looper so that the
 * SDK's posted answers run. It asserts nothing, so a run passes unless something throws. The Call
 * lines give headings that split the output into steps.
 */
package com.velrano.cjdtl;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.velrano.cjdtl.toponad.ADConstants;
import com.velrano.cjdtl.toponad.ADManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * The game's part, since Unity can't run here: starts the app's activity, then calls ADManager as
 * the game's scripts do, printing the Android log (ADManager's traces and the messages to the game,
 * tag "Unity"). Left out of the normal test run; the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    @Test
    public void Run() throws Exception {
        // Sends Robolectric's captured Log output to stdout; without this, the traces and Unity
        // messages would not be printed.
        ShadowLog.stream = System.out;
        Call("start UnityPlayerActivity");
        // setup drives the activity through create, start and resume, so onCreate's ADManager
        // setup is done before the first call.
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();

        Call("ShowSplashAD");
        ADManager.ShowSplashAD(ADConstants.TOPON_SPLASH_CODE_ID, 1080, 1920);
        // idleFor also advances the clock, so delayed tasks run too; ADManagerTest shows the
        // splash is gone after five seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        Call("PreLoadAD");
        // PreloadCount -1 is sent for every type; ADManagerTest shows it adds one banner or
        // info-flow ad to the pool.
        ADManager.PreLoadAD(Json("ADType", 1, "CodeID", ADConstants.TOPON_BANNER_CODE_ID, "Width", 600, "Height", 150, "PreloadCount", -1));
        ADManager.PreLoadAD(Json("ADType", 2, "CodeID", ADConstants.TOPON_INFOFLOW_CODE_ID, "Width", 600, "Height", 300, "PreloadCount", -1));
        ADManager.PreLoadAD(Json("ADType", 3, "CodeID", ADConstants.TOPON_INTERACTION_CODE_ID, "Width", 0, "Height", 0, "PreloadCount", -1));
        ADManager.PreLoadAD(Json("ADType", 4, "CodeID", ADConstants.TOPON_REWARD_VIDEO_ID, "Width", 0, "Height", 0, "PreloadCount", -1));
        Idle();

        Call("ShowBannerAD / HideBannerAD");
        ADManager.ShowBannerAD(Json("ID", "banner", "CodeID", ADConstants.TOPON_BANNER_CODE_ID, "Pos", 2, "Width", 600, "Height", 150));
        Idle();
        ADManager.HideBannerAD("banner");
        Idle();

        Call("ShowInfoFlowAD / HideInfoFlowAD");
        ADManager.ShowInfoFlowAD(Json("ID", "infoflow", "CodeID", ADConstants.TOPON_INFOFLOW_CODE_ID, "Pos", 1, "Width", 600, "Height", 300));
        Idle();
        ADManager.HideInfoFlowAD("infoflow");
        Idle();

        Call("ShowInteractionAD");
        ADManager.ShowInteractionAD(ADConstants.TOPON_INTERACTION_CODE_ID);
        Idle();

        Call("SetUserID / ShowRewardVideoAD / GetAdPrepared");
        ADManager.SetUserID("player-1");
        ADManager.ShowRewardVideoAD("order-1");
        Idle();
        // Read after idling, once the reward video has played; ADManagerTest expects 1 for the
        // order just played.
        System.out.println("GetAdPrepared(order-1) = " + ADManager.GetAdPrepared("order-1"));

        Call("Destory");
        ADManager.Destory();
    }

    private static void Call(String what) {
        System.out.println("== " + what);
    }

    /**
     * Runs only the tasks already due and leaves the clock as it is, so timed work such as the
     * splash countdown stays pending.
     */
    private static void Idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Pairs keys with the values that follow them: ("ID", "banner", "Pos", 2) gives
     * {"ID":"banner","Pos":2}. An odd count fails on the last key with an index out of bounds, and
     * a non-String key fails the cast.
     */
    private static JSONObject Json(Object... pairs) throws Exception {
        JSONObject json = new JSONObject();
        for (int i = 0; i < pairs.length; i += 2) {
            json.put((String) pairs[i], pairs[i + 1]);
        }
        return json;
    }
}
