/*
 * Stand-in for Google AdMob's SDK (not the real SDK): told when a rewarded ad has played to its end.
 */
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
