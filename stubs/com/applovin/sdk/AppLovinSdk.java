/*
 * Stand-in for AppLovin's SDK (not the real SDK): one SDK instance per SDK key; initializeSdk
 * completes on the main looper, and ads load through its ad service only once it has.
 */
package com.applovin.sdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class AppLovinSdk {
    static final String NETWORK = "AppLovin";

    private static final Map<String, AppLovinSdk> instances = new HashMap<>();

    private final AppLovinAdService adService = new AppLovinAdService(this);
    boolean initialized;

    private AppLovinSdk() {
    }

    /** The SDK instance of the key, made on first use. */
    public static synchronized AppLovinSdk getInstance(String sdkKey, AppLovinSdkSettings settings, Context context) {
        AppLovinSdk sdk = instances.get(sdkKey);
        if (sdk == null) {
            sdk = new AppLovinSdk();
            instances.put(sdkKey, sdk);
        }
        return sdk;
    }

    /** Starts the SDK; the listener is told on the main looper once ads can be loaded. */
    public void initializeSdk(SdkInitializationListener listener) {
        standin.StandInAds.post(() -> {
            initialized = true;
            listener.onSdkInitialized();
        });
    }

    public AppLovinAdService getAdService() {
        return adService;
    }

    /** Told once initializeSdk is done. */
    public interface SdkInitializationListener {
        void onSdkInitialized();
    }
}
