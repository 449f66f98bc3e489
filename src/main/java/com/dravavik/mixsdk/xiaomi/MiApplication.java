/*
 * Copies the app credentials and the splash and float position IDs from the SDK config into
 * Constants when the proxy application is created. It then starts MimoSdk with those credentials
 * and reports the result to ProxySDK: code 100 on success, 101 on failure. The other lifecycle
 * hooks are left empty.
 */
package com.dravavik.mixsdk.xiaomi;

import android.app.Application;
import android.content.res.Configuration;

import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.api.IMimoSdkListener;
import com.dravavik.mixsdk.ProxyApplication;
import com.dravavik.mixsdk.ProxySDK;
import com.dravavik.mixsdk.bean.SDKConfigData;
import com.dravavik.mixsdk.listener.IApplicationListener;

public class MiApplication extends ProxyApplication implements IApplicationListener {

  @Override
  public void onProxyAttachBaseContext(Application application) {

  }

  @Override
  public void onProxyCreate(ProxyApplication application) {
    SDKConfigData data = application.getSDKConfigData();

    // These assignments must come before MimoSdk.init, which reads the Constants fields. They also
    // set the IDs that MiSplash and MiSDK later compare against the string "null".
    Constants.APP_ID = data.getString("appid");
    Constants.APP_KEY = data.getString("appkey");
    Constants.APP_TOKEN = data.getString("apptoken");
    Constants.SPLASH_POS_ID = data.getString("adsplashid");
    Constants.FLOAT_POS_ID = data.getString("adfloatid");

    // 初始化sdk，该方法在Application的onCreate中调用
    MimoSdk.init(application.getApplicationContext(),
        Constants.APP_ID,
        Constants.APP_KEY,
        Constants.APP_TOKEN, new IMimoSdkListener() {
          @Override
          public void onSdkInitSuccess() {
            ProxySDK.getInstance().onCallBack(100, "onSdkInitSuccess");
          }

          @Override
          public void onSdkInitFailed() {
            ProxySDK.getInstance().onCallBack(101, "onSdkInitFailed");
          }
        });
  }


  @Override
  public void onProxyTerminate() {

  }

  @Override
  public void onProxyConfigurationChanged(Configuration newConfig) {

  }

  @Override
  public void onTerminate() {
    super.onTerminate();
  }
}
