/*
 * Stand-in for InMobi's SDK (not the real SDK): a banner view. load fills it with the plain ad (or
 * fails after standin.StandInAds.failNextLoad("InMobi")) and reports it on the main looper; a tap
 * on the ad is a click.
 */
package com.inmobi.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.inmobi.ads.listeners.BannerAdEventListener;

import java.util.HashMap;

import standin.StandInAds;

public class InMobiBanner extends FrameLayout {
    static final String NETWORK = "InMobi";

    private BannerAdEventListener listener;
    private int widthDp;
    private int heightDp;

    public InMobiBanner(Context context, long placementId) {
        super(context);
    }

    public void setListener(BannerAdEventListener listener) {
        this.listener = listener;
    }

    /** The size the ad is laid out with, in dp; unset, the ad fills the view. */
    public void setBannerSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    public void load() {
        boolean fails = StandInAds.takeFailure(NETWORK);
        StandInAds.post(() -> {
            if (listener == null) {
                return;
            }
            if (fails) {
                listener.onAdLoadFailed(this, new InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.NO_FILL, "No fill"));
                return;
            }
            removeAllViews();
            View ad = StandInAds.adView(getContext(), NETWORK);
            ad.setOnClickListener(v -> {
                if (listener != null) listener.onAdClicked(this, new HashMap<>());
            });
            float density = getResources().getDisplayMetrics().density;
            addView(ad, widthDp > 0 && heightDp > 0
                    ? new LayoutParams(Math.round(widthDp * density), Math.round(heightDp * density))
                    : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            listener.onAdLoadSucceeded(this, new AdMetaInfo());
        });
    }

    /** Removes the ad; nothing is reported after this. */
    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
