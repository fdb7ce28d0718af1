/*
 * Stand-in for Chartboost's SDK (not the real SDK): why a full-screen ad could not be loaded or
 * shown.
 */
package com.chartboost.sdk.Model;

public final class CBError {
    private CBError() {
    }

    public enum CBImpressionError {
        NO_AD_FOUND,
        NO_HOST_ACTIVITY
    }
}
