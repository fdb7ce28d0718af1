/*
 * Stand-in for AppLovin MAX's SDK (not the real SDK): what an ad of MAX reports.
 */
package com.applovin.mediation;

/**
 * The SDK's MaxAdListener also has onAdDisplayFailed; this stub leaves it out, so a failed show is
 * never reported here.
 */
public interface MaxAdListener {
    void onAdLoaded(MaxAd ad);

    void onAdLoadFailed(String adUnitId, MaxError error);

    void onAdDisplayed(MaxAd ad);

    void onAdClicked(MaxAd ad);

    void onAdHidden(MaxAd ad);
}
