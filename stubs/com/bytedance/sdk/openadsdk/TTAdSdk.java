/*
 * Stand-in for Pangle's SDK, not the real SDK: init() takes the app's configuration and hands its
 * privacy settings to the one TTAdManager, which makes the TTAdNative loaders of the stand-in ads.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    /** The network name the stand-in ads show and standin.StandInAds.failNextLoad takes. */
    public static final String NETWORK = "Pangle";

    private static final TTAdManager adManager = new TTAdManager();
    private static TTAdConfig config;

    private TTAdSdk() {
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }

    /** Starts the SDK for the app id of the configuration, with its privacy settings. */
    public static synchronized void init(Context context, TTAdConfig config) {
        TTAdSdk.config = config;
        if (config.gdpr != null) adManager.setGdpr(config.gdpr);
        if (config.coppa != null) adManager.setCoppa(config.coppa);
    }
}
