/*
 * Stand-in for Chartboost's SDK (not the real SDK): a banner found no ad to cache.
 */
package com.chartboost.sdk.Events;

public class ChartboostCacheError {
    /** The one failure the stand-in has: no ad found. */
    public static final int NO_AD_FOUND = 1;

    public int getCode() {
        return NO_AD_FOUND;
    }
}
