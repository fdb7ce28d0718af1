/*
 * Stand-in for Google AdMob's SDK (not the real SDK): a banner view. A load fills it with the plain
 * ad on the main looper and reports the load and then the impression, or reports no fill after
 * standin.StandInAds.failNextLoad("AdMob"); a tap on the ad is reported as a click.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import standin.StandInAds;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * No ad unit id is checked here, while AdMob's AdView throws IllegalStateException when the
     * size or unit id is unset before loadAd.
     */
    public void loadAd(AdRequest request) {
        boolean fails = StandInAds.takeFailure(MobileAds.NETWORK);
        StandInAds.post(() -> {
            if (destroyed) {
                return;
            }
            if (fails) {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(new LoadAdError(3, "No fill"));
                }
                return;
            }
            removeAllViews();
            View ad = StandInAds.adView(getContext(), MobileAds.NETWORK);
            ad.setOnClickListener(v -> {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            });
            float density = getResources().getDisplayMetrics().density;
            addView(ad, new LayoutParams((int) (adSize.width * density), (int) (adSize.height * density)));
            if (adListener != null) {
                adListener.onAdLoaded();
            }
            if (adListener != null) {
                adListener.onAdImpression();
            }
        });
    }

    /** Drops the ad; no event is reported after this. */
    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
