/*
 * Stand-in for Fyber's SDK (not the real SDK): shows a spot's ad as a banner. bindView puts the
 * plain ad in the given view group and reports the impression; a tap on it is a click.
 */
package com.fyber.inneractive.sdk.external;

import android.view.View;
import android.view.ViewGroup;

import standin.StandInAds;

public class InneractiveAdViewUnitController extends InneractiveUnitController {
    private InneractiveAdViewEventsListener eventsListener;
    private View adView;

    public InneractiveAdViewEventsListener getEventsListener() {
        return eventsListener;
    }

    public void setEventsListener(InneractiveAdViewEventsListener listener) {
        eventsListener = listener;
    }

    public void bindView(ViewGroup group) {
        if (spot == null || !spot.takeAd()) {
            if (eventsListener != null) {
                eventsListener.onAdEnteredErrorState(spot, new AdDisplayError("no ad to show"));
            }
            return;
        }
        destroy();
        adView = StandInAds.adView(group.getContext(), InneractiveAdManager.NETWORK);
        adView.setOnClickListener(v -> {
            if (eventsListener != null) eventsListener.onAdClicked(spot);
        });
        group.addView(adView);
        StandInAds.post(() -> {
            if (adView != null && eventsListener != null) eventsListener.onAdImpression(spot);
        });
    }

    @Override
    void destroy() {
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adView = null;
    }
}
