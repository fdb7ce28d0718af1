/*
 * Stand-in for Yandex's mobile ads SDK, not the real SDK: what a RewardedAd reports; a subclass
 * overrides the events it wants. A click takes the user out of the app to the ad's page:
 * onAdLeftApplication.
 */
package com.yandex.mobile.ads.rewarded;

import com.yandex.mobile.ads.AdRequestError;

public abstract class RewardedAdEventListener {
    public void onAdClosed() {
    }

    public void onAdDismissed() {
    }

    public void onAdFailedToLoad(AdRequestError error) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdShown() {
    }

    public void onRewarded(Reward reward) {
    }
}
