/*
 * Stand-in for AppLovin's SDK (not the real SDK): the reward listener slot of
 * AppLovinIncentivizedInterstitial.show; the adapters pass none, so it has no events here.
 */
package com.applovin.sdk;

public interface AppLovinAdRewardListener {
}
