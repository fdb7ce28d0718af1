/*
 * Stand-in for Smaato's SDK, not the real SDK: a loaded rewarded ad. showAd() opens the stand-in's
 * plain ad over the activity last resumed (see SmaatoSdk) and reports it started; a tap is a
 * click; once it has played for standin.StandInAds.PLAY_MILLIS it reports the reward; closing it
 * reports the close. It is shown once; a second show, or one with no resumed activity, reports an
 * error.
 */
package com.smaato.sdk.rewarded;

import android.app.Activity;

import com.smaato.sdk.core.SmaatoSdk;

import standin.StandInAds;

public final class RewardedInterstitialAd {
    private final EventListener listener;
    private boolean shown;

    RewardedInterstitialAd(EventListener listener) {
        this.listener = listener;
    }

    public void showAd() {
        Activity activity = SmaatoSdk.resumedActivity();
        if (shown || activity == null) {
            RewardedError error = shown ? RewardedError.AD_ALREADY_SHOWN : RewardedError.NO_ACTIVITY;
            StandInAds.post(() -> listener.onAdError(this, error));
            return;
        }
        shown = true;
        StandInAds.showFullscreen(activity, SmaatoSdk.NETWORK, true, new StandInAds.FullscreenCallbacks() {
            @Override
            public void onShown() {
                listener.onAdStarted(RewardedInterstitialAd.this);
            }

            @Override
            public void onClicked() {
                listener.onAdClicked(RewardedInterstitialAd.this);
            }

            @Override
            public void onCompleted() {
                listener.onAdReward(RewardedInterstitialAd.this);
            }

            @Override
            public void onClosed() {
                listener.onAdClosed(RewardedInterstitialAd.this);
            }
        });
    }
}
