/*
 * Stand-in for AdColony's SDK (not the real SDK): a filled banner, the plain ad view; a tap on it
 * is reported as a click.
 */
package com.adcolony.sdk;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import standin.StandInAds;

public class AdColonyAdView extends FrameLayout {
    private AdColonyAdViewListener listener;

    AdColonyAdView(Context context, AdColonyAdViewListener listener) {
        super(context);
        this.listener = listener;
        View ad = StandInAds.adView(context, AdColony.NETWORK);
        ad.setOnClickListener(v -> {
            if (this.listener != null) {
                this.listener.onClicked(this);
            }
        });
        addView(ad);
    }

    /** Removes the ad; no callback is made after this. */
    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
