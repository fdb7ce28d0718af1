/*
 * Stand-in for Smaato's SDK, not the real SDK: a loaded interstitial. showAd() opens the
 * stand-in's plain ad over the activity and reports it opened and its impression; a tap is a
 * click, closing it the close. It is shown once: a second show reports AD_ALREADY_SHOWN.
 */
package com.smaato.sdk.interstitial;

import android.app.Activity;

import com.smaato.sdk.core.SmaatoSdk;

import standin.StandInAds;

public final class InterstitialAd {
    private final EventListener listener;
    private boolean shown;

    InterstitialAd(EventListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        if (shown) {
            StandInAds.post(() -> listener.onAdError(this, InterstitialError.AD_ALREADY_SHOWN));
            return;
        }
        shown = true;
        StandInAds.showFullscreen(activity, SmaatoSdk.NETWORK, false, new StandInAds.FullscreenCallbacks() {
            @Override
            public void onShown() {
                listener.onAdOpened(InterstitialAd.this);
                listener.onAdImpression(InterstitialAd.this);
            }

            @Override
            public void onClicked() {
                listener.onAdClicked(InterstitialAd.this);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onClosed() {
                listener.onAdClosed(InterstitialAd.this);
            }
        });
    }
}
