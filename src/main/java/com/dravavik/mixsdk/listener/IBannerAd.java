/*
 * Banner job: the channel shows a banner in a BannerParams container.
 */
package com.dravavik.mixsdk.listener;

import com.dravavik.mixsdk.bean.BannerParams;

public interface IBannerAd {
  void loadBanner(BannerParams bannerParams);
}
