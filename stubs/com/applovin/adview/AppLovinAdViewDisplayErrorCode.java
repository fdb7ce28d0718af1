/*
 * Stand-in for AppLovin's SDK (not the real SDK): why a banner could not display.
 */
package com.applovin.adview;

public enum AppLovinAdViewDisplayErrorCode {
    UNSPECIFIED
}
