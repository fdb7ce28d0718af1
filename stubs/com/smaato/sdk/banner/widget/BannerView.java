/*
 * Stand-in for Smaato's SDK, not the real SDK: a banner view. loadAd() fills it with the
 * stand-in's plain ad at the given size and reports it loaded, or reports NO_AD_AVAILABLE when a
 * test made the load fail (standin.StandInAds.failNextLoad with SmaatoSdk.NETWORK). The loaded ad
 * reports its impression once the view is attached to a window; a tap on it is a click.
 */
package com.smaato.sdk.banner.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.smaato.sdk.banner.ad.BannerAdSize;
import com.smaato.sdk.core.SmaatoSdk;

import standin.StandInAds;

public class BannerView extends FrameLayout {
    private EventListener eventListener;
    private boolean impressionPending;
    private boolean destroyed;

    public BannerView(Context context) {
        super(context);
    }

    public interface EventListener {
        void onAdLoaded(BannerView view);

        void onAdFailedToLoad(BannerView view, BannerError error);

        void onAdImpression(BannerView view);

        void onAdClicked(BannerView view);

        void onAdTTLExpired(BannerView view);
    }

    /** The listener told of every later event; null tells no one. */
    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * This stub ignores the ad space id, and its ads never expire, so onAdTTLExpired is never
     * called. The real SDK reports an expired ad there.
     */
    public void loadAd(String adSpaceId, BannerAdSize size) {
        boolean fill = !StandInAds.takeFailure(SmaatoSdk.NETWORK);
        StandInAds.post(() -> {
            if (destroyed) return;
            if (!fill) {
                if (eventListener != null) eventListener.onAdFailedToLoad(this, BannerError.NO_AD_AVAILABLE);
                return;
            }
            removeAllViews();
            float density = getResources().getDisplayMetrics().density;
            View ad = StandInAds.adView(getContext(), SmaatoSdk.NETWORK);
            ad.setOnClickListener(v -> {
                if (eventListener != null) eventListener.onAdClicked(this);
            });
            addView(ad, new LayoutParams((int) (size.widthDp * density), (int) (size.heightDp * density)));
            impressionPending = true;
            if (eventListener != null) eventListener.onAdLoaded(this);
            if (isAttachedToWindow()) reportImpression();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // After the code that attached the view has run, as a real impression is counted later.
        StandInAds.post(this::reportImpression);
    }

    /** Reports the impression of the loaded ad, once per load. */
    private void reportImpression() {
        if (impressionPending && eventListener != null) {
            impressionPending = false;
            eventListener.onAdImpression(this);
        }
    }

    public void destroy() {
        destroyed = true;
        eventListener = null;
        removeAllViews();
    }
}
