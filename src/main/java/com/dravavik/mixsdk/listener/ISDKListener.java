package com.dravavik.mixsdk.listener;

/**
 * Set on ProxySDK by the game: it gets every result of the channel as a callback code.
 */
public interface ISDKListener {
  void onCallBack(int code, String msg);
}
