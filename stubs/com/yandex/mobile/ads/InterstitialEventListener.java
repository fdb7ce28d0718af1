/*
 * Stand-in for Yandex's mobile ads SDK, not the real SDK: what an InterstitialAd reports. A click
 * takes the user out of the app to the ad's page: onAdLeftApplication.
 */
package com.yandex.mobile.ads;

public interface InterstitialEventListener {
    void onAdClosed();

    void onAdOpened();

    void onAdLeftApplication();

    void onInterstitialDismissed();

    void onInterstitialFailedToLoad(AdRequestError error);

    void onInterstitialLoaded();

    void onInterstitialShown();
}
