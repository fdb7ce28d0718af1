/*
 * Stand-in for Smaato's SDK, not the real SDK: a failed rewarded request, its ad space and why.
 */
package com.smaato.sdk.rewarded;

public final class RewardedRequestError {
    private final String adSpaceId;
    private final RewardedError error;

    RewardedRequestError(String adSpaceId, RewardedError error) {
        this.adSpaceId = adSpaceId;
        this.error = error;
    }
}
