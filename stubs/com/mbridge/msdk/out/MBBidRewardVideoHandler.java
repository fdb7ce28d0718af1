/*
 * Stand-in for Mintegral's SDK (not the real SDK): a rewarded video ad won in a bid (see
 * VideoAdHandler).
 */
package com.mbridge.msdk.out;

import android.content.Context;

public class MBBidRewardVideoHandler extends VideoAdHandler {
    public MBBidRewardVideoHandler(Context context, String placementId, String unitId) {
        super(context, placementId, unitId);
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        setListener(listener);
    }

    public void loadFromBid(String markup) {
        request(markup);
    }

    /** rewardId and userId name the reward and its user; the stand-in shows the same ad for any. */
    public void showFromBid(String rewardId, String userId) {
        present();
    }
}
