package com.dravavik.mixsdk.util;

import android.content.Context;

/**
 * Looks resources up by name, so that channel code needs no R class of the game's.
 */
public final class NameConfig {
  private NameConfig() {
  }

  /** The id resource of that name in the app's package, or 0 when there is none. */
  public static int getIdResources(Context context, String name) {
    return context.getResources().getIdentifier(name, "id", context.getPackageName());
  }
}
