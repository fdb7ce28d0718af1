/*
 * Stand-in for AdColony's SDK (not the real SDK): configure keeps the activity that ads show over;
 * requests fill with a plain ad on the main looper (or report no fill after
 * standin.StandInAds.failNextLoad("AdColony")); signals are generated bid tokens.
 */
package com.adcolony.sdk;

import android.app.Activity;

import java.util.UUID;

import standin.StandInAds;

public final class AdColony {
    static final String NETWORK = "AdColony";

    private static Activity activity;
    private static AdColonyAppOptions appOptions = new AdColonyAppOptions();
    private static AdColonyRewardListener rewardListener;

    private AdColony() {
    }

    /** Starts the SDK for the app; the activity is the one its ads are shown over. */
    public static void configure(Activity activity, String appId, String... zoneIds) {
        AdColony.activity = activity;
    }

    /** Applies the privacy flags of the options to every later request. */
    public static void setAppOptions(AdColonyAppOptions options) {
        appOptions = options;
    }

    /** Receives the reward of every rewarded ad played to its end. */
    public static void setRewardListener(AdColonyRewardListener listener) {
        rewardListener = listener;
    }

    /** Requests a banner for the zone; a fill or no fill is reported on the main looper. */
    public static void requestAdView(String zoneId, AdColonyAdViewListener listener, AdColonyAdSize size,
                                     AdColonyAdOptions options) {
        request(() -> listener.onRequestFilled(new AdColonyAdView(activity, listener)),
                () -> listener.onRequestNotFilled(new AdColonyZone(zoneId)));
    }

    /** Requests a full-screen ad for the zone; a fill or no fill is reported on the main looper. */
    public static void requestInterstitial(String zoneId, AdColonyInterstitialListener listener,
                                           AdColonyAdOptions options) {
        request(() -> listener.onRequestFilled(new AdColonyInterstitial(activity, zoneId, listener)),
                () -> listener.onRequestNotFilled(new AdColonyZone(zoneId)));
    }

    /** Nothing fills before configure, nor after failNextLoad. */
    private static void request(Runnable fill, Runnable noFill) {
        boolean fails = StandInAds.takeFailure(NETWORK) || activity == null;
        StandInAds.post(fails ? noFill : fill);
    }

    /** Hands a new bid token to the listener, or reports a failure before configure. */
    public static void collectSignals(AdColonySignalsListener listener) {
        boolean configured = activity != null;
        StandInAds.post(() -> {
            if (configured) {
                listener.onSuccess(UUID.randomUUID().toString());
            } else {
                listener.onFailure();
            }
        });
    }

    static void reward(String zoneId) {
        if (rewardListener != null) {
            rewardListener.onReward(new AdColonyReward(zoneId));
        }
    }
}
