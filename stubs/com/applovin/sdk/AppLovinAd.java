/*
 * Stand-in for AppLovin's SDK (not the real SDK): one loaded ad of a zone.
 */
package com.applovin.sdk;

public final class AppLovinAd {
    private final String zoneId;

    AppLovinAd(String zoneId) {
        this.zoneId = zoneId;
    }

    @Override
    public String toString() {
        return "AppLovinAd(" + zoneId + ")";
    }
}
