/*
 * Stand-in for the Mimo ad SDK, which is not served here: only the members that the channel calls.
 */
package com.miui.zeus.mimo.sdk.api;

public interface IMimoSdkListener {
  void onSdkInitSuccess();

  void onSdkInitFailed();
}
