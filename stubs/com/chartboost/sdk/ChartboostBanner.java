/*
 * Stand-in for Chartboost's SDK (not the real SDK): a banner view. cache fetches the plain ad (or
 * fails after standin.StandInAds.failNextLoad("Chartboost")), show puts it in the view and reports
 * it shown, and a tap on it is a click; all reported on the main looper.
 */
package com.chartboost.sdk;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.chartboost.sdk.Banner.BannerSize;
import com.chartboost.sdk.Events.ChartboostCacheError;
import com.chartboost.sdk.Events.ChartboostCacheEvent;
import com.chartboost.sdk.Events.ChartboostClickEvent;
import com.chartboost.sdk.Events.ChartboostShowError;
import com.chartboost.sdk.Events.ChartboostShowEvent;

import standin.StandInAds;

public class ChartboostBanner extends FrameLayout {
    private ChartboostBannerListener listener;
    private boolean cached;

    /**
     * location and size are ignored here; the real banner loads ads for its location at that size.
     */
    public ChartboostBanner(Context context, String location, BannerSize size, ChartboostBannerListener listener) {
        super(context);
        this.listener = listener;
    }

    /** The stand-in never refreshes on its own, whatever this is set to. */
    public void setAutomaticallyRefreshesContent(boolean refreshes) {
    }

    public void setListener(ChartboostBannerListener listener) {
        this.listener = listener;
    }

    public void cache() {
        boolean fails = StandInAds.takeFailure(Chartboost.NETWORK);
        StandInAds.post(() -> {
            cached = !fails;
            if (listener != null) {
                listener.onAdCached(new ChartboostCacheEvent(), fails ? new ChartboostCacheError() : null);
            }
        });
    }

    /** Puts the cached ad in the view; without one the show fails. */
    public void show() {
        boolean shows = cached;
        cached = false;
        if (shows) {
            removeAllViews();
            View ad = StandInAds.adView(getContext(), Chartboost.NETWORK);
            ad.setOnClickListener(v -> {
                if (listener != null) listener.onAdClicked(new ChartboostClickEvent(), null);
            });
            addView(ad);
        }
        StandInAds.post(() -> {
            if (listener != null) {
                listener.onAdShown(new ChartboostShowEvent(), shows ? null : new ChartboostShowError());
            }
        });
    }

    /** Takes the ad out of the view; nothing is reported after this. */
    public void detachBanner() {
        listener = null;
        cached = false;
        removeAllViews();
    }
}
