/*
 * Stand-in for AppLovin MAX's SDK (not the real SDK): the auction a load of an ad unit runs. It
 * fills with the price a test has set for the ad unit (setBid) and reports on the main looper; it
 * fails before MaxSdk.initialize has completed, when no price is set for the ad unit, and after
 * standin.StandInAds.failNextLoad("AppLovinMax").
 */
package com.applovin.mediation;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import standin.StandInAds;

public final class MaxAuction {
    public static final String NETWORK = "AppLovinMax";
    /** The error code of a load that found no ad. */
    private static final int NO_FILL = 204;
    /** The error code of a load made before the SDK was initialized. */
    private static final int NOT_INITIALIZED = -1;

    private static final Map<String, Double> bids = new HashMap<>();

    private MaxAuction() {
    }

    /** The price in US dollars that the ad unit's loads fill at from now on. For tests. */
    public static synchronized void setBid(String adUnitId, double revenue) {
        bids.put(adUnitId, revenue);
    }

    private static synchronized Double bidOf(String adUnitId) {
        return bids.get(adUnitId);
    }

    /** Runs the auction for the ad unit and reports the filled ad or the error on the main looper. */
    static void run(String adUnitId, Consumer<MaxAd> onLoaded, Consumer<MaxError> onFailed) {
        boolean fails = StandInAds.takeFailure(NETWORK);
        Double bid = bidOf(adUnitId);
        StandInAds.post(() -> {
            if (!MaxSdk.initialized) {
                onFailed.accept(new MaxError(NOT_INITIALIZED, "SDK not initialized"));
            } else if (fails || bid == null) {
                onFailed.accept(new MaxError(NO_FILL, "No fill"));
            } else {
                onLoaded.accept(new MaxAd(adUnitId, bid));
            }
        });
    }
}
