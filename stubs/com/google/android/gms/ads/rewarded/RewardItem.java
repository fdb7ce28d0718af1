/*
 * Stand-in for Google AdMob's SDK (not the real SDK): the reward earned by playing a rewarded ad to
 * its end.
 */
package com.google.android.gms.ads.rewarded;

/**
 * AdMob's RewardItem offers getAmount and getType; this stub has neither.
 */
public final class RewardItem {
    RewardItem() {
    }
}
