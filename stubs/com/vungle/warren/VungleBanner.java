/*
 * Stand-in for Vungle's SDK (not the real SDK): a banner view showing the plain ad. It reports its
 * start and view on the main looper after it is made, and a tap on it as a click, until destroyAd.
 */
package com.vungle.warren;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import standin.StandInAds;

public class VungleBanner extends FrameLayout {
    private PlayAdCallback callback;

    VungleBanner(Context context, String placementId, AdConfig.AdSize size, PlayAdCallback callback) {
        super(context);
        this.callback = callback;
        View ad = StandInAds.adView(context, Vungle.NETWORK);
        ad.setOnClickListener(v -> {
            if (this.callback != null) {
                this.callback.onAdClick(placementId);
            }
        });
        float density = getResources().getDisplayMetrics().density;
        addView(ad, new LayoutParams((int) (size.width * density), (int) (size.height * density)));
        StandInAds.post(() -> {
            if (this.callback != null) {
                this.callback.onAdStart(placementId);
                this.callback.onAdViewed(placementId);
            }
        });
    }

    /** Stops the ad; no event is reported after this. */
    public void destroyAd() {
        callback = null;
        removeAllViews();
    }
}
