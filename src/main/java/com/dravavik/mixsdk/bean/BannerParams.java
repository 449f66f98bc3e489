package com.dravavik.mixsdk.bean;

import android.widget.FrameLayout;

/**
 * The game's two banner containers; the channel picks one by screen orientation.
 */
public class BannerParams {
  private final FrameLayout bannerContainer;
  private final FrameLayout bannerContainerMI;

  public BannerParams(FrameLayout bannerContainer, FrameLayout bannerContainerMI) {
    this.bannerContainer = bannerContainer;
    this.bannerContainerMI = bannerContainerMI;
  }

  public FrameLayout getBannerContainer() {
    return bannerContainer;
  }

  public FrameLayout getBannerContainerMI() {
    return bannerContainerMI;
  }
}
