/*
 * Stand-in for myTarget's SDK (not the real SDK): a full-screen ad of one slot (see FullscreenAd).
 */
package com.my.target.ads;

import android.content.Context;

public class InterstitialAd extends FullscreenAd {
    private InterstitialAdListener listener;

    /**
     * This stub ignores slotId and loads the same plain ad for any slot, unlike myTarget, where
     * the slot id picks which ad is loaded.
     */
    public InterstitialAd(int slotId, Context context) {
        super(context);
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    void loaded() {
        if (listener != null) listener.onLoad(this);
    }

    @Override
    void noAd(String reason) {
        if (listener != null) listener.onNoAd(reason, this);
    }

    @Override
    void displayed() {
        if (listener != null) listener.onDisplay(this);
    }

    @Override
    void clicked() {
        if (listener != null) listener.onClick(this);
    }

    @Override
    void completed() {
        if (listener != null) listener.onVideoCompleted(this);
    }

    @Override
    void dismissed() {
        if (listener != null) listener.onDismiss(this);
    }

    public interface InterstitialAdListener {
        void onLoad(InterstitialAd ad);

        void onNoAd(String reason, InterstitialAd ad);

        void onClick(InterstitialAd ad);

        void onDismiss(InterstitialAd ad);

        void onVideoCompleted(InterstitialAd ad);

        void onDisplay(InterstitialAd ad);
    }
}
