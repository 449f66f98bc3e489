/*
 * Stand-in for the Mimo ad SDK, which is not served here: only the values that the channel uses.
 */
package com.xiaomi.ad.common.pojo;

public enum AdType {
  AD_SPLASH, AD_INTERSTITIAL, AD_BANNER, AD_FLOAT_AD, AD_REWARDED_VIDEO
}
