package com.dravavik.mixsdk.bean;

/**
 * A reward video request; its token goes back to the game with the result.
 */
public class RewardVideoParams {
  private final String token;

  public RewardVideoParams(String token) {
    this.token = token;
  }

  public String getToken() {
    return token;
  }
}
