/*
 * Stand-in for the Mimo ad SDK, which is not served here: only the members that the channel calls.
 */
package com.miui.zeus.mimo.sdk.listener;

public interface MimoAdListener {
  void onAdPresent();

  void onAdClick();

  void onAdDismissed();

  void onAdFailed(String message);

  void onAdLoaded(int size);

  void onStimulateSuccess();
}
