/*
 * Stand-in for AppLovin MAX's SDK (not the real SDK): what its interstitial and rewarded ads share.
 * loadAd runs the ad unit's auction (see MaxAuction); showAd opens the loaded ad over the activity,
 * once, and does nothing when none is loaded. Shown, it reports the display (and the start of the
 * video), a tap as a click, and closing as the hide; a rewarded ad played to its end reports its
 * completion and the reward. After destroy nothing is reported.
 */
package com.applovin.mediation;

import android.app.Activity;

import standin.StandInAds;

public abstract class MaxFullscreenAd {
    private final String adUnitId;
    private final Activity activity;
    private final boolean rewarded;
    private MaxAdListener listener;
    private MaxAd loadedAd;

    MaxFullscreenAd(String adUnitId, Activity activity, boolean rewarded) {
        this.adUnitId = adUnitId;
        this.activity = activity;
        this.rewarded = rewarded;
    }

    void listen(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        MaxAuction.run(adUnitId, ad -> {
            if (listener != null) {
                loadedAd = ad;
                listener.onAdLoaded(ad);
            }
        }, error -> {
            if (listener != null) {
                listener.onAdLoadFailed(adUnitId, error);
            }
        });
    }

    public void showAd() {
        MaxAd ad = loadedAd;
        if (ad == null) {
            return;
        }
        loadedAd = null;
        StandInAds.showFullscreen(activity, MaxAuction.NETWORK, rewarded, new StandInAds.FullscreenCallbacks() {
            @Override
            public void onShown() {
                if (listener != null) {
                    listener.onAdDisplayed(ad);
                }
                if (listener instanceof MaxRewardedAdListener) {
                    ((MaxRewardedAdListener) listener).onRewardedVideoStarted(ad);
                }
            }

            @Override
            public void onClicked() {
                if (listener != null) {
                    listener.onAdClicked(ad);
                }
            }

            @Override
            public void onCompleted() {
                if (listener instanceof MaxRewardedAdListener) {
                    ((MaxRewardedAdListener) listener).onRewardedVideoCompleted(ad);
                    ((MaxRewardedAdListener) listener).onUserRewarded(ad);
                }
            }

            @Override
            public void onClosed() {
                if (listener != null) {
                    listener.onAdHidden(ad);
                }
            }
        });
    }

    public void destroy() {
        listener = null;
        loadedAd = null;
    }
}
