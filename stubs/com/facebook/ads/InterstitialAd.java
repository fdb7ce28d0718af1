/*
 * Stand-in for Facebook Audience Network's SDK (not the real SDK): an interstitial of a placement,
 * loaded and shown as FullscreenAd says; shown, it reports display and impression, a tap as a
 * click, and closing as the dismissal.
 */
package com.facebook.ads;

import android.content.Context;

import standin.StandInAds;

public class InterstitialAd extends FullscreenAd<InterstitialAdListener> {
    /**
     * placementId is ignored here; the real SDK loads for that placement.
     */
    public InterstitialAd(Context context, String placementId) {
        super(context, false);
    }

    @Override
    StandInAds.FullscreenCallbacks events() {
        return new StandInAds.FullscreenCallbacks() {
            @Override
            public void onShown() {
                report(l -> {
                    l.onInterstitialDisplayed(InterstitialAd.this);
                    l.onLoggingImpression(InterstitialAd.this);
                });
            }

            @Override
            public void onClicked() {
                report(l -> l.onAdClicked(InterstitialAd.this));
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onClosed() {
                report(l -> l.onInterstitialDismissed(InterstitialAd.this));
            }
        };
    }
}
