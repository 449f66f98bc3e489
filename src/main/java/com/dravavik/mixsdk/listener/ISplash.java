package com.dravavik.mixsdk.listener;

import android.app.Activity;

/**
 * A channel's splash ad. The game's splash activity sets the layout named by cusstomLayoutName
 * when isCusstomLayout, fetches the ad, and goes on once isSplashFinifh.
 */
public abstract class ISplash {
  public abstract boolean isSplashFinifh();

  public abstract void fetchSplashAd(Activity activity);

  public abstract String cusstomLayoutName(Activity activity);

  public abstract boolean isCusstomLayout();
}
