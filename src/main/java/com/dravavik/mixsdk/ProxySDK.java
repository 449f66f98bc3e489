package com.dravavik.mixsdk;

import android.app.Activity;
import android.content.res.Configuration;

import com.dravavik.mixsdk.bean.ScreenOrientation;
import com.dravavik.mixsdk.listener.IActivityListener;
import com.dravavik.mixsdk.listener.ISDKListener;

/**
 * What the game talks to. The game forwards its activity's events here and gets every result back
 * as a callback code through its ISDKListener; the channel receives the events through its
 * IActivityListener.
 */
public class ProxySDK {
  private static ProxySDK instance;

  private IActivityListener activityCallback;
  private ISDKListener listener;
  private Activity activity;

  public static synchronized ProxySDK getInstance() {
    if (instance == null) {
      instance = new ProxySDK();
    }
    return instance;
  }

  private ProxySDK() {
  }

  public void setSDKListener(ISDKListener listener) {
    this.listener = listener;
  }

  public void setActivityCallback(IActivityListener activityCallback) {
    this.activityCallback = activityCallback;
  }

  /** Codes that come before the game has set its listener are dropped. */
  public void onCallBack(int code, String msg) {
    if (listener != null) {
      listener.onCallBack(code, msg);
    }
  }

  public void onCreate(Activity activity) {
    this.activity = activity;
    if (activityCallback != null) {
      activityCallback.onCreate(activity);
    }
  }

  public void onResume(Activity activity) {
    if (activityCallback != null) {
      activityCallback.onResume(activity);
    }
  }

  public void onPause(Activity activity) {
    if (activityCallback != null) {
      activityCallback.onPause(activity);
    }
  }

  /** The orientation of the game's activity, the one forwarded to onCreate. */
  public ScreenOrientation getOrientation() {
    if (activity != null && activity.getResources().getConfiguration().orientation
        == Configuration.ORIENTATION_LANDSCAPE) {
      return ScreenOrientation.LANDSCAPE;
    }
    return ScreenOrientation.PORTRAIT;
  }
}
