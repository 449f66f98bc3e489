/*
 * Plays the channel from the game's side under Robolectric: the game activity starts it and
 * forwards its lifecycle, then each ad job runs once and its placeholder is closed by a click.
 * Outcomes and every callback code are printed, not asserted.
 */
package com.dravavik.mixsdk.xiaomi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dravavik.mixsdk.ProxySDK;
import com.dravavik.mixsdk.bean.BannerParams;
import com.dravavik.mixsdk.bean.FloatAdParams;
import com.dravavik.mixsdk.bean.InterstitialParams;
import com.dravavik.mixsdk.bean.RewardVideoParams;
import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The game's part: a small game activity that runs every job of the channel once and prints each
 * callback code it gets. Start it with: mvn -q test -Dtest=GameExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

  /** The game's activity: it starts the channel and forwards its events to ProxySDK. */
  public static class GameActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Set before initSDK, since ProxySDK drops codes that arrive while no listener is set.
      ProxySDK.getInstance().setSDKListener(
          (code, msg) -> System.out.println("callback " + code + " " + msg));
      MiSDK.getInstance().initSDK(this);
      // ProxySDK.onCreate also keeps this activity for getOrientation, and forwards only to an
      // activity callback that is already set.
      ProxySDK.getInstance().onCreate(this);
    }

    @Override
    protected void onResume() {
      super.onResume();
      ProxySDK.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
      super.onPause();
      ProxySDK.getInstance().onPause(this);
    }
  }

  @Test
  public void play() throws InterruptedException {
    ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class);
    // setup takes the activity through create, start and resume, so the forwarding overrides run.
    GameActivity game = controller.setup().get();
    ViewGroup decor = (ViewGroup) game.getWindow().getDecorView();
    // The game runs for a second: the Mimo SDK gets ready and the first ads are preloaded.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

    MiSplash splash = new MiSplash(game);
    if (splash.isCusstomLayout()) {
      game.setContentView(game.getResources().getIdentifier(
          splash.cusstomLayoutName(game), "layout", game.getPackageName()));
    }
    splash.fetchSplashAd(game);
    ViewGroup splashContainer = game.findViewById(
        game.getResources().getIdentifier("splash_container", "id", game.getPackageName()));
    // The splash placeholder is the container's last child; clicking it closes the ad and finishes
    // the splash.
    closeAd(splashContainer);
    System.out.println("splash finished: " + splash.isSplashFinifh());

    LinearLayout screen = new LinearLayout(game);
    FrameLayout bannerContainer = new FrameLayout(game);
    FrameLayout bannerContainerMI = new FrameLayout(game);
    screen.addView(bannerContainer);
    screen.addView(bannerContainerMI);
    game.setContentView(screen);
    // The activity is in portrait by default, so the banner is expected in bannerContainer, the
    // one counted below.
    new MiBanner(game).loadBanner(new BannerParams(bannerContainer, bannerContainerMI));
    System.out.println("banner ads shown: " + bannerContainer.getChildCount());
    MiSDK.getInstance().hideBanner();
    // Hiding works through another thread: the sleep lets it post its work, and idle runs that
    // work on the main looper.
    Thread.sleep(200);
    idle();
    System.out.println("banner hidden: " + (bannerContainer.getVisibility() == View.GONE));
    MiSDK.getInstance().resumeBanner();
    Thread.sleep(200);
    idle();
    System.out.println("banner shown again: " + bannerContainer.isShown());

    // Float and interstitial ads are added to the decor view, so one more child there means one
    // was shown.
    int views = decor.getChildCount();
    new MiFloatAd(game).loadFloatAd(new FloatAdParams());
    System.out.println("float ad shown: " + (decor.getChildCount() > views));

    new MiInsterstitial(game).showInterstitialAd(new InterstitialParams());
    closeAd(decor);

    new MiRewardVideo(game).showRewardVideo(new RewardVideoParams("example-token"));
    // Advancing by the video length lets the stub's delayed completion run before the ad is
    // closed.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AdWorkerFactory.VIDEO_LENGTH_MS));
    closeAd(decor);

    controller.pause();
    MiSDK.getInstance().exit(game);
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Clicks the ad placeholder, the last view in its container, which closes it. */
  private static void closeAd(ViewGroup container) {
    // The newest ad is the last child, as the stub appends it; an empty container makes getChildAt
    // return null and the click throw.
    container.getChildAt(container.getChildCount() - 1).performClick();
  }
}
