/*
 * Stand-in for Ogury's SDK, not the real SDK: what an OguryInterstitialAd reports.
 */
package com.ogury.ed;

import com.ogury.core.OguryError;

public interface OguryInterstitialAdListener {
    void onAdLoaded();

    void onAdDisplayed();

    void onAdClicked();

    void onAdClosed();

    void onAdError(OguryError error);
}
