/*
 * Stand-in for AppLovin's SDK (not the real SDK): told when a full-screen ad opens and closes.
 */
package com.applovin.sdk;

public interface AppLovinAdDisplayListener {
    void adDisplayed(AppLovinAd ad);

    void adHidden(AppLovinAd ad);
}
