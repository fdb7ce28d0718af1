/*
 * Stand-in for AppLovin's SDK (not the real SDK): loads ads for zones. A load fills on the main
 * looper; it fails before initializeSdk has completed, and with no fill after
 * standin.StandInAds.failNextLoad("AppLovin").
 */
package com.applovin.sdk;

import standin.StandInAds;

public final class AppLovinAdService {
    /** The error code of a load that found no ad. */
    private static final int NO_FILL = 204;
    /** The error code of a load made before the SDK was initialized. */
    private static final int NOT_INITIALIZED = -1;

    private final AppLovinSdk sdk;

    AppLovinAdService(AppLovinSdk sdk) {
        this.sdk = sdk;
    }

    public void loadNextAdForZoneId(String zoneId, AppLovinAdLoadListener listener) {
        boolean fails = StandInAds.takeFailure(AppLovinSdk.NETWORK);
        StandInAds.post(() -> {
            if (!sdk.initialized) {
                listener.failedToReceiveAd(NOT_INITIALIZED);
            } else if (fails) {
                listener.failedToReceiveAd(NO_FILL);
            } else {
                listener.adReceived(new AppLovinAd(zoneId));
            }
        });
    }
}
