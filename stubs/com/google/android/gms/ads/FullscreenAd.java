/*
 * Stand-in for Google AdMob's SDK (not the real SDK): what its interstitial and rewarded ads share.
 * A load fills on the main looper, or reports no fill after standin.StandInAds.failNextLoad("AdMob");
 * a loaded ad opens over the activity once, and fails to show after that. A shown ad reports to the
 * full-screen content callback set at the time of each event; a tap on it has no callback.
 */
package com.google.android.gms.ads;

import android.app.Activity;

import java.util.function.Consumer;
import java.util.function.Supplier;

import standin.StandInAds;

public abstract class FullscreenAd {
    private FullScreenContentCallback fullScreenContentCallback;
    private boolean shown;

    protected FullscreenAd() {
    }

    /** Reports to onLoaded the ad made by newAd, or to onFailed no fill, on the main looper. */
    protected static <A> void load(Supplier<A> newAd, Consumer<A> onLoaded, Consumer<LoadAdError> onFailed) {
        boolean fails = StandInAds.takeFailure(MobileAds.NETWORK);
        StandInAds.post(() -> {
            if (fails) {
                onFailed.accept(new LoadAdError(3, "No fill"));
            } else {
                onLoaded.accept(newAd.get());
            }
        });
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    /** Opens the ad; onCompleted runs once a rewarded ad has played to its end. */
    protected void show(Activity activity, boolean rewarded, Runnable onCompleted) {
        if (shown) {
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown"));
            }
            return;
        }
        shown = true;
        StandInAds.showFullscreen(activity, MobileAds.NETWORK, rewarded, new StandInAds.FullscreenCallbacks() {
            @Override
            public void onShown() {
                if (fullScreenContentCallback != null) {
                    fullScreenContentCallback.onAdShowedFullScreenContent();
                }
            }

            @Override
            public void onClicked() {
            }

            @Override
            public void onCompleted() {
                onCompleted.run();
            }

            @Override
            public void onClosed() {
                if (fullScreenContentCallback != null) {
                    fullScreenContentCallback.onAdDismissedFullScreenContent();
                }
            }
        });
    }
}
