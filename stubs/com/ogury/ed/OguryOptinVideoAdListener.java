/*
 * Stand-in for Ogury's SDK, not the real SDK: what an OguryOptinVideoAd reports, that is what an
 * interstitial reports and the reward once the video has played to its end.
 */
package com.ogury.ed;

public interface OguryOptinVideoAdListener extends OguryInterstitialAdListener {
    void onAdRewarded(OguryReward reward);
}
