/*
 * Stand-in for Mintegral's SDK (not the real SDK): the events of an interstitial video ad, those of
 * a rewarded video and one for the interstitial's own reward, which the stand-in never grants.
 */
package com.mbridge.msdk.interstitialvideo.out;

import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.out.RewardVideoListener;

public interface InterstitialVideoListener extends RewardVideoListener {
    void onAdCloseWithIVReward(MBridgeIds ids, RewardInfo rewardInfo);
}
