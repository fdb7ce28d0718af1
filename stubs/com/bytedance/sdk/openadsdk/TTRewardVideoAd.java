/*
 * Stand-in for Pangle's SDK, not the real SDK: a loaded rewarded video. It plays as a
 * TTFullScreenVideoAd does; when it has played to its end (standin.StandInAds.PLAY_MILLIS) the
 * listener hears of the completion and of the verified reward.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public final class TTRewardVideoAd {
    private RewardAdInteractionListener listener;

    TTRewardVideoAd() {
    }

    public interface RewardAdInteractionListener extends TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
        /** The video could not be played. */
        void onVideoError();

        void onRewardVerify(boolean verified, int amount, String name);
    }

    /** The listener told of every later event; null tells no one. */
    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        TTFullScreenVideoAd.play(activity, () -> listener);
    }
}
