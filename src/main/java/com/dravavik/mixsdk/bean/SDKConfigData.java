package com.dravavik.mixsdk.bean;

import java.util.Properties;

/**
 * The channel settings: the key/value pairs of assets/sdk_config.properties.
 */
public class SDKConfigData {
  private final Properties values;

  public SDKConfigData(Properties values) {
    this.values = values;
  }

  /** The value of a key, or the text "null" when the key is missing. */
  public String getString(String key) {
    return values.getProperty(key, "null");
  }
}
