/*
 * Reward video job; the result reaches the game with the request's token.
 */
package com.dravavik.mixsdk.listener;

import com.dravavik.mixsdk.bean.RewardVideoParams;

public interface IRewardVideoAd {
  void showRewardVideo(RewardVideoParams rewardVideoParams);
}
