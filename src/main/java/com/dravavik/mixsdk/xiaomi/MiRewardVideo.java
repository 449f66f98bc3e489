/*
 * Adapts IRewardVideoAd to the MiSDK singleton; the params carry the token that MiSDK returns with
 * the callback when the video is closed.
 */
package com.dravavik.mixsdk.xiaomi;

import android.app.Activity;

import com.dravavik.mixsdk.bean.RewardVideoParams;
import com.dravavik.mixsdk.listener.IRewardVideoAd;

public class MiRewardVideo implements IRewardVideoAd {
  private Activity context;

  public MiRewardVideo(Activity context) {
    this.context = context;
  }

  @Override
  public void showRewardVideo(RewardVideoParams rewardVideoPrams) {
    MiSDK.getInstance().showRewardVideo(rewardVideoPrams);
  }

}
