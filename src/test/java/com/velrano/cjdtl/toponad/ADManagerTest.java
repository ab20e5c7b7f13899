/*
 * Checks ADManager through the same calls the game makes. Effects are read back from the
 * container's children, their visibility and y position. They are also read from the log: the
 * per-ad traces and the messages sent to Unity under the Unity tag. SDK answers are posted to the
 * main looper, never delivered inside a call. So each test idles before asserting anything that
 * depends on a load, show or close. Ads shown in the container form one stack across banners and
 * info flows, and only the top one is visible.
 */
package com.velrano.cjdtl.toponad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.banner.api.ATBannerView;
import com.anythink.nativead.api.ATNativeAdView;
import com.velrano.cjdtl.UnityMsg;
import com.velrano.cjdtl.UnityPlayerActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Each test starts the app's activity, then calls ADManager as the game does, with the stand-in
 * SDK answering on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public class ADManagerTest {
    private ActivityController<UnityPlayerActivity> mController;
    private FrameLayout mContainer;
    /**
     * Saved because RewardVideoAnswersBusyFailedAndNotPrepared blanks the static id; TearDown puts
     * it back so later tests still get an ad served.
     */
    private String mRewardVideoId;

    @Before
    public void SetUp() {
        mRewardVideoId = ADConstants.TOPON_REWARD_VIDEO_ID;
        mController = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        // android.R.id.content is the frame holding the activity's content view; its first child
        // is the FrameLayout UnityPlayerActivity set, where ADManager places ads.
        mContainer = (FrameLayout) mController.get().findViewById(android.R.id.content);
        mContainer = (FrameLayout) mContainer.getChildAt(0);
        // Drains whatever onCreate posted so each test starts from a settled container.
        Idle();
    }

    @After
    public void TearDown() {
        ADConstants.TOPON_REWARD_VIDEO_ID = mRewardVideoId;
    }

    @Test
    public void StartLeavesADManagerReadyForTheGame() throws Exception {
        assertSame(mController.get(), UnityPlayerActivity.nAppActivity);
        // Window sizes ads 150 high, and bottom positions are checked as container height minus
        // 150, so the container must be taller than that.
        assertTrue(mContainer.getHeight() > 150);

        ADManager.ShowSplashAD(ADConstants.TOPON_SPLASH_CODE_ID, 720, 1280);
        ADManager.ShowBannerAD(Window("b", ADConstants.TOPON_BANNER_CODE_ID, 1));
        ADManager.ShowInfoFlowAD(Window("f", ADConstants.TOPON_INFOFLOW_CODE_ID, 1));
        ADManager.ShowInteractionAD(ADConstants.TOPON_INTERACTION_CODE_ID);
        ADManager.ShowRewardVideoAD("start");
        Idle();

        // Splash, banner and info flow each add a view; interstitial and reward video add none, as
        // the preload and teardown tests also show.
        assertEquals(3, mContainer.getChildCount());
        assertEquals(1, Logs("InteractionAD", "onInterstitialAdShow"));
        // EndType 3 is what a reward video sends after a full play.
        assertEquals(3, UnityMessage("ShowAdEnd", 0).getInt("EndType"));
    }

    @Test
    public void SplashCountsDownAndTapRemovesIt() {
        ADManager.ShowSplashAD(ADConstants.TOPON_SPLASH_CODE_ID, 720, 1280);
        // The splash view is in the container right after the call, before any SDK answer.
        ViewGroup splash = (ViewGroup) mContainer.getChildAt(0);
        Idle();

        TextView skip = SkipLabel(splash);
        // Once the ad has shown, the skip label is the splash's second child, drawn above the ad.
        assertEquals(2, splash.getChildCount());
        assertSame(skip, splash.getChildAt(1));
        assertEquals(View.VISIBLE, skip.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One second after showing, the label reads 4, so the countdown starts at 5 and loses one
        // per second.
        assertEquals("4 | 跳过", skip.getText().toString());

        skip.performClick();
        // Tapping the label removes the whole splash, not just the label.
        assertEquals(0, mContainer.getChildCount());
    }

    @Test
    public void SplashEndsWithItsCountdownOrWithNoAd() {
        ADManager.ShowSplashAD(ADConstants.TOPON_SPLASH_CODE_ID, 720, 1280);
        Idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // Four seconds in, the splash is still there; one more second and the countdown removes
        // it.
        assertEquals(1, mContainer.getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, mContainer.getChildCount());

        ADManager.InitSplashAD(mContainer);
        // An empty placement id makes the SDK's request fail. The splash view appears at once and
        // is gone once onNoAdError is delivered.
        ADManager.ShowSplashAD("", 720, 1280);
        assertEquals(1, mContainer.getChildCount());
        Idle();
        assertEquals(0, mContainer.getChildCount());
    }

    @Test
    public void PreloadFillsPoolsByCountUpToTheMax() throws Exception {
        // Only banner and info-flow pools live in the container as child views, so they can be
        // counted there.
        int[] types = {ADConstants.ADType.BANNER.ordinal(), ADConstants.ADType.INFOFLOW.ordinal()};
        for (int type : types) {
            int before = mContainer.getChildCount();
            ADManager.PreLoadAD(Preload(type, -1));
            // Count -1 adds exactly one ad to the pool.
            assertEquals(before + 1, mContainer.getChildCount());
            ADManager.PreLoadAD(Preload(type, 0));
            ADManager.PreLoadAD(Preload(type, 4));
            ADManager.PreLoadAD(Preload(type, 3));
            // Counts 0, 4 and 3 ask for at least 7 more ads, yet only 4 more are added: the pool
            // stops at five.
            assertEquals(before + 5, mContainer.getChildCount());
        }
        ADManager.PreLoadAD(Preload(ADConstants.ADType.INTERACTION.ordinal(), 5));
        // The assertion below expects five interstitial loads in all from these two requests.
        ADManager.PreLoadAD(Preload(ADConstants.ADType.INTERACTION.ordinal(), -1));
        ADManager.PreLoadAD(Preload(ADConstants.ADType.REWARDVIDEO.ordinal(), 1));
        JSONObject missing = Preload(ADConstants.ADType.BANNER.ordinal(), 1);
        missing.remove("Width");
        // A request without Width adds no banner; the total stays at five banners plus five info
        // flows.
        ADManager.PreLoadAD(missing);
        Idle();

        assertEquals(10, mContainer.getChildCount());
        assertEquals(5, Logs("InteractionAD", "onInterstitialAdLoaded"));
        assertEquals(1, Logs("RewardVideoAD", "onRewardedVideoAdLoaded"));
    }

    @Test
    public void BannerShowsAtItsPositionAndHideReturnsItToThePool() throws Exception {
        JSONObject preload = Preload(ADConstants.ADType.BANNER.ordinal(), 2);
        ADManager.PreLoadAD(preload);
        Idle();
        ATBannerView first = (ATBannerView) mContainer.getChildAt(0);
        ATBannerView second = (ATBannerView) mContainer.getChildAt(1);
        // Preloaded banners are already children but stay invisible until shown.
        assertEquals(View.INVISIBLE, first.getVisibility());

        ADManager.ShowBannerAD(Window("a", ADConstants.TOPON_BANNER_CODE_ID, 2));
        assertEquals(View.VISIBLE, first.getVisibility());
        // Pos 2 is the bottom: y = container height − 150. Pos 1 is the top, y 0.
        assertEquals(mContainer.getHeight() - 150, (int) first.getY());
        ADManager.ShowBannerAD(Window("b", ADConstants.TOPON_BANNER_CODE_ID, 1));
        // Showing b stacks it over a, so a is hidden although it is still shown.
        assertEquals(View.INVISIBLE, first.getVisibility());
        assertEquals(View.VISIBLE, second.getVisibility());
        // The second pooled banner is used for b instead of loading a new one.
        assertEquals(0, (int) second.getY());

        ADManager.HideBannerAD("b");
        assertEquals(View.VISIBLE, first.getVisibility());
        // Hiding b makes a visible again. b's view leaves the container, and a new banner takes
        // index 1 and loads in the background.
        assertFalse(second.isAttachedToWindow());
        ATBannerView reloaded = (ATBannerView) mContainer.getChildAt(1);
        Idle();
        // The reloaded banner goes back into the pool, so it stays invisible after loading.
        assertEquals(View.INVISIBLE, reloaded.getVisibility());
        ADManager.ShowBannerAD(Window("c", ADConstants.TOPON_BANNER_CODE_ID, 1));
        assertEquals(View.VISIBLE, reloaded.getVisibility());
        // c takes the reloaded banner from the pool, so the container still holds two.
        assertEquals(2, mContainer.getChildCount());

        ADManager.ShowBannerAD(Window("d", ADConstants.TOPON_BANNER_CODE_ID, 1));
        Idle();
        ADManager.HideBannerAD("c");
        // d, loaded on demand, stays on top; hiding c, which is under d, leaves a hidden.
        assertEquals(View.INVISIBLE, first.getVisibility());
    }

    @Test
    public void BannerWithoutPreloadLoadsAndItsCloseButtonReloadsIt() throws Exception {
        ADManager.ShowBannerAD(Window("a", ADConstants.TOPON_BANNER_CODE_ID, 2));
        ATBannerView banner = (ATBannerView) mContainer.getChildAt(0);
        // With an empty pool, the view is added at once but stays empty until the load answer
        // arrives.
        assertEquals(0, banner.getChildCount());
        Idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(mContainer.getHeight() - 150, (int) banner.getY());

        // Child 0 is the close button; closing makes ADManager replace the banner with a new one
        // at the same index.
        banner.getChildAt(0).performClick();
        ATBannerView reloaded = (ATBannerView) mContainer.getChildAt(0);
        assertNotSame(banner, reloaded);
        Idle();
        assertEquals(1, mContainer.getChildCount());
        // The replacement is pooled, so it stays invisible, and the closed one is gone, leaving
        // one child.
        assertEquals(View.INVISIBLE, reloaded.getVisibility());
    }

    @Test
    public void InfoFlowShowsTheRenderedAdAndReloadsOnHideAndClose() throws Exception {
        ADManager.PreLoadAD(Preload(ADConstants.ADType.INFOFLOW.ordinal(), 1));
        Idle();
        ADManager.ShowInfoFlowAD(Window("f", ADConstants.TOPON_INFOFLOW_CODE_ID, 2));
        ATNativeAdView adView = (ATNativeAdView) mContainer.getChildAt(0);
        assertEquals(View.VISIBLE, adView.getVisibility());
        assertEquals(mContainer.getHeight() - 150, (int) adView.getY());
        // The shown ad holds a FrameLayout first and, at index 1, the view that is clicked below
        // to close it.
        assertEquals(2, adView.getChildCount());
        assertTrue(adView.getChildAt(0) instanceof FrameLayout);

        ADManager.ShowBannerAD(Window("b", ADConstants.TOPON_BANNER_CODE_ID, 1));
        Idle();
        // The window stack spans kinds: a banner shown later hides the info flow, and hiding the
        // banner brings it back.
        assertEquals(View.INVISIBLE, adView.getVisibility());
        ADManager.HideBannerAD("b");
        assertEquals(View.VISIBLE, adView.getVisibility());

        adView.getChildAt(1).performClick();
        assertFalse(adView.isAttachedToWindow());
        ATNativeAdView reloaded = (ATNativeAdView) mContainer.getChildAt(0);
        Idle();
        // The replacement loads with GONE visibility, not INVISIBLE like a pooled banner, and
        // again has two children.
        assertEquals(View.GONE, reloaded.getVisibility());
        assertEquals(2, reloaded.getChildCount());

        ADManager.HideInfoFlowAD("f");
        Idle();
        ADManager.ShowInfoFlowAD(Window("g", ADConstants.TOPON_INFOFLOW_CODE_ID, 1));
        View shown = mContainer.getChildAt(0);
        assertEquals(1, mContainer.getChildCount());
        // g takes the pooled replacement, so the container still holds one child, now visible.
        assertEquals(View.VISIBLE, shown.getVisibility());

        ADManager.ShowInfoFlowAD(Window("h", ADConstants.TOPON_INFOFLOW_CODE_ID, 1));
        Idle();
        ADManager.ShowBannerAD(Window("b", ADConstants.TOPON_BANNER_CODE_ID, 1));
        Idle();
        ADManager.HideInfoFlowAD("h");
        // h is shown over g and b over h. Hiding h leaves b on top, so g stays hidden.
        assertEquals(View.INVISIBLE, shown.getVisibility());
    }

    @Test
    public void InterstitialShowsAndReturnsReloadedToThePool() throws Exception {
        ADManager.PreLoadAD(Preload(ADConstants.ADType.INTERACTION.ordinal(), 1));
        Idle();
        ADManager.ShowInteractionAD("i");
        Idle();
        assertEquals(1, Logs("InteractionAD", "onInterstitialAdClose"));
        // Showing the one preloaded interstitial logs a show and then a close. The close triggers
        // a reload, so two loads are counted.
        assertEquals(2, Logs("InteractionAD", "onInterstitialAdLoaded"));

        ADManager.ShowInteractionAD("i");
        Idle();
        assertEquals(2, Logs("InteractionAD", "onInterstitialAdClose"));
        // A second show plays the reloaded ad and loads a third.
        assertEquals(3, Logs("InteractionAD", "onInterstitialAdLoaded"));
    }

    @Test
    public void RewardVideoPlaysAndRewardsTheScene() throws Exception {
        ADManager.SetUserID("user");
        ADManager.ShowRewardVideoAD("order-1");
        Idle();

        JSONObject reward = UnityMessage("ShowAdReward", 0);
        assertEquals("order-1", reward.getString("orderNum"));
        // The SDK reports the placement id as the ad source, so adSourceID equals the configured
        // reward id.
        assertEquals(ADConstants.TOPON_REWARD_VIDEO_ID, reward.getString("adSourceID"));
        assertTrue(reward.has("enquiry"));
        assertTrue(reward.has("firmID"));
        JSONObject end = UnityMessage("ShowAdEnd", 0);
        assertEquals(3, end.getInt("EndType"));
        assertEquals("order-1", end.getString("orderNum"));
        // After a full play, GetAdPrepared returns 1 for that order.
        assertEquals(1, ADManager.GetAdPrepared("order-1"));
    }

    @Test
    public void RewardVideoAnswersBusyFailedAndNotPrepared() throws Exception {
        assertEquals(0, ADManager.GetAdPrepared("order-1"));
        ADManager.ShowRewardVideoAD("order-1");
        ADManager.ShowRewardVideoAD("order-2");
        JSONObject busy = UnityMessage("ShowAdEnd", 0);
        // order-2 arrives while order-1 is still loading and is refused at once with EndType 4; it
        // is the first ShowAdEnd sent.
        assertEquals(4, busy.getInt("EndType"));
        assertEquals("order-2", busy.getString("orderNum"));
        Idle();
        ADManager.ShowRewardVideoAD("order-3");
        ADManager.ShowRewardVideoAD("order-4");
        // order-1's end, sent during Idle, was message 1; refusing order-4 is message 2.
        assertEquals("order-4", UnityMessage("ShowAdEnd", 2).getString("orderNum"));
        // runOneTask delivers only the first posted answer, so order-3 is still in progress and a
        // repeated order-4 is refused again.
        shadowOf(Looper.getMainLooper()).runOneTask();
        ADManager.ShowRewardVideoAD("order-4");
        assertEquals("order-4", UnityMessage("ShowAdEnd", 3).getString("orderNum"));
        Idle();
        // order-3's end comes only with the full Idle, as message 4.
        assertEquals("order-3", UnityMessage("ShowAdEnd", 4).getString("orderNum"));
        assertEquals(0, ADManager.GetAdPrepared("order-1"));
        // order-1 played earlier but now reads 0 while order-3 reads 1: only the latest played
        // order counts as prepared.
        assertEquals(1, ADManager.GetAdPrepared("order-3"));

        ADConstants.TOPON_REWARD_VIDEO_ID = "";
        ADManager.InitRewardVideoAD();
        // After InitRewardVideoAD with the blank id, the SDK fails the load, and order-5 gets
        // EndType 0 and reads 0.
        ADManager.ShowRewardVideoAD("order-5");
        Idle();
        JSONObject failed = UnityMessage("ShowAdEnd", 5);
        assertEquals(0, failed.getInt("EndType"));
        assertEquals("order-5", failed.getString("orderNum"));
        assertEquals(0, ADManager.GetAdPrepared("order-5"));
        ADManager.PreLoadAD(Preload(ADConstants.ADType.REWARDVIDEO.ordinal(), 1));
        Idle();
        // The later preload sends nothing to the game: six ShowAdEnd messages in all, numbered 0
        // to 5.
        assertEquals(6, Logs("Unity", UnityMsg.UNITY_OBJECT + ".ShowAdEnd"));
    }

    @Test
    public void TearDownDestroysTheShownAds() throws Exception {
        ADManager.ShowBannerAD(Window("b", ADConstants.TOPON_BANNER_CODE_ID, 1));
        ADManager.ShowInfoFlowAD(Window("f", ADConstants.TOPON_INFOFLOW_CODE_ID, 1));
        ADManager.ShowRewardVideoAD("order-1");
        Idle();
        // The reward video adds no view, so only the banner and info flow are children.
        assertEquals(2, mContainer.getChildCount());

        mController.pause().stop().destroy();
        // Destroying the activity runs ADManager.Destory from onDestroy, which removes every ad
        // view from the container.
        assertEquals(0, mContainer.getChildCount());
    }

    private static void Idle() {
        // Runs only tasks already due; the clock does not move, so delayed tasks stay pending.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static TextView SkipLabel(ViewGroup splash) {
        // The label is found by its resource name in the app's package.
        int id = splash.getResources().getIdentifier("splash_ad_skip", "id", splash.getContext().getPackageName());
        return splash.findViewById(id);
    }

    /**
     * Builds a preload request with a fixed 600 × 150 size.
     */
    private static JSONObject Preload(int adType, int count) throws Exception {
        JSONObject json = new JSONObject();
        json.put("ADType", adType);
        json.put("CodeID", adType == 1 ? ADConstants.TOPON_BANNER_CODE_ID : ADConstants.TOPON_INFOFLOW_CODE_ID);
        json.put("Width", 600);
        json.put("Height", 150);
        json.put("PreloadCount", count);
        return json;
    }

    /**
     * Builds a show request 600 × 150; 150 is the height that the bottom-position checks subtract.
     */
    private static JSONObject Window(String id, String codeID, int pos) throws Exception {
        JSONObject json = new JSONObject();
        json.put("ID", id);
        json.put("CodeID", codeID);
        json.put("Pos", pos);
        json.put("Width", 600);
        json.put("Height", 150);
        return json;
    }

    private static int Logs(String tag, String start) {
        int count = 0;
        // Robolectric resets ShadowLog between tests, so these counts cover only the current test.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(start)) {
                count++;
            }
        }
        return count;
    }

    /**
     * The index-th message of this method sent to the game.
     */
    private static JSONObject UnityMessage(String method, int index) throws Exception {
        List<String> messages = new ArrayList<>();
        // Messages are logged as "ADManager.<method> <json>". The trailing space keeps, for
        // example, ShowAdEnd from matching a longer method name, and only the JSON text is kept.
        String start = UnityMsg.UNITY_OBJECT + "." + method + " ";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            if (item.msg.startsWith(start)) {
                messages.add(item.msg.substring(start.length()));
            }
        }
        // Messages are indexed in the order they were sent; asking past the last one throws
        // IndexOutOfBoundsException.
        return new JSONObject(messages.get(index));
    }
}
