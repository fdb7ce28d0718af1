/*
 * Stand-in for Yandex's mobile ads SDK, not the real SDK: keeps the user's GDPR consent the app
 * hands on. The SDK needs no other set-up before its ads load.
 */
package com.yandex.mobile.ads;

public final class MobileAds {
    /** The network name the stand-in ads show and standin.StandInAds.failNextLoad takes. */
    public static final String NETWORK = "Yandex";

    private static Boolean userConsent;

    private MobileAds() {
    }

    public static synchronized void setUserConsent(boolean consent) {
        userConsent = consent;
    }

    /** The consent last set, null if never (for tests: what the adapter handed on). */
    public static synchronized Boolean getUserConsent() {
        return userConsent;
    }
}
