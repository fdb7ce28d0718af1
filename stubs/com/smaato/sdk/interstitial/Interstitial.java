/*
 * Stand-in for Smaato's SDK, not the real SDK: loads interstitials. A load fills with an
 * InterstitialAd for the ad space, or reports NO_AD_AVAILABLE when a test made it fail
 * (standin.StandInAds.failNextLoad with SmaatoSdk.NETWORK); the listener hears of it on the main
 * thread.
 */
package com.smaato.sdk.interstitial;

import com.smaato.sdk.core.SmaatoSdk;

import standin.StandInAds;

public final class Interstitial {
    private Interstitial() {
    }

    public static void loadAd(String adSpaceId, EventListener listener) {
        if (StandInAds.takeFailure(SmaatoSdk.NETWORK)) {
            StandInAds.post(() -> listener.onAdFailedToLoad(
                    new InterstitialRequestError(adSpaceId, InterstitialError.NO_AD_AVAILABLE)));
        } else {
            // This stub's ads never expire, so onAdTTLExpired is never called here.
            InterstitialAd ad = new InterstitialAd(listener);
            StandInAds.post(() -> listener.onAdLoaded(ad));
        }
    }
}
