/*
 * Stand-in for Mintegral's SDK (not the real SDK): how far a closed video ad was watched.
 */
package com.mbridge.msdk.out;

public class RewardInfo {
    private final boolean completeView;

    RewardInfo(boolean completeView) {
        this.completeView = completeView;
    }

    /** True when the video was watched to its end. */
    public boolean isCompleteView() {
        return completeView;
    }
}
