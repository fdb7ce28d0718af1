/*
 * Stand-in for IronSource's SDK (not the real SDK): a banner view, made by IronSource.createBanner
 * and filled by IronSource.loadBanner; a tap on its ad is reported as a click.
 */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.sdk.BannerListener;

import standin.StandInAds;

public class IronSourceBannerLayout extends FrameLayout {
    private final ISBannerSize size;
    private BannerListener bannerListener;
    boolean destroyed;

    IronSourceBannerLayout(Activity activity, ISBannerSize size) {
        super(activity);
        this.size = size;
    }

    public BannerListener getBannerListener() {
        return bannerListener;
    }

    public void setBannerListener(BannerListener listener) {
        bannerListener = listener;
    }

    /** Shows a new plain ad in the layout. */
    void fill() {
        removeAllViews();
        View ad = StandInAds.adView(getContext(), IronSource.NETWORK);
        ad.setOnClickListener(v -> {
            if (bannerListener != null) {
                bannerListener.onBannerAdClicked();
            }
        });
        float density = getResources().getDisplayMetrics().density;
        addView(ad, new LayoutParams((int) (size.width * density), (int) (size.height * density)));
    }
}
