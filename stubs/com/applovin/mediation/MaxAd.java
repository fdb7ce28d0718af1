/*
 * Stand-in for AppLovin MAX's SDK (not the real SDK): one ad filled by the auction of an ad unit,
 * with the price it won at.
 */
package com.applovin.mediation;

/**
 * Only the ad unit id and revenue are kept; the SDK's MaxAd also gives the network name and
 * format.
 */
public final class MaxAd {
    private final String adUnitId;
    private final double revenue;

    MaxAd(String adUnitId, double revenue) {
        this.adUnitId = adUnitId;
        this.revenue = revenue;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /** What the ad pays, in US dollars. */
    public double getRevenue() {
        return revenue;
    }
}
