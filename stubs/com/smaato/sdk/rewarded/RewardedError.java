/*
 * Stand-in for Smaato's SDK, not the real SDK: why a rewarded load or show failed.
 */
package com.smaato.sdk.rewarded;

public enum RewardedError {
    NO_AD_AVAILABLE,
    /** The ad was shown already. */
    AD_ALREADY_SHOWN,
    /** No activity of the app is resumed for the ad to open over. */
    NO_ACTIVITY
}
