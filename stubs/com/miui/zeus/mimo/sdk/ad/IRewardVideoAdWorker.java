/*
 * Stand-in for the Mimo ad SDK, which is not served here: only the members that the channel calls.
 */
package com.miui.zeus.mimo.sdk.ad;

import com.miui.zeus.mimo.sdk.listener.MimoRewardVideoListener;

public interface IRewardVideoAdWorker {
  void setListener(MimoRewardVideoListener listener);

  void load();

  boolean isReady();

  void show();
}
