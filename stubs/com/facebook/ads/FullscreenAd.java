/*
 * Stand-in for Facebook Audience Network's SDK (not the real SDK): what its interstitials and
 * rewarded videos share. A load reports on the main looper (see Loads for when it fails); show
 * opens the loaded ad over the activity the ad was made with, once, and false when no ad is
 * loaded; after destroy no event is reported.
 */
package com.facebook.ads;

import android.app.Activity;
import android.content.Context;

import java.util.function.Consumer;

import standin.StandInAds;

public abstract class FullscreenAd<L extends AdListener> implements Ad {
    private final Context context;
    private final boolean rewarded;
    private L listener;
    private boolean loaded;

    FullscreenAd(Context context, boolean rewarded) {
        this.context = context;
        this.rewarded = rewarded;
    }

    public LoadAdConfig.Builder<L> buildLoadAdConfig() {
        return new LoadAdConfig.Builder<>();
    }

    public void loadAd(LoadAdConfig<L> config) {
        listener = config.listener;
        AdError error = Loads.error(config);
        StandInAds.post(() -> report(l -> {
            loaded = error == null;
            if (error != null) {
                l.onError(this, error);
            } else {
                l.onAdLoaded(this);
            }
        }));
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        // Throws ClassCastException unless made with an Activity; the real SDK starts its own
        // activity from any Context.
        StandInAds.showFullscreen((Activity) context, AudienceNetworkAds.NETWORK, rewarded, events());
        return true;
    }

    public void destroy() {
        listener = null;
        loaded = false;
    }

    /** What the shown ad reports to the listener. */
    abstract StandInAds.FullscreenCallbacks events();

    /** Tells the listener, unless the ad has been destroyed. */
    void report(Consumer<L> event) {
        if (listener != null) {
            event.accept(listener);
        }
    }
}
