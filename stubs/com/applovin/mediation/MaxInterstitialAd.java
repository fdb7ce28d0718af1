/*
 * Stand-in for AppLovin MAX's SDK (not the real SDK): an interstitial of an ad unit, loaded and
 * shown as MaxFullscreenAd says.
 */
package com.applovin.mediation;

import android.app.Activity;

public final class MaxInterstitialAd extends MaxFullscreenAd {
    public MaxInterstitialAd(String adUnitId, Activity activity) {
        super(adUnitId, activity, false);
    }

    public void setListener(MaxAdListener listener) {
        listen(listener);
    }
}
