/*
 * Holds the Mi ad identifiers as mutable statics. MiApplication overwrites the app and
 * splash/float IDs from config, and MiSDK.initSDK fills slots 1–20 of each position-ID array.
 */
package com.dravavik.mixsdk.xiaomi;

/**
 * 广告id
 */
public final class Constants {

  public static String APP_ID = "YOUR_MI_APP_ID";
  public static String APP_KEY = "fake_app_key";
  public static String APP_TOKEN = "fake_app_token";

  public static String SPLASH_POS_ID = "YOUR_SPLASH_POS_ID";
  public static String FLOAT_POS_ID = "YOUR_FLOAT_POS_ID";

  public static final String NATIVE_320X210_TEXT_IMG_POS_ID = "YOUR_NATIVE_POS_ID";

  public static String[] BANNER_POS_ID = new String[21];
  public static String[] INTERSTITIAL_POS_ID = new String[21];
  public static String[] REWARD_VIDEO_POS_ID = new String[21];
}
