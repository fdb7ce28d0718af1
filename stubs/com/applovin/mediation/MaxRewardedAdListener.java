/*
 * Stand-in for AppLovin MAX's SDK (not the real SDK): what a rewarded ad of MAX reports besides
 * what every ad does.
 */
package com.applovin.mediation;

public interface MaxRewardedAdListener extends MaxAdListener {
    void onRewardedVideoStarted(MaxAd ad);

    void onRewardedVideoCompleted(MaxAd ad);

    void onUserRewarded(MaxAd ad);
}
