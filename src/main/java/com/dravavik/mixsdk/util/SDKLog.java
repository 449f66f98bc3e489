/*
 * Error logging for the SDK, all under the tag MixSDK.
 */
package com.dravavik.mixsdk.util;

import android.util.Log;

public final class SDKLog {
  private static final String TAG = "MixSDK";

  private SDKLog() {
  }

  public static void e(String msg) {
    Log.e(TAG, msg);
  }
}
