/*
 * Stand-in for InMobi's SDK (not the real SDK): a full-screen ad. load fetches the plain ad (or
 * fails after standin.StandInAds.failNextLoad("InMobi")) and reports it on the main looper. show
 * opens it over the activity it was made with and reports it displayed; a tap is a click, closing
 * it the dismissal. It plays as a video, and watched to its end it reports the rewards unlocked.
 */
package com.inmobi.ads;

import android.app.Activity;
import android.content.Context;

import com.inmobi.ads.listeners.InterstitialAdEventListener;

import java.util.HashMap;

import standin.StandInAds;

public class InMobiInterstitial {
    private final Context context;
    private InterstitialAdEventListener listener;
    private boolean loaded;

    public InMobiInterstitial(Context context, long placementId, InterstitialAdEventListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setListener(InterstitialAdEventListener listener) {
        this.listener = listener;
    }

    public void load() {
        boolean fails = StandInAds.takeFailure(InMobiBanner.NETWORK);
        StandInAds.post(() -> {
            loaded = !fails;
            if (fails) {
                listener.onAdLoadFailed(this, new InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.NO_FILL, "No fill"));
            } else {
                listener.onAdLoadSucceeded(this, new AdMetaInfo());
            }
        });
    }

    /** Shows the loaded ad once; without one, or without an activity, the display fails. */
    public void show() {
        if (!loaded || !(context instanceof Activity)) {
            listener.onAdDisplayFailed(this);
            return;
        }
        loaded = false;
        StandInAds.showFullscreen((Activity) context, InMobiBanner.NETWORK, true, new StandInAds.FullscreenCallbacks() {
            @Override
            public void onShown() {
                listener.onAdDisplayed(InMobiInterstitial.this, new AdMetaInfo());
            }

            @Override
            public void onClicked() {
                listener.onAdClicked(InMobiInterstitial.this, new HashMap<>());
            }

            @Override
            public void onCompleted() {
                listener.onRewardsUnlocked(InMobiInterstitial.this, new HashMap<>());
            }

            @Override
            public void onClosed() {
                listener.onAdDismissed(InMobiInterstitial.this);
            }
        });
    }
}
