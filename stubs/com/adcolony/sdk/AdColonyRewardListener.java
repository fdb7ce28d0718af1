/*
 * Stand-in for AdColony's SDK (not the real SDK): told of each reward.
 */
package com.adcolony.sdk;

public interface AdColonyRewardListener {
    void onReward(AdColonyReward reward);
}
