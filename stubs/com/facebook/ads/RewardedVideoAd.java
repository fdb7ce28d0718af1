/*
 * Stand-in for Facebook Audience Network's SDK (not the real SDK): a rewarded video of a placement,
 * loaded and shown as FullscreenAd says; shown, it reports the impression, a tap as a click, the
 * completion once it has played for standin.StandInAds.PLAY_MILLIS, and closing.
 */
package com.facebook.ads;

import android.content.Context;

import standin.StandInAds;

public class RewardedVideoAd extends FullscreenAd<RewardedVideoAdListener> {
    /**
     * placementId is ignored here; the real SDK loads for that placement.
     */
    public RewardedVideoAd(Context context, String placementId) {
        super(context, true);
    }

    @Override
    StandInAds.FullscreenCallbacks events() {
        return new StandInAds.FullscreenCallbacks() {
            @Override
            public void onShown() {
                report(l -> l.onLoggingImpression(RewardedVideoAd.this));
            }

            @Override
            public void onClicked() {
                report(l -> l.onAdClicked(RewardedVideoAd.this));
            }

            @Override
            public void onCompleted() {
                report(RewardedVideoAdListener::onRewardedVideoCompleted);
            }

            @Override
            public void onClosed() {
                report(RewardedVideoAdListener::onRewardedVideoClosed);
            }
        };
    }
}
