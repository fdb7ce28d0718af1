/*
 * Stand-in for Facebook Audience Network's SDK (not the real SDK): the outcome of a load, decided
 * when it starts.
 */
package com.facebook.ads;

import standin.StandInAds;

final class Loads {
    private Loads() {
    }

    /** The error the load reports, or null when it fills. */
    static AdError error(LoadAdConfig<?> config) {
        if (config.bid != null && config.bid.isEmpty()) {
            return new AdError(1002, "Empty bid payload");
        }
        if (StandInAds.takeFailure(AudienceNetworkAds.NETWORK)) {
            return new AdError(1001, "No fill");
        }
        return null;
    }
}
