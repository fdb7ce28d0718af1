/*
 * Stand-in for Smaato's SDK, not the real SDK: loads rewarded ads. A load fills with a
 * RewardedInterstitialAd for the ad space, or reports NO_AD_AVAILABLE when a test made it fail
 * (standin.StandInAds.failNextLoad with SmaatoSdk.NETWORK); the listener hears of it on the main
 * thread.
 */
package com.smaato.sdk.rewarded;

import com.smaato.sdk.core.SmaatoSdk;

import standin.StandInAds;

public final class RewardedInterstitial {
    private RewardedInterstitial() {
    }

    public static void loadAd(String adSpaceId, EventListener listener) {
        if (StandInAds.takeFailure(SmaatoSdk.NETWORK)) {
            StandInAds.post(() -> listener.onAdFailedToLoad(
                    new RewardedRequestError(adSpaceId, RewardedError.NO_AD_AVAILABLE)));
        } else {
            RewardedInterstitialAd ad = new RewardedInterstitialAd(listener);
            StandInAds.post(() -> listener.onAdLoaded(ad));
        }
    }
}
