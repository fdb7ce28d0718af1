/*
 * Stand-in for myTarget's SDK (not the real SDK): a banner view for one slot. load (or loadFromBid
 * with the won bid's id) puts the plain ad in it and reports it on the main looper, or reports no
 * ad after standin.StandInAds.failNextLoad("myTarget") or for an empty bid id; the ad is reported
 * shown once it is in a window, and a tap on it is a click.
 */
package com.my.target.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import standin.StandInAds;

public class MyTargetView extends FrameLayout {
    static final String NETWORK = "myTarget";

    private int slotId;
    private AdSize adSize = AdSize.ADSIZE_320x50;
    private boolean refreshAd = true;
    private MyTargetViewListener listener;
    private boolean showDue;

    public MyTargetView(Context context) {
        super(context);
    }

    public int getSlotId() {
        return slotId;
    }

    public void setSlotId(int slotId) {
        this.slotId = slotId;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /** Whether the view would load a new ad on its own from time to time; the stand-in never does. */
    public boolean getRefreshAd() {
        return refreshAd;
    }

    public void setRefreshAd(boolean refreshAd) {
        this.refreshAd = refreshAd;
    }

    public MyTargetViewListener getListener() {
        return listener;
    }

    public void setListener(MyTargetViewListener listener) {
        this.listener = listener;
    }

    public void load() {
        request(!StandInAds.takeFailure(NETWORK));
    }

    public void loadFromBid(String bidId) {
        request(!StandInAds.takeFailure(NETWORK) && bidId != null && !bidId.isEmpty());
    }

    private void request(boolean fills) {
        StandInAds.post(() -> {
            if (listener == null) {
                return;
            }
            if (!fills) {
                listener.onNoAd("No ad", this);
                return;
            }
            removeAllViews();
            View ad = StandInAds.adView(getContext(), NETWORK);
            ad.setOnClickListener(v -> {
                if (listener != null) listener.onClick(this);
            });
            float density = getResources().getDisplayMetrics().density;
            addView(ad, new LayoutParams(Math.round(adSize.width * density), Math.round(adSize.height * density)));
            showDue = true;
            listener.onLoad(this);
            StandInAds.post(this::reportShownIfInWindow);
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        StandInAds.post(this::reportShownIfInWindow);
    }

    private void reportShownIfInWindow() {
        if (showDue && isAttachedToWindow() && listener != null) {
            showDue = false;
            listener.onShow(this);
        }
    }

    /** Removes the ad; nothing is reported after this. */
    public void destroy() {
        listener = null;
        showDue = false;
        removeAllViews();
    }

    /** A banner size in dp. */
    public static final class AdSize {
        public static final AdSize ADSIZE_320x50 = new AdSize(320, 50);

        final int width;
        final int height;

        private AdSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public interface MyTargetViewListener {
        void onLoad(MyTargetView view);

        void onNoAd(String reason, MyTargetView view);

        void onShow(MyTargetView view);

        void onClick(MyTargetView view);
    }
}
