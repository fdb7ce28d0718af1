/*
 * Stand-in for Yandex's mobile ads SDK, not the real SDK: a rewarded ad for a block id. It loads
 * and shows as com.yandex.mobile.ads.InterstitialAd does; once it has played for
 * standin.StandInAds.PLAY_MILLIS it reports the reward; closing it is the dismiss.
 */
package com.yandex.mobile.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.yandex.mobile.ads.AdRequest;
import com.yandex.mobile.ads.AdRequestError;
import com.yandex.mobile.ads.MobileAds;

import standin.StandInAds;

public final class RewardedAd {
    private final Context context;
    private String blockId;
    private RewardedAdEventListener rewardedAdEventListener;
    private boolean loaded;

    public RewardedAd(Context context) {
        this.context = context;
    }

    public String getBlockId() {
        return blockId;
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    public RewardedAdEventListener getRewardedAdEventListener() {
        return rewardedAdEventListener;
    }

    /** The listener told of every later event; null tells no one. */
    public void setRewardedAdEventListener(RewardedAdEventListener listener) {
        this.rewardedAdEventListener = listener;
    }

    public void loadAd(AdRequest request) {
        boolean fill = !StandInAds.takeFailure(MobileAds.NETWORK);
        StandInAds.post(() -> {
            loaded = fill;
            RewardedAdEventListener listener = rewardedAdEventListener;
            if (listener == null) return;
            if (fill) {
                listener.onAdLoaded();
            } else {
                listener.onAdFailedToLoad(AdRequestError.noFill());
            }
        });
    }

    /** Opens the loaded ad; does nothing when none is loaded or the ad was made without an activity. */
    public void show() {
        if (!loaded || !(context instanceof Activity)) return;
        loaded = false;
        StandInAds.showFullscreen((Activity) context, MobileAds.NETWORK, true, new StandInAds.FullscreenCallbacks() {
            @Override
            public void onShown() {
                if (rewardedAdEventListener != null) rewardedAdEventListener.onAdShown();
            }

            @Override
            public void onClicked() {
                if (rewardedAdEventListener != null) rewardedAdEventListener.onAdLeftApplication();
            }

            @Override
            public void onCompleted() {
                if (rewardedAdEventListener != null) rewardedAdEventListener.onRewarded(new Reward(1, "reward"));
            }

            @Override
            public void onClosed() {
                if (rewardedAdEventListener != null) rewardedAdEventListener.onAdDismissed();
            }
        });
    }

    public void destroy() {
        rewardedAdEventListener = null;
        loaded = false;
    }
}
