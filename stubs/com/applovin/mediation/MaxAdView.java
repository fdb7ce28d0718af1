/*
 * Stand-in for AppLovin MAX's SDK (not the real SDK): a banner view of an ad unit. loadAd runs the
 * ad unit's auction (see MaxAuction) and, when it fills, shows the plain ad in the view and reports
 * the load; a tap on the ad is reported as a click. After destroy nothing is reported.
 */
package com.applovin.mediation;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import standin.StandInAds;

public final class MaxAdView extends FrameLayout {
    /** The height of a banner ad. */
    private static final int BANNER_HEIGHT_DP = 50;

    private final String adUnitId;
    private MaxAdListener listener;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    /**
     * Fills the view once per call; the SDK's banner also refreshes itself on a timer, which this
     * stub never does.
     */
    public void loadAd() {
        MaxAuction.run(adUnitId, ad -> {
            if (listener == null) {
                return;
            }
            removeAllViews();
            View view = StandInAds.adView(getContext(), MaxAuction.NETWORK);
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked(ad);
                }
            });
            int height = (int) (BANNER_HEIGHT_DP * getResources().getDisplayMetrics().density);
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, height));
            listener.onAdLoaded(ad);
        }, error -> {
            if (listener != null) {
                listener.onAdLoadFailed(adUnitId, error);
            }
        });
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
