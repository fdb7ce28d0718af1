/*
 * Stand-in for Facebook Audience Network's SDK (not the real SDK): the events of a rewarded video.
 */
package com.facebook.ads;

public interface RewardedVideoAdListener extends AdListener {
    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();
}
