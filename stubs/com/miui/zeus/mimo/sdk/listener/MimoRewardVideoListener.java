/*
 * Stand-in for the Mimo ad SDK, which is not served here: only the members that the channel calls.
 */
package com.miui.zeus.mimo.sdk.listener;

public interface MimoRewardVideoListener extends MimoAdListener {
  void onVideoStart();

  void onVideoPause();

  void onVideoComplete();
}
