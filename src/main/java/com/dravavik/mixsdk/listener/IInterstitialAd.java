/*
 * Interstitial ad job a channel implements for the game to call.
 */
package com.dravavik.mixsdk.listener;

import com.dravavik.mixsdk.bean.InterstitialParams;

public interface IInterstitialAd {
  void showInterstitialAd(InterstitialParams interstitialParams);
}
