/*
 * Stand-in for Fyber's SDK (not the real SDK): shows a spot's ad full screen over the activity and
 * reports the impression; a tap is a click, closing it the dismissal. With a rewarded listener set
 * the ad is rewarded, and watched to its end it reports the reward.
 */
package com.fyber.inneractive.sdk.external;

import android.app.Activity;

import standin.StandInAds;

public class InneractiveFullscreenUnitController extends InneractiveUnitController {
    private InneractiveFullscreenAdEventsListener eventsListener;
    private InneractiveFullScreenAdRewardedListener rewardedListener;

    public void setEventsListener(InneractiveFullscreenAdEventsListener listener) {
        eventsListener = listener;
    }

    public void setRewardedListener(InneractiveFullScreenAdRewardedListener listener) {
        rewardedListener = listener;
    }

    public void show(Activity activity) {
        if (spot == null || !spot.takeAd()) {
            if (eventsListener != null) {
                eventsListener.onAdEnteredErrorState(spot, new AdDisplayError("no ad to show"));
            }
            return;
        }
        StandInAds.showFullscreen(activity, InneractiveAdManager.NETWORK, rewardedListener != null,
                new StandInAds.FullscreenCallbacks() {
                    @Override
                    public void onShown() {
                        if (eventsListener != null) eventsListener.onAdImpression(spot);
                    }

                    @Override
                    public void onClicked() {
                        if (eventsListener != null) eventsListener.onAdClicked(spot);
                    }

                    @Override
                    public void onCompleted() {
                        if (rewardedListener != null) rewardedListener.onAdRewarded(spot);
                    }

                    @Override
                    public void onClosed() {
                        if (eventsListener != null) eventsListener.onAdDismissed(spot);
                    }
                });
    }
}
