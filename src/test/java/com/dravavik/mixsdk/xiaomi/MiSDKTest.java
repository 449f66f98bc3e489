/*
 * Tests the Mi channel as a game calls it, over the Mimo stubs, whose ads are clickable
 * placeholders. Each test gets a fresh MiSDK and activity, records callback codes through the
 * ProxySDK listener, and runs posted work by idling the main looper. Tests steer loads by
 * overwriting static Constants ids: the stub fails an empty id, and "null" is SDKConfigData's text
 * for a missing key.
 */
package com.dravavik.mixsdk.xiaomi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dravavik.mixsdk.ProxySDK;
import com.dravavik.mixsdk.bean.BannerParams;
import com.dravavik.mixsdk.bean.FloatAdParams;
import com.dravavik.mixsdk.bean.InterstitialParams;
import com.dravavik.mixsdk.bean.RewardVideoParams;
import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.api.IMimoSdkListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The channel as a game calls it, over the Mimo stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MiSDKTest {
  private final List<String> calls = new ArrayList<>();
  private Activity game;
  private ViewGroup decor;
  private MiSDK sdk;
  private FrameLayout container;
  private FrameLayout containerMI;
  private BannerParams bannerParams;

  @Before
  public void startGame() throws Exception {
    // Clears MiSDK's private singleton so getInstance below builds a new one; static fields such
    // as mBannerContainer keep their values.
    Field instance = MiSDK.class.getDeclaredField("instance");
    instance.setAccessible(true);
    instance.set(null, null);
    game = Robolectric.buildActivity(Activity.class).setup().get();
    decor = (ViewGroup) game.getWindow().getDecorView();
    sdk = MiSDK.getInstance();
    ProxySDK.getInstance().setSDKListener((code, msg) -> calls.add(code + " " + msg));
    container = new FrameLayout(game);
    // Starts hidden so the tests can see loadBanner make it visible, even when the ad goes to the
    // other container.
    container.setVisibility(View.GONE);
    containerMI = new FrameLayout(game);
    bannerParams = new BannerParams(container, containerMI);
  }

  /**
   * Idles so the posted Mimo init answers run, then clears the codes they and initSDK produced,
   * leaving each test only its own.
   */
  private void initSdk() {
    sdk.initSDK(game);
    ProxySDK.getInstance().onCreate(game);
    idle();
    calls.clear();
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Runs the main looper until what a worker thread posted has run. */
  private static void idleUntil(BooleanSupplier done) throws InterruptedException {
    // At most 500 rounds of 10 ms, about five seconds, stopping early once done holds.
    for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
      Thread.sleep(10);
      idle();
    }
  }

  private void setSplashLayout(MiSplash splash) {
    game.setContentView(game.getResources().getIdentifier(
        splash.cusstomLayoutName(game), "layout", game.getPackageName()));
  }

  /**
   * Clicks the newest placeholder, the last child; the stub's click handler removes it and calls
   * onAdDismissed.
   */
  private static void closeAd(ViewGroup parent) {
    parent.getChildAt(parent.getChildCount() - 1).performClick();
  }

  @Test
  public void initFillsSlotsAndPreloadsOnceTheSdkIsReady() {
    IMimoSdkListener ignored = new IMimoSdkListener() {
      @Override
      public void onSdkInitSuccess() {
      }

      @Override
      public void onSdkInitFailed() {
      }
    };
    // This failing answer is queued after the application's startup success, so once idled the
    // stub ends not ready.
    MimoSdk.init(game, "null", "", "", ignored);
    idle();
    sdk.initSDK(game);
    // Slot 1 of each list comes from the shipped config; slot 20 holds "null", as for a missing
    // key.
    assertEquals("YOUR_INTERSTITIAL_POS_ID", Constants.INTERSTITIAL_POS_ID[1]);
    assertEquals("YOUR_REWARD_VIDEO_POS_ID", Constants.REWARD_VIDEO_POS_ID[1]);
    assertEquals("YOUR_BANNER_POS_ID", Constants.BANNER_POS_ID[1]);
    assertEquals("null", Constants.BANNER_POS_ID[20]);
    assertNull(sdk.mIntWorker[1]);

    MimoSdk.init(game, Constants.APP_ID, "", "", ignored);
    // Once the stub is ready, the test expects the slot-1 workers preloaded within 500 ms of
    // looper time.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    assertTrue(sdk.mIntWorker[1].isReady());
    assertTrue(sdk.mVideoAdWorker[1].isReady());
  }

  @Test
  public void activityEventsReachTheChannel() {
    sdk.initSDK(game);
    ProxySDK.getInstance().onCreate(game);
    ProxySDK.getInstance().onResume(game);
    ProxySDK.getInstance().onPause(game);
    // Nothing was idled, so the one expected code, 100 with message null, comes from these calls,
    // not from a posted Mimo answer.
    assertEquals(List.of("100 null"), calls);
  }

  @Test
  public void splashShowsInItsContainerAndFinishesWhenClosed() {
    MiSplash splash = new MiSplash(game);
    setSplashLayout(splash);
    splash.fetchSplashAd(game);
    ViewGroup splashContainer = game.findViewById(
        game.getResources().getIdentifier("splash_container", "id", game.getPackageName()));
    assertEquals(1, splashContainer.getChildCount());
    assertFalse(splash.isSplashFinifh());

    closeAd(splashContainer);
    assertTrue(splash.isSplashFinifh());
  }

  @Test
  public void splashFinishesWithoutIdOnFailureAndOnException() {
    // Pos id "null": the splash is expected to finish at once, even with no splash layout set.
    Constants.SPLASH_POS_ID = "null";
    MiSplash splash = new MiSplash(game);
    splash.fetchSplashAd(game);
    assertTrue(splash.isSplashFinifh());

    // Empty id: the stub's load fails, which is also expected to finish the splash.
    Constants.SPLASH_POS_ID = "";
    splash = new MiSplash(game);
    setSplashLayout(splash);
    splash.fetchSplashAd(game);
    assertTrue(splash.isSplashFinifh());

    // No splash layout: there is no container to show the ad in.
    Constants.SPLASH_POS_ID = "YOUR_SPLASH_POS_ID";
    game.setContentView(new FrameLayout(game));
    splash = new MiSplash(game);
    splash.fetchSplashAd(game);
    assertTrue(splash.isSplashFinifh());
  }

  @Test
  public void bannerShowsInItsContainerAndHidesAndResumes() throws InterruptedException {
    initSdk();
    // Static and not cleared by the reset above; null covers hiding before any banner exists.
    MiSDK.mBannerContainer = null;
    sdk.hideBanner();
    // Waits until hideBanner's thread has posted to the main looper, then runs that work, so it
    // finishes before the banner loads.
    idleUntil(() -> !shadowOf(Looper.getMainLooper()).isIdle());
    idle();
    new MiBanner(game).loadBanner(bannerParams);
    assertEquals(1, container.getChildCount());
    assertEquals(View.VISIBLE, container.getVisibility());

    sdk.hideBanner();
    idleUntil(() -> container.getVisibility() == View.GONE);
    assertEquals(View.GONE, container.getVisibility());
    sdk.resumeBanner();
    idleUntil(() -> container.getVisibility() == View.VISIBLE);
    assertEquals(View.VISIBLE, container.getVisibility());
  }

  @Test
  @Config(qualifiers = "land")
  public void landscapeBannerGoesToTheMiContainer() {
    initSdk();
    new MiBanner(game).loadBanner(bannerParams);
    // In landscape the ad goes to containerMI, yet container is still made visible.
    assertEquals(0, container.getChildCount());
    assertEquals(1, containerMI.getChildCount());
    assertEquals(View.VISIBLE, container.getVisibility());
  }

  @Test
  public void bannerSlotStepsOnFailureAndWrapsPast20OrOnANullSlot() {
    initSdk();
    MiBanner banner = new MiBanner(game);
    Constants.BANNER_POS_ID[19] = "";
    Constants.BANNER_POS_ID[20] = "b20";
    // Slot 19 is empty, so the stub fails its load and nothing is shown.
    sdk.showBanner(game, bannerParams, 19);
    assertEquals(0, container.getChildCount());
    // The next load is expected to show an ad from a slot after the failed 19.
    banner.loadBanner(bannerParams);
    assertEquals(1, container.getChildCount());

    closeAd(container);
    banner.loadBanner(bannerParams);
    assertEquals(1, container.getChildCount());

    closeAd(container);
    banner.loadBanner(bannerParams);
    assertEquals(1, container.getChildCount());
  }

  @Test
  public void nothingLoadsWhenSlotOneIsNull() {
    Constants.BANNER_POS_ID[1] = "null";
    new MiBanner(game).loadBanner(bannerParams);
    Constants.INTERSTITIAL_POS_ID[1] = "null";
    // Index 21 is past slot 20; with slot 1 at "null" no worker is expected in slot 1.
    sdk.LoadinitInterstitialAd(21);
    Constants.REWARD_VIDEO_POS_ID[1] = "null";
    sdk.LoadVideoAd(21);

    assertEquals(0, container.getChildCount());
    assertNull(sdk.mIntWorker[1]);
    assertNull(sdk.mVideoAdWorker[1]);
  }

  @Test
  public void floatAdShowsOverTheGameUnlessItHasNoId() {
    initSdk();
    int views = decor.getChildCount();
    Constants.FLOAT_POS_ID = "null";
    new MiFloatAd(game).loadFloatAd(new FloatAdParams());
    assertEquals(views, decor.getChildCount());

    Constants.FLOAT_POS_ID = "YOUR_FLOAT_POS_ID";
    new MiFloatAd(game).loadFloatAd(new FloatAdParams());
    assertEquals(views + 1, decor.getChildCount());
  }

  @Test
  public void interstitialReports215WhenClosedAndPreloadsTheNextSlot() {
    initSdk();
    int views = decor.getChildCount();
    new MiInsterstitial(game).showInterstitialAd(new InterstitialParams());
    assertEquals(views + 1, decor.getChildCount());

    closeAd(decor);
    // Closing reports 215 with message null, and slot 1 is expected ready again.
    assertEquals(List.of("215 null"), calls);
    assertTrue(sdk.mIntWorker[1].isReady());
  }

  @Test
  public void interstitialSlotWrapsPast20AndMovesOnWithoutAWorker() {
    initSdk();
    int views = decor.getChildCount();
    Constants.INTERSTITIAL_POS_ID[20] = "i20";
    // After slot 20 is shown and closed, the preload is expected at slot 1, wrapping past 20.
    sdk.LoadinitInterstitialAd(20);
    sdk.showInsterstitial(new InterstitialParams());
    closeAd(decor);
    assertTrue(sdk.mIntWorker[1].isReady());

    Constants.INTERSTITIAL_POS_ID[2] = "i2";
    // With slot 1's worker gone, showing adds nothing to the decor, and slot 2 is expected loaded
    // instead.
    sdk.mIntWorker[1] = null;
    sdk.showInsterstitial(new InterstitialParams());
    assertEquals(views, decor.getChildCount());
    assertTrue(sdk.mIntWorker[2].isReady());
  }

  @Test
  public void rewardVideoWatchedToTheEndReports222WithTheToken() {
    initSdk();
    new MiRewardVideo(game).showRewardVideo(new RewardVideoParams("token-1"));
    // Advancing the video length lets the stub post onVideoComplete before the close, so 222 and
    // the token come back.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AdWorkerFactory.VIDEO_LENGTH_MS));
    closeAd(decor);
    assertEquals(List.of("222 token-1"), calls);
    assertTrue(sdk.mVideoAdWorker[1].isReady());
  }

  @Test
  public void rewardVideoClosedEarlyReports224() {
    initSdk();
    new MiRewardVideo(game).showRewardVideo(new RewardVideoParams("token-2"));
    // Closed before the video length: the stub's click cancels the pending completion, and 224 is
    // expected with the token.
    closeAd(decor);
    assertEquals(List.of("224 token-2"), calls);
  }

  @Test
  public void failedRewardVideoLoadMovesToTheNextSlotOnTheNextShow() {
    initSdk();
    int views = decor.getChildCount();
    Constants.REWARD_VIDEO_POS_ID[2] = "";
    Constants.REWARD_VIDEO_POS_ID[3] = "v3";
    // Slot 2 is empty, so the stub fails this load; the first show adds nothing, the second shows
    // an ad.
    sdk.LoadVideoAd(2);
    MiRewardVideo video = new MiRewardVideo(game);
    video.showRewardVideo(new RewardVideoParams("token-3"));
    assertEquals(views, decor.getChildCount());

    video.showRewardVideo(new RewardVideoParams("token-3"));
    assertEquals(views + 1, decor.getChildCount());
  }

  @Test
  public void exitReports111() {
    initSdk();
    sdk.exit(game);
    assertEquals(List.of("111 null"), calls);
  }
}
