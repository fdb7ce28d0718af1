/*
 * Stand-in for Fyber's SDK (not the real SDK): told when a rewarded ad has been watched to its end.
 */
package com.fyber.inneractive.sdk.external;

public interface InneractiveFullScreenAdRewardedListener {
    void onAdRewarded(InneractiveAdSpot spot);
}
