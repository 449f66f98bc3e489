/*
 * Stand-in for the Mimo ad SDK, which is not served here: only the members that the channel calls.
 * Its workers show a plain placeholder, a solid block with the word "AD", in place of an ad; a
 * click on the placeholder closes it.
 */
package com.miui.zeus.mimo.sdk.ad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.miui.zeus.mimo.sdk.listener.MimoRewardVideoListener;
import com.xiaomi.ad.common.pojo.AdType;

public final class AdWorkerFactory {
  /** How long a reward video plays before it reports onVideoComplete. */
  public static final long VIDEO_LENGTH_MS = 15000;

  private AdWorkerFactory() {
  }

  /**
   * Unlike the Mimo SDK, which builds a worker of the type asked, this stub ignores type and gives
   * every kind the same placeholder worker.
   */
  public static IAdWorker getAdWorker(Context context, ViewGroup container,
      MimoAdListener listener, AdType type) {
    return new Worker(context, container, listener, null);
  }

  /** A reward video shows over the decor view of the activity given. */
  public static IRewardVideoAdWorker getRewardVideoAdWorker(Context context, String positionId,
      AdType type) {
    ViewGroup decor = (ViewGroup) ((Activity) context).getWindow().getDecorView();
    return new Worker(context, decor, null, positionId);
  }

  private static final class Worker implements IAdWorker, IRewardVideoAdWorker {
    private final Context context;
    private final ViewGroup container;
    private final String positionId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MimoAdListener listener;
    private boolean ready;

    private final Runnable videoComplete = new Runnable() {
      @Override
      public void run() {
        ((MimoRewardVideoListener) listener).onVideoComplete();
      }
    };

    Worker(Context context, ViewGroup container, MimoAdListener listener, String positionId) {
      this.context = context;
      this.container = container;
      this.listener = listener;
      this.positionId = positionId;
    }

    @Override
    public void setListener(MimoRewardVideoListener listener) {
      this.listener = listener;
    }

    @Override
    public void load() {
      load(positionId);
    }

    @Override
    public void load(String id) {
      // Here any non-empty id loads at once and reports on the caller's thread; the Mimo SDK
      // fetches ads over the network.
      ready = !TextUtils.isEmpty(id);
      if (ready) {
        listener.onAdLoaded(1);
      } else {
        listener.onAdFailed("no ad for an empty position id");
      }
    }

    @Override
    public boolean isReady() {
      return ready;
    }

    @Override
    public void loadAndShow(String id) {
      load(id);
      if (ready) {
        show();
      }
    }

    @Override
    public void show() {
      ready = false;
      TextView placeholder = new TextView(context);
      placeholder.setText("AD");
      placeholder.setTextColor(Color.WHITE);
      placeholder.setBackgroundColor(Color.rgb(21, 101, 192));
      placeholder.setGravity(Gravity.CENTER);
      placeholder.setPadding(48, 24, 48, 24);
      placeholder.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          container.removeView(view);
          handler.removeCallbacks(videoComplete);
          listener.onAdDismissed();
        }
      });
      container.addView(placeholder, new ViewGroup.LayoutParams(
          ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      listener.onAdPresent();
      if (listener instanceof MimoRewardVideoListener) {
        ((MimoRewardVideoListener) listener).onVideoStart();
        handler.postDelayed(videoComplete, VIDEO_LENGTH_MS);
      }
    }
  }
}
