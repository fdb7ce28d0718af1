/*
 * Stand-in for AppLovin MAX's SDK (not the real SDK): initialization, which completes on the main
 * looper; ads of MAX load only once it has (see MaxAuction).
 */
package com.applovin.mediation;

import android.content.Context;

public final class MaxSdk {
    static boolean initialized;

    private MaxSdk() {
    }

    /** Starts the SDK with the app's SDK key; the listener is told on the main looper. */
    public static void initialize(Context context, String sdkKey, InitializationListener listener) {
        standin.StandInAds.post(() -> {
            initialized = true;
            listener.onInitialized();
        });
    }

    /** Told once initialize is done. */
    public interface InitializationListener {
        void onInitialized();
    }
}
