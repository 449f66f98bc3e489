/*
 * Stand-in for the Mimo ad SDK, which is not served here: only the members that the channel calls.
 * It shows no real ads and uses no network.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.api.IMimoSdkListener;

public final class MimoSdk {
  private static volatile boolean sdkReady;

  private MimoSdk() {
  }

  /**
   * Answers on the main looper's next turn, as the real SDK answers later: an empty or "null" app
   * id fails, any other makes the SDK ready.
   */
  public static void init(Context context, String appId, String appKey, String appToken,
      final IMimoSdkListener listener) {
    final boolean ok = !TextUtils.isEmpty(appId) && !"null".equals(appId);
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        sdkReady = ok;
        if (ok) {
          listener.onSdkInitSuccess();
        } else {
          listener.onSdkInitFailed();
        }
      }
    });
  }

  public static boolean isSdkReady() {
    return sdkReady;
  }
}
