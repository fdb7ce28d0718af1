/*
 * Stand-in for Google AdMob's SDK (not the real SDK): initialization completes on the main looper,
 * and the request configuration set here is kept for every later request.
 */
package com.google.android.gms.ads;

import android.content.Context;

import standin.StandInAds;

public final class MobileAds {
    static final String NETWORK = "AdMob";

    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    private MobileAds() {
    }

    /** Starts the SDK; the listener is told on the main looper once it is ready. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        StandInAds.post(listener::onInitializationComplete);
    }

    public static RequestConfiguration getRequestConfiguration() {
        return requestConfiguration;
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }
}
