/*
 * Activity events a channel receives; ProxySDK forwards only onCreate, onResume and onPause,
 * though a channel must implement all ten.
 */
package com.dravavik.mixsdk.listener;

import android.app.Activity;
import android.content.Intent;

public interface IActivityListener {
  void onCreate(Activity activity);

  void onStart(Activity activity);

  void onResume(Activity activity);

  void onPause(Activity activity);

  void onStop(Activity activity);

  void onRestart(Activity activity);

  void onDestroy(Activity activity);

  void onActivityResult(int requestCode, int resultCode, Intent data);

  void onNewIntent(Intent intent);

  void onBackPressed(Activity activity);
}
