/*
 * Stand-in for Yandex's mobile ads SDK, not the real SDK: what an AdView (banner) reports. A click
 * takes the user out of the app to the ad's page: onAdLeftApplication.
 */
package com.yandex.mobile.ads;

public interface AdEventListener {
    void onAdLoaded();

    void onAdFailedToLoad(AdRequestError error);

    void onAdLeftApplication();

    void onAdClosed();

    void onAdOpened();
}
