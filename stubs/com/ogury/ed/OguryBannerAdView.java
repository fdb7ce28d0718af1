/*
 * Stand-in for Ogury's SDK, not the real SDK: a banner view. loadAd() fills it with the
 * stand-in's plain ad at the set size and reports it available and loaded, or not available when
 * a test made the load fail (standin.StandInAds.failNextLoad with Ogury.NETWORK). The loaded ad
 * reports itself displayed once the view is attached to a window; a tap on it is a click.
 */
package com.ogury.ed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.ogury.sdk.Ogury;

import standin.StandInAds;

public class OguryBannerAdView extends FrameLayout {
    private OguryBannerCallback callback;
    private String adUnit;
    private OguryBannerAdSize adSize = OguryBannerAdSize.SMALL_BANNER_320x50;
    private boolean displayPending;
    private boolean destroyed;

    public OguryBannerAdView(Context context) {
        super(context);
    }

    /** The callback told of every later event; null tells no one. */
    public void setCallback(OguryBannerCallback callback) {
        this.callback = callback;
    }

    public void setAdUnit(String adUnit) {
        this.adUnit = adUnit;
    }

    public void setAdSize(OguryBannerAdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd() {
        boolean fill = !StandInAds.takeFailure(Ogury.NETWORK);
        StandInAds.post(() -> {
            if (destroyed) return;
            if (!fill) {
                if (callback != null) callback.onAdNotAvailable();
                return;
            }
            removeAllViews();
            float density = getResources().getDisplayMetrics().density;
            View ad = StandInAds.adView(getContext(), Ogury.NETWORK);
            ad.setOnClickListener(v -> {
                if (callback != null) callback.onAdClicked();
            });
            addView(ad, new LayoutParams((int) (adSize.widthDp * density), (int) (adSize.heightDp * density)));
            displayPending = true;
            if (callback != null) {
                callback.onAdAvailable();
                callback.onAdLoaded();
            }
            if (isAttachedToWindow()) reportDisplayed();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // After the code that attached the view has run, as a real impression is counted later.
        StandInAds.post(this::reportDisplayed);
    }

    /** Reports the loaded ad displayed, once per load. */
    private void reportDisplayed() {
        if (displayPending && callback != null) {
            displayPending = false;
            callback.onAdDisplayed();
        }
    }

    public void destroy() {
        destroyed = true;
        callback = null;
        removeAllViews();
    }
}
