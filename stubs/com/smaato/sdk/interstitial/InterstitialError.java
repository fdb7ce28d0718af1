/*
 * Stand-in for Smaato's SDK, not the real SDK: why an interstitial load or show failed.
 */
package com.smaato.sdk.interstitial;

public enum InterstitialError {
    NO_AD_AVAILABLE,
    /** The ad was shown already. */
    AD_ALREADY_SHOWN
}
