/*
 * Stand-in for Google AdMob's SDK (not the real SDK): an interstitial ad, loaded and shown as
 * com.google.android.gms.ads.FullscreenAd says.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullscreenAd;

public class InterstitialAd extends FullscreenAd {
    private InterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request,
                            InterstitialAdLoadCallback callback) {
        load(InterstitialAd::new, callback::onAdLoaded, callback::onAdFailedToLoad);
    }

    public void show(Activity activity) {
        show(activity, false, () -> { });
    }
}
