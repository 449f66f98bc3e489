package com.dravavik.mixsdk;

import android.app.Application;

import com.dravavik.mixsdk.bean.SDKConfigData;
import com.dravavik.mixsdk.listener.IApplicationListener;
import com.dravavik.mixsdk.util.SDKLog;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The channel's application. It loads the config from assets/sdk_config.properties and then hands
 * on to the channel's IApplicationListener, which is the subclass itself.
 */
public class ProxyApplication extends Application {
  private static final String CONFIG_FILE = "sdk_config.properties";

  private SDKConfigData sdkConfigData;

  @Override
  public void onCreate() {
    super.onCreate();
    Properties values = new Properties();
    try (InputStream in = getAssets().open(CONFIG_FILE)) {
      values.load(in);
    } catch (IOException e) {
      SDKLog.e("cannot read " + CONFIG_FILE + ": " + e);
    }
    sdkConfigData = new SDKConfigData(values);
    if (this instanceof IApplicationListener) {
      ((IApplicationListener) this).onProxyCreate(this);
    }
  }

  public SDKConfigData getSDKConfigData() {
    return sdkConfigData;
  }
}
