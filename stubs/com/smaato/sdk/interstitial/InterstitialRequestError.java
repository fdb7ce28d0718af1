/*
 * Stand-in for Smaato's SDK, not the real SDK: a failed interstitial request, its ad space and why.
 */
package com.smaato.sdk.interstitial;

public final class InterstitialRequestError {
    private final String adSpaceId;
    private final InterstitialError error;

    InterstitialRequestError(String adSpaceId, InterstitialError error) {
        this.adSpaceId = adSpaceId;
        this.error = error;
    }
}
