/*
 * Adapts IInterstitialAd to the MiSDK singleton, which shows the interstitial already preloaded at
 * its current slot instead of loading one per request.
 */
package com.dravavik.mixsdk.xiaomi;

import android.app.Activity;

import com.dravavik.mixsdk.bean.InterstitialParams;
import com.dravavik.mixsdk.listener.IInterstitialAd;

public class MiInsterstitial implements IInterstitialAd {
  private Activity context;

  public MiInsterstitial(Activity context) {
    this.context = context;
  }

  @Override
  public void showInterstitialAd(InterstitialParams interstitialParams) {
    MiSDK.getInstance().showInsterstitial(interstitialParams);
  }
}
