/*
 * Stand-in for the Mimo ad SDK, which is not served here: only the members that the channel calls.
 */
package com.miui.zeus.mimo.sdk.ad;

public interface IAdWorker {
  void load(String positionId);

  boolean isReady();

  void show();

  void loadAndShow(String positionId);
}
