/*
 * Stand-in for AdColony's SDK (not the real SDK): a filled full-screen ad. show opens it over the
 * configured activity and reports it opened; a tap is a click, closing it reports closed; played
 * to its end, it reports the zone's reward to the reward listener.
 */
package com.adcolony.sdk;

import android.app.Activity;
import android.app.Dialog;

import standin.StandInAds;

public class AdColonyInterstitial {
    private final Activity activity;
    private final String zoneId;
    private AdColonyInterstitialListener listener;
    private Dialog dialog;

    AdColonyInterstitial(Activity activity, String zoneId, AdColonyInterstitialListener listener) {
        this.activity = activity;
        this.zoneId = zoneId;
        this.listener = listener;
    }

    /** Shows the ad once; a destroyed or already shown ad does nothing. */
    public void show() {
        if (listener == null || dialog != null) {
            return;
        }
        dialog = StandInAds.showFullscreen(activity, AdColony.NETWORK, true,
                new StandInAds.FullscreenCallbacks() {
                    @Override
                    public void onShown() {
                        if (listener != null) listener.onOpened(AdColonyInterstitial.this);
                    }

                    @Override
                    public void onClicked() {
                        if (listener != null) listener.onClicked(AdColonyInterstitial.this);
                    }

                    @Override
                    public void onCompleted() {
                        AdColony.reward(zoneId);
                    }

                    @Override
                    public void onClosed() {
                        if (listener != null) listener.onClosed(AdColonyInterstitial.this);
                    }
                });
    }

    /** Frees the ad; no callback is made after this. */
    public void destroy() {
        listener = null;
    }
}
