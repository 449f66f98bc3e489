/*
 * Float ad job a channel implements; the game calls it.
 */
package com.dravavik.mixsdk.listener;

import com.dravavik.mixsdk.bean.FloatAdParams;

public interface IFloatAd {
  void loadFloatAd(FloatAdParams floatAdParams);
}
