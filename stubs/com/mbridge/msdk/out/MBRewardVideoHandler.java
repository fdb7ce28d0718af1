/*
 * Stand-in for Mintegral's SDK (not the real SDK): a rewarded video ad (see VideoAdHandler).
 */
package com.mbridge.msdk.out;

import android.content.Context;

public class MBRewardVideoHandler extends VideoAdHandler {
    public MBRewardVideoHandler(Context context, String placementId, String unitId) {
        super(context, placementId, unitId);
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        setListener(listener);
    }

    public void load() {
        request(null);
    }

    /** rewardId and userId name the reward and its user; the stand-in shows the same ad for any. */
    public void show(String rewardId, String userId) {
        present();
    }
}
