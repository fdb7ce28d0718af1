/*
 * Stand-in for Ogury's SDK, not the real SDK: a full-screen ad for an ad unit. load() fills it
 * with the stand-in's plain ad (unless a test made the load fail: standin.StandInAds.failNextLoad
 * with Ogury.NETWORK), show() opens it over the activity it was made with; a tap is a click and
 * closing it is the close. A loaded ad is shown once.
 */
package com.ogury.ed;

import android.app.Activity;
import android.content.Context;

import com.ogury.core.OguryError;
import com.ogury.sdk.Ogury;

import standin.StandInAds;

public class OguryInterstitialAd {
    private final Context context;
    private OguryInterstitialAdListener listener;
    private boolean loaded;

    /**
     * This stub ignores the ad unit; the real SDK loads the ads of that unit.
     */
    public OguryInterstitialAd(Context context, String adUnit) {
        this.context = context;
    }

    /** The listener told of every later event; null tells no one. */
    public void setListener(OguryInterstitialAdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void load() {
        boolean fill = !StandInAds.takeFailure(Ogury.NETWORK);
        StandInAds.post(() -> {
            loaded = fill;
            if (listener == null) return;
            if (fill) {
                listener.onAdLoaded();
            } else {
                listener.onAdError(new OguryError(OguryError.NO_FILL, "No ad to serve"));
            }
        });
    }

    public void show() {
        if (!loaded || !(context instanceof Activity)) {
            StandInAds.post(() -> {
                if (listener != null) {
                    listener.onAdError(new OguryError(OguryError.NOT_LOADED, "No ad loaded to show"));
                }
            });
            return;
        }
        loaded = false;
        StandInAds.showFullscreen((Activity) context, Ogury.NETWORK, this instanceof OguryOptinVideoAd,
                new StandInAds.FullscreenCallbacks() {
                    @Override
                    public void onShown() {
                        if (listener != null) listener.onAdDisplayed();
                    }

                    @Override
                    public void onClicked() {
                        if (listener != null) listener.onAdClicked();
                    }

                    @Override
                    public void onCompleted() {
                        if (listener instanceof OguryOptinVideoAdListener) {
                            ((OguryOptinVideoAdListener) listener).onAdRewarded(new OguryReward("reward", "1"));
                        }
                    }

                    @Override
                    public void onClosed() {
                        if (listener != null) listener.onAdClosed();
                    }
                });
    }
}
