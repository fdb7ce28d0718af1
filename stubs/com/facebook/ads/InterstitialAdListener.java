/*
 * Stand-in for Facebook Audience Network's SDK (not the real SDK): the events of an interstitial.
 */
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
