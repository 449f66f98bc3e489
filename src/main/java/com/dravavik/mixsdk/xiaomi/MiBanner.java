/*
 * Adapts IBannerAd to the MiSDK singleton, passing along with each banner request the Activity
 * kept from construction.
 */
package com.dravavik.mixsdk.xiaomi;

import android.app.Activity;

import com.dravavik.mixsdk.bean.BannerParams;
import com.dravavik.mixsdk.listener.IBannerAd;

public class MiBanner implements IBannerAd {
  private Activity context;

  public MiBanner(Activity context) {
    this.context = context;
  }

  @Override
  public void loadBanner(BannerParams bannerParams) {
    MiSDK.getInstance().loadBanner(context, bannerParams);
  }
}
