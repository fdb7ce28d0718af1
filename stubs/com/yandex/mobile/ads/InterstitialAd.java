/*
 * Stand-in for Yandex's mobile ads SDK, not the real SDK: an interstitial for a block id. loadAd()
 * fills it with the stand-in's plain ad, or reports the error NO_FILL when a test made the load
 * fail (standin.StandInAds.failNextLoad with MobileAds.NETWORK); show() opens the loaded ad over
 * the activity it was made with and reports it shown; a tap leaves the app to the ad's page
 * (onAdLeftApplication); closing it is the dismiss. A loaded ad is shown once.
 */
package com.yandex.mobile.ads;

import android.app.Activity;
import android.content.Context;

import standin.StandInAds;

public final class InterstitialAd {
    private final Context context;
    private String blockId;
    private InterstitialEventListener interstitialEventListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public String getBlockId() {
        return blockId;
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    public InterstitialEventListener getInterstitialEventListener() {
        return interstitialEventListener;
    }

    /** The listener told of every later event; null tells no one. */
    public void setInterstitialEventListener(InterstitialEventListener listener) {
        this.interstitialEventListener = listener;
    }

    public void loadAd(AdRequest request) {
        boolean fill = !StandInAds.takeFailure(MobileAds.NETWORK);
        StandInAds.post(() -> {
            loaded = fill;
            InterstitialEventListener listener = interstitialEventListener;
            if (listener == null) return;
            if (fill) {
                listener.onInterstitialLoaded();
            } else {
                listener.onInterstitialFailedToLoad(AdRequestError.noFill());
            }
        });
    }

    /** Opens the loaded ad; does nothing when none is loaded or the ad was made without an activity. */
    public void show() {
        if (!loaded || !(context instanceof Activity)) return;
        loaded = false;
        StandInAds.showFullscreen((Activity) context, MobileAds.NETWORK, false, new StandInAds.FullscreenCallbacks() {
            @Override
            public void onShown() {
                if (interstitialEventListener != null) interstitialEventListener.onInterstitialShown();
            }

            @Override
            public void onClicked() {
                if (interstitialEventListener != null) interstitialEventListener.onAdLeftApplication();
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onClosed() {
                if (interstitialEventListener != null) interstitialEventListener.onInterstitialDismissed();
            }
        });
    }

    public void destroy() {
        interstitialEventListener = null;
        loaded = false;
    }
}
