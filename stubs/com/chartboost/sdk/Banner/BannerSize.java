/*
 * Stand-in for Chartboost's SDK (not the real SDK): banner sizes.
 */
package com.chartboost.sdk.Banner;

public enum BannerSize {
    STANDARD
}
