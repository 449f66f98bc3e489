/*
 * Gives a channel's SDK class the config its ProxyApplication loaded; initBaseSDK must run first,
 * or every getter hits a null config.
 */
package com.dravavik.mixsdk;

import android.app.Activity;

import com.dravavik.mixsdk.bean.SDKConfigData;

/**
 * Base of a channel's SDK class: the channel settings of the game's ProxyApplication.
 */
public class BaseProxySDK {
  protected static final Object lock = new Object();

  private SDKConfigData sdkConfigData;

  public void initBaseSDK(Activity activity) {
    // Throws ClassCastException unless the application is a ProxyApplication.
    sdkConfigData = ((ProxyApplication) activity.getApplication()).getSDKConfigData();
  }

  public String getUmeng_appkey() {
    return sdkConfigData.getString("umeng_appkey");
  }

  public String getUmeng_appchannel() {
    return sdkConfigData.getString("umeng_appchannel");
  }

  public String getAdInsterposid(int i) {
    // The key is the prefix plus the number: i = 3 reads adinsterposid3, and a missing key gives
    // "null".
    return sdkConfigData.getString("adinsterposid" + i);
  }

  public String getAdRewardVideoposid(int i) {
    return sdkConfigData.getString("adrewardvideoposid" + i);
  }

  public String getAdBannerposid(int i) {
    return sdkConfigData.getString("adbannerposid" + i);
  }
}
