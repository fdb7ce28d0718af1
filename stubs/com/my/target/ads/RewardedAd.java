/*
 * Stand-in for myTarget's SDK (not the real SDK): a rewarded full-screen ad of one slot (see
 * FullscreenAd); watched to its end, it reports the reward.
 */
package com.my.target.ads;

import android.content.Context;

public class RewardedAd extends FullscreenAd {
    private RewardedAdListener listener;

    /**
     * This stub ignores slotId and loads the same plain ad for any slot, unlike myTarget, where
     * the slot id picks which ad is loaded.
     */
    public RewardedAd(int slotId, Context context) {
        super(context);
    }

    public void setListener(RewardedAdListener listener) {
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
        if (listener != null) listener.onReward(new Reward(), this);
    }

    @Override
    void dismissed() {
        if (listener != null) listener.onDismiss(this);
    }

    public interface RewardedAdListener {
        void onLoad(RewardedAd ad);

        void onNoAd(String reason, RewardedAd ad);

        void onClick(RewardedAd ad);

        void onDismiss(RewardedAd ad);

        void onReward(Reward reward, RewardedAd ad);

        void onDisplay(RewardedAd ad);
    }
}
