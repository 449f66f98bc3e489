/*
 * Channel application hooks; ProxyApplication.onCreate calls onProxyCreate, once the config is
 * loaded, on an application implementing this.
 */
package com.dravavik.mixsdk.listener;

import android.app.Application;
import android.content.res.Configuration;

import com.dravavik.mixsdk.ProxyApplication;

public interface IApplicationListener {
  void onProxyAttachBaseContext(Application application);

  void onProxyCreate(ProxyApplication application);

  void onProxyTerminate();

  void onProxyConfigurationChanged(Configuration newConfig);
}
