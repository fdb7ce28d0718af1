/*
 * Stand-in for Facebook Audience Network's SDK (not the real SDK): initialization, which is done
 * at once.
 */
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    static final String NETWORK = "Facebook";

    private static boolean initialized;

    private AudienceNetworkAds() {
    }

    public static boolean isInitialized(Context context) {
        return initialized;
    }

    public static void initialize(Context context) {
        initialized = true;
    }
}
