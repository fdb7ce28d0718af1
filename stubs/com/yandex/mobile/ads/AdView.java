/*
 * Stand-in for Yandex's mobile ads SDK, not the real SDK: a banner view for a block id. loadAd()
 * fills it with the stand-in's plain ad at the set size and reports it loaded, or reports the
 * error NO_FILL when a test made the load fail (standin.StandInAds.failNextLoad with
 * MobileAds.NETWORK); a tap on the ad leaves the app to the ad's page (onAdLeftApplication).
 */
package com.yandex.mobile.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import standin.StandInAds;

public class AdView extends FrameLayout {
    private String blockId;
    private AdSize adSize = AdSize.BANNER_320x50;
    private AdEventListener adEventListener;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /** The listener told of every later event; null tells no one. */
    public void setAdEventListener(AdEventListener adEventListener) {
        this.adEventListener = adEventListener;
    }

    public void loadAd(AdRequest request) {
        boolean fill = !StandInAds.takeFailure(MobileAds.NETWORK);
        StandInAds.post(() -> {
            if (destroyed || adEventListener == null) return;
            if (!fill) {
                adEventListener.onAdFailedToLoad(AdRequestError.noFill());
                return;
            }
            removeAllViews();
            float density = getResources().getDisplayMetrics().density;
            View ad = StandInAds.adView(getContext(), MobileAds.NETWORK);
            ad.setOnClickListener(v -> {
                if (adEventListener != null) adEventListener.onAdLeftApplication();
            });
            addView(ad, new LayoutParams((int) (adSize.widthDp * density), (int) (adSize.heightDp * density)));
            adEventListener.onAdLoaded();
        });
    }

    public void destroy() {
        destroyed = true;
        adEventListener = null;
        removeAllViews();
    }
}
