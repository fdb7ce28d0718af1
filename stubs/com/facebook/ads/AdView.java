/*
 * Stand-in for Facebook Audience Network's SDK (not the real SDK): a banner view of a placement. A
 * load fills it with the plain ad on the main looper and reports the load and then the impression;
 * it reports an error with an empty bid payload, or no fill after
 * standin.StandInAds.failNextLoad("Facebook"). A tap on the ad is reported as a click.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import standin.StandInAds;

public class AdView extends FrameLayout implements Ad {
    private final AdSize size;
    private boolean destroyed;

    /**
     * placementId is ignored here; the real AdView loads ads for that placement.
     */
    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        this.size = size;
    }

    public LoadAdConfig.Builder<AdListener> buildLoadAdConfig() {
        return new LoadAdConfig.Builder<>();
    }

    public void loadAd(LoadAdConfig<AdListener> config) {
        AdListener listener = config.listener;
        AdError error = Loads.error(config);
        StandInAds.post(() -> {
            if (destroyed || listener == null) {
                return;
            }
            if (error != null) {
                listener.onError(this, error);
                return;
            }
            removeAllViews();
            View ad = StandInAds.adView(getContext(), AudienceNetworkAds.NETWORK);
            ad.setOnClickListener(v -> {
                if (!destroyed) {
                    listener.onAdClicked(this);
                }
            });
            int height = (int) (size.height * getResources().getDisplayMetrics().density);
            addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, height));
            listener.onAdLoaded(this);
            listener.onLoggingImpression(this);
        });
    }

    /** Drops the ad; no event is reported after this. */
    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
