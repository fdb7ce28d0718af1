/*
 * Stand-in for Pangle's SDK, not the real SDK: a loaded full-screen video. Shown, it opens the
 * stand-in's plain ad over the activity and reports it shown; a tap is a click on the video bar.
 * The video has played to its end after standin.StandInAds.PLAY_MILLIS; closing it before that
 * is a skip. Closing reports the close.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import java.util.function.Supplier;

import standin.StandInAds;

public final class TTFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd() {
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    /** The listener told of every later event; null tells no one. */
    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        play(activity, () -> listener);
    }

    /**
     * Plays a video ad over the activity, telling the listener the supplier gives at each event;
     * a rewarded video's listener also hears that the reward is verified when it has played to
     * its end.
     */
    static void play(Activity activity, Supplier<? extends FullScreenVideoAdInteractionListener> listener) {
        boolean[] completed = {false};
        StandInAds.showFullscreen(activity, TTAdSdk.NETWORK, true, new StandInAds.FullscreenCallbacks() {
            @Override
            public void onShown() {
                if (listener.get() != null) listener.get().onAdShow();
            }

            @Override
            public void onClicked() {
                if (listener.get() != null) listener.get().onAdVideoBarClick();
            }

            @Override
            public void onCompleted() {
                completed[0] = true;
                FullScreenVideoAdInteractionListener l = listener.get();
                if (l == null) return;
                l.onVideoComplete();
                if (l instanceof TTRewardVideoAd.RewardAdInteractionListener) {
                    ((TTRewardVideoAd.RewardAdInteractionListener) l).onRewardVerify(true, 1, "reward");
                }
            }

            @Override
            public void onClosed() {
                FullScreenVideoAdInteractionListener l = listener.get();
                if (l == null) return;
                if (!completed[0]) l.onSkippedVideo();
                l.onAdClose();
            }
        });
    }
}
