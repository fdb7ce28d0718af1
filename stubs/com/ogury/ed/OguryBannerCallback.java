/*
 * Stand-in for Ogury's SDK, not the real SDK: what an OguryBannerAdView reports.
 */
package com.ogury.ed;

public interface OguryBannerCallback {
    void onAdLoaded();

    void onAdAvailable();

    void onAdNotAvailable();

    void onAdNotLoaded();

    void onAdDisplayed();

    void onAdClicked();

    void onAdClosed();

    void onAdError(int errorCode);
}
