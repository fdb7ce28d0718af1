/*
 * Stand-in for Ogury's SDK, not the real SDK: start() takes the app's configuration. The ads of
 * this stand-in are served by com.ogury.ed and work once the app has started the SDK.
 */
package com.ogury.sdk;

public final class Ogury {
    /** The network name the stand-in ads show and standin.StandInAds.failNextLoad takes. */
    public static final String NETWORK = "Ogury";

    private static OguryConfiguration configuration;

    private Ogury() {
    }

    /** Starts the SDK with the app's asset key. */
    public static synchronized void start(OguryConfiguration configuration) {
        // Only kept here: this stub's ads load even before start(), unlike the real SDK's.
        Ogury.configuration = configuration;
    }
}
