/*
 * Stand-in for Mintegral's SDK (not the real SDK): a banner view. load (or loadFromBid with the
 * won bid's markup) puts the plain ad in it and reports it on the main looper, or reports the
 * failure after standin.StandInAds.failNextLoad("Mintegral") or for empty markup; the impression
 * is logged once the loaded ad is in a window, and a tap on it is a click.
 */
package com.mbridge.msdk.out;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import standin.StandInAds;

public class MBBannerView extends FrameLayout {
    static final String NETWORK = "Mintegral";

    private BannerAdListener listener;
    private MBridgeIds ids;
    private BannerSize size;
    private boolean impressionDue;

    public MBBannerView(Context context) {
        super(context);
    }

    public void init(BannerSize size, String placementId, String unitId) {
        this.size = size;
        ids = new MBridgeIds(placementId, unitId);
    }

    /** The stand-in's banner has no close button, whatever this is set to. */
    public void setAllowShowCloseBtn(boolean allow) {
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    /** The stand-in never refreshes on its own, whatever this is set to. */
    public void setRefreshTime(int seconds) {
    }

    public void load() {
        request(!StandInAds.takeFailure(NETWORK));
    }

    public void loadFromBid(String markup) {
        request(!StandInAds.takeFailure(NETWORK) && markup != null && !markup.isEmpty());
    }

    private void request(boolean fills) {
        StandInAds.post(() -> {
            if (listener == null) {
                return;
            }
            if (!fills) {
                listener.onLoadFailed(ids, "no fill");
                return;
            }
            removeAllViews();
            View ad = StandInAds.adView(getContext(), NETWORK);
            ad.setOnClickListener(v -> {
                if (listener != null) listener.onClick(ids);
            });
            float density = getResources().getDisplayMetrics().density;
            addView(ad, new LayoutParams(Math.round(size.width * density), Math.round(size.height * density)));
            impressionDue = true;
            listener.onLoadSuccessed(ids);
            StandInAds.post(this::logImpressionIfShown);
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        StandInAds.post(this::logImpressionIfShown);
    }

    private void logImpressionIfShown() {
        if (impressionDue && isAttachedToWindow() && listener != null) {
            impressionDue = false;
            listener.onLogImpression(ids);
        }
    }

    /** Removes the ad; nothing is reported after this. */
    public void release() {
        listener = null;
        impressionDue = false;
        removeAllViews();
    }
}
