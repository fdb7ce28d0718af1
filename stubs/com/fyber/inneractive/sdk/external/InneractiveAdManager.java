/*
 * Stand-in for Fyber's SDK (not the real SDK): initialization succeeds and is reported on the main
 * looper; the privacy settings are kept.
 */
package com.fyber.inneractive.sdk.external;

import android.content.Context;

import standin.StandInAds;

public final class InneractiveAdManager {
    static final String NETWORK = "Fyber";

    private static Boolean gdprConsent;
    private static String usPrivacyString;

    private InneractiveAdManager() {
    }

    /**
     * Always SUCCESSFULLY and appId unused here; the real SDK can report failure.
     */
    public static void initialize(Context context, String appId, OnFyberMarketplaceInitializedListener listener) {
        StandInAds.post(() -> listener.onFyberMarketplaceInitialized(
                OnFyberMarketplaceInitializedListener.FyberInitStatus.SUCCESSFULLY));
    }

    public static void setGdprConsent(boolean consent) {
        gdprConsent = consent;
    }

    public static void setUSPrivacyString(String privacyString) {
        usPrivacyString = privacyString;
    }
}
