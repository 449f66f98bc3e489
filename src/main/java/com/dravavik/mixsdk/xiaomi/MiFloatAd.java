/*
 * Adapts IFloatAd to the MiSDK singleton, passing along with each float-ad request the Activity
 * kept from construction.
 */
package com.dravavik.mixsdk.xiaomi;

import android.app.Activity;

import com.dravavik.mixsdk.bean.FloatAdParams;
import com.dravavik.mixsdk.listener.IFloatAd;

public class MiFloatAd implements IFloatAd {
  private Activity context;

  public MiFloatAd(Activity context) {
    this.context = context;
  }

  @Override
  public void loadFloatAd(FloatAdParams floatAdParams) {
    MiSDK.getInstance().loadFloatAd(context, floatAdParams);
  }
}
