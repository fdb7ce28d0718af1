/*
 * Stand-in for Google AdMob's SDK (not the real SDK): the events of a shown full-screen ad.
 */
package com.google.android.gms.ads;

/**
 * Unlike AdMob's class, this stub has no onAdClicked or onAdImpression.
 */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
