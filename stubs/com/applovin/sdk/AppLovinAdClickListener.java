/*
 * Stand-in for AppLovin's SDK (not the real SDK): told when an ad is tapped.
 */
package com.applovin.sdk;

public interface AppLovinAdClickListener {
    void adClicked(AppLovinAd ad);
}
