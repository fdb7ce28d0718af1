/*
 * Stand-in for Google AdMob's SDK (not the real SDK): a rewarded ad, loaded and shown as
 * com.google.android.gms.ads.FullscreenAd says; the reward is earned once it has played for
 * standin.StandInAds.PLAY_MILLIS.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullscreenAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd extends FullscreenAd {
    private RewardedAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request,
                            RewardedAdLoadCallback callback) {
        load(RewardedAd::new, callback::onAdLoaded, callback::onAdFailedToLoad);
    }

    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        show(activity, true, () -> rewardListener.onUserEarnedReward(new RewardItem()));
    }
}
